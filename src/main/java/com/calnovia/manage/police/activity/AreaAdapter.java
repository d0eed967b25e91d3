package com.calnovia.manage.police.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;

import java.util.List;

/**
 * Shows the area grid. The colour for each position comes from the same source as the pie chart.
 */
class AreaAdapter extends BaseRecyclerAdapter {

    final UserAreaFormsActivity activity;
    /**
     * A raw list. Every element is cast to CommNameCodeBean, so the list must hold only that type.
     */
    final List items;

    AreaAdapter(UserAreaFormsActivity activity, Context context, List items) {
        super(context);
        this.activity = activity;
        this.items = items;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        UserAreaFormsActivity.AreaViewHolder viewHolder = (UserAreaFormsActivity.AreaViewHolder) holder;
        // The cast requires the viewPoint background in item_user_area_list to be a
        // GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.viewPoint.getBackground();
        gradientDrawable.setColor(AccountUtils.getChartColor(position));
        viewHolder.viewPoint.setBackground(gradientDrawable);
        viewHolder.tvName.setText(((CommNameCodeBean) items.get(position)).getName());
        // Shows "active/num", for example "3/12".
        viewHolder.tvNum.setText(((CommNameCodeBean) items.get(position)).getActive() + "/" + ((CommNameCodeBean) items.get(position)).getNum());
        // A new listener is set on every bind. It reads the position at tap time, so recycled rows
        // open the correct area.
        viewHolder.itemView.setOnClickListener(new AreaClickListener(this,viewHolder));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params. With attachToRoot false, RecyclerView
        // attaches the view itself.
        return new UserAreaFormsActivity.AreaViewHolder(
                activity.getLayoutInflater().inflate(R.layout.item_user_area_list, parent, false));
    }
}
