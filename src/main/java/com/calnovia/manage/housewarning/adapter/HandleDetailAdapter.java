/*
 * Shows the handling records of one house warning event as RecyclerView rows, one
 * HandleDetailViewHolder per HwEventDetailBean. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder passes the record to bindData. bindData sets the labels, colours and visibility
 * from the record's string codes and the current user id. Rows whose handler id matches the
 * logged-in user show edit and delete buttons. Edit opens one of two result screens, chosen by
 * user type. Delete first asks for confirmation in a dialog that all rows share, then calls
 * ManageApi.setFaultResult and raises the RefreshNotifier flag on success. The adapter keeps the
 * caller's list object, so changes to that list appear only after the caller notifies the adapter.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.HwEventDetailBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.activity.HwAddCheckResultActivity;
import com.calnovia.manage.housewarning.activity.HwAddTroubleShootResultActivity;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class HandleDetailAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<HwEventDetailBean> events;
    /**
     * Passed unchanged as the "eventName" extra to both edit screens.
     */
    private String eventName;
    /**
     * Created on the first delete tap and reused by every row afterwards. Each tap installs a new
     * click listener, so confirming always acts on the record of the row that was tapped last.
     */
    private CommWarmPromptDialog promptDialog;

    public HandleDetailAdapter(Context context, List<HwEventDetailBean> events, String name) {
        super(context);
        this.context = context;
        this.events = events;
        this.eventName = name;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list gives a RecyclerView with no rows.
        return events.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final HwEventDetailBean bean = events.get(i);
        HandleDetailViewHolder viewHolder = (HandleDetailViewHolder) holder;
        viewHolder.bindData(bean);
        // A new listener is set on every bind because holders are recycled. It captures the holder
        // rather than the bean, so the receiver finds the row's current position through the
        // holder.
        viewHolder.tvHandleResultStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(holder , view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The
        // viewGroup is passed only so the layout params from the row XML are applied.
        return new HandleDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hw_handle_detail, viewGroup, false));
    }

    public class HandleDetailViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_handler_type)
        TextView tvHandlerType;
        @Bind(R.id.tv_handle_result_status)
        TextView tvHandleResultStatus;
        @Bind(R.id.tv_reason)
        TextView tvReason;
        @Bind(R.id.tv_handle_result_title)
        TextView tvHandleResultTitle;
        @Bind(R.id.layout_id_img)
        LinearLayout layoutIdImg;
        @Bind(R.id.btn_edit)
        Button btnEdit;
        @Bind(R.id.tv_handler_name)
        TextView tvHandlerName;
        @Bind(R.id.layout_edit)
        LinearLayout layoutEdit;
        @Bind(R.id.tv_handler_title)
        TextView tvHandlerTitle;
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.btn_delete)
        Button btnDelete;
        @Bind(R.id.tv_handler_time)
        TextView tvHandlerTime;
        /**
         * Holds the title text the layout starts with. Task rows replace that title, so each bind
         * restores it first; otherwise a recycled holder would keep a task row's label.
         */
        private CharSequence handlerTitleDefault;

        HandleDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            handlerTitleDefault = tvHandlerTitle.getText();
        }

        public void bindData(final HwEventDetailBean bean) {
            // For event type "3", the handle type chooses between the two police labels and the
            // empty label. Types "2" and "1" each have a fixed label. Any other event type leaves
            // whatever text the previous bind set. A null event type or a null handle type under
            // "3" throws NullPointerException.
            switch (bean.getEventType()) {
                case "3":
                    if (bean.getHandleType().equals("7")) {
                        tvHandlerType.setText("民警备注");
                    } else if (bean.getHandleType().equals("6")) {
                        tvHandlerType.setText("民警审核");
                    } else {
                        tvHandlerType.setText("");
                    }
                    break;
                case "2":
                    tvHandlerType.setText("辅警核查");
                    break;
                case "1":
                    tvHandlerType.setText("物业排查");
                    break;
            }
            // Only the handler who entered the record may edit it
            if (!TextUtils.isEmpty(bean.getHandlerId())){
                // Each branch sets the visibility explicitly, so a recycled row never shows
                // another user's edit controls. Example: handler id "u1" with a logged-in user id
                // of "u1" shows the controls; an empty or null handler id hides them.
                if (!bean.getHandlerId().equals(AppPrefs.getUserId())){
                    layoutEdit.setVisibility(View.GONE);
                }else {
                    layoutEdit.setVisibility(View.VISIBLE);
                }
            }else {
                layoutEdit.setVisibility(View.GONE);
            }
            tvHandleResultStatus.setText(bean.getHandleResult());
            tvReason.setText(bean.getReason());
            tvHandlerName.setText(bean.getHandlerName());
            // Undoes any task-row relabelling left on this recycled holder before the task check
            // near the end runs again.
            tvHandlerTitle.setText(handlerTitleDefault);
            tvHandlerTime.setText(bean.getHandleTime());
            // Only status codes "0", "1" and "2" set a colour. Any other code keeps the colour
            // from the holder's previous bind.
            switch (bean.getHandleStatus()) {
                case "0":
                    tvHandleResultStatus.setTextColor(context.getResources().getColor(R.color.color_3377FF));
                    break;
                case "1":
                    tvHandleResultStatus.setTextColor(context.getResources().getColor(R.color.color_FFB011));
                    break;
                case "2":
                    tvHandleResultStatus.setTextColor(context.getResources().getColor(R.color.color_28CC9E));
                    break;
            }
            // Both thumbnail sizes are converted from 80 dp to pixels for the screen density
            // before the record's images are laid into layoutIdImg.
            ImageGridUtil.showImages(layoutIdImg,bean.getImages(), DensityUtil.dip2px(80f), DensityUtil.dip2px(80f),8 );

            // A user type of "a" opens the troubleshoot-result screen; every other type opens the
            // check-result screen. Both receive the whole record as "CommBean" together with the
            // event name, so the record must be serializable through the Intent.
            btnEdit.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                        if (AppPrefs.getUserType().equals("a")) {
                            Intent intent = new Intent(context, HwAddTroubleShootResultActivity.class);
                            intent.putExtra("CommBean", bean);
                            intent.putExtra("eventName", eventName);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, HwAddCheckResultActivity.class);
                            intent.putExtra("CommBean", bean);
                            intent.putExtra("eventName", eventName);
                            context.startActivity(intent);
                        }

                }
            });

            btnDelete.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The two branches differ only in whether the dialog is created first. Both
                    // re-set the prompt and the listener, so a reused dialog targets this row's
                    // record.
                    if (promptDialog == null) {
                        promptDialog = new CommWarmPromptDialog(context);
                        promptDialog.setPrompt(R.drawable.icon_warn, "是否确认删除该房屋预警", "取消", "确认");
                        promptDialog.setDialogClickListener(new DialogClickListener() {
                            @Override
                            public void onDialogClick(View cancelView, View confirmView, int which) {
                                // which 0 is the cancel button, and it only closes the dialog. Any
                                // other value closes it and sends the delete request.
                                if (which == 0) {
                                    promptDialog.dismiss();
                                } else {
                                    promptDialog.dismiss();
                                    // Only success is handled here. The row stays in this
                                    // adapter's list; the code only shows a toast and raises the
                                    // shared refresh flag.
                                    ManageApi.setFaultResult(bean.getId(), "3", "", "", "1",
                                            new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                                @Override
                                                public void onSuccess(BaseResponse<CommResult> response) {
                                                    ToastUtils.showLong("删除成功");
                                                    RefreshNotifier.setNeedRefresh(true);
                                                }
                                            });
                                }
                            }
                        });
                        promptDialog.show();
                    } else {
                        promptDialog.setPrompt(R.drawable.icon_warn, "是否确认删除该房屋预警", "取消", "确认");
                        promptDialog.setDialogClickListener(new DialogClickListener() {
                            @Override
                            public void onDialogClick(View cancelView, View confirmView, int which) {
                                if (which == 0) {
                                    promptDialog.dismiss();
                                } else {
                                    promptDialog.dismiss();
                                    ManageApi.setFaultResult(bean.getId(), "3", "", "", "1",
                                            new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                                @Override
                                                public void onSuccess(BaseResponse<CommResult> response) {
                                                    ToastUtils.showLong("删除成功");
                                                    RefreshNotifier.setNeedRefresh(true);
                                                }
                                            });
                                }
                            }
                        });
                        promptDialog.show();
                    }

                }
            });

            // The result title and its status are hidden and shown together. This block must come
            // before the task block below, which may hide both again for task rows.
            if (TextUtils.isEmpty(bean.getHandleResult())) {
                tvHandleResultTitle.setVisibility(View.GONE);
                tvHandleResultStatus.setVisibility(View.GONE);
            } else {
                tvHandleResultTitle.setVisibility(View.VISIBLE);
                tvHandleResultStatus.setVisibility(View.VISIBLE);
            }

            //任务相关调整
            if (!StringUtils.isEmptyString(bean.getCategory())){
                // Category "4" with handle type "5", "3" or "8" turns the row into a task entry.
                // It relabels the type and the handler title, shows the deadline in place of the
                // time, and hides the result and edit controls. It runs last because it overrides
                // values set above. A null handle type here throws NullPointerException.
                if (bean.getCategory().equals("4")){
                    if (bean.getHandleType().equals("5") || bean.getHandleType().equals("3") || bean.getHandleType().equals("8")){
                        tvHandlerType.setText("任务描述");
                        tvHandlerTitle.setText("待办人：");
                        tvHandlerTime.setText("截止日期：" +bean.getDeadline());
                        tvHandleResultStatus.setVisibility(View.GONE);
                        tvHandleResultTitle.setVisibility(View.GONE);
                        layoutEdit.setVisibility(View.GONE);
                    }
                }
            }

        }
    }
}
