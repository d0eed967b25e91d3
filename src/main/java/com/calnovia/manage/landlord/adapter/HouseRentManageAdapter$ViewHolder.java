/*
 * Declares the thirteen view fields of one house-rent row, each annotated with @Bind and its
 * layout id. The fields are package-private, which lets the ViewBinder in this package assign them
 * directly. The holder sets none of them itself, so they hold views only after that binder has
 * run.
 */
package com.calnovia.manage.landlord.adapter;

import com.calnovia.manage.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

class HouseRentManageAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_house_num)
        TextView tvHouseNum;
        @Bind(R.id.tv_time_status)
        TextView tvTimeStatus;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_rent)
        TextView tvRent;
        @Bind(R.id.layout_info)
        LinearLayout layoutInfo;
        /**
         * Changing a field's type here requires the same change to the castView call in the
         * binder, because the binder writes that type out explicitly.
         */
        @Bind(R.id.iv_extend)
        ImageView ivExtend;
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.layout_extend)
        LinearLayout layoutExtend;
        @Bind(R.id.tv_rent_out)
        TextView tvRentOut;
        @Bind(R.id.tv_send_warn)
        TextView tvSendWarn;
        @Bind(R.id.tv_cancel_rent)
        TextView tvCancelRent;
        @Bind(R.id.tv_collect_rent_msg)
        TextView tvCollectRentMsg;
        @Bind(R.id.tv_house_msg)
        TextView tvHouseMsg;

        protected HouseRentManageAdapter$ViewHolder() {
                super(null);
        }
}
