/*
 * Connects UserFaceActivity's four view fields to views found in the source by numeric id, and
 * routes clicks on the save and delete views to the activity's onViewClicked. bind must run before
 * the activity reads those fields, and unbind sets all four back to null so the activity keeps no
 * views afterwards.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserFaceActivity$$ViewBinder<T extends UserFaceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.layoutImage = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231358, "field 'layoutImage'"), 2131231358, "field 'layoutImage'");
        // The save view is looked up once and used both for the field cast and for the click
        // listener, so the field and the listener refer to the same view.
        View saveView = (View)finder.findRequiredView(source, 2131230881, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = (TextView)finder.castView(saveView, 2131230881, "field 'btnSave'");
        // Each click passes the clicked view itself to onViewClicked, which tells save from delete
        // by the view's id.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View deleteView = (View)finder.findRequiredView(source, 2131230867, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = (TextView)finder.castView(deleteView, 2131230867, "field 'btnDelete'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvWarn = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232233, "field 'tvWarn'"), 2131232233, "field 'tvWarn'");
    }

    /**
     * Clears every field that bind set; the click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.layoutImage = null;
        target.btnSave = null;
        target.btnDelete = null;
        target.tvWarn = null;
    }
}
