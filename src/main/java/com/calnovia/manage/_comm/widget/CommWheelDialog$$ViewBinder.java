/*
 * Connects the title, three wheel and two text-button fields of CommWheelDialog to views found in
 * a source object. bind looks up each field by numeric id, fails with the quoted field name if the
 * view is missing, and casts it to the field's type. unbind nulls the six fields, so the dialog's
 * setupViews and setters must not run after it.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class CommWheelDialog$$ViewBinder<T extends CommWheelDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231946, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, 2131231946, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, 2131232311, "field 'wheelView1'");
    target.wheelView1 = finder.castView(view, 2131232311, "field 'wheelView1'");
    view = finder.findRequiredView(source, 2131232312, "field 'wheelView2'");
    target.wheelView2 = finder.castView(view, 2131232312, "field 'wheelView2'");
    view = finder.findRequiredView(source, 2131232313, "field 'wheelView3'");
    target.wheelView3 = finder.castView(view, 2131232313, "field 'wheelView3'");
    view = finder.findRequiredView(source, 2131232044, "field 'tvLeftBtn'");
    target.tvLeftBtn = finder.castView(view, 2131232044, "field 'tvLeftBtn'");
    view = finder.findRequiredView(source, 2131232137, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, 2131232137, "field 'tvRightBtn'");
  }

  /**
   * Clears the six fields in the order bind set them; the views and their listeners are not
   * changed.
   */
  @Override
  public void unbind(T target) {
    target.tvDialogTitle = null;
    target.wheelView1 = null;
    target.wheelView2 = null;
    target.wheelView3 = null;
    target.tvLeftBtn = null;
    target.tvRightBtn = null;
  }
}
