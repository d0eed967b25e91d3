/*
 * Binds the four views of CommEditBottomDialog's layout to its fields and releases them. bind
 * looks each view up by numeric id and casts it to the field's type; findRequiredView fails with
 * an error naming the quoted field when a view is missing. unbind nulls the same fields so the
 * dialog stops holding the views.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class CommEditBottomDialog$$ViewBinder<T extends com.calnovia.manage._comm.widget.CommEditBottomDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232187, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131232187, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131231024, "field 'etContent'");
    target.etContent = finder.castView(view, 2131231024, "field 'etContent'");
    view = finder.findRequiredView(source, 2131230843, "field 'btLeft'");
    target.btLeft = finder.castView(view, 2131230843, "field 'btLeft'");
    view = finder.findRequiredView(source, 2131230845, "field 'btRight'");
    target.btRight = finder.castView(view, 2131230845, "field 'btRight'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.etContent = null;
    target.btLeft = null;
    target.btRight = null;
  }
}
