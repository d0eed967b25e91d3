/*
 * Shows BuildBean names in a RecyclerView, one plain TextView per row, with at most one row
 * highlighted. onCreateViewHolder builds each row in code and onBindViewHolder colors it by
 * comparing its position with selectedPosition. onBindViewHolder also fills in the name and
 * forwards clicks to the inherited itemListener. setSelectedPosition moves the highlight and
 * redraws every row.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.BuildBean;

import java.util.List;

public class BuildAdapter extends BaseRecyclerAdapter {
    private List<BuildBean> builds;
    private int padding;
    /**
     * Highlighted row; -1 matches no position, so all rows start in the normal color.
     */
    private int selectedPosition = -1;

    public BuildAdapter(Context context, List<BuildBean> buildings) {
        super(context);
        this.builds = buildings;
        // A 4 dp unit converted to pixels; rows get four units of left padding and two on the
        // other sides (16 dp and 8 dp).
        padding = com.uuzuche.lib_zxing.DisplayUtil.dip2px(this.context, 4.0F);
    }

    @Override
    public int getItemCount() {
        return builds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BuildViewHolder holder1 = (BuildViewHolder) holder;

        // Both branches set a color because a recycled view may still carry the highlight of the
        // row it showed before.
        if (position == selectedPosition) {
            holder1.nameView.setTextColor(context.getResources().getColor(R.color.color_main));
        } else {
            holder1.nameView.setTextColor(context.getResources().getColor(R.color.search_text_except_theme));
        }

        holder1.bind(builds.get(position));

        // The listener is attached only if itemListener is already set when the row is bound.
        if (itemListener != null) {
            holder1.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(holder1, v);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(padding * 4, padding * 2, padding * 2, padding * 2);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BuildViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every row resets the old highlight: selecting row 3 after row 1 repaints row 1
        // in the normal color and row 3 in color_main.
        notifyDataSetChanged();
    }

    public class BuildViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public BuildViewHolder(View convertView) {
            super(convertView);
            nameView = (TextView) convertView;
        }

        void bind(BuildBean bmbBuilding) {
            nameView.setText(bmbBuilding.getName());
        }
    }
}
