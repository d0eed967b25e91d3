/*
 * Fills an area row holder's three views from a row view by id, and clears them again in unbind.
 */
package com.calnovia.manage.police.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserAreaFormsActivity$AreaViewHolder$$ViewBinder<T extends UserAreaFormsActivity.AreaViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232290, "field 'viewPoint'");
    // viewPoint is stored as a plain View without a cast. AreaAdapter later casts its background
    // to GradientDrawable.
    target.viewPoint = view;
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232077, "field 'tvNum'");
    target.tvNum = finder.castView(view, 2131232077, "field 'tvNum'");
  }

  @Override public void unbind(T target) {
    target.viewPoint = null;
    target.tvName = null;
    target.tvNum = null;
  }
}
