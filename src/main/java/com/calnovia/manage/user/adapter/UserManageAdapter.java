/*
 * Shows one row per element of the users list and forwards taps on each row's message label to the
 * click listener held by BaseRecyclerAdapter. onCreateViewHolder inflates the row layout and binds
 * its views, and onBindViewHolder fills them from the entry at that position. The list is kept by
 * reference, so the caller's changes show after a notify call.
 */
package com.calnovia.manage.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.UserManageBean;

import java.util.List;

public class UserManageAdapter extends BaseRecyclerAdapter {
    private List<UserManageBean> users;
    /**
     * Compared with "0" in fill to choose the label; the int viewType of onCreateViewHolder is a
     * separate value and goes unused, since every row has the same layout.
     */
    private String viewType;

    public UserManageAdapter(Context context, List<UserManageBean> users, String viewType) {
        super(context);
        this.users = users;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.fill(viewType, users.get(position));
        // Each bind sets a new listener, which replaces the one left from the holder's previous
        // position. The listener passes the holder so the receiver can read its current position.
        viewHolder.tvEnterMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(viewHolder, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_manage, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_house)
        TextView tvHouse;
        @Bind(R.id.tv_user_type)
        TextView tvUserType;
        @Bind(R.id.tv_enter_msg)
        TextView tvEnterMsg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void fill(String viewType, UserManageBean item) {
            tvName.setText(item.getName());
            tvTime.setText(item.getAddTime());
            tvHouse.setText(item.getBuilding());
            tvUserType.setText(item.getUserType());

            // A viewType of "0" gets the first fixed label and any other value gets the second.
            if (viewType.equals("0")) {
                tvEnterMsg.setText("审核认证信息");
            } else {
                tvEnterMsg.setText("查看认证信息");
            }
        }
    }
}
