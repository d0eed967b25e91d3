/*
 * Shows one item_rent_history_user row per HouseRentUserBean, each with the user name and a
 * start-to-end period. Holders bind their views in the constructor through ButterKnife.
 * onBindViewHolder fills them from the list and hooks the row click to the inherited itemListener,
 * which receives the holder and the clicked view.
 */
package com.calnovia.manage.landlord.adapter;

import com.calnovia.manage.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.HouseRentUserBean;

import java.util.List;

public class RentHistoryUserAdapter extends BaseRecyclerAdapter {

    private List<HouseRentUserBean> users;

    public RentHistoryUserAdapter(Context context, List<HouseRentUserBean> users) {
        super(context);
        this.users = users;
    }

    @Override
    public int getItemCount() {
        // Reads the size on every call, so the list given to the constructor must not be null.
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;

        viewHolder.bindData(users.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemListener) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rent_history_user,
                parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_enter_msg)
        TextView tvEnterMsg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(HouseRentUserBean bean) {
            tvName.setText(bean.getUserName());
            // Joins the two times with 至, so a start of s and an end of e gives "s 至 e". Because
            // this is string concatenation, a null time object appears as the text null.
            tvTime.setText(bean.getStartTime() + " 至 " + bean.getEndTime());
        }
    }

}
