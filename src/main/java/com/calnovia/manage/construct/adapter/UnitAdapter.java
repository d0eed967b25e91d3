/*
 * Shows a list of UnitListBean items in a RecyclerView, one row per unit, with the unit's name as
 * the row's text. onCreateViewHolder inflates the row layout and wraps it in a
 * DpBuildingViewHolder, whose views ButterKnife binds in its constructor. onBindViewHolder fills
 * that holder from the list at the given position. It also attaches a click listener that forwards
 * to the base adapter's itemClickListener when one is set. The adapter keeps the list it was
 * given, so that list's size sets getItemCount.
 */
package com.calnovia.manage.construct.adapter;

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
import com.calnovia.manage._comm.listener.BaseClickListener;
import com.calnovia.manage._comm.entity.bean.UnitListBean;

import java.util.List;

public class UnitAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<UnitListBean> units;

    public UnitAdapter(Context context, List<UnitListBean> units) {
        super(context);
        this.context = context;
        this.units = units;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only returns DpBuildingViewHolder.
        final UnitAdapter.DpBuildingViewHolder viewHolder = (UnitAdapter.DpBuildingViewHolder) holder;
        viewHolder.bindBuilding(units.get(position));

        final RecyclerView.ViewHolder finalHolder = holder;
        // Each rebind of a recycled row replaces the earlier listener, so a click reports the
        // holder as it is now bound.
        viewHolder.layoutContent.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                // Clicks do nothing while no itemClickListener is set.
                if (UnitAdapter.this.itemClickListener != null)
                    UnitAdapter.this.itemClickListener.onItemClick(finalHolder, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params and leaves adding
        // the row to RecyclerView.
        View holder = LayoutInflater.from(context).inflate(R.layout.item_dp_building, parent, false);
        return new UnitAdapter.DpBuildingViewHolder(holder);
    }

    public class DpBuildingViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.tv_building)
        TextView tvBuilding;

        public DpBuildingViewHolder(View itemView) {
            super(itemView);
            // The fields must be bound here, before bindBuilding reads tvBuilding.
            ButterKnife.bind(this, itemView);
        }

        void bindBuilding(UnitListBean dpUnitListBean) {
            tvBuilding.setText(dpUnitListBean.getName());
        }
    }
}
