/*
 * Holder type with five bound row views for set-card records: name, time, status, a message layout
 * and content, each filled by its ViewBinder through the @Bind ids.
 */
package com.calnovia.manage.card.adapter;

import com.calnovia.manage.R;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

class SetCardRecordAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.layout_msg)
        RelativeLayout layoutMsg;
        @Bind(R.id.tv_content)
        TextView tvContent;

        protected SetCardRecordAdapter$ViewHolder() {
            super(null);
        }
    }
