/*
 * Fills BuildingListActivity's swipeRefreshLayout and recycleView fields from the given source by
 * numeric view id, and clears both fields on unbind.
 */
package com.calnovia.manage.temperature.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MyRecycleView;

public class BuildingListActivity$$ViewBinder<T extends com.calnovia.manage.temperature.activity.BuildingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent and names the field in its message, so a layout
    // missing either view fails during bind.
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the unbound layout's views.
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
