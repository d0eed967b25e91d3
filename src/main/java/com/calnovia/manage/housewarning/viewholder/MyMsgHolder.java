/*
 * Shows a paged, pull-to-refresh list of one kind of message, chosen by messageType "1", "2" or
 * "3", with one adapter per kind over a single shared list. loadData asks
 * ManageApi.getFaultMessages for page defaultState, and showMessages either replaces or appends to
 * that list, depending on whether the request was a refresh or a load-more. The paging flags
 * defaultState, loading, loaded and cancelable belong to LoadingPage and are shared by refresh,
 * load-more and the network callbacks. A tap on an item first switches the current village if the
 * message belongs to another one. It then either marks the message read and opens a detail screen,
 * or confirms a delete and reloads.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.SettingActivity;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.MyMessageBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.MyMessageListResult;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage.device.activity.OpenDoorRecordDetailActivity;
import com.calnovia.manage.exception.activity.FaceRecordDetailActivity;
import com.calnovia.manage.housewarning.activity.HouseWarningManageActivity;
import com.calnovia.manage.housewarning.activity.WarningHandleDetail;
import com.calnovia.manage.housewarning.adapter.AttentionMessageAdapter;
import com.calnovia.manage.housewarning.adapter.CheckMessageAdapter;
import com.calnovia.manage.housewarning.adapter.WarnMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */

