/*
 * Looks up each view the login-log activity needs in the given source, casts it to the type of its
 * field and stores it on the target. The two date labels also get a click listener that forwards
 * to target.onClick. unbind clears the same seven view fields, so the activity no longer holds
 * them.
 */
package com.calnovia.manage.police.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class PoliceLoginLogActivity$$ViewBinder<T extends PoliceLoginLogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout. castView throws the same way when the view's type does not match the field.
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
        target.tvFirstNavi = finder.castView((View) finder.findRequiredView(source, R.id.tvFirstNavi, "field 'tvFirstNavi'"), R.id.tvFirstNavi, "field 'tvFirstNavi'");
        target.tvThirdNavi = finder.castView((View) finder.findRequiredView(source, R.id.tvThirdNavi, "field 'tvThirdNavi'"), R.id.tvThirdNavi, "field 'tvThirdNavi'");
        // One looked-up view serves as both the field and the click source, so the label that is
        // stored and the label that is clicked are always the same object.
        view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // its next queued task after the previous click, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvWarn = finder.castView((View) finder.findRequiredView(source, R.id.tvWarn, "field 'tvWarn'"), R.id.tvWarn, "field 'tvWarn'");
    }

    @Override
    public void unbind(T target) {
        // Only the activity's references are dropped here; the click listeners set in bind stay
        // attached to the views.
        target.swipeRefreshLayout = null;
        target.recycleView = null;
        target.tvFirstNavi = null;
        target.tvThirdNavi = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvWarn = null;
    }
}
