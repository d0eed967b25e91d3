/*
 * Binds the indicator bar and the view pager into the target, and gives a third view a debouncing
 * click listener that drops rapid repeat taps and forwards the rest to onViewClicked. Unbind nulls
 * the two fields but leaves that listener attached.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CardWarnManageActivity$$ViewBinder<T extends CardWarnManageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.indicatorBar = finder.castView(finder.findRequiredView(source, 2131231119, "field 'indicatorBar'"), 2131231119, "field 'indicatorBar'");
        target.viewpager = finder.castView(finder.findRequiredView(source, 2131232303, "field 'viewpager'"), 2131232303, "field 'viewpager'");
        ((View) finder.findRequiredView(source, 2131231398, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {

                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {


        target.indicatorBar = null;
        target.viewpager = null;
    }
}
