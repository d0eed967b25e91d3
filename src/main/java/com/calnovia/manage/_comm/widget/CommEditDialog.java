/*
 * Presents a centered input dialog with an optional title, an edit field prefilled with a message,
 * and up to two buttons whose clicks reach an OnItemSelectListener as index 0 for left and 1 for
 * right. show configures every part on each call and installs the click handlers; showMessage
 * calls it with the labels 取消 and 确定. The right button refuses empty or whitespace-only input with
 * a toast, and callers read the text through getEditText. Neither button dismisses the dialog
 * itself, so the listener decides when it closes.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

public class CommEditDialog extends BaseDialog {

    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_dialog_content)
    EditText tvDialogContent;
    @Bind(R.id.tv_left_btn)
    TextView tvLeftBtn;
    @Bind(R.id.tv_right_btn)
    TextView tvRightBtn;

    private OnItemSelectListener listener;

    public CommEditDialog(Context context) {
        super(context, R.style.CommonDialog);

        View view = inflater.inflate(R.layout.dialog_comm_edit, null);
        ButterKnife.bind(this, view);

        setContentView(view);
        // Back and outside touches cannot close the dialog, so the buttons' listener is the only
        // way out.
        this.setCancelable(false);
        Window window = this.getWindow();
        // Multiplication comes before division, so a 1080 px screen gives 1080 * 3 / 4 = 810 px.
        window.setLayout(AppConfig.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);//宽度取屏幕的3/4
    }

    public void showMessage(String title, String message) {
        show(title, message, "取消", "确定");
    }

    /**
     * 最终的显示函数。
     *
     * @param title
     * @param message
     * @param leftMsg
     * @param rightMsg
     */
    public void show(String title, String message, String leftMsg, String rightMsg) {
        if (!StringUtils.isEmptyString(title)) {
            tvDialogTitle.setText(title);
            tvDialogTitle.setVisibility(View.VISIBLE);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmptyString(message)) {
            // Messages longer than 20 characters switch the field to left-aligned, vertically
            // centered text.
            if (message.length() > 20) {
                tvDialogContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            tvDialogContent.setText(message);
            // The keyboard is raised only when a message prefills the field.
            showKeyboard(tvDialogContent);
        } else {
            tvDialogContent.setText("");
        }

        if (!StringUtils.isEmptyString(leftMsg)) {
            tvLeftBtn.setText(leftMsg);
            tvLeftBtn.setVisibility(View.VISIBLE);
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener the click does nothing; otherwise the keyboard is hidden
                    // before the callback runs.
                    if (listener != null) {
                        hideKeyboard(tvDialogContent);
                        listener.onItemSelect(null, null, 0);
                    }
                }
            });
        } else {
            // A hidden button is shown again when a later call passes a label for it.
            tvLeftBtn.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmptyString(rightMsg)) {
            tvRightBtn.setText(rightMsg);
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimming makes input of only spaces count as empty, so it shows the toast
                    // and reports nothing.
                    if (StringUtils.isEmptyString(tvDialogContent.getText().toString().trim())) {
                        ToastUtils.showLong("请输入");
                        return;
                    }
                    if (listener != null) {
                        hideKeyboard(tvDialogContent);
                        listener.onItemSelect(null, null, 1);
                    }
                }
            });
        } else {
            tvRightBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the bound field itself, so callers read the entered text from it after index 1
     * arrives.
     */
    public EditText getEditText() {
        return tvDialogContent;
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
