/*
 * Dialog type with a close icon and a grid field for ButterKnife to fill; its protected
 * constructor hands Dialog a null context.
 */
package com.calnovia.manage._comm.widget;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.calnovia.manage.R;

public class SelectDoorDialog extends Dialog {

    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.gridView)
    GridView gridView;

    protected SelectDoorDialog() {
        super(null);
    }


}
