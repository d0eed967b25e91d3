/*
 * Binds WarnManageActivity's four entry rows and four separator lines. Each row is found as a
 * required view, stored in its layout field and given a click listener that forwards to onClick.
 * Each line is stored as a plain View with no cast. unbind clears all eight fields.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class WarnManageActivity$$ViewBinder<T extends WarnManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131231442, "field 'layout1' and method 'onClick'");
        target.layout1 = finder.castView(view, 2131231442, "field 'layout1'");
        // Debouncing ignores a click that arrives before the previous one has been handled, so a
        // double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, 2131231443, "field 'layout2' and method 'onClick'");
        target.layout2 = finder.castView(view, 2131231443, "field 'layout2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, 2131231444, "field 'layout3' and method 'onClick'");
        target.layout3 = finder.castView(view, 2131231444, "field 'layout3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, 2131231445, "field 'layout4' and method 'onClick'");
        target.layout4 = finder.castView(view, 2131231445, "field 'layout4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Two of the lines are looked up through R.id constants and two through literal ids.
        // Either way the lookup is required and fails if the view is absent.
        view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, 2131231455, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line3 = view;
        view = finder.findRequiredView(source, 2131231457, "field 'line4'");
        target.line4 = view;
    }

    /**
     * Only the fields are cleared. The row listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.layout4 = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
    }
}
