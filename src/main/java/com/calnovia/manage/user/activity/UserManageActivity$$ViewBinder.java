/*
 * Binds UserManageActivity's tab bar and pager to the views in its layout and forwards taps on
 * layout_right to the activity's onClick through a debouncing listener. unbind clears both fields.
 * Each lookup fails with the field's name if the layout lacks that id.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.ehome.manage.R;

public class UserManageActivity$$ViewBinder<T extends UserManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.indicatorBar = finder.castView((View) finder.findRequiredView(source, R.id.indicatorBar, "field 'indicatorBar'"), R.id.indicatorBar, "field 'indicatorBar'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        ((View) finder.findRequiredView(source, R.id.layout_right, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Taps in quick succession are absorbed by the debouncing listener before they
                // reach the activity.
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.indicatorBar = null;
        target.viewpager = null;
    }
}
