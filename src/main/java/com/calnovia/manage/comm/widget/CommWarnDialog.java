/*
 * Shows a non-cancellable warning dialog with an optional title, a message and up to two buttons,
 * and reports which button was pressed through a DialogClickListener. The constructor inflates the
 * layout and binds the views, so the show methods can use them. showContent and showWithButtons
 * both pass to showDialog with no title, and showDialog decides for each part whether it appears.
 */
package com.calnovia.manage.comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.util.StringUtils;

public class CommWarnDialog extends BaseDialog {
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @Bind(R.id.tv_left_btn)
    TextView tvLeftBtn;
    @Bind(R.id.tv_right_btn)
    TextView tvRightBtn;

    private DialogClickListener listener;

    public CommWarnDialog(Context context) {
        super(context, R.style.CommDialog);
        View view = inflate(R.layout.dialog_comm_warn, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // With cancelling off, a back press or an outside touch cannot dismiss the dialog.
        setCancelable(false);

        // The width is three quarters of the screen, multiplied before dividing so integer
        // division truncates only once: a 1080-pixel screen gives 810.
        getWindow().setLayout(AppConfig.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public void showContent(String message) {
        // Uses fixed cancel and confirm labels for the left and right buttons.
        showDialog(null, message, "取消", "确定");
    }

    public void showWithButtons(String message, String leftBtnText, String rightBtnText) {
       showDialog(null, message, leftBtnText, rightBtnText);
    }

    public void showDialog(String title, String content, String leftBtn, String rightBtn) {
        // Each of the four parts follows the same rule: text that StringUtils.isEmpty treats as
        // empty hides its view, and any other text is set and shown.
        if (!StringUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
            tvDialogTitle.setVisibility(View.VISIBLE);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(content)) {
            tvDialogContent.setText(content);
            tvDialogContent.setVisibility(View.VISIBLE);
        } else {
            tvDialogContent.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(leftBtn)) {
            tvLeftBtn.setText(leftBtn);
            tvLeftBtn.setVisibility(View.VISIBLE);
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a later setListener still takes
                    // effect; the left button reports code 0.
                    if (listener != null) {
                        listener.onDialogClick(null, null, 0);
                    }
                }
            });
        } else {
            tvLeftBtn.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(rightBtn)) {
            tvRightBtn.setText(rightBtn);
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right button reports code 1.
                    if (listener != null) {
                        listener.onDialogClick(null, null, 1);
                    }

                }
            });
        } else {
            tvRightBtn.setVisibility(View.GONE);
        }
    }

}
