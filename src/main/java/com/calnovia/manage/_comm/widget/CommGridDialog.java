/*
 * Deprecated dialog whose title button and left button report their clicks as index 0 and 1 to an
 * OnItemSelectListener. Its constructor is protected and passes no context and theme id 0 to
 * BaseDialog.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.OnItemSelectListener;

@Deprecated
public class CommGridDialog extends BaseDialog {

    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_title_btn)
    TextView tvTitleBtn;
    @Bind(R.id.recycle_view)
    RecyclerView recycleView;
    @Bind(R.id.tv_left_btn)
    TextView tvLeftBtn;

    private OnItemSelectListener listener;

    protected CommGridDialog() {
        super(null, 0);
    }

    @OnClick({R.id.tv_title_btn, R.id.tv_left_btn})
    public void onClick(View view) {
        // Clicks map to listener indices: the title button gives 0 and the left button gives 1.
        // Clicks made before a listener is set are ignored.
        if (listener == null) {
            return;
        }
        // Any other view id matches no case and produces no callback.
        switch (view.getId()) {
            case R.id.tv_title_btn:
                listener.onItemSelect(null, null, 0);
                break;
            case R.id.tv_left_btn:
                listener.onItemSelect(null, null, 1);
                break;
        }
    }

}
