package com.calnovia.manage.landlord.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.calnovia.manage.R;

/**
 * Its fields are filled only by the matching ViewBinder, which requires each id below to be
 * present in the row layout.
 */
class BuildingSelectAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131232073)
        TextView tvName;
        @Bind(2131232206)
        TextView tvUnRent;
        @Bind(2131232207)
        TextView tvUnRentNum;
        @Bind(2131232100)
        TextView tvOverNum;
        @Bind(2131231052)
        LinearLayout expireLayout;
        @Bind(R.id.checkbox)
        CheckBox checkbox;

        protected BuildingSelectAdapter$ViewHolder() {
                super(null);
        }
}
