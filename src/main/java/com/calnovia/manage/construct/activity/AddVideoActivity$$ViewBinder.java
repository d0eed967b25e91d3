/*
 * Binds AddVideoActivity's village label and code field by numeric id and sends clicks on one
 * further view to the no-argument onViewClicked through a debouncing listener; unbind clears the
 * two fields.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddVideoActivity$$ViewBinder<T extends AddVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232226, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, 2131232226, "field 'tvVillage'");
    view = finder.findRequiredView(source, 2131231045, "field 'etVideoCode'");
    target.etVideoCode = finder.castView(view, 2131231045, "field 'etVideoCode'");
    // This view is looked up only to attach the click and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131230865, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvVillage = null;
    target.etVideoCode = null;
  }
}
