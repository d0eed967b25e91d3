/*
 * Shows a confirmation dialog with two buttons that the user cannot cancel with back or an outside
 * tap. Each button reports its click to the listener given through setCallback: 0 for the left
 * button, 1 for the right.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.DialogClickListener;

/**
 * 自定义确认对话框
 */

public class SafeInfoDialog extends BaseDialog {

    @Bind(R.id.left_btn)
    Button leftBtn;
    @Bind(R.id.right_btn)
    Button rightBtn;

    private DialogClickListener callback;

    public SafeInfoDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        final View contentView = inflater.inflate(R.layout.dialog_safe_info, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        getWindow().setLayout(3 * AppConfig.screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        // With back and outside taps disabled and neither button calling dismiss, the dialog
        // closes only when the callback or other code dismisses it.
        setCancelable(false);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, both buttons do nothing.
                if (callback != null)
                    callback.onDialogClick(contentView, view, 0);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null)
                    callback.onDialogClick(contentView, view, 1);
            }
        });
    }

    public void setCallback(DialogClickListener callback) {
        this.callback = callback;
    }
}
