/*
 * ButterKnife binder for AccountCancellationActivity: bind finds the required view in source and
 * casts it into tvCancel, and unbind clears that field again.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AccountCancellationActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.AccountCancellationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same numeric id goes to both calls, and the string names the field in the error
        // raised if the view is missing.
        view = finder.findRequiredView(source, 2131231880, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, 2131231880, "field 'tvCancel'");
    }

    @Override
    public void unbind(T target) {
        target.tvCancel = null;
    }
}
