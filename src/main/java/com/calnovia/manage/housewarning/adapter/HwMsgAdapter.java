/*
 * Turns a list of HwMsgBean house-warning messages into RecyclerView rows, each drawn by an inner
 * holder whose bindData picks icons, labels, colours, visible sections and action buttons from the
 * warn type, the status, the two check statuses and the user type read from AppPrefs ("h", "g" or
 * "a"). onBindViewHolder calls bindData and then routes taps on the row body and four action views
 * to the inherited itemListener. In some branches tvDeal taps are handled inside bindData by
 * marking the message read, calling ManageApi and/or opening WarningHandleDetail. Selection state
 * is shared by the adapter and every holder: setCheckAll and checkbox taps write checkAll and
 * checkedIds, and each bind reads them.
 */
package com.calnovia.manage.housewarning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.HwMsgBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.view.SwipeMenuLayout;
import com.calnovia.manage.housewarning.activity.WarningHandleDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseRecyclerAdapter, which supplies the itemListener used in onBindViewHolder; the base
 * constructor receives the same context.
 */
public class HwMsgAdapter extends BaseRecyclerAdapter {
    /**
     * Used to inflate rows, resolve text colours and start WarningHandleDetail from inside the
     * holders.
     */
    private Context context;
    /**
     * The caller's list, kept by reference rather than copied. getItemCount, onBindViewHolder and
     * setCheckAll all read this one list, so it must not be null.
     */
    private List<HwMsgBean> messages;
    /**
     * When true, every row's checkbox is drawn ticked whatever checkedIds holds. Only setCheckAll
     * changes it; single checkbox taps leave it as it is.
     */
    private boolean checkAll;
    /**
     * Read only in the "g" branch, where "7" enables the check-status badge. It is compared with
     * equals, so it must not be null when the user type is "g".
     */
    private String msgType;
    /**
     * Ids of rows whose checkbox is ticked, in tick order, or in list order after setCheckAll.
     * The guards in the checkbox listener keep each id at most once.
     */
    private List<String> checkedIds = new ArrayList<>();

