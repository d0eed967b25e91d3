/*
 * Connects the title, content and two button fields of CommWarmInfoDialog to views found in a
 * source object by numeric id, failing with the quoted field name if one is missing; unbind sets
 * the four fields back to null.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class CommWarmInfoDialog$$ViewBinder<T extends CommWarmInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232187, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131232187, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131231918, "field 'tvContent'");
    target.tvContent = finder.castView(view, 2131231918, "field 'tvContent'");
    view = finder.findRequiredView(source, 2131230872, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, 2131230872, "field 'btnLeft'");
    view = finder.findRequiredView(source, 2131230880, "field 'btnRight'");
    target.btnRight = finder.castView(view, 2131230880, "field 'btnRight'");
  }

  /**
   * After this, showDialog would find only null fields.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
