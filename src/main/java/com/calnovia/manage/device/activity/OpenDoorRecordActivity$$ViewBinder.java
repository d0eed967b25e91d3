/*
 * Connects the three view fields of OpenDoorRecordActivity to views found in source, and sends
 * clicks from three other views to its single onClick method. findRequiredView is given a
 * description of the field or method it serves, which ButterKnife reports if the view cannot be
 * found. unbind reverses only the field half of bind.
 */
package com.calnovia.manage.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.comm.view.MyRecycleView;

public class OpenDoorRecordActivity$$ViewBinder<T extends com.calnovia.manage.device.activity.OpenDoorRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = (MyRecycleView) finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131232285, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131231911, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the click listeners set in bind stay on their views.
    target.swipeRefreshLayout = null;
    target.recycleView = null;
    target.tvTime = null;
  }
}
