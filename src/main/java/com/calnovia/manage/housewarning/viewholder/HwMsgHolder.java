/*
 * Shows one tab of house warnings for a fixed deal status, loading them page by page from
 * ManageApi into msgList, which HwMsgAdapter draws. The user type and village type read from
 * AppPrefs at construction decide which selection and action bars are visible. Batch buttons
 * collect ids from the select-all pass over msgList or from the adapter's checked ids, join them
 * into selectedIds, and send them through submitReason once a dialog confirms. Row buttons arrive
 * through onItemChildClick and go the same way or to other ManageApi calls. Each successful action
 * reloads page 1, posts a refresh through RefreshNotifier, unchecks the adapter and clears
 * selectedIdList.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.HwMsgBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.HwListResult;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.ChooseReasonDialog;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.activity.WarningHandleDetail;
import com.calnovia.manage.housewarning.adapter.HwMsgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LoadingPage and drives its inherited fields context, loading, loaded, cancelable and
 * defaultState. defaultState is sent as the first argument of findFaultByPage and works as the
 * page counter.
 */
public class HwMsgHolder extends LoadingPage implements OnItemClickListener {

    @Bind(R.id.rv)
    MyRecycleView recycleView;
    @Bind(R.id.srl)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_select_all)
    CheckBox ivSelectAll;
    @Bind(R.id.layout_select_all)
    RelativeLayout layoutSelectAll;
    @Bind(R.id.layout_select)
    RelativeLayout layoutSelect;
    @Bind(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @Bind(R.id.tv_deal)
    TextView tvDeal;
    @Bind(R.id.layout_select_wy)
    RelativeLayout layoutSelectWy;

    /**
     * Fixed for the life of the holder. It is passed to the adapter and to every page request, and
     * equals is called on it, so it must not be null.
     */
    private String dealStatus;      //处理状态
    /**
     * Filter values sent with every page request. These defaults apply until applyFilter replaces
     * all three.
     */
    private String eventType = "6";
    private String keyword = "";
    private String orderType = "1";

    private HwMsgAdapter adapter;
    private List<HwMsgBean> msgList;
    /**
     * Ids for batch actions. It is cleared when select-all is unchecked, when select-all is
     * rebuilt, before a batch action without select-all, or after a successful submit. Otherwise
     * ids from earlier taps stay in it.
     */
    private List<String> selectedIdList = new ArrayList<>();
    /**
     * One dialog is shared by the whitelist-period choice and the freeze-reason choice. Each use
     * sets new items, a new title and a new listener, so only the listener set last handles a
     * choice.
     */
    private ChooseReasonDialog reasonDialog;
    /**
     * One confirm dialog is shared by every yes/no prompt. Its listener is replaced on each use.
     * Position 0 is the first button, the cancel text, and it only dismisses.
     */
    private CommWarmPromptDialog warmPromptDialog;
    private String selectedReason;
    /**
     * The joined ids are stored when a batch dialog opens, because the dialog callback runs later
     * and reads this field, not selectedIdList.
     */
    private String selectedIds;

    public HwMsgHolder(Context context, String dealStatus) {
        super(context, R.layout.layout_refresh_rv);
        // The views must be bound before initViews uses them. getRootView is the root built from
        // layout_refresh_rv by the super constructor.
        ButterKnife.bind(this, getRootView());
        this.dealStatus = dealStatus;
        msgList = new ArrayList<>();
        // While cancelable is false, scrolling to the end can fetch further pages. An empty
        // load-more page sets it to true, and applyFilter sets it back to false.
        cancelable = false;
        if (dealStatus.equals("5")) {

        }
        initViews();
    }

    private void initViews(){
        // User type "g" shows layoutSelect and hides layoutSelectWy. For "a", village type "4"
        // hides the select-all bar; any other village hides layoutSelect and sets tvDeal's text
        // from dealStatus. Example: "a", village "2", dealStatus "2" hides layoutSelectWy as well.
        // Any other user type hides the select-all bar.
        if (AppPrefs.getUserType().equals("g")) {
            layoutSelect.setVisibility(View.VISIBLE);
            layoutSelectWy.setVisibility(View.GONE);
        }else if (AppPrefs.getUserType().equals("a")){
            if ("4".equals(AppPrefs.getVillageType())){
                layoutSelectAll.setVisibility(View.GONE);
            }else {
                layoutSelect.setVisibility(View.GONE);
                if (dealStatus.equals("0")) {
                    tvDeal.setText("受理");
                } else if (dealStatus.equals("1")) {
                    tvDeal.setText("完成");
                }else {
                    layoutSelectWy.setVisibility(View.GONE);
                }
            }
        }else {
            layoutSelectAll.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(manager);
        // msgList is handed to the adapter once here. showList changes that same list in place and
        // then notifies the adapter.
        adapter = new HwMsgAdapter(context, msgList, dealStatus);
        recycleView.setAdapter(adapter);

        adapter.setItemListener(this);

        //刷新数据
        swipeRefreshLayout.setOnRefreshListener(() -> {
            RefreshNotifier.notifyRefresh(true);
        });

        recycleView.setOnLoadMoreListener(() -> {
            // Load-more is skipped once an empty page has set cancelable, and also while a
            // pull-to-refresh spinner is showing. loading is set first, so loadData keeps the
            // incremented counter instead of resetting it to 1. Example: after page 1, reaching
            // the end sets defaultState to 2 and requests page 2.
            if (!cancelable && !swipeRefreshLayout.isRefreshing()) {
                loading = true;
                defaultState = defaultState + 1;
                loadData();
            }
        });
    }

    @OnClick({R.id.iv_select_all, R.id.cb_all_select, R.id.tv_deal, R.id.btn_set,R.id.btn_delete,R.id.btn_freeze})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_all:
                // The adapter is updated first so the row checkboxes match. selectedIdList is then
                // rebuilt only from rows that qualify for batch actions.
                adapter.setCheckAll(ivSelectAll.isChecked());
                if (ivSelectAll.isChecked()) {
                    if (msgList.size() > 0) {
                        selectedIdList.clear();
                        for (HwMsgBean bean : msgList) {
                            // A row is taken only when selectFlag is non-empty and not "1", and
                            // warnType is not "3". Example: rows with flags "0", "1" and "" and
                            // warnType "1" each give only the first row's id.
                            if (!StringUtils.isEmptyString(bean.getSelectFlag()) && !bean.getSelectFlag().equals("1")) {
                                if (!bean.getWarnType().equals("3")) {
                                    selectedIdList.add(bean.getId());
                                }
                            }
                        }
                    }
                } else {
                    selectedIdList.clear();
                }
                break;
            case R.id.cb_all_select:        //选择器
                // Unlike iv_select_all, this box takes the id of every loaded row with no
                // filtering. The batch buttons below test only ivSelectAll, so while ivSelectAll
                // is unchecked the ids gathered here are replaced by the adapter's checked ids.
                adapter.setCheckAll(cbAllSelect.isChecked());
                if (cbAllSelect.isChecked()) {
                    if (msgList.size() > 0) {
                        selectedIdList.clear();
                        for (HwMsgBean bean : msgList) {
                            selectedIdList.add(bean.getId());
                        }
                    }
                } else {
                    selectedIdList.clear();
                }
                break;
            case R.id.btn_set:      //加入白名单
                // With select-all on, selectedIdList is already filled. Otherwise it is replaced
                // by the adapter's checked ids.
                if (!ivSelectAll.isChecked()){
                    selectedIdList.clear();
                    List<String> list = adapter.getCheckedIds();
                    selectedIdList.addAll(list);
                }
                if (selectedIdList.size() > 0 ) {
                    // The whole batch is refused with a toast if any selected id matches a loaded
                    // row whose warnType is "3". Ids with no loaded row are not checked.
                    selectedIds = StringUtils.joinUnique(selectedIdList);
                    for (int i = 0; i < msgList.size(); i ++){
                        if (selectedIdList.contains(msgList.get(i).getId())){
                            if (msgList.get(i).getWarnType().equals("3")){
                                ToastUtils.showLong("漏登事件不允许加入白名单");
                                return;
                            }
                        }
                    }
                    // Option ids "1", "3" and "6" are sent as the reason argument of submitReason.
                    // The texts are only shown in the dialog.
                    List<MultiItemEntity> list1 = new ArrayList<>();
                    list1.add(new MultiItemEntity("1", "1个月"));
                    list1.add(new MultiItemEntity("3", "3个月"));
                    list1.add(new MultiItemEntity("6", "6个月"));

                    // The dialog is either created or reused, and in both branches its items,
                    // title and listener are reset, so a freeze listener left from an earlier use
                    // cannot handle this choice.
                    if (reasonDialog == null) {
                        reasonDialog = new ChooseReasonDialog(context);
                        reasonDialog.showReasons(list1, "白名单有效期");
                        reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                            @Override
                            public void onReasonSelected(String reasonId, String reasonText) {
                                reasonDialog.dismiss();
                                // Whitelist requests use type "1" and pass the chosen period id as
                                // the reason.
                                submitReason(selectedIds, "1", reasonId, "", "");
                            }
                        });
                    }else {
                        reasonDialog.showReasons(list1, "白名单有效期");
                        reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                            @Override
                            public void onReasonSelected(String reasonId, String reasonText) {
                                reasonDialog.dismiss();
                                submitReason(selectedIds, "1", reasonId, "", "");
                            }
                        });
                    }
                    reasonDialog.show();
                }else {
                    ToastUtils.showLong("请选择需要加入白名单的事件");
                    return;
                }
                break;
            case R.id.btn_delete:   //删除
                // Ids are gathered the same way as for btn_set, but there is no warnType check, so
                // rows with warnType "3" can be deleted in a batch.
                if (!ivSelectAll.isChecked()) {
                    selectedIdList.clear();
                    List<String> list = adapter.getCheckedIds();
                    selectedIdList.addAll(list);
                }
                if (selectedIdList.size() > 0) {
                    selectedIds = StringUtils.joinUnique(selectedIdList);
                    if (warmPromptDialog == null) {
                        warmPromptDialog = new CommWarmPromptDialog(context);
                    }
                    warmPromptDialog.showWithBackground(R.drawable.bg_dialog_manage,"是否确认删除该房屋预警","取消", "确认");
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View view, View view1, int position) {
                            if (position == 0) {
                                warmPromptDialog.dismiss();
                            }else {
                                warmPromptDialog.dismiss();
                                // Type "3" is the delete request; submitReason shows the delete
                                // toast for this type only.
                                submitReason(selectedIds, "3", "", "", "");
                            }
                        }
                    });
                    warmPromptDialog.show();
                }else {
                    ToastUtils.showLong("请选择需要删除的事件");
                    return;
                }
                break;
            case R.id.btn_freeze:   //冻结事件
                if (!ivSelectAll.isChecked()) {
                    selectedIdList.clear();
                    List<String> list = adapter.getCheckedIds();
                    selectedIdList.addAll(list);
                }
                if (selectedIdList.size() > 0) {
                    selectedIds = StringUtils.joinUnique(selectedIdList);
                    for (int i = 0; i < msgList.size(); i ++){
                        if (selectedIdList.contains(msgList.get(i).getId())){
                            if (msgList.get(i).getWarnType().equals("3")){
                                ToastUtils.showLong("漏登事件不允许冻结");
                                return;
                            }
                        }
                    }
                    // Freeze reason ids "1" to "4" go into the refrigerateReason argument, and the
                    // reason argument is left empty.
                    List<MultiItemEntity> list1 = new ArrayList<>();
                    list1.add(new MultiItemEntity("1", "疑似网"));
                    list1.add(new MultiItemEntity("2", "疑似黄"));
                    list1.add(new MultiItemEntity("3", "疑似毒"));
                    list1.add(new MultiItemEntity("4", "疑似诈"));

                    if (reasonDialog == null) {
                        reasonDialog = new ChooseReasonDialog(context);
                        reasonDialog.showReasons(list1, "冻结原因");
                        reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                            @Override
                            public void onReasonSelected(String reasonId, String reasonText) {
                                selectedReason = reasonId;
                                reasonDialog.dismiss();
                                // Freeze requests use type "2", and the reason id goes in the
                                // fourth argument, not the third as for whitelist.
                                submitReason(selectedIds, "2", "", selectedReason, "");
                            }
                        });
                    }else {
                        reasonDialog.showReasons(list1, "冻结原因");
                        reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                            @Override
                            public void onReasonSelected(String reasonId, String reasonText) {
                                selectedReason = reasonId;
                                reasonDialog.dismiss();
                                submitReason(selectedIds, "2", "", selectedReason, "");
                            }
                        });
                    }
                    reasonDialog.show();
                }else {
                    ToastUtils.showLong("请选择需要冻结的事件");
                    return;
                }
                break;
        }
    }

    /**
     * 筛选查询
     */
    public void applyFilter(String eventType, String desc, String orderType) {
        // Replaces the filter and restarts paging: page 1, load-more enabled again, and loaded and
        // loading cleared so that loadData replaces the list rather than appending to it.
        this.eventType = eventType;
        this.keyword = desc;
        this.orderType = orderType;
        cancelable = false;
        loaded = false;
        loading = false;
        defaultState = 1;
        loadData();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Any request that is not a load-more starts again from page 1.
        if (!loading) {
            // loading is true only for a load-more, which has already advanced defaultState. A
            // refresh, a filter change or a reload after an action asks for page 1.
            defaultState = 1;
        }
        // The spinner shown here is hidden in onFinish.
        swipeRefreshLayout.setRefreshing(true);
        String villageType = AppPrefs.getVillageType();
        String userType = AppPrefs.getSysUserType();
        // Sys user type "1" in village type "4" is sent as "4". Any other pair sends the sys user
        // type unchanged. Example: "1" with "4" gives "4", and "2" with "4" gives "2".
        String useType = "1".equals(userType) && "4".equals(villageType) ? "4" : userType;
        ManageApi.findFaultByPage(defaultState, "0", useType, dealStatus, eventType, keyword, orderType,
                new ResultCallback<HwListResult>() {
                    @Override
                    public void onSuccess(BaseResponse<HwListResult> response) {
                        loaded = true;
                        // When the request was a load-more, loading is still true here, which
                        // tells showList to append. It is cleared only after showList returns.
                        showList(response.getData().getList());
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e, String s) {
                        // A failed load-more steps the page counter back, so the next scroll asks
                        // for the same page again. Example: a request for page 3 fails,
                        // defaultState returns to 2, and the next load-more asks for 3 again.
                        if (loading) {
                            defaultState--;
                        }
                        loading = false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The spinner is hidden here, not in onSuccess or onError.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Called only from a village type "4" row whose warnType is "001". On success it follows the
     * same reload, notify and clear steps as submitReason.
     */
    private void deleteWhitelist(String id){
        ManageApi.deleteWhiteHouse(id, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("删除成功");
                loadData();
                RefreshNotifier.notifyRefresh(true);
                adapter.setCheckAll(false);
                selectedIdList.clear();
            }
        });
    }

    /**
     * The counterpart of deleteWhitelist for the other village type "4" rows, with the same
     * success steps.
     */
    private void deleteWarning(String id){
        ManageApi.deleteFaultRecord(id, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("删除成功");
                loadData();
                RefreshNotifier.notifyRefresh(true);
                adapter.setCheckAll(false);
                selectedIdList.clear();
            }
        });
    }

    private void showList(List list) {
        // A non-empty page replaces msgList on a refresh and is appended on a load-more. An empty
        // load-more page stops further paging. An empty refresh clears the list and shows the
        // empty state. Example: a load-more on page 4 that returns no items sets cancelable and
        // shows a toast.
        if (list.size() > 0) {
            if (!loading) {
                msgList.clear();
            }
            msgList.addAll(list);

            // When exactly one row is loaded and its warnType is "3", the select-all bar is
            // hidden.
            if (msgList.size() == 1){
                if (msgList.get(0).getWarnType().equals("3")){
                    layoutSelectAll.setVisibility(View.GONE);
                }
            }
            showStateText(false, recycleView, null);
        } else if (loading) {
            cancelable = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            msgList.clear();
            showState(true, recycleView, R.drawable.ic_task_empty, null);
        }
        // The adapter is notified in all three cases, because each can change msgList.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder holder, View view) {
        // The adapter position is used as the index into msgList.
        HwMsgBean msgBean = msgList.get(holder.getAdapterPosition());
        // An unread row is marked read in the background, and the list reloads once that succeeds.
        // The click action below runs at once either way.
        if (!msgBean.isRead()) {
            ManageApi.setRead(msgBean.getId(), new ResultCallback<CommResult>() {
                @Override
                public void onSuccess(BaseResponse<CommResult> response) {
                    loadData();
                    RefreshNotifier.notifyRefresh(true);
                }
            });
        }
        switch (view.getId()) {
            case R.id.layout_content:      //查看详情
                // For village type "4", tapping the content opens no detail screen.
                if ("4".equals(AppPrefs.getVillageType())) {
                    return;
                }else {
                    Intent intent = new Intent(context, WarningHandleDetail.class);
                    intent.putExtra("sysFaultId", msgBean.getSysFaultId());
                    intent.putExtra("eventName", msgBean.getEventName());
                    intent.putExtra("houseName", msgBean.getHouseName());
                    intent.putExtra("houseId", msgBean.getHouseId());
                    intent.putExtra("houseType", msgBean.getHouseType());
                    intent.putExtra("fromPushMsg", false);
                    // checkIsShow is true only for status "5", "3" or "8".
                    intent.putExtra("checkIsShow", msgBean.getStatus().equals("5") || msgBean.getStatus().equals("3") || msgBean.getStatus().equals("8"));
                    intent.putExtra("id", msgBean.getId());
                    intent.putExtra("warnType", msgBean.getWarnType());
                    intent.putExtra("status", msgBean.getStatus());
                    intent.putExtra("type", msgBean.getType());
                    context.startActivity(intent);
                    return;
                }
            case R.id.tv_add_to_whitelist:      //加入白名单
                // For village type "4", the whitelist goes through addWhiteHouse keyed by house
                // id. There is no period choice and no warnType check.
                if ("4".equals(AppPrefs.getVillageType())) {
                    if (warmPromptDialog == null) {
                        warmPromptDialog = new CommWarmPromptDialog(context);
                    }
                    warmPromptDialog.showWithBackground(R.drawable.bg_dialog_manage,"是否确认加入白名单","取消", "确认");
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View view, View view1, int position) {
                            if (position == 0) {
                                warmPromptDialog.dismiss();
                            }else {
                                warmPromptDialog.dismiss();
                                setStatus(msgBean.getHouseId());
                            }
                        }
                    });
                    warmPromptDialog.show();
                }else {
                    // For other village types, rows with warnType "3" are refused before the
                    // period dialog opens.
                    if (msgBean.getWarnType().equals("3")) {
                        ToastUtils.showLong("漏登事件不允许加入白名单");
                        return;
                    }
                    List<MultiItemEntity> list = new ArrayList<>();
                    list.add(new MultiItemEntity("1", "1个月"));
                    list.add(new MultiItemEntity("3", "3个月"));
                    list.add(new MultiItemEntity("6", "6个月"));

                    if (reasonDialog == null) {
                        reasonDialog = new ChooseReasonDialog(context);
                        reasonDialog.showReasons(list, "白名单有效期");
                        reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                            @Override
                            public void onReasonSelected(String reasonId, String reasonText) {
                                reasonDialog.dismiss();
                                submitReason(msgBean.getId(), "1", reasonId, "", "");
                            }
                        });
                    }else {
                        reasonDialog.showReasons(list, "白名单有效期");
                        reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                            @Override
                            public void onReasonSelected(String reasonId, String reasonText) {
                                reasonDialog.dismiss();
                                submitReason(msgBean.getId(), "1", reasonId, "", "");
                            }
                        });
                    }
                    reasonDialog.show();
                }
                break;
            case R.id.tvDelete:   //删除
                if ("4".equals(AppPrefs.getVillageType())) {
                    if (warmPromptDialog == null) {
                        warmPromptDialog = new CommWarmPromptDialog(context);
                    }
                    // warnType "001" picks both the prompt text and the call made on confirm:
                    // deleteWhitelist for "001", deleteWarning for anything else.
                    if ("001".equals(msgBean.getWarnType())){
                        warmPromptDialog.showWithBackground(R.drawable.bg_dialog_manage,"是否确认删除白名单","取消", "确认");
                    }else {
                        warmPromptDialog.showWithBackground(R.drawable.bg_dialog_manage,"是否确认删除房屋预警","取消", "确认");
                    }
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View view, View view1, int position) {
                            if (position == 0) {
                                warmPromptDialog.dismiss();
                            }else {
                                warmPromptDialog.dismiss();
                                if ("001".equals(msgBean.getWarnType())){
                                    deleteWhitelist(msgBean.getId());
                                }else {
                                    deleteWarning(msgBean.getId());
                                }
                            }
                        }
                    });
                    warmPromptDialog.show();

                }else {
                    if (warmPromptDialog == null) {
                        warmPromptDialog = new CommWarmPromptDialog(context);
                    }
                    // Outside village type "4", a row delete is a submitReason request of type "3"
                    // for this row's id.
                    warmPromptDialog.showWithBackground(R.drawable.bg_dialog_manage,"是否确认删除该房屋预警","取消", "确认");
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View view, View view1, int position) {
                            if (position == 0) {
                                warmPromptDialog.dismiss();
                            }else {
                                warmPromptDialog.dismiss();
                                submitReason(msgBean.getId(), "3", "", "", "");
                            }
                        }
                    });
                    warmPromptDialog.show();
                }
                break;
            case R.id.tv_freeze:   //冻结事件
                // Village type "4" confirms and then calls updateStatus with "102". Other villages
                // refuse warnType "3" rows and ask for a freeze reason.
                if ("4".equals(AppPrefs.getVillageType())) {
                    if (warmPromptDialog == null) {
                        warmPromptDialog = new CommWarmPromptDialog(context);
                    }
                    warmPromptDialog.showWithBackground(R.drawable.bg_dialog_manage,"是否确认布控该房间","取消", "确认");
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View view, View view1, int position) {
                            if (position == 0) {
                                warmPromptDialog.dismiss();
                            }else {
                                warmPromptDialog.dismiss();
                                updateStatus(msgBean.getId(), "102");
                            }
                        }
                    });
                    warmPromptDialog.show();
                }else {
                    if (msgBean.getWarnType().equals("3")) {
                        ToastUtils.showLong("漏登事件不允许冻结");
                        return;
                    }
                    List<MultiItemEntity> list = new ArrayList<>();
                    list.add(new MultiItemEntity("1", "疑似网"));
                    list.add(new MultiItemEntity("2", "疑似黄"));
                    list.add(new MultiItemEntity("3", "疑似毒"));
                    list.add(new MultiItemEntity("4", "疑似诈"));
                    if (reasonDialog == null) {
                        reasonDialog = new ChooseReasonDialog(context);
                        reasonDialog.showReasons(list, "冻结原因");
                        reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                            @Override
                            public void onReasonSelected(String reasonId, String reasonText) {
                                selectedReason = reasonId;
                                reasonDialog.dismiss();
                                submitReason(msgBean.getId(), "2", "", selectedReason, "");
                            }
                        });
                    }else {
                        reasonDialog = new ChooseReasonDialog(context);
                        reasonDialog.showReasons(list, "冻结原因");
                        reasonDialog.setOnReasonSelectedListener(new ReasonSelectListener() {
                            @Override
                            public void onReasonSelected(String reasonId, String reasonText) {
                                selectedReason = reasonId;
                                reasonDialog.dismiss();
                                submitReason(msgBean.getId(), "2", "", selectedReason, "");
                            }
                        });
                    }
                    reasonDialog.show();
                }
                break;
            case R.id.tv_reset:
                // Reset has no village or warnType branch. On confirm it calls updateStatus with
                // "105".
                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(context);
                }
                warmPromptDialog.showWithBackground(R.drawable.bg_dialog_manage,"是否确认重新分析房屋预警","取消", "确认");
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View view, View view1, int position) {
                        if (position == 0) {
                            warmPromptDialog.dismiss();
                        }else {
                            warmPromptDialog.dismiss();
                            updateStatus(msgBean.getId(), "105");
                        }
                    }
                });
                warmPromptDialog.show();
                break;
        }
    }

    /**
     * type "1" carries a whitelist period in reason, "2" carries a freeze reason in
     * refrigerateReason, and "3" deletes. refrigerateOther is "" in every call shown. On success
     * it reloads page 1 because loading is false at that point, posts a refresh, unchecks the
     * adapter and clears selectedIdList.
     */
    private void submitReason(String ids, final String type, String reason, String refrigerateReason, String refrigerateOther) {
        ManageApi.setFaultResult(ids, type, reason, refrigerateReason, refrigerateOther, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                if (type.equals("3")) {
                    ToastUtils.showLong("删除成功");
                }else {
                    ToastUtils.showLong("设置成功");
                }
                loadData();
                RefreshNotifier.notifyRefresh(true);
                adapter.setCheckAll(false);
                selectedIdList.clear();
            }
        });
    }

    /**
     * Sends the house id, not the warning id, to addWhiteHouse. On success it runs the same
     * reload, notify and clear steps.
     */
    private void setStatus(String houseId){
        ManageApi.addWhiteHouse(houseId, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("设置成功");
                loadData();
                RefreshNotifier.notifyRefresh(true);
                adapter.setCheckAll(false);
                selectedIdList.clear();
            }
        });
    }

    /**
     * Sends a warning id with a type code; the callers here pass "102" or "105". On success it
     * runs the same reload, notify and clear steps as the other actions.
     */
    private void updateStatus(String Id, String type){
        ManageApi.updateFault(Id, type, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("设置成功");
                loadData();
                RefreshNotifier.notifyRefresh(true);
                adapter.setCheckAll(false);
                selectedIdList.clear();
            }
        });
    }
}
