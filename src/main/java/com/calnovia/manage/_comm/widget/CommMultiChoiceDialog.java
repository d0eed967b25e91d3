/*
 * Bottom-anchored dialog that lists MultiItemEntity rows, lets the user pick several and hands the
 * picks to a ChoiceListener. The constructor inflates the layout, binds the view fields and makes
 * the close icon and left button simply dismiss. setData must then run before the right button
 * does anything, because it builds the adapter and only then installs the right button's handler.
 * setListener may come before or after setData, since the handler reads the listener field at
 * click time.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.listener.ChoiceListener;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.construct.viewholder.MultiAdapter;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CommMultiChoiceDialog extends BaseDialog {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.bt_left)
    Button btLeft;
    @Bind(R.id.bt_right)
    Button btRight;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Null until setData runs, and replaced by a new instance on each setData call.
     */
    private MultiAdapter adapter;
    private ChoiceListener listener;
    private AbsListView.LayoutParams itemLayoutParams;
    /**
     * Kept so that setData can build the layout manager and adapter with the same context the
     * dialog was created with.
     */
    private Context mContext;

    public CommMultiChoiceDialog(Context context) {
        super(context, R.style.dialogBottom);
        mContext = context;
        // Bound before setContentView, so every @Bind field is ready when the listeners below are
        // attached.
        View contentView = inflater.inflate(R.layout.dialog_multi_choice, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        // The window is adjusted only when getWindow returns one: full width, height from content,
        // pinned to the bottom edge and centered across.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.PopupAnimation);// 添加动画
        }
        // Tapping outside the dialog does not close it; the close icon and the left button do.
        this.setCanceledOnTouchOutside(false);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btLeft.setOnClickListener(new View.OnClickListener() {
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

    public void setData(List<MultiItemEntity> list, List<MultiItemEntity> selectList, String title) {
        // 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recycleView.setLayoutManager(manager);

        // Each row is full width and 40 dp tall, with the height converted to pixels by
        // DensityUtil.dip2px.
        itemLayoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(40));

        // The adapter receives both the full list and selectList, so rows in selectList can start
        // out selected; getSelectedItems later returns the picks.
        adapter = new MultiAdapter(mContext, list, selectList, itemLayoutParams);

        tvTitle.setText(title);
        recycleView.setAdapter(adapter);
        // list must not be null. An empty list shows the no-data text, and a non-empty list hides
        // it with GONE so it takes no space.
        if (list.size() == 0) tvNoData.setVisibility(View.VISIBLE);
        else tvNoData.setVisibility(View.GONE);

        // Replaces any earlier handler on each setData call. A click dismisses first and then
        // passes adapter.getSelectedItems() to the listener if one is set.
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onChoiceResult(adapter.getSelectedItems());
            }
        });

    }


    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

}
