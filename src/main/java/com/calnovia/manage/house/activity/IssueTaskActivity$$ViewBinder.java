/*
 * Wires an IssueTaskActivity's views to its fields at bind time and clears them at unbind. bind
 * looks up eight views in the source by resource id and stores each in its matching field. For the
 * four views that take clicks, it also attaches a listener that forwards to the activity's
 * onViewClicked. unbind sets all eight fields back to null.
 */
package com.calnovia.manage.house.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IssueTaskActivity$$ViewBinder<T extends com.calnovia.manage.house.activity.IssueTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // each field is non-null once bind returns.
    view = finder.findRequiredView(source, 2131231416, "field 'layoutTaskType' and method 'onViewClicked'");
    target.layoutTaskType = finder.castView(view, 2131231416, "field 'layoutTaskType'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so one tap
    // gives one onViewClicked call; target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231417, "field 'layoutTaskUser' and method 'onViewClicked'");
    target.layoutTaskUser = finder.castView(view, 2131231417, "field 'layoutTaskUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231325, "field 'layoutEndTime' and method 'onViewClicked'");
    target.layoutEndTime = finder.castView(view, 2131231325, "field 'layoutEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The detail text field and the three label views bound below get no listener; the activity
    // only reads or writes them.
    view = finder.findRequiredView(source, 2131231030, "field 'etIssueDetail'");
    target.etIssueDetail = finder.castView(view, 2131231030, "field 'etIssueDetail'");
    view = finder.findRequiredView(source, 2131230883, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, 2131230883, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131232169, "field 'tvTaskType'");
    target.tvTaskType = finder.castView(view, 2131232169, "field 'tvTaskType'");
    view = finder.findRequiredView(source, 2131232170, "field 'tvTaskUser'");
    target.tvTaskUser = finder.castView(view, 2131232170, "field 'tvTaskUser'");
    view = finder.findRequiredView(source, 2131231964, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, 2131231964, "field 'tvEndTime'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references means the activity must not touch its views again until bind runs
    // once more.
    target.layoutTaskType = null;
    target.layoutTaskUser = null;
    target.layoutEndTime = null;
    target.etIssueDetail = null;
    target.btnSubmit = null;
    target.tvTaskType = null;
    target.tvTaskUser = null;
    target.tvEndTime = null;
  }
}
