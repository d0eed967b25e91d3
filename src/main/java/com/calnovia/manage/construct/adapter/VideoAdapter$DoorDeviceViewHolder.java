/*
 * Holds the views of one video device row: code, time, channel count, a title and a name for each
 * of two channels, status text and icon, the content layout and a delete action. Each @Bind id
 * names the view that fills its field, and the constructor only passes the row on to
 * RecyclerView.ViewHolder.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.calnovia.manage.R;

public class VideoAdapter$DoorDeviceViewHolder extends RecyclerView.ViewHolder {
  @Bind(R.id.tv_video_code)
  TextView tvVideoCode;
  @Bind(R.id.tv_time)
  TextView tvTime;
  @Bind(R.id.tv_channel_num)
  TextView tvChannelNum;
  @Bind(R.id.tv_one_title)
  TextView tvOneTitle;
  @Bind(R.id.tv_channel1_name)
  TextView tvChannel1Name;
  @Bind(R.id.tv_two_title)
  TextView tvTwoTitle;
  @Bind(R.id.tv_channel2_name)
  TextView tvChannel2Name;
  @Bind(R.id.tv_device_status)
  TextView tvDeviceStatus;
  @Bind(R.id.iv_device_status)
  ImageView ivDeviceStatus;
  @Bind(R.id.layout_content)
  LinearLayout layoutContent;
  @Bind(R.id.tv_delete)
  TextView tvDelete;

  protected VideoAdapter$DoorDeviceViewHolder(View itemView) {
      super(itemView);
  }
}
