/*
 * Connects a SelectLightBoxTimeDialog to its inflated layout. bind looks up each required view by
 * id in the source and casts it into the matching dialog field. It also routes the cancel and
 * confirm buttons to the dialog's onViewClicked. unbind clears the same eight fields, so unbind
 * should only follow a bind.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectLightBoxTimeDialog$$ViewBinder<T extends SelectLightBoxTimeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the id is absent from source, so
    // every one of these views must exist in the layout passed to ButterKnife.bind.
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
    view = finder.findRequiredView(source, 2131232314, "field 'wheelView4'");
    target.wheelView4 = finder.castView(view, 2131232314, "field 'wheelView4'");
    view = finder.findRequiredView(source, 2131230862, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = finder.castView(view, 2131230862, "field 'btnCancel'");
    // Both buttons share the single onViewClicked, which tells them apart by view id. The
    // debouncing listener ignores a second tap that arrives before the first has been handled, so
    // confirm cannot report twice from a double tap.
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
   * Nulls every field that bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.wheelView1 = null;
    target.wheelView2 = null;
    target.wheelView3 = null;
    target.dateLayout = null;
    target.wheelView4 = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
