/*
 * Holds the text, image and layout views of one channel monitor row, which its $$ViewBinder fills
 * and clears.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.calnovia.manage.R;

public class ChannelMonitorAdapter$MonitorViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tvChannelNum)
    TextView tvChannelNum;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvMonitorName)
    TextView tvMonitorName;
    @Bind(R.id.tvMonitorStatus)
    TextView tvMonitorStatus;
    @Bind(R.id.tvDeviceStatus)
    TextView tvDeviceStatus;
    @Bind(R.id.ivDeviceStatus)
    ImageView ivDeviceStatus;
    @Bind(R.id.layoutContent)
    LinearLayout layoutContent;
    @Bind(R.id.tvOpenStatus)
    TextView tvOpenStatus;
    @Bind(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Only hands itemView to RecyclerView.ViewHolder and does no binding, so the annotated fields
     * stay null until something runs the binder's bind on this holder.
     */
    protected ChannelMonitorAdapter$MonitorViewHolder(View itemView) {
        super(itemView);
    }
}
