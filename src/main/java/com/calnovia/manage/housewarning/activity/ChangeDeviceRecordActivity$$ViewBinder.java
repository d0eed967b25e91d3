/*
 * Binds the list view and the refresh layout into the target by numeric id, failing if either is
 * absent, and clears both references when the activity is unbound.
 */
package com.calnovia.manage.housewarning.activity;

import butterknife.ButterKnife;

public class ChangeDeviceRecordActivity$$ViewBinder<T extends ChangeDeviceRecordActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.recycleView = finder.castView(finder.findRequiredView(source, 2131231629, "field 'recycleView'"), 2131231629, "field 'recycleView'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'"), 2131231749, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {


        target.recycleView = null;
        target.swipeRefreshLayout = null;
    }
}
