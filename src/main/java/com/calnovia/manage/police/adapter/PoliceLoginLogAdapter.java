/*
 * Lists police users with their login counts. onCreateViewHolder inflates the login log row layout
 * and binds its views through ViewHolder. onBindViewHolder then copies each user's real name,
 * phone and login number from the list into the row's three text views. Row clicks are passed to
 * the inherited item listener when one is set.
 */
package com.calnovia.manage.police.adapter;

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
import com.calnovia.manage._comm.entity.bean.PoliceUserBean;

import java.util.List;

/**
 * 登录日志
 *
 */

public class PoliceLoginLogAdapter extends BaseRecyclerAdapter {

    /**
     * The caller's list itself is kept, so items should be added or removed only together with a
     * notify call. getItemCount and onBindViewHolder both read this list directly.
     */
    private List<PoliceUserBean> data;

    public PoliceLoginLogAdapter(Context context, List<PoliceUserBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PoliceUserBean bean = data.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(bean.getRealName());
        viewHolder.tvPhone.setText(bean.getPhone());
        viewHolder.tvCount.setText(bean.getLoginNum());

        // A new listener replaces the old one on every bind, so each row holds exactly one click
        // listener even after it is recycled.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, v);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_police_login_log, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
