/*
 * Holds ten package-private view fields for a user-info dialog: eight text views and two image
 * views, each tied to a layout id for binding.
 */
package com.calnovia.manage._comm.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;

public class UserInfoDialog extends BaseDialog {

    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.tv_lock)
    TextView tvLock;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time_register)
    TextView tvTimeRegister;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_monitoring)
    TextView tvMonitoring;

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_top_image)
    ImageView ivTopImage;

    /**
     * Passes a null context and a zero style to BaseDialog. It is protected, so only subclasses or
     * this package can call it.
     */
    protected UserInfoDialog() {
        super(null, 0);
    }
}
