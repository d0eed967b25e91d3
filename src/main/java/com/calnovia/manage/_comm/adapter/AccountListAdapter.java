/*
 * Shows account entries in a RecyclerView, one row per AccountBean, with role name, start and end
 * time, status and a login label. onCreateViewHolder inflates the row layout, and the ViewHolder
 * binds its views through ButterKnife. onBindViewHolder fills the row from the list entry and
 * sends taps on the content area to the item listener inherited from BaseRecyclerAdapter. The
 * showRecentLogin flag picks the wording of the login label and is read each time a row is bound.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.AccountBean;

import java.util.List;

/**
 * Description:账号列表
 */

public class AccountListAdapter extends BaseRecyclerAdapter {
    /**
     * Kept by reference, so getItemCount and onBindViewHolder read the caller's list directly. It
     * must not be null, and changes to it appear once the adapter is notified.
     */
    private List<AccountBean> accounts;

    public AccountListAdapter(Context context, List<AccountBean> accounts) {
        super(context);
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(accounts.get(position), showRecentLogin);

        // A new listener is made on each bind so it captures the current holder. It passes the
        // holder and the tapped view on, and ignores the tap while no item listener is set.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, v);
                }
            }
        };

        viewHolder.layoutContent.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_list, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;

        @Bind(R.id.tv_role_name)
        TextView tv_role_name;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_last_login)
        TextView tv_last_login;
        @Bind(R.id.tv_status)
        TextView tv_status;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(AccountBean data, boolean showRecentLogin) {
            tv_role_name.setText(data.getRoleName());
            // Joins start and end with 至, so start A and end B give A至B; a null value would appear
            // as the text null.
            tv_time.setText(data.getStartTime() + "至" + data.getEndTime());
            tv_status.setText(data.getStatusName());
            String isLastLogin = data.getIsLastLogin();
            // Only the value "1" counts as the last login; null or any other value takes the else
            // branch, whose empty text also clears a label left over from a recycled row.
            if ("1".equals(isLastLogin)) {
                if (showRecentLogin) {
                    tv_last_login.setText("最近登录");
                } else {
                    tv_last_login.setText("当前登录");
                }
            } else {
                tv_last_login.setText("");
            }
        }
    }

    /**
     * Defaults to true. bindData reads it per row, so after setShowRecentLogin the rows already on
     * screen keep their old label until they are bound again.
     */
    boolean showRecentLogin = true;

    public void setShowRecentLogin(boolean showRecentLogin) {
        this.showRecentLogin = showRecentLogin;
    }
}
