/*
 * Lists police stations, with each row showing the station name, its district text and its user
 * number from the bean at that position. onCreateViewHolder inflates the station row layout,
 * ViewHolder binds its three text views, and onBindViewHolder fills them. onBindViewHolder also
 * forwards row clicks to the inherited item listener.
 */
package com.calnovia.manage.police.adapter;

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
import com.calnovia.manage._comm.entity.bean.PoliceStationBean;

import java.util.List;

/**
 * 警务站列表
 *
 */
public class PoliceStationAdapter extends BaseRecyclerAdapter {

    /**
     * This list must not be null: its size is the row count, and each position indexes it
     * directly.
     */
    private List<PoliceStationBean> data;

    public PoliceStationAdapter(Context context, List<PoliceStationBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PoliceStationBean bean = data.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // All three texts are set on every bind, so no value from a recycled row carries over.
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvPlace.setText(bean.getDistrictText());
        viewHolder.tvUserCount.setText(bean.getUserNum());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, v);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but without attaching lets the RecyclerView add the view
        // itself, while the row still gets the parent's layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_police_station, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_place)
        TextView tvPlace;
        @Bind(R.id.tv_user_count)
        TextView tvUserCount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
