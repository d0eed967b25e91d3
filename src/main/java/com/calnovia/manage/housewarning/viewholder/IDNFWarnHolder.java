/*
 * Shows a paged, pull-to-refresh list of house warnings for one warning type. The user can act on
 * one row or on a checked selection: confirm (status "1"), re-analyse (status "2"), delete, or add
 * to a whitelist. setFilter stores the community, building, unit and room filter and restarts at
 * page 1. loadData fetches the page counted in defaultState, and showWarnList replaces or appends
 * rows. Each action goes through one shared prompt dialog and then a request method. When that
 * request succeeds, it clears the selection and calls setFilter with refresh true, so the list
 * reloads from the first page.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.IDNFWarnBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.activity.HwHouseDetailActivity;
import com.calnovia.manage.housewarning.adapter.IDNFWarnAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inherited LoadingPage flags serve as paging state here: defaultState counts pages, loading marks
 * a load-more as opposed to a refresh, loaded marks that a page has arrived, and cancelable, once
 * true, stops further load-more.
 */
public class IDNFWarnHolder extends LoadingPage implements OnItemClickListener {
    @Bind(R.id.ivSelectAll)
    CheckBox ivSelectAll;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_reset)
    TextView tv_reset;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    private IDNFWarnAdapter warnAdapter;
    /**
     * Ids of the checked rows, shared by select-all, the bulk actions and showWarnList. Each bulk
     * action refills it from the adapter's selection first, and each successful request empties
     * it.
     */
    private List<String> selectedIds = new ArrayList<>();

    private String warnType;//为"1"时隐藏确认与重新分析按钮
    /**
     * The current filter. setFilter is the only writer, and pull-to-refresh and every successful
     * action pass these same four values back into it.
     */
    private String communityId, buildingId, unitId, roomId;

    /**
     * Backing list given to the adapter in initViews, so edits show only after
     * notifyDataSetChanged, and row positions index it directly.
     */
    private List<IDNFWarnBean> warnList;
    private WarnCountListener countListener;

    private CommWarmPromptDialog promptDialog;

    public IDNFWarnHolder(Context context, String warnType) {
        super(context, R.layout.layout_idnf_warn);
        ButterKnife.bind(this, getRootView());
        this.warnType = warnType;

        warnList = new ArrayList<>();
        // Allows load-more from the start. It becomes true only when a load-more returns no rows,
        // and setFilter clears it again.
        cancelable = false;

        // Runs last because initViews uses both the views bound above and warnType, which is set
        // just before.
        initViews();
    }

    @OnClick({R.id.ivSelectAll, R.id.tv_confirm, R.id.tv_cancel, R.id.tv_delete, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelectAll:
                // Checked selects the id of every row loaded so far, and showWarnList adds rows
                // from later pages while the box stays checked. Unchecked empties the selection.
                // Both paths push the list to the adapter so the row checkmarks follow.
                if (ivSelectAll.isChecked()) {
                    if (warnList.size() > 0) {
                        selectedIds.clear();
                        for (IDNFWarnBean itemBean : warnList) {
                            selectedIds.add(itemBean.getId());
                        }
                    }
                } else {
                    selectedIds.clear();
                }
                warnAdapter.setSelectedNames(selectedIds);
                break;
            case R.id.tv_confirm:
                // Rows can also be checked one by one in the adapter, so its selection is copied
                // in before acting, not the select-all result.
                selectedIds.clear();
                selectedIds.addAll(warnAdapter.getSelectedNames());
                if (selectedIds.size() > 0) {
                    if (promptDialog == null) {
                        promptDialog = new CommWarmPromptDialog(context);
                    }
                    promptDialog.showWithBackground(R.drawable.shape_sbq_bg, "是否确认选择的预警消息", "取消", "确认");
                    // The listener is replaced each time because one dialog instance serves every
                    // action. Only which == 1 sends the request; any other value just closes the
                    // dialog.
                    promptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View shadowView, View dialogView, int which) {
                            promptDialog.dismiss();
                            if (which == 1) {
                                // Status "1" confirms the warnings; the tv_reset case sends "2"
                                // through the same method.
                                updateWarnStatus(selectedIds, "1");
                            }
                        }
                    });
                    promptDialog.show();
                } else {
                    ToastUtils.showLong("请选择事件");
                }
                break;
            case R.id.tv_delete:
                selectedIds.clear();
                selectedIds.addAll(warnAdapter.getSelectedNames());
                if (selectedIds.size() > 0) {
                    if (promptDialog == null) {
                        promptDialog = new CommWarmPromptDialog(context);
                    }
                    promptDialog.showWithBackground(R.drawable.shape_sbq_bg, "是否确认删除选择的预警消息", "取消", "确认");
                    promptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View shadowView, View dialogView, int which) {
                            promptDialog.dismiss();
                            if (which == 1) {
                                deleteWarns(selectedIds);
                            }
                        }
                    });
                    promptDialog.show();
                } else {
                    ToastUtils.showLong("请选择需要删除的事件");
                }
                break;
            // tv_cancel is the bulk add-to-whitelist action, not a way to close something.
            case R.id.tv_cancel:
                selectedIds.clear();
                selectedIds.addAll(warnAdapter.getSelectedNames());
                if (selectedIds.size() > 0) {
                    if (promptDialog == null) {
                        promptDialog = new CommWarmPromptDialog(context);
                    }
                    promptDialog.showWithBackground(R.drawable.shape_sbq_bg, "是否确认加入白名单", "取消", "确认");
                    promptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View shadowView, View dialogView, int which) {
                            promptDialog.dismiss();
                            if (which == 1) {
                                addToWhitelist(selectedIds);
                            }
                        }
                    });
                    promptDialog.show();
                } else {
                    ToastUtils.showLong("请选择需要加入白名单的住户");
                }
                break;
            case R.id.tv_reset:
                selectedIds.clear();
                selectedIds.addAll(warnAdapter.getSelectedNames());
                if (selectedIds.size() > 0) {
                    if (promptDialog == null) {
                        promptDialog = new CommWarmPromptDialog(context);
                    }
                    promptDialog.showWithBackground(R.drawable.shape_sbq_bg, "是否重新分析选择的预警消息", "取消", "确认");
                    promptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View shadowView, View dialogView, int which) {
                            promptDialog.dismiss();
                            if (which == 1) {
                                updateWarnStatus(selectedIds, "2");
                            }
                        }
                    });
                    promptDialog.show();
                } else {
                    ToastUtils.showLong("请选择事件");
                }
                break;
        }
    }

    private void initViews() {
        if ("1".equals(warnType)) {
            tv_confirm.setVisibility(View.GONE);
            tv_reset.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);
        warnAdapter = new IDNFWarnAdapter(context, warnList);
        recycleView.setAdapter(warnAdapter);
        warnAdapter.setItemListener(this);

        // Pull-to-refresh always reloads page 1 with the current filter, because refresh true
        // skips setFilter's unchanged-filter check.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        setFilter(communityId, buildingId, unitId, roomId, true);
                    }
                });

        recycleView.setOnLoadMoreListener(
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Load-more is skipped after the last page was reached or while a refresh
                        // is running, so two requests do not both write warnList. loading marks
                        // the result as an append, and defaultState moves to the next page before
                        // the request.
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
        // The spinner shows for every load, load-more included; onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        // The village id is read from AppPrefs on each call rather than kept in a field.
        // defaultState carries the page counter kept by setFilter and onLoadMore.
        ManageApi.getWarnList(communityId, AppPrefs.getVillageId(), buildingId, unitId, roomId, defaultState, warnType, new HttpCallback<PageResult<IDNFWarnBean>>() {
            @Override
            public void onSuccess(BaseResponse<PageResult<IDNFWarnBean>> result) {
                loaded = true;
                showWarnList(result.getData().getList());
                // The response's total is reported on every page, appended ones included.
                countListener.onCountChanged(result.getData().getTotal());
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // A failed load-more steps the counter back so the next one asks for the same
                // page. Example: page 2 fails, defaultState goes from 2 to 1, and the next scroll
                // raises it to 2 again.
                if (loading) {
                    defaultState--;
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void showWarnList(List<IDNFWarnBean> list) {
        // For a non-empty page, a refresh (loading false) replaces the rows and a load-more
        // appends them.
        if (list.size() > 0) {
            if (!loading) {
                warnList.clear();
            }
            warnList.addAll(list);
            // While select-all is checked, rows from the new page are selected as they arrive, so
            // the checkbox stays true to the list.
            if (ivSelectAll.isChecked()) {
                for (IDNFWarnBean itemBean : list) {
                    selectedIds.add(itemBean.getId());
                }
                warnAdapter.setSelectedNames(selectedIds);
            }
            showStateText(false, recycleView, null);
        } else {
            // An empty load-more means the end was reached: cancelable then blocks further
            // load-more until setFilter resets it. An empty refresh instead clears the list and
            // shows the no-data image.
            if (loading) {
                this.cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                warnList.clear();
                showState(true, recycleView, R.drawable.no_notice_data, null);
            }
        }
        // Runs on every path, so the adapter also sees a cleared list.
        warnAdapter.notifyDataSetChanged();
    }

    /**
     * showDialog and dismissDialog drive a progress dialog separate from promptDialog. On success,
     * the selection is cleared, select-all is unchecked, the prompt is closed if still open, and
     * page 1 is reloaded.
     */
    private void deleteWarns(List<String> deleteIds) {
        showDialog();
        ManageApi.deleteBzfItems(deleteIds, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("删除成功");
                selectedIds.clear();
                warnAdapter.setSelectedNames(selectedIds);
                ivSelectAll.setChecked(false);
                if (promptDialog != null && promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                // refresh true forces the reload even though the filter is unchanged.
                setFilter(communityId, buildingId, unitId, roomId, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the progress dialog opened by showDialog when the request started.
                dismissDialog();
            }

        });
    }

    public void setCountListener(WarnCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Applies a filter and restarts at page 1. With refresh false and a page already loaded, it
     * returns early unless at least one of the four ids changed. An id counts as changed when the
     * stored one is empty (by StringUtils.isEmptyString) and the new one is not, or when the
     * stored one is non-empty and not equal to the new one.
     */
    public void setFilter(String comm, String floor, String unit, String room, boolean refresh) {
        //已加载且筛选条件未变化时不重新请求
        if (!refresh && loaded) {
            boolean changed = false;

            // Example: stored "7" and new "8" is a change; stored "7" and new "7" is not. A stored
            // empty id counts as a change only if the new id is non-empty.
            if (StringUtils.isEmptyString(communityId) ? !StringUtils.isEmptyString(comm) : !communityId.equals(comm)) {
                changed = true;
            }
            if (StringUtils.isEmptyString(buildingId) ? !StringUtils.isEmptyString(floor) : !buildingId.equals(floor)) {
                changed = true;
            }
            if (StringUtils.isEmptyString(unitId) ? !StringUtils.isEmptyString(unit) : !unitId.equals(unit)) {
                changed = true;
            }
            if (StringUtils.isEmptyString(roomId) ? !StringUtils.isEmptyString(room) : !roomId.equals(room)) {
                changed = true;
            }

            if (!changed)
                return;
        }

        communityId = comm;
        buildingId = floor;
        unitId = unit;
        roomId = room;
        // These resets must come before loadData: loading false makes the response replace rows,
        // cancelable false re-enables load-more, and defaultState 1 restarts at the first page.
        selectedIds.clear();
        warnAdapter.setSelectedNames(selectedIds);
        cancelable = false;
        loaded = false;
        loading = false;
        defaultState = 1;
        loadData();
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder holder, View view) {
        // The adapter position indexes warnList directly, since the adapter was built on that same
        // list.
        final IDNFWarnBean itemBean = warnList.get(holder.getAdapterPosition());
        switch (view.getId()) {
            case R.id.layout_content:
                //查看房屋详情
                Intent intent = new Intent(context, HwHouseDetailActivity.class);
                // The detail screen receives the house through these two extra keys.
                intent.putExtra("houseId", itemBean.getHouseId());
                intent.putExtra("houseName", itemBean.getHouseName());
                context.startActivity(intent);
                break;
            // Row actions mirror the bulk ones, with the same statuses, but act on a one-element
            // list holding only this row's id. The field selectedIds stays as it is until the
            // request succeeds.
            case R.id.tvSubmit:
                if (promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.shape_sbq_bg, "是否确认房屋预警", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View shadowView, View dialogView, int which) {
                        if (which == 0) {
                            promptDialog.dismiss();
                        } else {
                            promptDialog.dismiss();
                            // Arrays.asList gives a fixed-size one-element list; this local hides
                            // the field of the same name.
                            List<String> selectedIds = Arrays.asList(itemBean.getId());
                            updateWarnStatus(selectedIds, "1");
                        }
                    }
                });
                promptDialog.show();
                break;
            // This tv_reset is a view inside a row and arrives here through the adapter. The
            // bottom-bar view with the same id goes to onViewClicked instead.
            case R.id.tv_reset:
                if (promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.shape_sbq_bg, "是否确认重新分析房屋预警", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View shadowView, View dialogView, int which) {
                        if (which == 0) {
                            promptDialog.dismiss();
                        } else {
                            promptDialog.dismiss();
                            List<String> selectedIds = Arrays.asList(itemBean.getId());
                            updateWarnStatus(selectedIds, "2");
                        }
                    }
                });
                promptDialog.show();
                break;
            case R.id.tvDelete:
                if (promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.shape_sbq_bg, "是否删除该房屋预警", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View shadowView, View dialogView, int which) {
                        if (which == 0) {
                            promptDialog.dismiss();
                        } else {
                            promptDialog.dismiss();
                            List<String> selectedIds = Arrays.asList(itemBean.getId());
                            // Deleting one row uses the same request and success path as the bulk
                            // delete.
                            deleteWarns(selectedIds);
                        }
                    }
                });
                promptDialog.show();
                break;
            case R.id.tv_add_to_whitelist:
                if (promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.shape_sbq_bg, "是否确认加入白名单", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View shadowView, View dialogView, int which) {
                        if (which == 0) {
                            promptDialog.dismiss();
                        } else {
                            promptDialog.dismiss();
                            List<String> list = Arrays.asList(itemBean.getId());
                            addToWhitelist(list);
                        }
                    }
                });
                promptDialog.show();
                break;
        }
    }

    /**
     * All ids are sent in one request, whether from the bulk selection or a single row.
     */
    private void addToWhitelist(List<String> list) {
        showDialog();
        ManageApi.setWhite(list, "1", new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("设置成功");
                selectedIds.clear();
                warnAdapter.setSelectedNames(selectedIds);
                ivSelectAll.setChecked(false);
                if (promptDialog != null && promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                setFilter(communityId, buildingId, unitId, roomId, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }

        });
    }

    /**
     * status passes through unchanged: "1" from the confirm actions and "2" from the re-analyse
     * actions, for both bulk and single-row calls.
     */
    private void updateWarnStatus(List<String> ids, String status) {
        showDialog();
        ManageApi.updateBzfStatus(ids, status, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("设置成功");
                selectedIds.clear();
                warnAdapter.setSelectedNames(selectedIds);
                ivSelectAll.setChecked(false);
                if (promptDialog != null && promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                setFilter(communityId, buildingId, unitId, roomId, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }

        });
    }

    /**
     * Receives the total reported with each loaded page. loadData calls it without a null check,
     * so setCountListener must be called before the first page arrives.
     */
    public interface WarnCountListener {
        void onCountChanged(int warnNum);
    }
}
