/*
 * Lists HouseListBean items, one row each, showing a name and a registration status whose text
 * colour depends on the item's isEmpty code. onCreateViewHolder inflates item_house_info,
 * bindHouseInfo fills the two text views, and onBindViewHolder forwards row clicks to itemListener
 * from BaseRecyclerAdapter.
 */
package com.calnovia.manage.house.adapter;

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
import com.calnovia.manage._comm.entity.bean.HouseListBean;

import java.util.List;

public class HouseInfoAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference as passed in, so changes to the list appear only after a notify call on
     * the adapter.
     */
    private List<HouseListBean> houses;

    public HouseInfoAdapter(Context context, List<HouseListBean> houses) {
        super(context);
        this.houses = houses;
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.bindHouseInfo(houses.get(position));

        // The listener is replaced on each bind and captures the holder, which it passes to
        // itemListener when one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null)
                    itemListener.onItemClick(holder, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_house_info, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindHouseInfo(HouseListBean houseBean) {
            tvName.setText(houseBean.getName());
            tvStatus.setText(houseBean.getRegisterStatus());

            // Calling equals on the literal means a null isEmpty falls through to the last branch
            // instead of throwing. "1" gives orange, "2" gives blue and anything else the
            // description colour. All three branches set a colour because views are reused.
            if ("1".equals(houseBean.getIsEmpty()))
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.common_txt_orange));
            else if ("2".equals(houseBean.getIsEmpty()))
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.common_txt_blue));
            else
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.common_text_desc));

        }
    }
}
