/*
 * Modal loading spinner: a dialog in the transparentDialog style holding one 30 dp progress bar,
 * which touches outside it do not cancel.
 */
package com.calnovia.manage._comm.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.util.DensityUtils2;

public class LoadingDialog extends Dialog
{
    private int indicatorSize;

    public LoadingDialog(Context context)
    {
        super(context, R.style.transparentDialog);
        setContentView(createContentView(context));
        setCanceledOnTouchOutside(false);
    }

    private View createContentView(Context context)
    {
        // Converted from dp to pixels so the spinner keeps the same physical size on any screen
        // density.
        this.indicatorSize = DensityUtils2.dp2px(context, 30);
        RelativeLayout view = new RelativeLayout(context);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(new RelativeLayout.LayoutParams(indicatorSize, indicatorSize));
        view.addView(progressBar);
        return view;
    }

}
