/*
 * Shows a list of BoltBean records in a RecyclerView, one item_bolt row per bean.
 * onCreateViewHolder inflates the row into a BoltViewHolder, and onBindViewHolder fills it through
 * bindBolt and wires its clicks. Every click goes to the inherited itemListener together with the
 * holder. The adapter keeps the caller's list itself rather than a copy, so the caller's later
 * changes to that list are what it shows.
 */
package com.calnovia.manage.construct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.BoltBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class BoltAdapter extends BaseRecyclerAdapter {
    private Context context11;
    private List<BoltBean> bolts;

    public BoltAdapter(Context context, List<BoltBean> bolts) {
        super(context);
        this.context11 = context;
        this.bolts = bolts;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so the count follows whatever the caller has
        // put in the list.
        return bolts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        BoltViewHolder holder = (BoltViewHolder) baseHolder;
        holder.bindBolt(bolts.get(position));

        // One listener serves both the row body and the delete text, and the receiver tells them
        // apart by the view it is handed. A null itemListener drops the click.
        OnViewClickListener clickListener = new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(baseHolder, view);
                }
            }
        };
        holder.layoutContent.setOnClickListener(clickListener);
        holder.tvDelete.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView, not the inflater, adds the row to
        // parent.
        return new BoltViewHolder(LayoutInflater.from(context11).inflate(R.layout.item_bolt, parent, false));
    }

    public class BoltViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layoutContent)
        LinearLayout layoutContent;
        @Bind(R.id.ivBolt)
        ImageView ivBolt;
        @Bind(R.id.tvDoorName)
        TextView tvDoorName;
        @Bind(R.id.tvBoltCode)
        TextView tvBoltCode;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDeviceStatus)
        TextView tvDeviceStatus;
        @Bind(R.id.ivDeviceStatus)
        ImageView ivDeviceStatus;
        @Bind(R.id.tvDelete)
        TextView tvDelete;


        public BoltViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindBolt(BoltBean bean) {
            // Addresses longer than 10 characters are cut to the first 10 plus "***", so a
            // 14-character address shows as 13 characters. Empty addresses, and those of 10 or
            // fewer characters, are set unchanged.
            if (!StringUtils.isEmptyString(bean.getAddress()) && bean.getAddress().length() > 10) {
                tvDoorName.setText(bean.getAddress().substring(0, 10) + "***");
            } else {
                tvDoorName.setText(bean.getAddress());
            }

            // Codes follow the same rule with a 16-character limit, so a 20-character code shows
            // as its first 16 characters plus "***".
            if (!StringUtils.isEmptyString(bean.getCode()) && bean.getCode().length() > 16) {
                tvBoltCode.setText(bean.getCode().substring(0, 16) + "***");
            } else {
                tvBoltCode.setText(bean.getCode());
            }

            // With an image address, Glide loads it and shows search_no_thumb if loading fails.
            // Without one, the fixed panorama drawable is set directly.
            if (!StringUtils.isEmptyString(bean.getBgImage())) {
                Glide.with(context11).load(bean.getBgImage()).error(R.drawable.search_no_thumb).into(ivBolt);
            } else {
                ivBolt.setImageResource(R.drawable.ic_iv_bolt_panorama);
            }

            tvTime.setText(bean.getAddTime());

            // Only the status "0" gives the ic_iv_device_status_2 icon and the text 在线 (online).
            // Any other value shows ic_iv_device_status and 掉线 (offline).
            if (bean.getDeviceStatus().equals("0")) {
                ivDeviceStatus.setImageResource(R.drawable.ic_iv_device_status_2);
                tvDeviceStatus.setText("在线");
            } else {
                ivDeviceStatus.setImageResource(R.drawable.ic_iv_device_status);
                tvDeviceStatus.setText("掉线");
            }
        }
    }
}
