/*
 * ButterKnife binder for SwitchAccountLoginActivity: bind looks up the required recycleView in the
 * source and casts it into the target's field, and unbind clears that field again.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class SwitchAccountLoginActivity$$ViewBinder<T extends SwitchAccountLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
  }
}
