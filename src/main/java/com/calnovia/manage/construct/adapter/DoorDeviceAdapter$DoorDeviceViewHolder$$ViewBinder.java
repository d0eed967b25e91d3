/*
 * Fills the view fields of a DoorDeviceAdapter.DoorDeviceViewHolder from its inflated row and
 * later clears them. bind looks up twelve ids under source. It requires each one to exist and
 * casts the found view to the field's declared type before storing it on the target. unbind sets
 * the same twelve fields back to null. The holder's constructor calls ButterKnife.bind, so all
 * twelve fields are set before the adapter's onBindViewHolder reads them.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class DoorDeviceAdapter$DoorDeviceViewHolder$$ViewBinder<T extends DoorDeviceAdapter.DoorDeviceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.iv_door, "field 'ivDoor'");
    target.ivDoor = finder.castView(view, R.id.iv_door, "field 'ivDoor'");
    view = finder.findRequiredView(source, R.id.tv_door_name, "field 'tvDoorName'");
    target.tvDoorName = finder.castView(view, R.id.tv_door_name, "field 'tvDoorName'");
    view = finder.findRequiredView(source, R.id.tv_device_code, "field 'tvDeviceCode'");
    target.tvDeviceCode = finder.castView(view, R.id.tv_device_code, "field 'tvDeviceCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_device_status, "field 'tvDeviceStatus'");
    target.tvDeviceStatus = finder.castView(view, R.id.tv_device_status, "field 'tvDeviceStatus'");
    view = finder.findRequiredView(source, R.id.iv_device_status, "field 'ivDeviceStatus'");
    target.ivDeviceStatus = finder.castView(view, R.id.iv_device_status, "field 'ivDeviceStatus'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    // view_bottom is held as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
  }

  @Override
  public void unbind(T target) {
    target.layoutContent = null;
    target.ivDoor = null;
    target.tvDoorName = null;
    target.tvDeviceCode = null;
    target.tvTime = null;
    target.ivStatus = null;
    target.tvDeviceStatus = null;
    target.ivDeviceStatus = null;
    target.tvChange = null;
    target.tvAdd = null;
    target.tvDelete = null;
    target.viewBottom = null;
  }
}
