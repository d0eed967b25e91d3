/*
 * Shows a full-width input dialog at the bottom of the screen with a title, an edit field, a left
 * button that dismisses it and a right button that hands the typed text to a listener. Views are
 * bound in the constructor; showInput fills the title and hint and attaches the right button's
 * handler, so that button does nothing until showInput or setTitleAndHint has run. The listener is
 * read at click time, so it may be set before or after showInput.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.ReasonSelectListener;

public class CommEditBottomDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.bt_left)
    Button btLeft;
    @Bind(R.id.bt_right)
    Button btRight;

    private ReasonSelectListener listener;

    public CommEditBottomDialog(Context context) {
        super(context, R.style.SelfDialogStyle);

        View view = inflater.inflate(R.layout.dialog_comm_edit_bottom, null);
        // Binding must come after inflation because the binder looks the views up inside this
        // view.
        ButterKnife.bind(this, view);

        setContentView(view);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.bottombarDialogStyle);
        }
        // Touching outside does not close the dialog; the left button does.
        setCanceledOnTouchOutside(false);

        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showInput(String title, String hint) {
        tvTitle.setText(title);
        etContent.setHint(hint);

        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The first argument is always empty. The field is cleared only when a
                    // listener has received the text, and the dialog stays open after confirming.
                    listener.onSelect("", etContent.getText().toString());
                    etContent.setText("");
                }
            }
        });
    }

    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    public void setTitleAndHint(String title, String hint) {
        showInput(title, hint);
    }

    public void setReasonSelectListener(ReasonSelectListener listener) {
        setListener(listener);
    }
}
