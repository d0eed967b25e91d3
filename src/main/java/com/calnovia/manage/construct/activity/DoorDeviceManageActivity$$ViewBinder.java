/*
 * Binds the door-device management screen's views to its fields and routes clicks to its single
 * handler. bind looks up each view by resource id. It stores the indicator bar, view pager, back
 * view and add button on the target, and attaches a debounced click listener to the back view, the
 * add button and the right text, each calling onViewClicked. The right text gets a listener but no
 * field. unbind nulls the four stored fields so the target holds no view references afterwards.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;

public class DoorDeviceManageActivity$$ViewBinder<T extends DoorDeviceManageActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // @formatter:off
        view = finder.findRequiredView(source, R.id.indicatorBar, "field 'indicatorBar'");
        target.indicatorBar = finder.castView(view, R.id.indicatorBar, "field 'indicatorBar'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        // viewLeft is kept as a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.viewLeft, "field 'viewLeft' and method 'onViewClicked'");
        target.viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.addDoorDevice, "field 'addDoorDevice' and method 'onViewClicked'");
        target.addDoorDevice = finder.castView(view, R.id.addDoorDevice, "field 'addDoorDevice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No field is stored for rightText, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rightText, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // @formatter:on
    }

    @Override
    public void unbind(T target) {
        target.indicatorBar = null;
        target.viewpager = null;
        target.viewLeft = null;
        target.addDoorDevice = null;
    }
}
