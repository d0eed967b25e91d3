/*
 * Centered confirm dialog with an optional title, a message and up to two buttons, whose clicks
 * reach an OnItemSelectListener as position 0 (left) or 1 (right). The constructor inflates and
 * binds the views, makes the dialog non-cancelable and sizes it to three quarters of
 * AppConfig.screenWidth. showMessage and showWithButtons fix the title and pass everything to
 * showDialog, which sets each view. showDialog only fills the views and does not call show(), and
 * button clicks do not dismiss the dialog themselves.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.StringUtils;

/**
 * 功能说明：确认/取消信息显示dialog：默认按钮： 取消， 确定
 */

public class CommWarmInfoDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    /**
     * Read at click time, so it can be set before or after showDialog.
     */
    private OnItemSelectListener listener;


    public CommWarmInfoDialog(@NonNull Context context) {
        super(context, R.style.dialog_common);
        View view = inflater.inflate(R.layout.dialod_rectangle_info, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        // Neither the back key nor a tap outside closes it; only the listener's reaction to a
        // button can.
        this.setCancelable(false);
        Window win = this.getWindow();
        // Width uses integer math: with screenWidth 1080 it is 1080*3/4 = 810 px.
        win.setLayout(AppConfig.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showMessage(String content){
        // Uses the fixed title and the default cancel and confirm button texts.
        showDialog("提示", content, "取消", "确定");
    }

    public void showWithButtons(String content, String leftText, String rightText){
        showDialog("提示", content, leftText, rightText);
    }

    public void showDialog(String strDialogTitle, String strDialogContent, String strLeftBtn, String strRightBtn) {
        // Each part is hidden with GONE when StringUtils.isEmptyString says its text is empty, so
        // the layout closes the gap. A part that has text is set VISIBLE again even if an earlier
        // call hid it.
        if(!StringUtils.isEmptyString(strDialogTitle)){
            tvTitle.setText(strDialogTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmptyString(strDialogContent)){
            // Messages longer than 20 characters are left-aligned and vertically centered, shorter
            // ones fully centered; for example 21 characters goes left and 20 stays centered.
            if(strDialogContent.length()>20){
                tvContent.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }else{
                tvContent.setGravity(Gravity.CENTER);
            }
            tvContent.setText(strDialogContent);
            tvContent.setVisibility(View.VISIBLE);
        }else{
            tvContent.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmptyString(strLeftBtn)){
            btnLeft.setText(strLeftBtn);
            btnLeft.setVisibility(View.VISIBLE);
            // A new handler replaces the old one on each call. A button hidden later keeps its
            // last handler, but it cannot be tapped while GONE.
            btnLeft.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Passes two nulls and position 0, so the listener can tell the buttons apart
                    // only by this index.
                    if(listener != null)
                        listener.onItemSelect(null, null, 0);
                }
            });
        }else{
            btnLeft.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmptyString(strRightBtn)){
            btnRight.setText(strRightBtn);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if(listener != null)
                        listener.onItemSelect(null, null, 1);
                }
            });
        }else{
            btnRight.setVisibility(View.GONE);
        }

    }


    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
