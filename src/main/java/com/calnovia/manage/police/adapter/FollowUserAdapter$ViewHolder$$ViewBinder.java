/*
 * Connects a FollowUserAdapter row holder to its eight child views. bind finds each required view
 * in source by numeric id and casts it into its holder field, in the order the holder declares
 * them, and unbind nulls all eight fields.
 */
package com.calnovia.manage.police.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FollowUserAdapter$ViewHolder$$ViewBinder<T extends FollowUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView repeats the id and field description so that a failed cast can name the field
    // it was filling.
    view = finder.findRequiredView(source, 2131231161, "field 'ivCover'");
    target.ivCover = finder.castView(view, 2131231161, "field 'ivCover'");
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232199, "field 'tvType'");
    target.tvType = finder.castView(view, 2131232199, "field 'tvType'");
    view = finder.findRequiredView(source, 2131231148, "field 'ivCard'");
    target.ivCard = finder.castView(view, 2131231148, "field 'ivCard'");
    view = finder.findRequiredView(source, 2131231211, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, 2131231211, "field 'ivPhone'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131231965, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, 2131231965, "field 'tvEnter'");
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
  }

  /**
   * After unbind the holder's view fields are null, so the holder must be bound again before any
   * of its views is used.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvName = null;
    target.tvType = null;
    target.ivCard = null;
    target.ivPhone = null;
    target.tvTime = null;
    target.tvEnter = null;
    target.tvAddress = null;
  }
}
