package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the acknowledge button and the message text, and both ids are required. The click handler
 * is set in the dialog constructor instead.
 */
public class ToDoDialog$$ViewBinder<T extends ToDoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230871, "field 'btn_know'");
    target.btn_know = finder.castView(view, 2131230871, "field 'btn_know'");
    view = finder.findRequiredView(source, 2131230930, "field 'commonContent1'");
    target.commonContent1 = finder.castView(view, 2131230930, "field 'commonContent1'");
  }

  @Override public void unbind(T target) {
    target.btn_know = null;
    target.commonContent1 = null;
  }
}
