/*
 * Connects the title, content and two text-button fields of CommWarnDialog to views found in a
 * source object by numeric id; a missing view fails with the quoted field name. unbind sets the
 * same four fields back to null in the same order.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class CommWarnDialog$$ViewBinder<T extends CommWarnDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231946, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, 2131231946, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, 2131231945, "field 'tvDialogContent'");
    target.tvDialogContent = finder.castView(view, 2131231945, "field 'tvDialogContent'");
    view = finder.findRequiredView(source, 2131232044, "field 'tvLeftBtn'");
    target.tvLeftBtn = finder.castView(view, 2131232044, "field 'tvLeftBtn'");
    view = finder.findRequiredView(source, 2131232137, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, 2131232137, "field 'tvRightBtn'");
  }

  /**
   * After this, showDialog on the dialog would dereference null fields.
   */
  @Override
  public void unbind(T target) {
    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvLeftBtn = null;
    target.tvRightBtn = null;
  }
}
