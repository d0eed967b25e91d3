/*
 * Binds ChooseUserActivity's single contentView container in bind and clears that field in unbind;
 * no click listeners are set.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class ChooseUserActivity$$ViewBinder<T extends ChooseUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
  }
}
