/*
 * Wires NewHouseListActivity to its layout. bind looks up each view by id in source, stores seven
 * of them in the activity's package-visible fields, and gives five views click listeners that all
 * call the single onViewClicked dispatcher. unbind clears the same seven fields. Every lookup is
 * required, so bind must run after the activity's content view is set.
 */
package com.calnovia.manage.house.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class NewHouseListActivity$$ViewBinder<T extends NewHouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // renaming an id in the XML breaks binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rv_house_name, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.rv_house_name, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onViewClicked'");
    target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    // The debounced listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not open two screens or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_issue_task, "field 'btnIssueTask' and method 'onViewClicked'");
    target.btnIssueTask = finder.castView(view, R.id.btn_issue_task, "field 'btnIssueTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_check_all, "field 'layoutCheckAll'");
    target.layoutCheckAll = finder.castView(view, R.id.layout_check_all, "field 'layoutCheckAll'");
    view = finder.findRequiredView(source, R.id.iv_issue_batch_task, "field 'ivIssueBatchTask' and method 'onViewClicked'");
    target.ivIssueBatchTask = finder.castView(view, R.id.iv_issue_batch_task, "field 'ivIssueBatchTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    // img_left and right_text get only a listener and no field; the activity tells them apart by
    // view id inside onViewClicked.
    view = finder.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are nulled here; the listeners set in bind stay on the views.
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.checkAll = null;
    target.btnIssueTask = null;
    target.layoutCheckAll = null;
    target.ivIssueBatchTask = null;
    target.layoutContent = null;
  }
}
