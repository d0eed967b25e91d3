/*
 * Connects the six view fields of an AgreeInfoDialog to views looked up in the given source,
 * casting each to its field's type, and unbind sets all six back to null. A view missing from the
 * source makes findRequiredView fail with an exception naming the field, such as 'commonTitle'.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class AgreeInfoDialog$$ViewBinder<T extends AgreeInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230932, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, 2131230932, "field 'commonTitle'");
    view = finder.findRequiredView(source, 2131231450, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, 2131231450, "field 'leftBtn'");
    view = finder.findRequiredView(source, 2131231649, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, 2131231649, "field 'rightBtn'");
    view = finder.findRequiredView(source, 2131230929, "field 'commonContent'");
    target.commonContent = finder.castView(view, 2131230929, "field 'commonContent'");
    view = finder.findRequiredView(source, 2131230930, "field 'commonContent1'");
    target.commonContent1 = finder.castView(view, 2131230930, "field 'commonContent1'");
    view = finder.findRequiredView(source, 2131230931, "field 'commonContent2'");
    target.commonContent2 = finder.castView(view, 2131230931, "field 'commonContent2'");
  }

  /**
   * Clearing the fields lets the dialog drop its view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.commonContent = null;
    target.commonContent1 = null;
    target.commonContent2 = null;
  }
}
