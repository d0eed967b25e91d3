/*
 * Shows a bottom-anchored, full-width dialog with a title and a list of MultiItemEntity rows;
 * tapping a row closes the dialog and reports that row's id and name to a ReasonSelectListener.
 * The constructor inflates the layout, binds the views and sets up the window. showItems then
 * fills the list, and setListener must be called before taps do anything.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage.construct.adapter.MultiItemAdapter;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CommonSingleChooseDialog extends BaseDialog {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.view_close)
    View viewClose;

    private MultiItemAdapter adapter;
    private Context context;
    private ReasonSelectListener listener;
    private AbsListView.LayoutParams layoutParams;

    public CommonSingleChooseDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        View rootView = inflater.inflate(R.layout.layout_common_chooselist, null);
        // Views are bound right after inflation, so ivClose, viewClose and the other fields are
        // set before the constructor uses them below.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.animbottom);
        }
        // Touches outside the dialog do not close it; the viewClose area below dismisses it.
        this.setCanceledOnTouchOutside(false);
        ivClose.setVisibility(View.VISIBLE);
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Builds a new adapter on every call, with each row fixed at 40dp tall, so calling it again
     * replaces the previous items and click handler.
     */
    public void showItems(final List<MultiItemEntity> items, String title) {
        layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
        adapter = new MultiItemAdapter(context, items, layoutParams);
        tvTitle.setText(title);
        listView.setDivider(context.getResources().getDrawable(R.drawable.divider_select_btn));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    dismiss();
                    listener.onReasonSelect(items.get(position).getId(),items.get(position).getName());
                }
            }
        });
    }

    public void setListener(ReasonSelectListener listener){
        this.listener = listener;
    }
}
