package com.calnovia.manage.landlord.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

/**
 * All fields are assigned by the matching ViewBinder. Field types must match the views in the row
 * layout, or the cast during binding fails.
 */
class HouseRentManageAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131232010)
        TextView tvHouseNum;
        @Bind(2131232182)
        TextView tvTimeStatus;
        @Bind(2131232216)
        TextView tvUserName;
        @Bind(2131231004)
        TextView tvRent;
        @Bind(2131231360)
        LinearLayout layoutInfo;
        @Bind(2131231179)
        ImageView ivExtend;
        @Bind(2131231308)
        LinearLayout layoutContent;
        @Bind(2131231337)
        LinearLayout layoutExtend;
        @Bind(2131232131)
        TextView tvRentOut;
        @Bind(2131232147)
        TextView tvSendWarn;
        @Bind(2131231881)
        TextView tvCancelRent;
        @Bind(2131231915)
        TextView tvCollectRentMsg;
        @Bind(2131232008)
        TextView tvHouseMsg;

        protected HouseRentManageAdapter$ViewHolder() {
                super(null);
        }
}
