/*
 * Binds EditVideoActivity's code field to the layout and sends a debounced click on a view with no
 * field to the no-argument onViewClicked. unbind nulls the one field.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EditVideoActivity$$ViewBinder<T extends EditVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231045, "field 'etVideoCode'");
    target.etVideoCode = finder.castView(view, 2131231045, "field 'etVideoCode'");
    view = finder.findRequiredView(source, 2131230865, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etVideoCode = null;
  }
}
