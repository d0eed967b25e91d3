/*
 * Shows a confirmation dialog with a close icon and two buttons, sized from the screen width. The
 * close icon and the right button dismiss the dialog. The left button only reports its click, with
 * index 0, to the listener given through setCallback.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;

/**
 * 自定义退出确认对话框
 */

public class LogoutInfoDialog extends BaseDialog {


    @Bind(R.id.right_btn)
    Button rightBtn;
    @Bind(R.id.bt_close)
    ImageView btClose;
    @Bind(R.id.left_btn)
    Button leftBtn;

    private DialogClickListener callback;

    public LogoutInfoDialog(final Context context) {
        super(context, R.style.CustomProgressDialog);
        final View contentView = inflater.inflate(R.layout.dialog_logout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Both dimensions come from the screen width: on a 1080 px screen, 5 * 1080 / 7 = 771 px
        // wide and 4 * 1080 / 5 = 864 px high.
        getWindow().setLayout(5 * AppConfig.screenWidth / 7, 4 * AppConfig.screenWidth / 5);
        setCanceledOnTouchOutside(false);
        btClose.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                dismiss();
            }
        });
        // Does not dismiss the dialog; with no callback set, tapping it has no effect.
        leftBtn.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if(callback!=null)
                    callback.onDialogClick(contentView, view, 0);
            }
        });
        rightBtn.setOnClickListener(new OnViewClickListener(){
            @Override
            public void onViewClick(View view) {
                dismiss();
            }
        });
    }

    public void setCallback(DialogClickListener callback) {
        this.callback = callback;
    }
}
