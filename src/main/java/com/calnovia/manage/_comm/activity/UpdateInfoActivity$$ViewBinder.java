/*
 * Binds the option-name label and the edit box into the activity's fields. It also wires two
 * further required views to the activity's onClick through debouncing click listeners, so one
 * method handles both by view id. Unbind resets the two fields to null; the click views are
 * reached only through their listeners.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131232097, "field 'tvOptionName'");
        target.tvOptionName = finder.castView(view, 2131232097, "field 'tvOptionName'");
        view = finder.findRequiredView(source, 2131230990, "field 'editContent'");
        target.editContent = finder.castView(view, 2131230990, "field 'editContent'");
        // Each listener captures the final target, so clicks call onClick on the activity bound
        // here.
        view = finder.findRequiredView(source, 2131231363, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvOptionName = null;
        target.editContent = null;
    }
}
