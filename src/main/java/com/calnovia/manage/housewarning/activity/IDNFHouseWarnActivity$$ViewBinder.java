/*
 * Binds the warning activity's indicator bar and non-scrolling pager by id and routes clicks on
 * the right title-bar area to the activity's onViewClicked. unbind clears only the two fields; the
 * click listener stays on the view.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;

public class IDNFHouseWarnActivity$$ViewBinder<T extends IDNFHouseWarnActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.indicatorBar = (IndicatorBar) finder.castView((View) finder.findRequiredView(source, R.id.indicatorBar, "field 'indicatorBar'"), R.id.indicatorBar, "field 'indicatorBar'");
        target.viewpager = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.indicatorBar = null;
        target.viewpager = null;
    }
}
