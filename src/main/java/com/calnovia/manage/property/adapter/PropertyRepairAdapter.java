/*
 * Lists repair requests in a RecyclerView and passes row taps to the base adapter's item listener.
 * onCreateViewHolder inflates item_property_repair and binds its views. onBindViewHolder copies
 * the request's name, house, device type, time and entry message into the row, and shows a status
 * label only for two state codes.
 */
package com.calnovia.manage.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.result.RepairListResult;

import java.util.List;

public class PropertyRepairAdapter extends BaseRecyclerAdapter{

    private List<RepairListResult.RepairListBean> items;

    private String category;

    public PropertyRepairAdapter(Context context, List<RepairListResult.RepairListBean> items,
                                 String category) {
        super(context);

        this.items = items;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindRepair(items.get(position));

        // The listener is set on each bind so it always carries the holder now showing this row;
        // the click is ignored when no itemListener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_property_repair, parent, false);

        final ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.tv_house)
        TextView tvHouse;

        @Bind(R.id.tv_device_type)
        TextView tvDeviceType;

        @Bind(R.id.tv_time)
        TextView tvTime;

        @Bind(R.id.tv_enter_msg)
        TextView tvEnterMsg;

        @Bind(R.id.tv_repair_info)
        TextView tvRepairInfo;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void bindRepair(RepairListResult.RepairListBean item) {
            tvName.setText(item.getName());
            tvHouse.setText(item.getHouse());
            tvDeviceType.setText(item.getDeviceType());
            tvTime.setText(item.getTime());
            tvEnterMsg.setText(item.getEnterMsg());

            // State "1" shows the label 已完成 (completed) and "2" shows 已过期 (expired); any other
            // state hides the label with GONE so it takes no space. getState() is the receiver of
            // equals, so it must not be null.
            if (item.getState().equals("1")) {
                // Visibility is set back to VISIBLE here because a reused holder may have hidden
                // the label for an earlier request.
                tvRepairInfo.setVisibility(View.VISIBLE);
                tvRepairInfo.setText("已完成");
            }
            else if (item.getState().equals("2")) {
                tvRepairInfo.setVisibility(View.VISIBLE);
                tvRepairInfo.setText("已过期");
            }
            else {
                tvRepairInfo.setVisibility(View.GONE);
            }
        }
    }
}
