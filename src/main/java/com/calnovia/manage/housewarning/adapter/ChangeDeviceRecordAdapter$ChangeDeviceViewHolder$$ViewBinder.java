/*
 * Copies the model-name and change-time views of one row into a
 * ChangeDeviceRecordAdapter.ChangeDeviceViewHolder, and clears them again. bind looks up each view
 * by numeric id and casts it to the field's type. unbind sets both fields back to null.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangeDeviceRecordAdapter$ChangeDeviceViewHolder$$ViewBinder<T extends ChangeDeviceRecordAdapter.ChangeDeviceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232063, "field 'tvModelName'");
    target.tvModelName = finder.castView(view, 2131232063, "field 'tvModelName'");
    view = finder.findRequiredView(source, 2131231895, "field 'tvChangeTime'");
    target.tvChangeTime = finder.castView(view, 2131231895, "field 'tvChangeTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvModelName = null;
    target.tvChangeTime = null;
  }
}
