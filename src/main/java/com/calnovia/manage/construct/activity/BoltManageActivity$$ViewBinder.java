/*
 * Connects BoltManageActivity's layout to its fields and its click handler. bind looks up each
 * required view by resource id in source, casts it to the field's type and stores it on target,
 * and three of the views get a listener that forwards to onViewClicked. unbind clears the four
 * fields so target stops holding those views, while the listeners stay on the views.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;

public class BoltManageActivity$$ViewBinder<T extends BoltManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field name when the id is absent from source, so
        // binding stops at the first missing view.
        view = (View) finder.findRequiredView(source, 2131231119, "field 'indicatorBar'");
        target.indicatorBar = (IndicatorBar) finder.castView(view, 2131231119, "field 'indicatorBar'");
        view = (View) finder.findRequiredView(source, 2131232303, "field 'viewpager'");
        target.viewpager = (NoScrollViewPager) finder.castView(view, 2131232303, "field 'viewpager'");
        // viewLeft is stored as a plain View, so it needs no cast step.
        view = (View) finder.findRequiredView(source, 2131232285, "field 'viewLeft' and method 'onViewClicked'");
        target.viewLeft = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has
        // re-enabled it. onViewClicked also runs its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131230788, "field 'addBolt' and method 'onViewClicked'");
        target.addBolt = (ImageView) finder.castView(view, 2131230788, "field 'addBolt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view only receives the click listener and has no field, so unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, 2131231398, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        target.viewLeft = null;
        target.addBolt = null;
    }
}
