/*
 * Looks up each view of one attention-message row by its resource id and stores it in the matching
 * field of the row holder, then clears those fields in unbind. bind must run before the holder's
 * fields are read, and after unbind all eight fields are null again.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AttentionMessageAdapter$AttentionMessageViewHolder$$ViewBinder<T extends AttentionMessageAdapter.AttentionMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row,
    // so every view listed here must exist in the inflated layout; castView then converts the
    // found view to the field's declared type.
    view = finder.findRequiredView(source, 2131231219, "field 'ivReadStatus'");
    target.ivReadStatus = finder.castView(view, 2131231219, "field 'ivReadStatus'");
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232062, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, 2131232062, "field 'tvMobile'");
    view = finder.findRequiredView(source, 2131231955, "field 'tvDoorName'");
    target.tvDoorName = finder.castView(view, 2131231955, "field 'tvDoorName'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131232091, "field 'tvOpenStatus'");
    target.tvOpenStatus = finder.castView(view, 2131232091, "field 'tvOpenStatus'");
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views.
    target.ivReadStatus = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvDoorName = null;
    target.tvTime = null;
    target.tvOpenStatus = null;
    target.layoutContent = null;
    target.tvDelete = null;
  }
}
