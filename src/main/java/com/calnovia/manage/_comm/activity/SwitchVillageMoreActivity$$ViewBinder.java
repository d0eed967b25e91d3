/*
 * Looks up the swipe-refresh layout, the village list view and the search field as required views
 * in the source and casts each into the matching activity field; unbind sets all three fields back
 * to null.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SwitchVillageMoreActivity$$ViewBinder<T extends SwitchVillageMoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, 2131231506, "field 'lvVillage'");
        target.lvVillage = finder.castView(view, 2131231506, "field 'lvVillage'");
        // castView fails the bind if the view found at this id cannot be cast to the field's
        // EditText type.
        view = finder.findRequiredView(source, 2131232142, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, 2131232142, "field 'tvSearch'");
    }

    @Override
    public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.lvVillage = null;
        target.tvSearch = null;
    }
}
