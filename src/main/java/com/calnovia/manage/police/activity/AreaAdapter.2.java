package com.calnovia.manage.police.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;

import java.util.List;

/**
 * Lists the areas in a grid. Row colours come from the same index as the chart slices, so both
 * must use the same list order.
 */
class AreaAdapter extends BaseRecyclerAdapter{
    final List items;
    final UserPoliceFormsActivity activity;

    AreaAdapter(UserPoliceFormsActivity activity,Context context,List items){
        super(context);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position){
        UserPoliceFormsActivity.AreaViewHolder vh = (UserPoliceFormsActivity.AreaViewHolder) holder;
        // The dot's background must be a GradientDrawable, or this cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) vh.viewPoint.getBackground();
        gradientDrawable.setColor(AccountUtils.getColor(position));
        vh.viewPoint.setBackground(gradientDrawable);
        vh.tvName.setText(((CommNameCodeBean)items.get(position)).getName());
        // Shows active over total, for example "3/10".
        vh.tvNum.setText(((CommNameCodeBean)items.get(position)).getActive() +"/"+((CommNameCodeBean)items.get(position)).getNum());
        // Every bind sets a new listener, replacing the one from the row's previous position.
        vh.itemView.setOnClickListener(new AreaClickListener(this,vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        final View view = activity.getLayoutInflater().inflate(R.layout.item_police_area, parent, false);
        return new UserPoliceFormsActivity.AreaViewHolder(view);
    }
}
