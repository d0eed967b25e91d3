/*
 * Holds six views of one building-selection row, tvName through checkbox, each tied by @Bind to a
 * layout id. The matching ViewBinder fills them by these field names, so renaming a field requires
 * the same change there.
 */
package com.calnovia.manage.landlord.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.calnovia.manage.R;

class BuildingSelectAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_un_rent)
        TextView tvUnRent;
        @Bind(R.id.tv_un_rent_num)
        TextView tvUnRentNum;
        @Bind(R.id.tv_over_num)
        TextView tvOverNum;
        @Bind(R.id.expire_layout)
        LinearLayout expireLayout;
        @Bind(R.id.checkbox)
        CheckBox checkbox;

        protected BuildingSelectAdapter$ViewHolder() {
                super(null);
        }
}
