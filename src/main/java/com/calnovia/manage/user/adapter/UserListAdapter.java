/*
 * Lists users as rows showing name, building and user-type name. The rows are backed by the list
 * handed in at construction, so a caller that edits that list and calls notifyDataSetChanged sees
 * the change. Rows are inflated from item_user_list and filled by the static holder. A click on a
 * row goes to the base adapter's itemListener when one is set.
 */
package com.calnovia.manage.user.adapter;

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
import com.calnovia.manage._comm.entity.bean.UserManageBean;

import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter {

    private List<UserManageBean> users;
    private String userType;

    public UserListAdapter(Context context, List<UserManageBean> users, String userType) {
        super(context);
        this.users = users;
        this.userType = userType;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders here, and it
        // always builds this ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        UserManageBean bean = users.get(position);
        viewHolder.bind(userType, bean);
        // Reset on every bind so a recycled holder never keeps a listener from its earlier row.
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
        // Inflates with the context kept by the base adapter. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_house)
        TextView tvHouse;
        @Bind(R.id.tv_follow_type)
        TextView tvUserType;
        @Bind(R.id.tv_enter_msg)
        TextView tvEnterMsg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The add time is written into its view, but that view is then hidden along with the entry
         * message. Each row therefore shows only name, building and type name.
         */
        void bind(String userType, UserManageBean bean) {
            tvName.setText(bean.getName());
            tvTime.setText(bean.getAddTime());
            tvHouse.setText(bean.getBuilding());
            tvUserType.setText(bean.getUvTypeName());
            tvTime.setVisibility(View.GONE);
            tvEnterMsg.setVisibility(View.GONE);
        }
    }
}
