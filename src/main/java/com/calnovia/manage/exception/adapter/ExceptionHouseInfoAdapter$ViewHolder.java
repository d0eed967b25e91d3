/*
 * A holder for a row of three text views (name, status and enter message) whose fields are set
 * from their @Bind IDs by the matching ViewBinder.
 */
package com.calnovia.manage.exception.adapter;

import com.calnovia.manage.R;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

class ExceptionHouseInfoAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind({R.id.tv_name})
    TextView tvName;
    @Bind({R.id.tv_status})
    TextView tvStatus;
    @Bind(R.id.tv_enter_msg)
    TextView tvEnterMsg;

    protected ExceptionHouseInfoAdapter$ViewHolder() {
        super(null);
    }
}
