/*
 * Handles a tap on an area row. It reads the holder's current adapter position, takes the bean at
 * that index from the adapter's list, and passes it to the host activity's open method, which
 * depends on the host's type.
 */
package com.calnovia.manage.police.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;

/**
 * Opens the area that currently sits under the tapped row: its police forms from
 * UserAreaFormsActivity, its followed persons from UserPoliceFormsActivity.
 */
class AreaClickListener implements View.OnClickListener {
    final AreaAdapter adapter;
    final RecyclerView.ViewHolder holder;

    AreaClickListener(AreaAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // The holder can have no adapter position, for example after its item is removed and
        // before layout runs. The tap is then ignored rather than indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        CommNameCodeBean bean = (CommNameCodeBean) adapter.items.get(position);
        // Any host that is not UserPoliceFormsActivity is cast to UserAreaFormsActivity, matching
        // the split in AreaAdapter.
        if (adapter.activity instanceof UserPoliceFormsActivity) {
            ((UserPoliceFormsActivity) adapter.activity).openFollowUser(bean);
        } else {
            ((UserAreaFormsActivity) adapter.activity).openPoliceForms(bean);
        }
    }
}
