/*
 * Fills the ten view fields of VisitorCodeAdapter.ViewHolder from a row's source by resource id
 * and clears them again in unbind. Every field but viewDivide is cast to its declared type, while
 * viewDivide is a plain View stored without a cast. A missing id or a mismatched type fails with
 * the quoted field name.
 */
package com.calnovia.manage.visitor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class VisitorCodeAdapter$ViewHolder$$ViewBinder<T extends VisitorCodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in declaration order, so the first missing id stops the bind and leaves the
    // later fields unset.
    view = finder.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    // No castView here, because the field's type is View, which findRequiredView already returns.
    target.viewDivide = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_owner, "field 'tvOwner'");
    target.tvOwner = finder.castView(view, R.id.tv_owner, "field 'tvOwner'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layout_code, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.iv_unusable, "field 'ivUnusable'");
    target.ivUnusable = finder.castView(view, R.id.iv_unusable, "field 'ivUnusable'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_see_detail, "field 'tvSeeDetail'");
    target.tvSeeDetail = finder.castView(view, R.id.tv_see_detail, "field 'tvSeeDetail'");
  }

  @Override
  public void unbind(T target) {
    // Clears all ten fields set in bind, so the holder stops referencing the row's views until it
    // is bound again.
    target.viewDivide = null;
    target.tvName = null;
    target.tvOwner = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvEnter = null;
    target.layoutCode = null;
    target.ivUnusable = null;
    target.tvTag = null;
    target.tvSeeDetail = null;
  }
}
