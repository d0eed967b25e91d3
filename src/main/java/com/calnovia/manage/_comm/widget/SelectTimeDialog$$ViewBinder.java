/*
 * Connects a SelectTimeDialog to its inflated layout. bind finds each required view by id, casts
 * it into the matching dialog field and routes the cancel and confirm buttons to the dialog's
 * onViewClicked. unbind nulls the same seven fields.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectTimeDialog$$ViewBinder<T extends SelectTimeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail with the quoted field description, so the layout must
    // contain all seven views.
    view = finder.findRequiredView(source, 2131232187, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131232187, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131232311, "field 'wheelView1'");
    target.wheelView1 = finder.castView(view, 2131232311, "field 'wheelView1'");
    view = finder.findRequiredView(source, 2131232312, "field 'wheelView2'");
    target.wheelView2 = finder.castView(view, 2131232312, "field 'wheelView2'");
    view = finder.findRequiredView(source, 2131232313, "field 'wheelView3'");
    target.wheelView3 = finder.castView(view, 2131232313, "field 'wheelView3'");
    view = finder.findRequiredView(source, 2131230948, "field 'dateLayout'");
    target.dateLayout = finder.castView(view, 2131230948, "field 'dateLayout'");
    view = finder.findRequiredView(source, 2131230862, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = finder.castView(view, 2131230862, "field 'btnCancel'");
    // Both buttons go to one onViewClicked, which switches on the view id. The debouncing wrapper
    // drops a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131230866, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, 2131230866, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field bind assigned, leaving the click listeners on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.wheelView1 = null;
    target.wheelView2 = null;
    target.wheelView3 = null;
    target.dateLayout = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
