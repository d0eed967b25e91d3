/*
 * Binds the forms screen's seven views from the given source to the target's fields. tvForms gets
 * a debounced click listener that forwards to target.onViewClicked, and unbind clears the same
 * seven fields.
 */
package com.calnovia.manage.police.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class PoliceStationFormsActivity$$ViewBinder<T extends PoliceStationFormsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup throws with the quoted field name when the id is absent from the
        // layout, and castView throws when the view's type does not match the field. A layout
        // mismatch therefore shows up when the screen is bound.
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
        target.tvFirstNavi = finder.castView((View) finder.findRequiredView(source, R.id.tvFirstNavi, "field 'tvFirstNavi'"), R.id.tvFirstNavi, "field 'tvFirstNavi'");
        target.tvSecondNavi = finder.castView((View) finder.findRequiredView(source, R.id.tvSecondNavi, "field 'tvSecondNavi'"), R.id.tvSecondNavi, "field 'tvSecondNavi'");
        target.tvThirdNavi = finder.castView((View) finder.findRequiredView(source, R.id.tvThirdNavi, "field 'tvThirdNavi'"), R.id.tvThirdNavi, "field 'tvThirdNavi'");
        target.tvWarn = finder.castView((View) finder.findRequiredView(source, R.id.tvWarn, "field 'tvWarn'"), R.id.tvWarn, "field 'tvWarn'");
        // tvForms is the only view here with a listener; the target's handler takes no View, so
        // doClick does not pass v on.
        view = finder.findRequiredView(source, R.id.tvForms, "field 'tvForms' and method 'onViewClicked'");
        target.tvForms = finder.castView(view, R.id.tvForms, "field 'tvForms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the target's references are cleared; the listener stays on the tvForms view.
        target.swipeRefreshLayout = null;
        target.recycleView = null;
        target.tvFirstNavi = null;
        target.tvSecondNavi = null;
        target.tvThirdNavi = null;
        target.tvWarn = null;
        target.tvForms = null;
    }
}
