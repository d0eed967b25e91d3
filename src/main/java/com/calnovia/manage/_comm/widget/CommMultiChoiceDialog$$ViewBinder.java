/*
 * Connects the six view fields of CommMultiChoiceDialog to views found in a source object, and
 * clears them again. bind looks up each field by its numeric id with findRequiredView, which fails
 * with an error naming the quoted field if the view is absent. It then casts the view to the
 * field's type. unbind sets the same six fields back to null, so the dialog must not touch them
 * after that.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class CommMultiChoiceDialog$$ViewBinder<T extends CommMultiChoiceDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231153, "field 'ivClose'");
    target.ivClose = finder.castView(view, 2131231153, "field 'ivClose'");
    view = finder.findRequiredView(source, 2131232187, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131232187, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131230843, "field 'btLeft'");
    target.btLeft = finder.castView(view, 2131230843, "field 'btLeft'");
    view = finder.findRequiredView(source, 2131230845, "field 'btRight'");
    target.btRight = finder.castView(view, 2131230845, "field 'btRight'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131232074, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, 2131232074, "field 'tvNoData'");
  }

  /**
   * Nulls the fields in the same order bind filled them; the views themselves are left as they
   * are.
   */
  @Override
  public void unbind(T target) {
    target.ivClose = null;
    target.tvTitle = null;
    target.btLeft = null;
    target.btRight = null;
    target.recycleView = null;
    target.tvNoData = null;
  }
}
