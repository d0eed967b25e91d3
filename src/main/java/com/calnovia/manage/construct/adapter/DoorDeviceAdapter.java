/*
 * Shows door devices in a RecyclerView, one item_door_device row for each bean in the list passed
 * to the constructor. onCreateViewHolder inflates a row and wraps it in DoorDeviceViewHolder,
 * whose constructor binds the row's views. onBindViewHolder then has the holder fill in name,
 * code, time, image and status from the bean. It also routes clicks on five views to the inherited
 * item listener. The adapter stores the caller's list itself, so changes to that list show only
 * after the adapter is notified.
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
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 门设备列表适配器
 */

public class DoorDeviceAdapter extends BaseRecyclerAdapter {
    private Context mContext;
    /**
     * This is the list object the caller passed in: its size is the row count and its order is the
     * row order.
     */
    private List<DoorDeviceListResult.DoorDeviceBean> devices;

    public DoorDeviceAdapter(Context context, List<DoorDeviceListResult.DoorDeviceBean> devices) {
        super(context);
        this.mContext = context;
        this.devices = devices;
    }


    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates DoorDeviceViewHolder.
        final DoorDeviceViewHolder holder = (DoorDeviceViewHolder) viewHolder;
        final DoorDeviceListResult.DoorDeviceBean bean = devices.get(position);
        holder.bindDevice(bean);
        // One listener serves all five clickable views. It passes both the holder and the clicked
        // view, so the receiver tells the actions apart by the view. When itemListener is null, a
        // click does nothing.
        OnViewClickListener listener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, v);
                }
            }
        };
        holder.layoutContent.setOnClickListener(listener);
        holder.tvChange.setOnClickListener(listener);
        holder.tvAdd.setOnClickListener(listener);
        holder.ivStatus.setOnClickListener(listener);
        holder.tvDelete.setOnClickListener(listener);

        // Only the last row shows the bottom spacer: with 4 devices, position 3 gets VISIBLE and
        // positions 0 to 2 get GONE. Both branches set visibility because a recycled holder may
        // still carry the other state.
        if (position == devices.size() - 1) {
            holder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_door_device, parent, false);
        return new DoorDeviceViewHolder(view);
    }

    /**
     * This is an inner, non-static class, so bindDevice can reach the adapter's context for Glide.
     */
    public class DoorDeviceViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.iv_door)
        ImageView ivDoor;
        @Bind(R.id.tv_door_name)
        TextView tvDoorName;
        @Bind(R.id.tv_device_code)
        TextView tvDeviceCode;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.tv_device_status)
        TextView tvDeviceStatus;
        @Bind(R.id.iv_device_status)
        ImageView ivDeviceStatus;
        @Bind(R.id.tv_change)
        TextView tvChange;
        @Bind(R.id.tv_add)
        TextView tvAdd;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.view_bottom)
        View viewBottom;

        public DoorDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindDevice(DoorDeviceListResult.DoorDeviceBean bean) {
            // A non-empty image URL is loaded remotely, with icon_default_door shown if loading
            // fails. Otherwise the local img_door picture is shown.
            if (!StringUtils.isEmptyString(bean.getImage())) {
                Glide.with(context).load(bean.getImage()).error(R.mipmap.icon_default_door).into(ivDoor);
            } else {
                Glide.with(context).load(R.mipmap.img_door).into(ivDoor);
            }
            tvDoorName.setText(bean.getName());
            // the shown code depends on the door type
            String code = bean.getDoorType().equals("1") ? bean.getSerial() :
                    bean.getDoorType().equals("5")?
                            bean.getEquipCode():
                            bean.getCode();
            // Door type 1 shows the serial, type 5 the equipment code and any other type the plain
            // code. The type name is then added in brackets, so code A01 with type name N reads
            // A01(N). doorType must be a decimal integer string for Integer.valueOf to parse it.
            tvDeviceCode.setText(code + "(" + DoorTypeEnum.getTypeName(Integer.valueOf(bean.getDoorType())) + ")");
            tvTime.setText(bean.getAddTime());
            // Both branches set the icon and the text together: door_online with 在线, or
            // door_offline with 掉线. A recycled holder therefore never mixes the two states.
            if (bean.isOnline()) {
                ivDeviceStatus.setImageResource(R.mipmap.door_online);
                tvDeviceStatus.setText("在线");
            } else {
                ivDeviceStatus.setImageResource(R.mipmap.door_offline);
                tvDeviceStatus.setText("掉线");
            }

        }
    }
}
