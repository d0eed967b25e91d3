/*
 * ButterKnife binder for SwitchPoliceStationActivity: bind fills lvDistrict, lvPolice and
 * swipeRefreshLayout and wires tvLeft's click to onViewClicked; unbind clears the three fields.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class SwitchPoliceStationActivity$$ViewBinder<T extends SwitchPoliceStationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvDistrict, "field 'lvDistrict'");
    target.lvDistrict = finder.castView(view, R.id.lvDistrict, "field 'lvDistrict'");
    view = finder.findRequiredView(source, R.id.lvPolice, "field 'lvPolice'");
    target.lvPolice = finder.castView(view, R.id.lvPolice, "field 'lvPolice'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // tvLeft is bound only for its click, so it has no field and nothing to clear in unbind. The
    // debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.tvLeft, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.lvDistrict = null;
    target.lvPolice = null;
    target.swipeRefreshLayout = null;
  }
}
