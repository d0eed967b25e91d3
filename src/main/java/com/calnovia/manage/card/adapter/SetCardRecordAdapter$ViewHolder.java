package com.calnovia.manage.card.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

class SetCardRecordAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131232073)
        TextView tvName;
        @Bind(2131232175)
        TextView tvTime;
        @Bind(2131232158)
        TextView tvStatus;
        @Bind(2131231368)
        RelativeLayout layoutMsg;
        @Bind(2131231918)
        TextView tvContent;

        protected SetCardRecordAdapter$ViewHolder() {
            super(null);
        }
    }
