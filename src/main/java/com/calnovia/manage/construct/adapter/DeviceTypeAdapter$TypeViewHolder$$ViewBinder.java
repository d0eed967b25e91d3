/*
 * Binds the single text field of DeviceTypeAdapter.TypeViewHolder to the view with id R.id.text,
 * fails with an error naming the field if that view is missing or not a TextView, and nulls the
 * field on unbind.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class DeviceTypeAdapter$TypeViewHolder$$ViewBinder<T extends DeviceTypeAdapter.TypeViewHolder> implements ButterKnife.ViewBinder<T> {
  public DeviceTypeAdapter$TypeViewHolder$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.text = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
  }

  public void unbind(T target) {
    target.text = null;
  }
}
