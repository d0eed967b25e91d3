/*
 * A row holder for a user entry with seven text views and two image views, each filled by its
 * ViewBinder from the field's @Bind ID.
 */
package com.calnovia.manage.exception.adapter;

import com.calnovia.manage.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

class ExceptionUserAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind({R.id.tv_name})
    TextView tvName;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind({R.id.tv_create_num})
    TextView tvCreateNum;
    @Bind({R.id.tv_time})
    TextView tvTime;
    @Bind({R.id.tv_house})
    TextView tvHouse;
    /**
     * The field named tvUserType is tied to R.id.tv_follow_type, so the row layout must keep that
     * ID for the binding to succeed.
     */
    @Bind({R.id.tv_follow_type})
    TextView tvUserType;
    @Bind({R.id.tv_enter_msg})
    TextView tvEnterMsg;
    @Bind(R.id.iv_card)
    ImageView ivCard;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;

    protected ExceptionUserAdapter$ViewHolder() {
        super(null);
    }
}
