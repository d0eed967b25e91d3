/*
 * Connects SelectDateTimeDialog's fields and buttons to the views of an inflated layout. bind
 * looks up each id in the source, casts the view to the field's type and assigns it. Both buttons
 * get click listeners that forward to the dialog's onViewClicked, and unbind clears every field
 * again.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class SelectDateTimeDialog$$ViewBinder<T extends SelectDateTimeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so
    // each of these ids must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.wheelView1, "field 'wheelView1'");
    target.wheelView1 = finder.castView(view, R.id.wheelView1, "field 'wheelView1'");
    view = finder.findRequiredView(source, R.id.wheelView2, "field 'wheelView2'");
    target.wheelView2 = finder.castView(view, R.id.wheelView2, "field 'wheelView2'");
    view = finder.findRequiredView(source, R.id.wheelView3, "field 'wheelView3'");
    target.wheelView3 = finder.castView(view, R.id.wheelView3, "field 'wheelView3'");
    view = finder.findRequiredView(source, R.id.wheelView4, "field 'wheelView4'");
    target.wheelView4 = finder.castView(view, R.id.wheelView4, "field 'wheelView4'");
    view = finder.findRequiredView(source, R.id.wheelView5, "field 'wheelView5'");
    target.wheelView5 = finder.castView(view, R.id.wheelView5, "field 'wheelView5'");
    view = finder.findRequiredView(source, R.id.dateLayout, "field 'dateLayout'");
    target.dateLayout = finder.castView(view, R.id.dateLayout, "field 'dateLayout'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap on cancel or confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the nine view references so the dialog stops holding the views; the click listeners set
   * in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.wheelView1 = null;
    target.wheelView2 = null;
    target.wheelView3 = null;
    target.wheelView4 = null;
    target.wheelView5 = null;
    target.dateLayout = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
