/*
 * Supplies a RecyclerView with one row per RentCollectResult in the list given to the constructor,
 * inflating item_building_manage for each row. Each row shows either a selection checkbox or an
 * enter arrow. setSelectMode changes the shared selectMode flag and calls notifyDataSetChanged,
 * which makes RecyclerView rebind visible rows through onBindViewHolder, where the flag is read.
 * The list is kept by reference, so getItemCount follows later changes to it.
 */
package com.calnovia.manage.landlord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.result.RentCollectResult;
import com.calnovia.manage.R;

import java.util.List;

public class BuildingManageAdapter extends BaseRecyclerAdapter {

    /**
     * Shared by every row. It stays false until setSelectMode is called, so rows start with the
     * checkbox gone and the arrow shown.
     */
    private boolean selectMode;

    private List<RentCollectResult> rentItems;

    public BuildingManageAdapter(Context context, List<RentCollectResult> rentItems) {
        super(context);
        this.rentItems = rentItems;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor received a null list.
        return rentItems.size();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Both views are set on every bind because holders are recycled; setting only one of them
        // would let a reused row keep the previous mode. INVISIBLE keeps the arrow's space in
        // select mode, while GONE removes the checkbox's space in normal mode.
        if (selectMode) {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
            viewHolder.ivEnter.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.checkbox.setVisibility(View.GONE);
            viewHolder.ivEnter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row takes its layout params from parent but is not added to
        // it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_building_manage,
                parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.checkbox)
        CheckBox checkbox;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_all_count)
        TextView tvAllCount;
        @Bind(R.id.tv_rent_count)
        TextView tvRentCount;
        @Bind(R.id.iv_enter)
        ImageView ivEnter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
