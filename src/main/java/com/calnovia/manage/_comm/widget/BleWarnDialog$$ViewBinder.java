/*
 * Binds the tvLeft and tvRight fields of a BleWarnDialog to views found in the source, failing
 * with an exception naming the field if either is missing, and unbind sets both back to null.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class BleWarnDialog$$ViewBinder<T extends BleWarnDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232043, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, 2131232043, "field 'tvLeft'");
    view = finder.findRequiredView(source, 2131232136, "field 'tvRight'");
    target.tvRight = finder.castView(view, 2131232136, "field 'tvRight'");
  }

  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvRight = null;
  }
}