    /**
     * Stores the three arguments without copying or checking them; getItemCount reads the list at
     * once, and msgType is read later by bindData.
     */
    public HwMsgAdapter(Context context, List<HwMsgBean> list, String msgType) {
        super(context);
        this.context = context;
        this.messages = list;
        this.msgType = msgType;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Returns the position itself, so each row has its own view type, e.g. position 3 gets type 3.
     * RecyclerView then reuses a holder only for the same position. onCreateViewHolder ignores the
     * type and always inflates item_hw_msg.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * The cast holds because onCreateViewHolder creates only HwMessageHolder. bindData runs first,
     * then one listener instance is attached to five views. It hands the holder and the tapped
     * view to itemListener, and when itemListener is null those taps do nothing.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        ((HwMessageHolder) viewHolder).bindData(messages.get(i));
        // Built anew on each bind so it captures this holder; the receiver tells the five views
        // apart by the view argument.
        OnViewClickListener onViewClickListener = new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemChildClick(viewHolder, view);
                }
            }
        };
        ((HwMessageHolder) viewHolder).layoutContent.setOnClickListener(onViewClickListener);
        ((HwMessageHolder) viewHolder).tvAddToWhitelist.setOnClickListener(onViewClickListener);
        ((HwMessageHolder) viewHolder).tvFreeze.setOnClickListener(onViewClickListener);
        ((HwMessageHolder) viewHolder).tvDelete.setOnClickListener(onViewClickListener);
        ((HwMessageHolder) viewHolder).tvReset.setOnClickListener(onViewClickListener);
    }

    /**
     * attachToRoot is false so RecyclerView attaches the row itself, while viewGroup still
     * supplies the layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HwMessageHolder(
                LayoutInflater.from(context).inflate(R.layout.item_hw_msg, viewGroup, false));
    }

    /**
     * Rebuilds checkedIds from scratch: true fills it with every message id in list order, false
     * leaves it empty, and then all rows are redrawn so their checkboxes follow. Example: with
     * messages a, b, c and b already ticked, setCheckAll(true) gives [a, b, c], not [b, a, b, c].
     */
    @SuppressLint("SetTextI18n")
    public void setCheckAll(boolean b) {
        this.checkAll = b;
        checkedIds.clear();
        if (b) {
            for (HwMsgBean msg : messages) {
                checkedIds.add(msg.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Later taps and setCheckAll calls change what the
     * caller holds, and edits made by the caller change which rows are drawn ticked.
     */
    public List<String> getCheckedIds() {
        return checkedIds;
    }

    /**
     * An inner, non-static class, so bindData can read context, checkAll, checkedIds and msgType
     * of the enclosing adapter.
     */
    public class HwMessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.cb_hw_msg)
        CheckBox cbHwMsg;
        @Bind(R.id.iv_hw_msg_type)
        ImageView ivHwMsgType;
        @Bind(R.id.iv_hw_msg_unread)
        ImageView ivHwMsgUnread;
        @Bind(R.id.tv_hw_house_name)
        TextView tvHwHouseName;
        @Bind(R.id.iv_hw_house_type)
        ImageView ivHwHouseType;
        @Bind(R.id.tv_handler_type_name)
        TextView tvHandlerTypeName;
        @Bind(R.id.tv_handler_name)
        TextView tvHandlerName;
        @Bind(R.id.layout_handler)
        RelativeLayout layoutHandler;
        @Bind(R.id.tv_time_type_name)
        TextView tvTimeTypeName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_more)
        ImageView ivMore;
        @Bind(R.id.tv_check_type_name_one)
        TextView tvCheckTypeNameOne;
        @Bind(R.id.tv_check_status_one)
        TextView tvCheckStatusOne;
        @Bind(R.id.layout_checked_one)
        LinearLayout layoutCheckedOne;
        @Bind(R.id.tv_check_type_name_two)
        TextView tvCheckTypeNameTwo;
        @Bind(R.id.tv_check_status_two)
        TextView tvCheckStatusTwo;
        @Bind(R.id.layout_checked_two)
        LinearLayout layoutCheckedTwo;
        @Bind(R.id.iv_hw_msg_check_status)
        ImageView ivHwMsgCheckStatus;
        @Bind(R.id.tv_add_to_whitelist)
        TextView tvAddToWhitelist;
        @Bind(R.id.tv_freeze)
        TextView tvFreeze;
        @Bind(R.id.tv_reset)
        TextView tvReset;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_deal)
        TextView tvDeal;
        @Bind(R.id.tv_title_wy)
        TextView tvTitleWy;
        @Bind(R.id.tv_check_status_wy)
        TextView tvCheckStatusWy;
        @Bind(R.id.layout_wy_check)
        LinearLayout layoutWyCheck;
        @Bind(R.id.swipe_menu_layout)
        SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.tv_expired_time)
        TextView tvExpiredTime;
        @Bind(R.id.tv_hw_task)
        TextView tvHwTask;


        public HwMessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Rows can be bound again, so each call sets the view states it relies on. It starts by
         * hiding tvExpiredTime, tvHwTask and tvReset, then branches on user type, and each branch
         * sets its own subset of views. It ends with the shared parts: unread dot, house name and
         * type icon, handler, time and checkbox. Views that a branch leaves alone keep whatever
         * the previous bind gave them.
         */
        void bindData(HwMsgBean msgBean) {
            tvExpiredTime.setVisibility(View.GONE);
            tvHwTask.setVisibility(View.GONE);
            // warnType picks the type icon, and "4" is the only value that shows the deadline
            // line. For "7", "8" and unknown values, tvExpiredTime stays hidden from the first
            // line. warnType must not be null, since equals is called on it.
            if (msgBean.getWarnType().equals("0")) {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type_3);
                tvExpiredTime.setVisibility(View.GONE);
            } else if (msgBean.getWarnType().equals("1")) {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type_7);
                tvExpiredTime.setVisibility(View.GONE);
            } else if (msgBean.getWarnType().equals("2")) {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type_9);
                tvExpiredTime.setVisibility(View.GONE);
            } else if (msgBean.getWarnType().equals("3")) {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type_5);
                tvExpiredTime.setVisibility(View.GONE);
            } else if (msgBean.getWarnType().equals("4")) {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type_6);
                tvExpiredTime.setVisibility(View.VISIBLE);
                tvExpiredTime.setText("截止时间：" + msgBean.getExpiredTime());
            } else if (msgBean.getWarnType().equals("8")) {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type_2);
            } else if (msgBean.getWarnType().equals("7")) {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type_8);
            } else {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type);
            }
            // tvReset is hidden for every user type, and no branch below shows it again.
            tvReset.setVisibility(View.GONE);

            // User type "h" gets no checkbox, no swipe menu and no check-status badge. The status
            // tests below are a separate if for "3", a separate if for "4", then an else-if for
            // "0" and "1". The values exclude each other, so at most one of them runs.
            if (AppPrefs.getUserType().equals("h")) {
                cbHwMsg.setVisibility(View.GONE);
                ivMore.setVisibility(View.INVISIBLE);
                ivHwMsgCheckStatus.setVisibility(View.GONE);
                swipeMenuLayout.setSwipeEnable(false);
                // For status "3", a row with no first check status offers tvDeal, styled by
                // isTimeout. Once a first check status exists, the handler line and the single
                // check line in layoutWyCheck are shown instead.
                if (msgBean.getStatus().equals("3")) {
                    if (TextUtils.isEmpty(msgBean.getCheckStatusOne())) {
                        layoutHandler.setVisibility(View.GONE);
                        tvTimeTypeName.setText("下发时间：");
                        layoutCheckedTwo.setVisibility(View.GONE);
                        tvCheckStatusOne.setVisibility(View.GONE);
                        layoutWyCheck.setVisibility(View.GONE);
                        tvDeal.setVisibility(View.VISIBLE);
                        if (!msgBean.isTimeout()) {
                            tvDeal.setText("去处理");
                            tvDeal.setTextColor(context.getResources().getColor(R.color.color_tv_status_3));
                            tvDeal.setBackgroundResource(R.drawable.ic_tv_deal_2);
                        } else {
                            tvDeal.setText("处理超时");
                            tvDeal.setTextColor(context.getResources().getColor(R.color.color_tv_deal));
                            tvDeal.setBackgroundResource(R.drawable.ic_tv_deal_3);
                        }
                    } else {
                        layoutHandler.setVisibility(View.VISIBLE);
                        tvHandlerTypeName.setText("受理人：");
                        tvHandlerName.setText(msgBean.getHandlerName());
                        tvTimeTypeName.setText("受理时间：");
                        layoutCheckedOne.setVisibility(View.GONE);
                        layoutCheckedTwo.setVisibility(View.GONE);
                        layoutWyCheck.setVisibility(View.VISIBLE);
                        tvCheckStatusWy.setText(msgBean.getCheckStatusNameOne());
                        // The switch cannot see null here, because TextUtils.isEmpty above sent
                        // null and empty to the other branch. The values "0", "1" and "2" get
                        // three colours; any other value keeps the colour from the previous bind.
                        switch (msgBean.getCheckStatusOne()) {
                            case "0":
                                tvCheckStatusWy.setTextColor(context.getResources().getColor(R.color.color_tv_status));
                                break;
                            case "1":
                                tvCheckStatusWy.setTextColor(context.getResources().getColor(R.color.color_tv_status_4));
                                break;
                            case "2":
                                tvCheckStatusWy.setTextColor(context.getResources().getColor(R.color.color_tv_handle_result));
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Status "4" shows the more icon and the handler, hides tvDeal, and shows up to
                // two check lines. Each line is shown only when its own status string is
                // non-empty, so null never reaches either switch.
                if (msgBean.getStatus().equals("4")) {
                    ivMore.setVisibility(View.VISIBLE);
                    tvDeal.setVisibility(View.GONE);
                    tvExpiredTime.setVisibility(View.GONE);
                    layoutHandler.setVisibility(View.VISIBLE);
                    tvHandlerTypeName.setText("受理人：");
                    tvHandlerName.setText(msgBean.getHandlerName());
                    tvTimeTypeName.setText("受理时间：");
                    if (TextUtils.isEmpty(msgBean.getCheckStatusOne())) {
                        layoutCheckedOne.setVisibility(View.GONE);
                    } else {
                        layoutCheckedOne.setVisibility(View.VISIBLE);
                        tvCheckTypeNameOne.setText("物业: ");
                        tvCheckStatusOne.setText(msgBean.getCheckStatusNameOne());
                        switch (msgBean.getCheckStatusOne()) {
                            case "0":
                                tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_status));
                                break;
                            case "1":
                                tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_status_4));
                                break;
                            case "2":
                                tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_handle_result));
                                break;
                            default:
                                break;
                        }
                    }
                    if (TextUtils.isEmpty(msgBean.getCheckStatusTwo())) {
                        layoutCheckedTwo.setVisibility(View.GONE);
                    } else {
                        layoutCheckedTwo.setVisibility(View.VISIBLE);
                        tvCheckTypeNameTwo.setText("辅警：");
                        tvCheckStatusTwo.setText(msgBean.getCheckStatusNameTwo());
                        switch (msgBean.getCheckStatusTwo()) {
                            case "0":
                                tvCheckStatusTwo.setTextColor(context.getResources().getColor(R.color.color_tv_status));
                                break;
                            case "1":
                                tvCheckStatusTwo.setTextColor(context.getResources().getColor(R.color.color_tv_status_4));
                                break;
                            case "2":
                                tvCheckStatusTwo.setTextColor(context.getResources().getColor(R.color.color_tv_handle_result));
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Status "0" matches the unchecked status "3" case, except that the timeout style
                // comes from the timeoutFlag string, where only "1" counts as timed out and null
                // or empty does not. The normal background is also ic_tv_deal rather than
                // ic_tv_deal_2.
                if (msgBean.getStatus().equals("0")) {
                    layoutHandler.setVisibility(View.GONE);
                    tvTimeTypeName.setText("下发时间：");
                    layoutCheckedTwo.setVisibility(View.GONE);
                    tvCheckStatusOne.setVisibility(View.GONE);
                    layoutWyCheck.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(msgBean.getTimeoutFlag()) || !msgBean.getTimeoutFlag().equals("1")) {
                        tvDeal.setText("去处理");
                        tvDeal.setTextColor(context.getResources().getColor(R.color.color_tv_status_3));
                        tvDeal.setBackgroundResource(R.drawable.ic_tv_deal);
                    } else {
                        tvDeal.setText("处理超时");
                        tvDeal.setTextColor(context.getResources().getColor(R.color.color_tv_deal));
                        tvDeal.setBackgroundResource(R.drawable.ic_tv_deal_3);
                    }
                } else if (msgBean.getStatus().equals("1")) {
                    // For status "1" only the labels change and the three check sections are
                    // hidden.
                    tvHandlerTypeName.setText("受理人：");
                    tvTimeTypeName.setText("受理时间：");
                    layoutCheckedTwo.setVisibility(View.GONE);
                    layoutCheckedOne.setVisibility(View.GONE);
                    layoutWyCheck.setVisibility(View.GONE);
                }
                //去处理
                tvDeal.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        // Set for every "h" row whatever its status. A tap marks an unread message
                        // read, asking for a refresh on success. WarningHandleDetail is started
                        // right after the setRead call is issued, not from its callback. The
                        // intent carries the message's ids, house data, warn type, status and
                        // type, plus checkIsShow true.
                        if (!msgBean.isRead()) {
                            ManageApi.setRead(msgBean.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> baseResponse) {
                                    RefreshNotifier.notifyRefresh(true);
                                }
                            });
                        }
                        Intent intent = new Intent(context, WarningHandleDetail.class);
                        intent.putExtra("id", msgBean.getId());
                        intent.putExtra("sysFaultId", msgBean.getSysFaultId());
                        intent.putExtra("eventName", msgBean.getEventName());
                        intent.putExtra("houseId", msgBean.getHouseId());
                        intent.putExtra("houseType", msgBean.getHouseTypeCode());
                        intent.putExtra("houseName", msgBean.getHouseName());
                        intent.putExtra("checkIsShow", true);
                        intent.putExtra("warnType", msgBean.getWarnType());
                        intent.putExtra("status", msgBean.getStatus());
                        intent.putExtra("type", msgBean.getType());
                        context.startActivity(intent);
                    }
                });

            } else if (AppPrefs.getUserType().equals("g")) {
                // User type "g" enables swipe actions. The checkbox and the whitelist and freeze
                // actions are hidden when warnType is "3" or hideActionFlag is "1". Because of
                // short-circuiting, hideActionFlag is read only when warnType is not "3", and then
                // it must not be null.
                swipeMenuLayout.setSwipeEnable(true);
                if (msgBean.getWarnType().equals("3") || msgBean.getHideActionFlag().equals("1")) {
                    cbHwMsg.setVisibility(View.GONE);
                    tvAddToWhitelist.setVisibility(View.GONE);
                    tvFreeze.setVisibility(View.GONE);
                } else {
                    cbHwMsg.setVisibility(View.VISIBLE);
                    tvAddToWhitelist.setVisibility(View.VISIBLE);
                    tvFreeze.setVisibility(View.VISIBLE);
                }
                layoutWyCheck.setVisibility(View.GONE);
                layoutContent.setEnabled(true);
                // Status "5" uses the inspector labels and only the first check line, labelled for
                // the auxiliary police; the second line is always hidden.
                if (msgBean.getStatus().equals("5")) {
                    layoutHandler.setVisibility(View.VISIBLE);
                    tvHandlerTypeName.setText("核查人：");
                    tvTimeTypeName.setText("核查时间：");
                    tvCheckTypeNameOne.setText("辅警：");
                    tvExpiredTime.setVisibility(View.GONE);
                    // A null timeout flag counts as no timeout, as in the status "3" branch.
                    // "超时" is shown only when the flag is "1" and no check status is set.
                    if ("1".equals(msgBean.getTimeoutFlag()) && TextUtils.isEmpty(msgBean.getCheckStatusOne())) {
                        tvCheckStatusOne.setText("超时");
                        tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_status_4));
                    } else {
                        tvCheckStatusOne.setText(msgBean.getCheckStatusNameOne());
                    }
                    // A non-empty first check status shows the line and colours it for "0", "1" or
                    // "2"; an empty one hides the whole line.
                    if (!TextUtils.isEmpty(msgBean.getCheckStatusOne())) {
                        layoutCheckedOne.setVisibility(View.VISIBLE);
                        switch (msgBean.getCheckStatusOne()) {
                            case "0":
                                tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_status));
                                break;
                            case "1":
                                tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_status_4));
                                break;
                            case "2":
                                tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_handle_result));
                                break;
                            default:
                                break;
                        }
                    } else {
                        layoutCheckedOne.setVisibility(View.GONE);
                    }
                    layoutCheckedTwo.setVisibility(View.GONE);
                } else if (msgBean.getStatus().equals("3")) {
                    // Status "3" shows the issue-time label with no handler, a timeout entry in
                    // the second check slot only when timeoutFlag is "1", and, for warnType "4",
                    // the deadline and the event name.
                    layoutHandler.setVisibility(View.GONE);
                    tvTimeTypeName.setText("下发时间：");
                    tvTime.setText(msgBean.getTime());
                    if (!TextUtils.isEmpty(msgBean.getTimeoutFlag()) && msgBean.getTimeoutFlag().equals("1")) {
                        layoutCheckedTwo.setVisibility(View.VISIBLE);
                        tvCheckTypeNameTwo.setText("辅警：");
                        tvCheckStatusTwo.setText("超时");
                        tvCheckStatusTwo.setTextColor(context.getResources().getColor(R.color.color_tv_status_4));
                    } else {
                        layoutCheckedTwo.setVisibility(View.GONE);
                    }
                    if (msgBean.getWarnType().equals("4")) {
                        tvExpiredTime.setVisibility(View.VISIBLE);
                        tvExpiredTime.setText("截止时间：" + msgBean.getExpiredTime());
                        tvHwTask.setVisibility(View.VISIBLE);
                        tvHwTask.setText(msgBean.getEventName());
                    } else {
                        tvExpiredTime.setVisibility(View.GONE);
                        tvHwTask.setVisibility(View.GONE);
                    }
                } else {
                    // Every other status shows the handler line and both check lines. The second
                    // line is always visible with its label and name, but its colour is set only
                    // when its status is non-empty.
                    tvExpiredTime.setVisibility(View.GONE);
                    layoutHandler.setVisibility(View.VISIBLE);
                    tvHandlerTypeName.setText("受理人：");
                    tvTimeTypeName.setText("受理时间：");
                    tvCheckTypeNameOne.setText("辅警：");
                    tvCheckStatusOne.setText(msgBean.getCheckStatusNameOne());
                    if (!TextUtils.isEmpty(msgBean.getCheckStatusOne())) {
                        layoutCheckedOne.setVisibility(View.VISIBLE);
                        switch (msgBean.getCheckStatusOne()) {
                            case "0":
                                tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_status));
                                break;
                            case "1":
                                tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_status_4));
                                break;
                            case "2":
                                tvCheckStatusOne.setTextColor(context.getResources().getColor(R.color.color_tv_handle_result));
                                break;
                            default:
                                break;
                        }
                    } else {
                        layoutCheckedOne.setVisibility(View.GONE);
                    }
                    layoutCheckedTwo.setVisibility(View.VISIBLE);
                    tvCheckTypeNameTwo.setText("民警：");
                    tvCheckStatusTwo.setText(msgBean.getCheckStatusNameTwo());
                    if (!TextUtils.isEmpty(msgBean.getCheckStatusTwo())) {
                        switch (msgBean.getCheckStatusTwo()) {
                            case "0":
                                tvCheckStatusTwo.setTextColor(context.getResources().getColor(R.color.color_tv_status));
                                break;
                            case "1":
                                tvCheckStatusTwo.setTextColor(context.getResources().getColor(R.color.color_tv_status_4));
                                break;
                            case "2":
                                tvCheckStatusTwo.setTextColor(context.getResources().getColor(R.color.color_tv_handle_result));
                                break;
                            default:
                                break;
                        }
                    }
                }
                // The badge appears only when the adapter was built with msgType "7". Status "5"
                // gets one image, status "3" gets another unless warnType is "4", and any other
                // status hides it.
                if (msgType.equals("7")) {
                    switch (msgBean.getStatus()) {
                        case "5":
                            ivHwMsgCheckStatus.setImageResource(R.drawable.ic_iv_hw_msg_check_status);
                            ivHwMsgCheckStatus.setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            ivHwMsgCheckStatus.setImageResource(R.drawable.ic_iv_hw_msg_check_status_2);
                            if (msgBean.getWarnType().equals("4")) {
                                ivHwMsgCheckStatus.setVisibility(View.GONE);
                            } else {
                                ivHwMsgCheckStatus.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            ivHwMsgCheckStatus.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    ivHwMsgCheckStatus.setVisibility(View.GONE);
                }
            } else if (AppPrefs.getUserType().equals("a")) {
                // User type "a" gets no swipe, checkbox, handler line, check lines or badge.
                // tvDeal becomes the workflow button for status "0" (accept) and "1" (complete),
                // and every other status shows the result line instead.
                swipeMenuLayout.setSwipeEnable(false);
                layoutHandler.setVisibility(View.GONE);
                tvTimeTypeName.setText("下发时间：");
                tvTime.setText(msgBean.getTime());
                cbHwMsg.setVisibility(View.GONE);
                layoutCheckedOne.setVisibility(View.GONE);
                layoutCheckedTwo.setVisibility(View.GONE);
                ivHwMsgCheckStatus.setVisibility(View.GONE);
                //待处理
                if (msgBean.getStatus().equals("0")) {
                    // Disabling layoutContent keeps taps on the row body from reaching the
                    // listener set in onBindViewHolder, so for this status only the buttons
                    // respond.
                    layoutContent.setEnabled(false);
                    ivMore.setVisibility(View.INVISIBLE);
                    tvDeal.setVisibility(View.VISIBLE);
                    tvDeal.setText("受理");
                    // Marks an unread message read with no refresh. updateEvent is then issued
                    // right after setRead, not from its callback, with the message's fields, two
                    // "1" literals and the stored user name passed twice. Only updateEvent's
                    // success asks for a refresh.
                    tvDeal.setOnClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            if (!msgBean.isRead()) {
                                ManageApi.setRead(msgBean.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                    @Override
                                    public void onSuccess(BaseResponse<CommResult> baseResponse) {

                                    }
                                });
                            }
                            ManageApi.updateEvent(msgBean.getId(), msgBean.getSysFaultId(), "1", "1", AppPrefs.getSysUserName(), msgBean.getHandleContent(), msgBean.getCheckStatusTwo(), msgBean.getHandleImages(), msgBean.getHandleRemark(), AppPrefs.getSysUserName(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> baseResponse) {
                                    RefreshNotifier.notifyRefresh(true);
                                }
                            });
                        }
                    });
                    //已受理
                } else if (msgBean.getStatus().equals("1")) {
                    tvTimeTypeName.setText("受理时间：");
                    layoutContent.setEnabled(false);
                    ivMore.setVisibility(View.INVISIBLE);
                    tvDeal.setVisibility(View.VISIBLE);
                    tvDeal.setText("完成");
                    // Same read-and-open steps as the "h" tvDeal listener, with the same extras.
                    tvDeal.setOnClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            if (!msgBean.isRead()) {
                                ManageApi.setRead(msgBean.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                    @Override
                                    public void onSuccess(BaseResponse<CommResult> baseResponse) {
                                        RefreshNotifier.notifyRefresh(true);
                                    }
                                });
                            }
                            Intent intent = new Intent(context, WarningHandleDetail.class);
                            intent.putExtra("id", msgBean.getId());
                            intent.putExtra("sysFaultId", msgBean.getSysFaultId());
                            intent.putExtra("eventName", msgBean.getEventName());
                            intent.putExtra("houseId", msgBean.getHouseId());
                            intent.putExtra("houseType", msgBean.getHouseTypeCode());
                            intent.putExtra("houseName", msgBean.getHouseName());
                            intent.putExtra("checkIsShow", true);
                            intent.putExtra("warnType", msgBean.getWarnType());
                            intent.putExtra("status", msgBean.getStatus());
                            intent.putExtra("type", msgBean.getType());
                            context.startActivity(intent);
                        }
                    });
                    //已完成
                } else {
                    // Completed rows are clickable again and tvDeal is hidden. layoutWyCheck shows
                    // only the second check status name, without its title, and colours it only
                    // when that status is non-empty.
                    tvTimeTypeName.setText("完成时间：");
                    cbHwMsg.setVisibility(View.GONE);
                    layoutContent.setEnabled(true);
                    ivMore.setVisibility(View.VISIBLE);
                    tvDeal.setVisibility(View.GONE);
                    layoutWyCheck.setVisibility(View.VISIBLE);
                    tvTitleWy.setVisibility(View.GONE);
                    tvCheckStatusWy.setText(msgBean.getCheckStatusNameTwo());
                    if (!TextUtils.isEmpty(msgBean.getCheckStatusTwo())) {
                        switch (msgBean.getCheckStatusTwo()) {
                            case "0":
                                tvCheckStatusWy.setTextColor(context.getResources().getColor(R.color.color_tv_status));
                                break;
                            case "1":
                                tvCheckStatusWy.setTextColor(context.getResources().getColor(R.color.color_tv_status_4));
                                break;
                            case "2":
                                tvCheckStatusWy.setTextColor(context.getResources().getColor(R.color.color_tv_handle_result));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // The unread dot follows isRead for all three user types.
            if (msgBean.isRead()) {
                ivHwMsgUnread.setVisibility(View.GONE);
            } else {
                ivHwMsgUnread.setVisibility(View.VISIBLE);
            }

            // 名称过长时只显示开头两个和末尾五个字符
            if (msgBean.getHouseName().length() > 20) {
                // Example: a 25-character name becomes characters 0–1, then "***", then characters
                // 20–24, 10 characters in all. A name of exactly 20 characters is shown whole.
                // getHouseName must not be null.
                String s1 = msgBean.getHouseName().substring(0, 2);
                String s2 = msgBean.getHouseName().substring(msgBean.getHouseName().length() - 5);
                tvHwHouseName.setText(s1 + "***" + s2);
            } else {
                tvHwHouseName.setText(msgBean.getHouseName());
            }

            // houseType values "1", "3", "4" and "5" have icons; any other value keeps the
            // previous bind's icon. A null houseType would throw in the switch.
            switch (msgBean.getHouseType()) {
                case "1":
                    ivHwHouseType.setImageResource(R.drawable.ic_iv_hw_house_type_4);
                    break;
                case "3":
                    ivHwHouseType.setImageResource(R.drawable.ic_iv_hw_house_type_2);
                    break;
                case "4":
                    ivHwHouseType.setImageResource(R.drawable.ic_iv_hw_house_type);
                    break;
                case "5":
                    ivHwHouseType.setImageResource(R.drawable.ic_iv_hw_house_type_3);
                    break;
                default:
                    break;
            }
            // Set after all the branches, so the handler name and time always come from the bean,
            // whatever a branch wrote earlier.
            tvHandlerName.setText(msgBean.getHandlerName());
            tvTime.setText(msgBean.getTime());
            // The checkbox shows checkAll or whether its id is in checkedIds, so a rebind keeps
            // the ticks the user made.
            if (checkAll || checkedIds.contains(msgBean.getId())) {
                // Example: after setCheckAll(false) and a tap on row b, only b is drawn ticked,
                // because checkAll is false and checkedIds holds only b's id.
                cbHwMsg.setChecked(true);
            } else {
                cbHwMsg.setChecked(false);
            }
            // A click listener is used instead of a checked-change listener, so the setChecked
            // call above never changes checkedIds. Only user taps and setCheckAll do.
            cbHwMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked already shows the new state when onClick runs, so a tick adds the
                    // id and an untick removes it. The contains checks keep each id at most once,
                    // and remove deletes the one occurrence that matches by equals.
                    if (cbHwMsg.isChecked()) {
                        if (!checkedIds.contains(msgBean.getId())) {
                            checkedIds.add(msgBean.getId());
                        }
                    } else {
                        if (checkedIds.contains(msgBean.getId())) {
                            checkedIds.remove(msgBean.getId());
                        }
                    }
                }
            });
        }
    }
}
