/*
 * Declares a grid-choice dialog whose title and left buttons report to a DialogClickListener.
 * CommGridChooseDialog$$ViewBinder fills its views in through the annotated fields.
 */
package com.calnovia.manage.comm.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.DialogClickListener;

@Deprecated
public class CommGridChooseDialog extends BaseDialog {
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_title_btn)
    TextView tvTitleBtn;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.tv_left_btn)
    TextView tvLeftBtn;

    private DialogClickListener listener;

    @OnClick({R.id.tv_left_btn, R.id.tv_title_btn})
    public void onClick(View v) {
        // The view id picks the code passed to the listener: 1 for the left button and 0 for the
        // title button. Nothing is sent while no listener is held.
        switch (v.getId()) {
            case R.id.tv_left_btn:
                if (listener != null) listener.onDialogClick(null,null,1);
                break;
            case R.id.tv_title_btn:
                if (listener != null) listener.onDialogClick(null,null,0);
                break;
        }
    }

    protected CommGridChooseDialog() {
        super(null, 0);
    }
}
