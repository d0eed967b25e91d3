/*
 * Adapts the vacant-house list that VacantHouseActivity passes in to rows showing the address and
 * the last inspection time. The list is held by reference and read on every count and bind, so it
 * shows the caller's changes after notifyDataSetChanged. Row taps go to the itemListener inherited
 * from BaseRecyclerAdapter, which the activity sets.
 */
package com.calnovia.manage.inspect.adapter;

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
import com.calnovia.manage._comm.entity.bean.VacantHouseBean;
import com.calnovia.manage._comm.listener.OnViewClickListener;

import java.util.List;

/**
 * 空置房屋列表
 */

public class VacantHouseAdapter extends BaseRecyclerAdapter
{
    private Context context;
    private List<VacantHouseBean> houses;

    public VacantHouseAdapter(Context context, List<VacantHouseBean> houses)
    {
        super(context);
        this.context = context;
        this.houses = houses;
    }

    @Override
    public int getItemCount()
    {
        return houses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position)
    {
        ViewHolder viewHolder = (ViewHolder) vh;
        viewHolder.bindHouse(houses.get(position));

        // Replaced on every bind, so a recycled row forwards the holder it currently belongs to;
        // the activity maps that holder back to a house by adapter position.
        viewHolder.itemView.setOnClickListener(new OnViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                if (itemListener != null)
                    itemListener.onItemClick(viewHolder, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_vacant_house, parent, false);
        // 获取控件实例
        ViewHolder holder = new ViewHolder(convertView);

        return holder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_house_name)
        TextView tv_house_name;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindHouse(VacantHouseBean house)
        {
            tv_house_name.setText(house.getVacantAddr());
            // A null last inspection time means the house has never been inspected, and the row
            // shows that text instead of a time.
            if (house.getLastInspectTime() != null)
                tv_time.setText("最后巡查时间:" + house.getLastInspectTime());
            else
                tv_time.setText("从未巡查");
        }
    }
}
