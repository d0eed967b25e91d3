/*
 * Binds the editContent field and attaches a click handler to each of two other required views.
 * Both handlers forward to the activity's onClick, which tells the views apart by id. Unbind
 * clears only editContent, since the click views are not kept in fields.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UpdateAddressQRActivity$$ViewBinder<T extends UpdateAddressQRActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131230990, "field 'editContent'");
        target.editContent = finder.castView(view, 2131230990, "field 'editContent'");
        view = finder.findRequiredView(source, 2131231217, "method 'onClick'");
        // The debouncing listener drops repeat clicks that arrive in quick succession.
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
        target.editContent = null;
    }
}
