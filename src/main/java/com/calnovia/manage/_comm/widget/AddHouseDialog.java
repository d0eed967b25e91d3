package com.calnovia.manage._comm.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.calnovia.manage._comm.base.BaseDialog;

public class AddHouseDialog extends BaseDialog {
    @Bind(2131231153)
    ImageView ivClose;
    @Bind(2131231346)
    LinearLayout layoutGather;
    @Bind(2131231320)
    LinearLayout layoutDistribute;
    /**
     * Passes a null context and theme 0. This constructor binds none of the fields.
     */
    protected AddHouseDialog() {
        super(null, 0);
    }
}
