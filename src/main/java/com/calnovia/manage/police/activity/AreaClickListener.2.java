package com.calnovia.manage.police.activity;

import android.view.View;

import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;

class AreaClickListener implements View.OnClickListener {
    final AreaAdapter adapter;
    final UserPoliceFormsActivity.AreaViewHolder holder;

    AreaClickListener(AreaAdapter adapter, final UserPoliceFormsActivity.AreaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows the holder instead of the position it
        // was bound at.
        this.adapter.activity.openFollowUser((CommNameCodeBean)adapter.items.get(holder.getAdapterPosition()));
    }
}
