/*
 * Connects an UpdateWarnDialog to its layout: bind finds the title, content, two buttons and
 * circular progress bar by id, and unbind nulls all five fields.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class UpdateWarnDialog$$ViewBinder<T extends UpdateWarnDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231946, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, 2131231946, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, 2131231945, "field 'tvDialogContent'");
    target.tvDialogContent = finder.castView(view, 2131231945, "field 'tvDialogContent'");
    view = finder.findRequiredView(source, 2131232044, "field 'tvLeftBtn'");
    target.tvLeftBtn = finder.castView(view, 2131232044, "field 'tvLeftBtn'");
    view = finder.findRequiredView(source, 2131232137, "field 'tvRightBtn'");
    // Assigned without castView because the field is declared as a plain View, so any view type
    // under this id fits.
    target.tvRightBtn = view;
    view = finder.findRequiredView(source, 2131231571, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131231571, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvLeftBtn = null;
    target.tvRightBtn = null;
    target.progressBar = null;
  }
}
