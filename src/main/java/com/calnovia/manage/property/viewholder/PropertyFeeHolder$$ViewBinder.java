/*
 * Fills the holder's swipe-refresh layout and list view fields from the inflated layout on bind,
 * failing if either view is missing, and clears them on unbind.
 */
package com.calnovia.manage.property.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public class PropertyFeeHolder$$ViewBinder<T extends PropertyFeeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references stops the holder from keeping the old views.
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
