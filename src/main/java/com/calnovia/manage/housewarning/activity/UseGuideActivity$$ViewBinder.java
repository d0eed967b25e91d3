/*
 * Binds the two views of a UseGuideActivity. bind finds each one by id in source, failing if it is
 * absent, then casts it and stores it in the target's field. unbind sets both fields back to null
 * so the target no longer holds the views.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

public class UseGuideActivity$$ViewBinder<T extends UseGuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
        target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
        view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    }

    @Override public void unbind(T target) {
        target.recycleView = null;
        target.swipeRefreshLayout = null;
    }
}
