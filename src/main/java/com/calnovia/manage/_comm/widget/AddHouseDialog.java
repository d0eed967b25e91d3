/*
 * Dialog type that only declares three view fields for ButterKnife. Its protected constructor
 * passes a null context and a zero theme to BaseDialog, and nothing here inflates or binds a
 * layout.
 */
package com.calnovia.manage._comm.widget;

import com.calnovia.manage.R;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.calnovia.manage._comm.base.BaseDialog;

public class AddHouseDialog extends BaseDialog {
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.layout_gather)
    LinearLayout layoutGather;
    @Bind(R.id.layout_distribute)
    LinearLayout layoutDistribute;
    protected AddHouseDialog() {
        super(null, 0);
    }
}
