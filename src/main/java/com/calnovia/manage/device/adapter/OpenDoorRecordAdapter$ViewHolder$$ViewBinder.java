/*
 * Fills the six text fields of an open-door record holder from its row view, and clears them
 * again. bind resolves each id as a required view and casts it to the field's type, so a layout
 * missing any of these ids fails at bind time; unbind sets all six fields back to null so the
 * holder no longer refers to the views.
 */
package com.calnovia.manage.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class OpenDoorRecordAdapter$ViewHolder$$ViewBinder<T extends OpenDoorRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the lookup fails.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_door_name, "field 'tvDoorName'");
    target.tvDoorName = finder.castView(view, R.id.tv_door_name, "field 'tvDoorName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.temperatureValue, "field 'temperatureValue'");
    target.temperatureValue = finder.castView(view, R.id.temperatureValue, "field 'temperatureValue'");
    view = finder.findRequiredView(source, R.id.tvHouseName, "field 'tvHouseName'");
    target.tvHouseName = finder.castView(view, R.id.tvHouseName, "field 'tvHouseName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvDoorName = null;
    target.tvStatus = null;
    target.temperatureValue = null;
    target.tvHouseName = null;
  }
}
