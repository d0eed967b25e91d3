/*
 * Binds CommEditDialog's title, edit field and two button views to its fields and clears them
 * again. Each view is found by numeric id and cast to the field's declared type, so
 * tvDialogContent receives an EditText; a missing view makes findRequiredView fail with the quoted
 * field name. unbind drops the four references.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class CommEditDialog$$ViewBinder<T extends com.calnovia.manage._comm.widget.CommEditDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(T target) {
    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvLeftBtn = null;
    target.tvRightBtn = null;
  }
}