public class MyMsgHolder extends LoadingPage implements OnItemClickListener {
    /**
     * ButterKnife.bind in the constructor fills these fields from the root view, and initView
     * needs all of them, so binding has to happen before initView.
     */
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.noDataIv)
    ImageView noDataIv;
    @Bind(R.id.noDataTv)
    TextView noDataTv;
    @Bind(R.id.noDataLay)
    ScrollView noDataLay;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * All three adapters hold this same list object, so showMessages changes it in place instead
     * of replacing it, and onItemClick indexes into it by adapter position.
     */
    private List<MyMessageBean> messages;
    private WarnMessageAdapter warnAdapter;
    private AttentionMessageAdapter attentionAdapter;
    private CheckMessageAdapter checkAdapter;
    /**
     * The same request object is reused for every village switch; only its label is set, to the
     * clicked message's village id.
     */
    private StatusRequest request = new StatusRequest();
    /**
     * Decides which adapter is attached, which messages are requested and how taps behave; any
     * value other than "1", "2" or "3" leaves the list with no adapter and nothing to notify.
     */
    private String messageType;
    /**
     * The dialog is created on the first delete and then reused, and its listener is replaced on
     * each delete tap so it acts on the latest clicked message.
     */
    private CommWarmPromptDialog promptDialog;

    public MyMsgHolder(Context context, String messageType) {
        super(context, R.layout.refresh_top_recyclerview);
        ButterKnife.bind(this, getRootView());
        this.messageType = messageType;
        // The list has to exist before initView, because the adapters are built around this exact
        // instance.
        messages = new ArrayList<>();
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 1);
        recycleView.addItemDecoration(itemDecoration);

        // All three adapters are built and given this holder as click listener, but only the one
        // that matches messageType is attached below.
        warnAdapter = new WarnMessageAdapter(context, messages);
        attentionAdapter = new AttentionMessageAdapter(context, messages);
        checkAdapter = new CheckMessageAdapter(context, messages);

        warnAdapter.setOnItemClickListener(this);
        attentionAdapter.setOnItemClickListener(this);
        checkAdapter.setOnItemClickListener(this);

        switch (messageType) {
            case "1":
                recycleView.setAdapter(warnAdapter);
                break;
            case "2":
                recycleView.setAdapter(checkAdapter);
                break;
            case "3":
                recycleView.setAdapter(attentionAdapter);
                break;
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from page 1 and replaces the list.
                refresh();
            }
        });

        //上拉加载更多
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is ignored after an empty page has set cancelable, and while a refresh
                // spinner is showing, so two requests for different pages do not overlap. Setting
                // loading makes showMessages append. For example, after page 1 a scroll asks for
                // page 2, and if that fails, onError steps back to 1.
                if (!cancelable && !swipeRefreshLayout.isRefreshing()) {
                    loading = true;
                    defaultState++;
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner is shown for every request, load-more included, and onFinish hides it again.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getFaultMessages(
                defaultState,
                AppPrefs.getUserId(),
                messageType,
                AppPrefs.getSysUserType(),
                "",
                new HttpCallbacks.ResponseCallback.ResultCallback<MyMessageListResult>() {
                    @Override
                    public void onSuccess(BaseResponse<MyMessageListResult> response) {

                        // loaded records that at least one response has arrived since the last
                        // refresh.
                        loaded = true;
                        showMessages(response.getData().getList());
                    }

                    @Override
                    public void onError(Throwable throwable, String errorMsg) {
                        // Only a load-more has advanced the page, so only then is it rolled back.
                        // loading stays true after a load-more until refresh resets it, so later
                        // failed load-mores also roll back.
                        if (loading) {
                            defaultState--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This hides the spinner that loadData showed.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    public void refresh() {
        // Resetting to page 1 with loading false makes showMessages replace the list rather than
        // append to it, and clearing cancelable lets load-more work again.
        cancelable = false;
        loaded = false;
        loading = false;
        defaultState = 1;
        loadData();
    }

    /**
     * There are four cases. A non-empty refresh clears the list and fills it. A non-empty
     * load-more appends. An empty load-more leaves the list as it is, sets cancelable to stop
     * further load-more and shows a "no more data" toast. An empty refresh clears the list and
     * shows the no-data icon.
     */
    private void showMessages(List messages) {
        if (messages.size() > 0) {
            if (!loading) {
                this.messages.clear();
            }
            this.messages.addAll(messages);
            showStateIcon(false, recycleView, null);
        } else {
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                this.messages.clear();
                showStateIcon(true, recycleView, R.mipmap.icon_data_null);
            }
        }

        // Only the attached adapter is notified; the other two share the list but are not on
        // screen.
        switch (messageType) {
            case "1":
                warnAdapter.notifyDataSetChanged();
                break;
            case "2":
                checkAdapter.notifyDataSetChanged();
                break;
            case "3":
                attentionAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        // The position indexes the shared list, so it matches only while the list is unchanged
        // since the last notifyDataSetChanged.
        final MyMessageBean message = messages.get(viewHolder.getAdapterPosition());
        //消息所属小区与当前小区不同时切换小区
        if (!TextUtils.isEmpty(message.getVillageId()) && !message.getVillageId().equals(AppPrefs.getVillageId())) {
            request.setLabel(message.getVillageId());
            ManageApi.updateHouseUser(request, new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>() {
                @Override
                public void onSuccess(BaseResponse<ManagerInfoResult> response) {
                    // The stored village is rebuilt from the server reply rather than from the
                    // message. Other screens are flagged to reload, and any open SettingActivity
                    // is closed.
                    SessionManager.getInstance().saveVillage(new VillageListBean(response.getData().getVillageId(), response.getData().getVillageName(), response.getData().getVillageAddress()));
                    RefreshNotifier.setVillageChanged(true);
                    AppManager.getInstance().finishActivity(SettingActivity.class);
                }

                @Override
                public void onError(Throwable throwable, String errorMsg) {
                    super.onError(throwable, errorMsg);
                }
            });
        }

        switch (messageType) {
            case "1":
                switch (view.getId()) {//预警消息
                    case R.id.layout_content://点击跳转
                        // Only unread messages are marked. On success the list reloads from page 1
                        // and other screens are flagged, but the next screen opens at once without
                        // waiting for that reply.
                        if (!message.isRead()) {
                            ManageApi.markMessageRead(message.getId(), false, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> response) {
                                    refresh();
                                    RefreshNotifier.setMessageChanged(true);
                                }
                            });
                        }
                        // Warning messages open HouseWarningManageActivity with needScroll set,
                        // and no data from the message itself is passed.
                        Intent intent = new Intent(context, HouseWarningManageActivity.class);
                        intent.putExtra("needScroll", true);
                        context.startActivity(intent);
                        break;
                    case R.id.tvDelete://删除
                        if (promptDialog == null) {
                            promptDialog = new CommWarmPromptDialog(context);
                        }
                        // The dialog is given its icon, prompt and the cancel and confirm labels
                        // before its listener is set and it is shown.
                        promptDialog.showWithBackground(R.mipmap.icon_dialog_delete, "是否确认删除该消息", "取消", "确认");
                        promptDialog.setListener(new DialogClickListener() {
                            @Override
                            public void onClick(View dialog, View view, int which) {
                                // which 0 only dismisses the dialog; any other value deletes the
                                // captured message.
                                if (which == 0) promptDialog.dismiss();
                                else {
                                    ManageApi.deleteMessage(message.getId(), false, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                        @Override
                                        public void onSuccess(BaseResponse<CommResult> response) {
                                            // The dialog is dismissed only when the delete
                                            // succeeds, and the list then reloads from page 1.
                                            promptDialog.dismiss();
                                            ToastUtils.showLong("删除成功");
                                            refresh();
                                        }
                                    });
                                }
                            }
                        });
                        promptDialog.show();
                        break;
                }
                break;
            case "2":
                switch (view.getId()) {
                    case R.id.layout_content://点击跳转
                        if (!message.isRead()) {
                            ManageApi.markMessageRead(message.getId(), false, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> response) {
                                    refresh();
                                    RefreshNotifier.setMessageChanged(true);
                                }
                            });
                        }

                        // The detail screen gets the message's fault id. fromPushMsg is always set
                        // to true here.
                        Intent intent = new Intent(context, WarningHandleDetail.class);
                        intent.putExtra("sysFaultId", message.getSysFaultId());
                        // checkIsShow is false only when the user type is exactly "a", and true
                        // for every other type.
                        if (AppPrefs.getUserType().equals("a")) {
                            intent.putExtra("checkIsShow", false);
                        } else {
                            intent.putExtra("checkIsShow", true);
                        }
                        intent.putExtra("fromPushMsg", true);
                        context.startActivity(intent);
                        break;
                    case R.id.tvDelete:
                        // This is the same confirm-then-delete flow as for warning messages,
                        // applied to this message.
                        if (promptDialog == null) promptDialog = new CommWarmPromptDialog(context);
                        promptDialog.showWithBackground(R.mipmap.icon_dialog_delete, "是否确认删除该消息", "取消", "确认");
                        promptDialog.setListener(new DialogClickListener() {
                            @Override
                            public void onClick(View dialog, View view, int which) {
                                if (which == 0) promptDialog.dismiss();
                                else {
                                    ManageApi.deleteMessage(message.getId(), false, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                        @Override
                                        public void onSuccess(BaseResponse<CommResult> response) {
                                            promptDialog.dismiss();
                                            ToastUtils.showLong("删除成功");
                                            refresh();
                                        }
                                    });
                                }
                            }
                        });
                        promptDialog.show();
                        break;
                }
                break;
            case "3":
                switch (view.getId()) {
                    case R.id.layout_content://点击跳转
                        if (!message.isRead()) {
                            ManageApi.markMessageRead(message.getId(), false, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> response) {
                                    refresh();
                                    RefreshNotifier.setMessageChanged(true);
                                }
                            });
                        }

                        // An open-door record id takes precedence over a face record id. If both
                        // are empty, the tap only marks the message read and opens nothing.
                        if (!TextUtils.isEmpty(message.getOpenDoorRecordId())) {
                            Intent intent1 = new Intent(context, OpenDoorRecordDetailActivity.class);
                            intent1.putExtra("id", message.getOpenDoorRecordId());
                            context.startActivity(intent1);
                        } else if (!TextUtils.isEmpty(message.getFaceRecordId())) {
                            Intent intent2 = new Intent(context, FaceRecordDetailActivity.class);
                            intent2.putExtra("id", message.getFaceRecordId());
                            context.startActivity(intent2);
                        }
                        break;
                    case R.id.tvDelete:
                        // Deletion here follows the same dialog flow, with the listener replaced
                        // for this message.
                        if (promptDialog == null) promptDialog = new CommWarmPromptDialog(context);
                        promptDialog.showWithBackground(R.mipmap.icon_dialog_delete, "是否确认删除该消息", "取消", "确认");
                        promptDialog.setListener(new DialogClickListener() {
                            @Override
                            public void onClick(View dialog, View view, int which) {
                                if (which == 0) promptDialog.dismiss();
                                else {
                                    ManageApi.deleteMessage(message.getId(), false, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                        @Override
                                        public void onSuccess(BaseResponse<CommResult> response) {
                                            promptDialog.dismiss();
                                            ToastUtils.showLong("删除成功");
                                            refresh();
                                        }
                                    });
                                }
                            }
                        });
                        promptDialog.show();
                        break;
                }
                // A tap on any view id other than the content area or the delete button does
                // nothing beyond the village check above.
                break;
        }
    }
}
