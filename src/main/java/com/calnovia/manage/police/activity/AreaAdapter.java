/*
 * Turns a list of area beans into grid rows for one of two host activities. The host's type picks
 * the row layout and holder in onCreateViewHolder, and onBindViewHolder checks the holder type so
 * it can take the same three views from either holder. Each row gets a coloured dot, the area name
 * and an "active/num" count, plus a click listener. The activity and the list are shared by
 * reference with AreaClickListener, which reads both when a row is tapped.
 */
package com.calnovia.manage.police.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;

import java.util.List;

/**
 * Shows the area grid. The colour for each position comes from the same source as the pie chart.
 * Used by UserAreaFormsActivity (rows open UserPoliceFormsActivity) and UserPoliceFormsActivity
 * (rows open FollowUserActivity), each with its own row layout and holder.
 */
class AreaAdapter extends BaseRecyclerAdapter {

    /**
     * Read directly by AreaClickListener; also decides which layout and holder onCreateViewHolder
     * builds.
     */
    final BaseActivity activity;
    final List items;

    AreaAdapter(BaseActivity activity, Context context, List items) {
        super(context);
        this.activity = activity;
        this.items = items;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View viewPoint;
        TextView tvName, tvNum;
        // Any holder that is not the police-forms one is cast to the area-forms holder, so holders
        // must come from this adapter's onCreateViewHolder.
        if (holder instanceof UserPoliceFormsActivity.AreaViewHolder) {
            UserPoliceFormsActivity.AreaViewHolder vh = (UserPoliceFormsActivity.AreaViewHolder) holder;
            viewPoint = vh.viewPoint;
            tvName = vh.tvName;
            tvNum = vh.tvNum;
        } else {
            UserAreaFormsActivity.AreaViewHolder vh = (UserAreaFormsActivity.AreaViewHolder) holder;
            viewPoint = vh.viewPoint;
            tvName = vh.tvName;
            tvNum = vh.tvNum;
        }
        // The cast requires the viewPoint background in the row layout to be a
        // GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) viewPoint.getBackground();
        // The colour index is the row position. buildPieItems also uses the list index, so row n
        // and pie slice n share a colour when both use the same list.
        gradientDrawable.setColor(AccountUtils.getChartColor(position));
        viewPoint.setBackground(gradientDrawable);
        tvName.setText(((CommNameCodeBean) items.get(position)).getName());
        // For a bean with active 3 and num 10 this shows "3/10".
        tvNum.setText(((CommNameCodeBean) items.get(position)).getActive() + "/" + ((CommNameCodeBean) items.get(position)).getNum());
        // The listener keeps the holder rather than this position, so a tap resolves whatever
        // position the holder has at that moment.
        holder.itemView.setOnClickListener(new AreaClickListener(this,holder));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must match the holder check in onBindViewHolder, or the cast there fails.
        if (activity instanceof UserPoliceFormsActivity) {
            return new UserPoliceFormsActivity.AreaViewHolder(
                    activity.getLayoutInflater().inflate(R.layout.item_police_area, parent, false));
        }
        return new UserAreaFormsActivity.AreaViewHolder(
                activity.getLayoutInflater().inflate(R.layout.item_user_area_list, parent, false));
    }
}
