/*
 * Declares the pager, point row and progress bar that its view binder fills; the only constructor
 * passes a null context and style 0 to BaseDialog.
 */
package com.calnovia.manage._comm.widget;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;

public class ImagePreviewDialog extends BaseDialog {

    @Bind(R.id.banner_pager)
    ViewPager bannerPager;
    @Bind(R.id.point_lay)
    LinearLayout pointLay;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    protected ImagePreviewDialog() {
        super(null, 0);
    }


}
