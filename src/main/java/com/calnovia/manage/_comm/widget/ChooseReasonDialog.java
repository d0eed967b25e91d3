/*
 * Shows a dialog pinned to the bottom of the screen that lists reasons, remembers the one tapped
 * and passes its id and name to a listener when the right button is pressed. The constructor
 * inflates and binds the layout, stretches the window to full width and wires the close icon and
 * left button to dismiss. showReasons must run before selectReason, because it builds the adapter
 * that selectReason uses. The right button leaves the dialog open, so the listener decides what
 * happens next.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage.housewarning.adapter.MultiItemListAdapter;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 选择原因弹窗
 */

public class ChooseReasonDialog extends BaseDialog {

  @Bind(R.id.iv_close) ImageView ivClose;
  @Bind(R.id.tv_title) TextView tvTitle;

  @Bind(R.id.bt_left) Button btLeft;
  @Bind(R.id.bt_right) Button btRight;
  @Bind(R.id.listView) ListView listView;
  private MultiItemListAdapter reasonAdapter;
  private Context dialogContext;
  private ReasonSelectListener listener;//确定监听
  /**
   * Set only by an item tap, so until then both are null and the right button reports null values.
   * selectReason moves the highlight but does not change these fields.
   */
  private String selectedCode;
  private String selectedName;

  private AbsListView.LayoutParams itemLayoutParams;


  public ChooseReasonDialog(Context context) {
    super(context, R.style.MyDialogStyleBottom);
    this.dialogContext=context;
    View view = inflater.inflate(R.layout.dialog_choose_reason, null);
    ButterKnife.bind(this, view);

    setContentView(view);

    Window window = this.getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    // Only outside touches are ignored here; the close icon and the left button are the ways to
    // dismiss.
    this.setCanceledOnTouchOutside(false);

    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();//关闭弹窗
      }
    });

    btLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    btRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onReasonSelected(selectedCode,selectedName);
        }
      }
    });
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  public  void showReasons(final List<MultiItemEntity> items, String title){
    // Each row is 40 dp converted to pixels, e.g. 120 px on a screen with density 3.
    itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
    reasonAdapter = new MultiItemListAdapter(dialogContext, items,itemLayoutParams );
    tvTitle.setText(title);
    listView.setAdapter(reasonAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so the adapter's rows must match the list one to one.
        reasonAdapter.updateSelection(true, position, listView);
        selectedCode=items.get(position).getId();
        selectedName=items.get(position).getName();
      }
    });
  }

  public void setOnReasonSelectedListener(ReasonSelectListener listener){
    this.listener=listener;
  }

  /**
   * Throws if called before showReasons, because reasonAdapter is still null.
   */
  public void selectReason(int position){
    reasonAdapter.updateSelection(true, position, listView);
  }

}
