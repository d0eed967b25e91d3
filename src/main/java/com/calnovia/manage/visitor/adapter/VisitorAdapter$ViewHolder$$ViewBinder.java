/*
 * Looks up each of the eight views that VisitorAdapter.ViewHolder needs in a row's source by
 * resource id, casts it to the field's type and stores it on the holder; unbind clears the same
 * eight fields. bind must run before the holder's views are used, and a missing id makes
 * findRequiredView fail with the quoted field name in its message.
 */
package com.calnovia.manage.visitor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class VisitorAdapter$ViewHolder$$ViewBinder<T extends VisitorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the field in the error raised when the id is absent or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view = finder.findRequiredView(source, R.id.iv_unusable, "field 'ivUnusable'");
    target.ivUnusable = finder.castView(view, R.id.iv_unusable, "field 'ivUnusable'");
    view = finder.findRequiredView(source, R.id.tv_card_id, "field 'tvCardId'");
    target.tvCardId = finder.castView(view, R.id.tv_card_id, "field 'tvCardId'");
    view = finder.findRequiredView(source, R.id.tv_see_detail, "field 'tvSeeDetail'");
    target.tvSeeDetail = finder.castView(view, R.id.tv_see_detail, "field 'tvSeeDetail'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field releases the holder's references to the row views; touching them after
    // this and before another bind would hit null.
    target.tvName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvEnter = null;
    target.ivUnusable = null;
    target.tvCardId = null;
    target.tvSeeDetail = null;
    target.tvCount = null;
  }
}
