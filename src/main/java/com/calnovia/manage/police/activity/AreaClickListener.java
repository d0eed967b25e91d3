package com.calnovia.manage.police.activity;

import android.view.View;

import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;

/**
 * Opens the area that currently sits under the tapped row.
 */
class AreaClickListener implements View.OnClickListener {
    final AreaAdapter adapter;
    final UserAreaFormsActivity.AreaViewHolder holder;

    AreaClickListener(AreaAdapter adapter, UserAreaFormsActivity.AreaViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The position is read when the tap happens, not when the row was bound, so it follows the
        // holder's current place.
        adapter.activity.openPoliceForms((CommNameCodeBean) adapter.items.get(holder.getAdapterPosition()));
    }
}
