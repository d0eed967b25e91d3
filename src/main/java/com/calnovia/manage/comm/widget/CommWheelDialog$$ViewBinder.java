/*
 * Binds the title, the three WheelView fields and the two button fields of CommWheelDialog from
 * its layout, and nulls them again in unbind. No click handlers are set here; CommWheelDialog
 * installs one shared listener on both buttons in its constructor.
 */
package com.calnovia.manage.comm.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;

public class CommWheelDialog$$ViewBinder<T extends CommWheelDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    // Each lookup fails with an error naming the field when its id is absent, so the layout needs
    // all three wheels even when some are later hidden.
    view = finder.findRequiredView(source, R.id.wheelView1, "field 'wheelView1'");
    target.wheelView1 = finder.castView(view, R.id.wheelView1, "field 'wheelView1'");
    view = finder.findRequiredView(source, R.id.wheelView2, "field 'wheelView2'");
    target.wheelView2 = finder.castView(view, R.id.wheelView2, "field 'wheelView2'");
    view = finder.findRequiredView(source, R.id.wheelView3, "field 'wheelView3'");
    target.wheelView3 = finder.castView(view, R.id.wheelView3, "field 'wheelView3'");
    view = finder.findRequiredView(source, R.id.tv_left_btn, "field 'tvLeftBtn'");
    target.tvLeftBtn = finder.castView(view, R.id.tv_left_btn, "field 'tvLeftBtn'");
    view = finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn'");
    target.tvRightBtn = finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
  }

  /**
   * Clearing the fields drops the dialog's references to the views.
   */
  @Override public void unbind(T target) {
    target.tvDialogTitle = null;
    target.wheelView1 = null;
    target.wheelView2 = null;
    target.wheelView3 = null;
    target.tvLeftBtn = null;
    target.tvRightBtn = null;
  }
}
