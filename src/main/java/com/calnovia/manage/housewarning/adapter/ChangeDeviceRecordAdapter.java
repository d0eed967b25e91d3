/*
 * Lists device change records in a RecyclerView, one row per ChangeDeviceBean. onCreateViewHolder
 * inflates item_change_device_record into a ChangeDeviceViewHolder. onBindViewHolder writes that
 * bean's model name and change time into it. Rows get no click listener.
 */
package com.calnovia.manage.housewarning.adapter;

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
import com.calnovia.manage._comm.entity.result.ChangeDeviceRecordResult;

import java.util.List;

public class ChangeDeviceRecordAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<ChangeDeviceRecordResult.ChangeDeviceBean> items;

    public ChangeDeviceRecordAdapter(Context context, List<ChangeDeviceRecordResult.ChangeDeviceBean> items) {
        super(context);
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // Counts the caller's own list, which is kept by reference and not copied.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeDeviceViewHolder viewHolder = (ChangeDeviceViewHolder) holder;
        // position indexes items directly, so the rows follow the list's order.
        viewHolder.bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangeDeviceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_device_record, parent, false));
    }


    public class ChangeDeviceViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_model_name)
        TextView tvModelName;
        @Bind(R.id.tv_change_time)
        TextView tvChangeTime;

        public ChangeDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final ChangeDeviceRecordResult.ChangeDeviceBean bean) {
            // Both views are set on every bind, so a reused holder keeps nothing from its previous
            // row.
            tvModelName.setText(bean.getModelName());
            tvChangeTime.setText(bean.getChangeTime());
        }
    }
}
