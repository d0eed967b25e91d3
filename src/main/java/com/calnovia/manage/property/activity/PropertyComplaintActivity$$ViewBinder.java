/*
 * Connects PropertyComplaintActivity to its layout by looking up the required indicator bar and
 * view pager by id and storing them on the target, after the content view is set; unbind clears
 * both fields again.
 */
package com.calnovia.manage.property.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class PropertyComplaintActivity$$ViewBinder<T extends PropertyComplaintActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.indicatorBar = finder.castView((View) finder.findRequiredView(source, R.id.indicatorBar, "field 'indicatorBar'"), R.id.indicatorBar, "field 'indicatorBar'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.indicatorBar = null;
        target.viewpager = null;
    }
}
