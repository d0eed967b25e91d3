/*
 * Finds the two required views of a DpBuildingViewHolder by numeric id in the source, casts them
 * and stores them on the holder's fields. unbind then clears both fields.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class UnitAdapter$DpBuildingViewHolder$$ViewBinder<T extends UnitAdapter.DpBuildingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is what the finder reports if the view is absent.
    view = finder.findRequiredView(source, 2131231292, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231292, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131231852, "field 'tvBuilding'");
    target.tvBuilding = finder.castView(view, 2131231852, "field 'tvBuilding'");
  }

  /**
   * Drops the holder's references to both views.
   */
  @Override public void unbind(T target) {
    target.layoutContent = null;
    target.tvBuilding = null;
  }
}
