/*
 * Shows a dialog that cannot be cancelled, whose two text views report a choice of 0 for left or 1
 * for right to an OnItemSelectListener set through setListener. It inflates its own layout and
 * sizes itself to four fifths of the screen width, with the height following the content.
 */
package com.calnovia.manage._comm.widget;

import com.calnovia.manage.R;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.listener.OnItemSelectListener;

public class BleWarnDialog extends Dialog {

    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    private OnItemSelectListener listener;
    private final View contentView;

    public BleWarnDialog(Context context){
        super(context,R.style.add_dp_confirm_dialog_style);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ble_warn,null);
        ButterKnife.bind(this,contentView);
        setContentView(contentView);
        Window window = getWindow();
        int width = AppConfig.screenWidth * 4 / 5;
        window.setLayout( width, WindowManager.LayoutParams.WRAP_CONTENT);

        // One listener serves both views and tells them apart by identity. It passes the content
        // view first and null second, and ignores any click made before setListener. The local
        // name shadows the field, so the field is reached through BleWarnDialog.this.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BleWarnDialog.this.listener ==null){
                    return;
                }
                if (view == tvLeft){
                    BleWarnDialog.this.listener.onItemSelect(contentView,null,0);
                }else if (view == tvRight){
                    BleWarnDialog.this.listener.onItemSelect(contentView,null,1);
                }
            }
        };
        tvLeft.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
        // With cancelable set to false, neither the back key nor an outside touch closes the
        // dialog, so it stays open until code dismisses it.
        setCancelable(false);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
