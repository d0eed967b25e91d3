/*
 * ButterKnife binder for AccountSafeActivity: it binds layout_destroy from source into the target
 * and sets it back to null on unbind.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AccountSafeActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.AccountSafeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same numeric id is used for the lookup and the cast; the string names the field in
        // the error raised if the view is absent.
        view = finder.findRequiredView(source, 2131231318, "field 'layout_destroy'");
        target.layout_destroy = finder.castView(view, 2131231318, "field 'layout_destroy'");
    }

    @Override
    public void unbind(T target) {
        target.layout_destroy = null;
    }
}
