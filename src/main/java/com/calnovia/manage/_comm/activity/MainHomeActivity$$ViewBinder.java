/*
 * Binds MainHomeActivity's three view fields from the layout through ButterKnife's Finder, and
 * sends clicks on rightText and leftText to the activity's onClick. Both listeners are
 * DebouncingOnClickListener instances, which ignore rapid repeat clicks. unbind clears the same
 * three fields.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class MainHomeActivity$$ViewBinder<T extends com.calnovia.manage._comm.activity.MainHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, and castView fails the same way when the view has the wrong type, so a layout
        // change surfaces at bind time.
        target.swipeRefreshLayout = finder.castView((View) finder.<View>findRequiredView(source, R.id.swipe_refresh_view, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_view, "field 'swipeRefreshLayout'");
        target.recycleView = finder.castView((View) finder.<View>findRequiredView(source, R.id.recycle_view, "field 'recycleView'"), R.id.recycle_view, "field 'recycleView'");
        target.toolBar = finder.castView((View) finder.<View>findRequiredView(source, R.id.toolBar, "field 'toolBar'"), R.id.toolBar, "field 'toolBar'");
        View view;
        view = finder.<View>findRequiredView(source, R.id.rightText, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.<View>findRequiredView(source, R.id.leftText, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to their views.
        target.swipeRefreshLayout = null;
        target.recycleView = null;
        target.toolBar = null;
    }
}
