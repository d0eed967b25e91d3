/*
 * Binds the open record screen's refresh layout and list into the target's fields, and routes
 * clicks on btn_qxsq to its onClick method, with rapid repeat clicks dropped by the debouncing
 * listener. unbind clears only the two fields, since the button is not stored.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class DeviceOpenRecordActivity$$ViewBinder<T extends com.calnovia.manage.construct.activity.DeviceOpenRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    // If this id is missing, binding fails even though no field keeps the view.
    view = finder.findRequiredView(source, R.id.btn_qxsq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
