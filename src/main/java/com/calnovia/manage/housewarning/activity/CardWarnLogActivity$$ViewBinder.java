/*
 * Binds the list view and the refresh layout into the target by numeric id, each lookup failing if
 * the view is absent, and nulls both fields on unbind so the activity stops holding them.
 */
package com.calnovia.manage.housewarning.activity;

import butterknife.ButterKnife;

public class CardWarnLogActivity$$ViewBinder<T extends CardWarnLogActivity> implements ButterKnife.ViewBinder<T> {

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
