/*
 * Shows door-opening records in a RecyclerView. onCreateViewHolder inflates a row and ViewHolder
 * binds its text views; onBindViewHolder fills the row from the record at that position and routes
 * row clicks to the item listener held by the base adapter. Rows are always filled in the non-face
 * layout, where the door column shows the village name when present and the status text is colored
 * by success.
 */
package com.calnovia.manage.device.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;

import java.util.List;

public class OpenDoorRecordAdapter extends BaseRecyclerAdapter {

    /**
     * The caller's list, kept by reference, so the owning screen can fill it and then call
     * notifyDataSetChanged.
     */
    private List<OpenDoorsRecordResult.OpenDoorRecordListBean> records;

    public OpenDoorRecordAdapter(Context context, List<OpenDoorsRecordResult.OpenDoorRecordListBean> records) {
        super(context);
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(records.get(i), false);
        // The holder, not the index, is passed on so the listener can read the holder's current
        // adapter position at the moment of the click.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onItemClick(viewHolder, view);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.open_door_record_list_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_door_name)
        TextView tvDoorName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.temperatureValue)
        TextView temperatureValue;

        @Bind(R.id.tvHouseName)
        TextView tvHouseName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(OpenDoorsRecordResult.OpenDoorRecordListBean bean, boolean faceMode) {
            // With a mobile number the name reads as name followed by the number in full-width
            // parentheses; an empty number shows the name alone.
            if(StringUtils.isEmptyString(bean.getMobile())){
                tvName.setText(bean.getName());
            }else{
                tvName.setText(bean.getName()+"（" + bean.getMobile() + "）");
            }
            // The time and the follow label are joined as HTML so only the label is drawn in red.
            tvTime.setText(Html.fromHtml(bean.getAddTime() + "<font color=\"red\">" + bean.getFollowTypeLabel() + "</font>"));
            if (faceMode) {
                tvDoorName.setText(bean.getVillageName() != null ? bean.getVillageName() : "");
                tvStatus.setText(bean.getDoorName());
            } else {
                // Falls back to the door name only when the village name is null; an empty village
                // name is still shown as is.
                tvDoorName.setText(bean.getVillageName() != null ? bean.getVillageName() : bean.getDoorName());
                tvStatus.setText(bean.getStatusText());
                if (bean.isSuccess()) {
                    tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.green));
                } else {
                    tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.red));
                }
            }
            // A temperature gets a degree Celsius suffix, so 36.5 shows as 36.5℃; an empty value
            // clears the field.
            temperatureValue.setText(StringUtils.isEmptyString(bean.getTemperature()) ? "" : bean.getTemperature()+"℃");
            if(!StringUtils.isEmptyString(bean.getHouseName()))tvHouseName.setText(bean.getHouseName());
            tvHouseName.setVisibility(View.GONE);
        }
    }

    // Has no effect: items are always bound in the default (non-face) mode.
    public void setFaceMode(boolean facrMode) {
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
