/*
 * Wires the two views of a DoorDeviceHolder: bind finds each view in source by its numeric
 * resource id, casts it and stores it in target's recycleView or swipeRefreshLayout field, and
 * unbind sets both fields back to null.
 */
package com.calnovia.manage.construct.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public class DoorDeviceHolder$$ViewBinder<T extends com.calnovia.manage.construct.viewholder.DoorDeviceHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.swipeRefreshLayout = null;
  }
}
