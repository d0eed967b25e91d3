/*
 * Fills the eleven view fields of VideoAdapter$DoorDeviceViewHolder from a video device row and
 * later clears them. bind looks up each id under source, requires it to exist and casts it to the
 * field's declared type before storing it. The lookups follow the order in which the holder
 * declares its fields. unbind sets the same eleven fields back to null.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class VideoAdapter$DoorDeviceViewHolder$$ViewBinder<T extends VideoAdapter$DoorDeviceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_video_code, "field 'tvVideoCode'");
    target.tvVideoCode = finder.castView(view, R.id.tv_video_code, "field 'tvVideoCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_channel_num, "field 'tvChannelNum'");
    target.tvChannelNum = finder.castView(view, R.id.tv_channel_num, "field 'tvChannelNum'");
    // Channels one and two each get a title view and a name view, bound as pairs.
    view = finder.findRequiredView(source, R.id.tv_one_title, "field 'tvOneTitle'");
    target.tvOneTitle = finder.castView(view, R.id.tv_one_title, "field 'tvOneTitle'");
    view = finder.findRequiredView(source, R.id.tv_channel1_name, "field 'tvChannel1Name'");
    target.tvChannel1Name = finder.castView(view, R.id.tv_channel1_name, "field 'tvChannel1Name'");
    view = finder.findRequiredView(source, R.id.tv_two_title, "field 'tvTwoTitle'");
    target.tvTwoTitle = finder.castView(view, R.id.tv_two_title, "field 'tvTwoTitle'");
    view = finder.findRequiredView(source, R.id.tv_channel2_name, "field 'tvChannel2Name'");
    target.tvChannel2Name = finder.castView(view, R.id.tv_channel2_name, "field 'tvChannel2Name'");
    view = finder.findRequiredView(source, R.id.tv_device_status, "field 'tvDeviceStatus'");
    target.tvDeviceStatus = finder.castView(view, R.id.tv_device_status, "field 'tvDeviceStatus'");
    view = finder.findRequiredView(source, R.id.iv_device_status, "field 'ivDeviceStatus'");
    target.ivDeviceStatus = finder.castView(view, R.id.iv_device_status, "field 'ivDeviceStatus'");
    // layout_content is cast to the holder's LinearLayout field, so the row's root for this id
    // must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    target.tvVideoCode = null;
    target.tvTime = null;
    target.tvChannelNum = null;
    target.tvOneTitle = null;
    target.tvChannel1Name = null;
    target.tvTwoTitle = null;
    target.tvChannel2Name = null;
    target.tvDeviceStatus = null;
    target.ivDeviceStatus = null;
    target.layoutContent = null;
    target.tvDelete = null;
  }
}
