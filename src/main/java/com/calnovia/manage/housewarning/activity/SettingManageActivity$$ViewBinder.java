/*
 * Binds SettingManageActivity's four row layouts and four divider views from the source by id, and
 * routes clicks on the four rows to the activity's onClick. unbind nulls all eight fields but
 * leaves the click listeners on the views themselves.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class SettingManageActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.SettingManageActivity>
        implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it after the
    // current click, so a quick double tap calls onClick only once.
    view = finder.findRequiredView(source, 2131231442, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, 2131231442, "field 'layout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231443, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, 2131231443, "field 'layout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231444, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, 2131231444, "field 'layout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231445, "field 'layout4' and method 'onClick'");
    target.layout4 = finder.castView(view, 2131231445, "field 'layout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider lines are plain Views, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, 2131231455, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, 2131231457, "field 'line4'");
    target.line4 = view;
  }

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
