/*
 * Shows buildings by name and reports taps on each row's content area. The adapter keeps the
 * caller's list by reference, and getItemCount and onBindViewHolder read it every time. The caller
 * therefore changes the list and then notifies the adapter.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.bean.BuildingListBean;

import java.util.List;

public class DpBuildingAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<BuildingListBean> buildings;

    public DpBuildingAdapter(Context context, List<BuildingListBean> beans) {
        super(context);
        this.context = context;
        this.buildings = beans;
    }

    @Override
    public int getItemCount() {
        return buildings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DpBuildingViewHolder viewHolder = (DpBuildingViewHolder) holder;
        viewHolder.bindData(buildings.get(position));
        // Only layoutContent gets the listener, so taps on the row outside it are not reported.
        // The listener is rebuilt on each bind so that it refers to this holder.
        viewHolder.layoutContent.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (null != itemListener) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView can add the row itself.
        return new DpBuildingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dp_building, parent, false));
    }

    public class DpBuildingViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.tv_building)
        TextView tvBuilding;

        public DpBuildingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(BuildingListBean bean) {
            // Only the building name reaches the row; no other field of the bean is read.
            tvBuilding.setText(bean.getBuildingName());
        }
    }
}
