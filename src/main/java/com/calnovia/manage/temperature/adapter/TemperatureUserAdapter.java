/*
 * Shows the users who record temperatures, one row per TemperatureUserBean, with each user's name
 * and phone. The adapter keeps the caller's list by reference and reads its size and items
 * directly, so the caller must notify the adapter after changing that list. A tap anywhere on a
 * row goes to the inherited itemListener with the holder and the tapped view. No view type is
 * overridden, so holders are reused across positions, and bindTemperatureUser sets both text
 * fields every time.
 */
package com.calnovia.manage.temperature.adapter;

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
import com.calnovia.manage._comm.entity.bean.TemperatureUserBean;

import java.util.List;

/**
 * @Description: 体温用户列表
 */
public class TemperatureUserAdapter extends BaseRecyclerAdapter {

    private List<TemperatureUserBean> temperatureUserList;

    public TemperatureUserAdapter(Context context, List<TemperatureUserBean> ls) {
        super(context);
        temperatureUserList = ls;
    }

    @Override
    public int getItemCount() {
        // A null list would make this throw, so the constructor must receive a list, which may be
        // empty.
        return temperatureUserList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.bindTemperatureUser(temperatureUserList.get(position));
        // itemListener is checked when the tap happens, not at bind time, so taps made while no
        // listener is set are ignored.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(holder, v);
                }
            }
        };
        // Only the row's root view gets the listener; the name and phone views are not given
        // listeners of their own.
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_temperature_user, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.userName)
        TextView userName;
        @Bind(R.id.userPhone)
        TextView userPhone;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both texts are written on every bind, so a reused holder never keeps the previous user's
         * name or phone.
         */
        void bindTemperatureUser(TemperatureUserBean bean) {
            userName.setText(bean.getUserName());
            userPhone.setText(bean.getUserPhone());
        }
    }

}
