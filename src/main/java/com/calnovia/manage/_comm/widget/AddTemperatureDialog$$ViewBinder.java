/*
 * Connects each view field of an AddTemperatureDialog to a view found in the given source, and
 * releases them again. bind looks up seven views in turn and casts each one to its field's
 * declared type. unbind sets the same seven fields back to null, so the dialog keeps no view
 * references afterwards.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class AddTemperatureDialog$$ViewBinder<T extends AddTemperatureDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field, such as 'searchUser', when the
    // source has no view with that number, so a layout that lacks any of these views cannot be
    // bound.
    view = finder.findRequiredView(source, 2131231690, "field 'searchUser'");
    target.searchUser = finder.castView(view, 2131231690, "field 'searchUser'");
    view = finder.findRequiredView(source, 2131231042, "field 'etTemperature'");
    target.etTemperature = finder.castView(view, 2131231042, "field 'etTemperature'");
    view = finder.findRequiredView(source, 2131231043, "field 'etUser'");
    target.etUser = finder.castView(view, 2131231043, "field 'etUser'");
    view = finder.findRequiredView(source, 2131230860, "field 'btnAddTemperature'");
    target.btnAddTemperature = finder.castView(view, 2131230860, "field 'btnAddTemperature'");
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231153, "field 'ivClose'");
    target.ivClose = finder.castView(view, 2131231153, "field 'ivClose'");
  }

  @Override public void unbind(T target) {
    target.searchUser = null;
    target.etTemperature = null;
    target.etUser = null;
    target.btnAddTemperature = null;
    target.swipeRefreshLayout = null;
    target.recycleView = null;
    target.ivClose = null;
  }
}
