/*
 * Looks up two required views for a ChooseDeviceTypeActivity and stores them in its recycleView
 * and swipeRefreshLayout fields, casting each view to its field's type. If either view is missing,
 * findRequiredView fails with the given description. unbind sets both fields back to null. No
 * click listeners are attached here.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class ChooseDeviceTypeActivity$$ViewBinder<T extends ChooseDeviceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.swipeRefreshLayout = null;
  }
}
