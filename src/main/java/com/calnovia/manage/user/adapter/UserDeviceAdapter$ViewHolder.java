/*
 * Declares the four view fields of a user-device row, each tied to a layout id by annotation, for
 * its view binder to fill.
 */
package com.calnovia.manage.user.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.calnovia.manage.R;

class UserDeviceAdapter$ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;
}
