/*
 * Holds the six views of a device management row as package-private fields, which its binder
 * fills.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.calnovia.manage.R;

class DeviceManageAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvSn)
    TextView tvSn;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.ivStatus)
    ImageView ivStatus;
    @Bind(R.id.tvLinkageStatus)
    TextView tvLinkageStatus;
    @Bind(R.id.tvIsLock)
    TextView tvIsLock;

    /**
     * Only passes itemView to the superclass and does no binding, so the fields stay null until
     * the binder's bind runs on this holder.
     */
    protected DeviceManageAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
