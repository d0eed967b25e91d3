package com.calnovia.manage.exception.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

class ExceptionHouseInfoAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind({2131232073})
    TextView tvName;
    @Bind({2131232158})
    TextView tvStatus;
    @Bind(2131231966)
    TextView tvEnterMsg;

    protected ExceptionHouseInfoAdapter$ViewHolder() {
        super(null);
    }
}
