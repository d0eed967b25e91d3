/*
 * Centered confirm dialog with an optional title, a message and up to two text-view buttons, whose
 * clicks reach an OnItemSelectListener as position 0 (left) or 1 (right). The constructor inflates
 * and binds the views, blocks cancelling and sizes the window to three quarters of
 * AppConfig.screenWidth. showMessage and showWithButtons pass a null title, so the title view is
 * hidden, and delegate to showDialog, which sets each view. Button clicks report only and do not
 * dismiss or show the dialog.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.StringUtils;

/**
 * 功能说明：确认/取消信息显示dialog：默认按钮： 取消， 确定
 */

public class CommWarnDialog extends BaseDialog {

    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @Bind(R.id.tv_left_btn)
    TextView tvLeftBtn;
    @Bind(R.id.tv_right_btn)
    TextView tvRightBtn;

    /**
     * Read at click time, so it can be set before or after showDialog.
     */
    private OnItemSelectListener listener;

    public CommWarnDialog(@NonNull Context context) {
        super(context, R.style.dialog_common);
        View view = inflater.inflate(R.layout.dialod_warm_prompt, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        // The back key and outside taps cannot close the dialog.
        this.setCancelable(false);
        Window win = this.getWindow();
        // Integer division: a 1080 px screen gives 810 px, and 1081 gives 810 as well.
        win.setLayout(AppConfig.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showMessage(String content){
        // The null title makes showDialog hide the title view; the buttons get the default cancel
        // and confirm texts.
        showDialog(null, content, "取消", "确定");
    }

    public void showWithButtons(String content, String leftText, String rightText){
        showDialog(null, content, leftText, rightText);
    }

    public void showDialog(String strDialogTitle, String strDialogContent, String strLeftBtn, String strRightBtn) {
        // Empty or null text, as judged by StringUtils.isEmptyString, hides a part with GONE;
        // non-empty text sets it and makes it VISIBLE again.
        if(!StringUtils.isEmptyString(strDialogTitle)){
            tvDialogTitle.setText(strDialogTitle);
            tvDialogTitle.setVisibility(View.VISIBLE);
        }else{
            tvDialogTitle.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmptyString(strDialogContent)){
            // Over 20 characters the message is left-aligned and vertically centered, otherwise
            // fully centered; for example, a 25-character message goes left.
            if(strDialogContent.length()>20){
                tvDialogContent.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }else{
                tvDialogContent.setGravity(Gravity.CENTER);
            }
            tvDialogContent.setText(strDialogContent);
            tvDialogContent.setVisibility(View.VISIBLE);
        }else{
            tvDialogContent.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmptyString(strLeftBtn)){
            tvLeftBtn.setText(strLeftBtn);
            tvLeftBtn.setVisibility(View.VISIBLE);
            // Each call replaces the handler. A hidden button keeps its last handler but cannot be
            // tapped.
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports position 0 with two null arguments; the index alone identifies the
                    // button.
                    if(listener != null)
                        listener.onItemSelect(null, null, 0);
                }
            });
        }else{
            tvLeftBtn.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmptyString(strRightBtn)){
            tvRightBtn.setText(strRightBtn);
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onItemSelect(null, null, 1);
                }
            });
        }else{
            tvRightBtn.setVisibility(View.GONE);
        }

    }


    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
