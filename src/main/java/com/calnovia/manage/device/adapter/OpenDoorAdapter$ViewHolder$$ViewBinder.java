/*
 * Copies the four text views of an open-door record row into the holder's fields, and clears them
 * again in unbind. OpenDoorAdapter.ViewHolder starts the copy from its constructor through
 * ButterKnife.bind.
 */
package com.calnovia.manage.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;

public class OpenDoorAdapter$ViewHolder$$ViewBinder<T extends OpenDoorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view and cast to its field's type. The quoted label names
   * the field in the error raised when that view is absent.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_door_name, "field 'tvDoorName'");
    target.tvDoorName = finder.castView(view, R.id.tv_door_name, "field 'tvDoorName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvDoorName = null;
    target.tvStatus = null;
  }
}
