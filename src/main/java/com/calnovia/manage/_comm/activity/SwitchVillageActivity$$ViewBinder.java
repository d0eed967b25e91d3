/*
 * Binds the activity's swipe-refresh layout and list view fields by looking each up as a required
 * view in the source and casting it to the field's type, and clears both fields again on unbind.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SwitchVillageActivity$$ViewBinder<T extends SwitchVillageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the bind when the id is not found in the source, so the layout
        // must contain both views.
        view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, 2131231471, "field 'listView'");
        target.listView = finder.castView(view, 2131231471, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.listView = null;
    }
}
