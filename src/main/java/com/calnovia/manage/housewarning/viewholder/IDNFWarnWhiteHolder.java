/*
 * Shows a paged, pull-to-refresh list of whitelist entries filtered by building, unit and floor,
 * and lets the user delete one entry or a selected batch. search is the entry point: it decides
 * whether the filters changed, resets paging and selection, and calls loadData, which fetches page
 * pageNo and hands the rows to appendPage. Scrolling to the end raises pageNo and calls loadData
 * again. Selection is kept in selectedIds, the adapter and the select-all checkbox, and a
 * successful delete clears all three and forces a reload from page one.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.IDNFWarnWhiteBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.activity.HwHouseDetailActivity;
import com.calnovia.manage.housewarning.adapter.IDNFWarnWhiteAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 白名单列表
 */
public class IDNFWarnWhiteHolder extends LoadingPage implements OnItemClickListener {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;


    @Bind(R.id.ivSelectAll)
    CheckBox ivSelectAll;
    @Bind(R.id.tv_add_to_whitelist)
    TextView tv_add_to_whitelist;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_reset)
    TextView tv_reset;

    /**
     * Rows loaded so far across all pages; row clicks and select-all read ids from it.
     */
    private List<IDNFWarnWhiteBean> whiteItems;

    private OnCountListener countListener;

    private String buildingId, unitId, floorId;

    private IDNFWarnWhiteAdapter adapter;
    /**
     * pageNo starts at 1 and search sets it back to 1; loadingMore marks that the current request
     * appends a page, noMoreData stops paging after an empty page, and dataLoaded lets search skip
     * a reload when the filters are unchanged.
     */
    private int pageNo = 1;
    private boolean loadingMore, noMoreData, dataLoaded;

    public IDNFWarnWhiteHolder(Context context) {
        super(context, R.layout.comm_layout_single_rv);
        ButterKnife.bind(this, getRootView());
        whiteItems = new ArrayList<>();
        // 初始允许加载更多
        noMoreData = false;
        initView();
    }

    private void initView() {
        // 隐藏选择view
        tv_confirm.setVisibility(View.GONE);
        tv_reset.setVisibility(View.GONE);
        tv_add_to_whitelist.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);
        adapter = new IDNFWarnWhiteAdapter(context, whiteItems);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(() -> search(buildingId, unitId, floorId, true));
        // 加载更多listener
        recycleView.setOnLoadMoreListener(() -> {
            // Paging is skipped once an empty page was seen or while a refresh is running, which
            // keeps a load-more request from overlapping a page-one request.
            if (!noMoreData && !swipeRefreshLayout.isRefreshing()) {
                loadingMore = true;
                pageNo++;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner is turned on for both first-page and load-more requests and turned off again
        // in onFinish.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getWarnWhiteList(AppPrefs.getVillageId(), buildingId, unitId, floorId, pageNo, new HttpCallback<PageResult<IDNFWarnWhiteBean>>() {
            @Override
            public void onSuccess(BaseResponse<PageResult<IDNFWarnWhiteBean>> response) {
                dataLoaded = true;
                appendPage(response.getData().getList());
                // countListener is dereferenced without a null check, so setCountListener must be
                // called before any request can succeed.
                countListener.onCountChanged(response.getData().getTotal());
            }

            @Override
            public void onError(Throwable e, String message) {
                // 如果是加载更多失败，pageNo退1
                if (loadingMore) {
                    // Undoing the increment from the load-more listener makes the next scroll
                    // retry the same page; for example a failed request for page 3 sets pageNo
                    // back to 2, and the next attempt asks for 3 again.
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void appendPage(List<IDNFWarnWhiteBean> list) {
        if (list.size() > 0) {
            if (!loadingMore) {
                whiteItems.clear();
            }
            whiteItems.addAll(list);

            // 如果全选，也要把新数据添加进去
            if (ivSelectAll.isChecked()) {
                // With select-all on, ids of newly appended rows join the selection so the
                // checkbox still covers every loaded row.
                for (IDNFWarnWhiteBean bean : list) {
                    selectedIds.add(bean.getWhiteId());
                }
                adapter.setSelectedNames(selectedIds);
            }
            showStateText(false, recycleView, null);
        } else if (loadingMore) {// 加载更多没数据了
            noMoreData = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            whiteItems.clear();
            showState(true, recycleView, R.drawable.ic_empty_state_6, null);
        }

        adapter.notifyDataSetChanged();
    }

    public void setCountListener(OnCountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Without forceLoad and once data has loaded, each of the three ids is compared with the
     * stored one, and the request is skipped only if none changed; a stored empty value counts as
     * changed only when the new one is non-empty. For example, stored building "B1" and new null
     * is a change, because "B1".equals(null) is false.
     */
    public void search(String buildingId, String unitId, String floorId, boolean forceLoad) {
        if (!forceLoad && dataLoaded) {
            boolean needRefresh = false;
            if (StringUtils.isEmptyString(this.buildingId)) {
                // 原来值为空，要刷新
                if (!StringUtils.isEmptyString(buildingId)) {
                    needRefresh = true;
                }
            } else {
                // 原来值不为空，不一样也要刷新
                if (!this.buildingId.equals(buildingId)) {
                    needRefresh = true;
                }
            }
            if (StringUtils.isEmptyString(this.unitId)) {
                // 原来值为空，要刷新
                if (!StringUtils.isEmptyString(unitId)) {
                    needRefresh = true;
                }
            } else {
                // 原来值不为空，不一样也要刷新
                if (!this.unitId.equals(unitId)) {
                    needRefresh = true;
                }
            }
            if (StringUtils.isEmptyString(this.floorId)) {
                // 原来值为空，要刷新
                if (!StringUtils.isEmptyString(floorId)) {
                    needRefresh = true;
                }
            } else {
                // 原来值不为空，不一样也要刷新
                if (!this.floorId.equals(floorId)) {
                    needRefresh = true;
                }
            }
            if (!needRefresh) {
                return;
            }
        }
        this.buildingId = buildingId;
        this.unitId = unitId;
        this.floorId = floorId;
        // Any filter change or forced reload drops the current selection and paging state, so page
        // one is fetched as a fresh list rather than appended.
        selectedIds.clear();
        adapter.setSelectedNames(selectedIds);
        noMoreData = false;
        dataLoaded = false;
        loadingMore = false;
        pageNo = 1;
        loadData();
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder viewHolder, View view) {
        IDNFWarnWhiteBean bean = whiteItems.get(viewHolder.getAdapterPosition());
        switch (view.getId()) {
            case R.id.layout_content:
                //详情
                Intent intent = new Intent(context, HwHouseDetailActivity.class);
                intent.putExtra("houseId", bean.getHouseId());
                intent.putExtra("houseName", bean.getHouseName());
                context.startActivity(intent);
                break;
            case R.id.tvDelete:
                // 删除白名单
                if (warnDialog == null) {
                    warnDialog = new CommWarmPromptDialog(context);
                }
                warnDialog.showWithBackground(R.drawable.ic_dialog_icon,
                        "是否删除该白名单", "取消", "确认");
                warnDialog.setListener(new DialogClickListener() { public void onClick(View dialog, View view2, int position) {
                    // Position 0 only dismisses; any other position deletes this single row
                    // through a one-element id list built from the captured bean.
                    if (position == 0) {
                        warnDialog.dismiss();
                    } else {
                        warnDialog.dismiss();
                        List<String> selectedIds = Arrays.asList(bean.getWhiteId());
                        deleteWhites(selectedIds);
                    }
                }});
                warnDialog.show();
                break;
        }
    }

    private void deleteWhites(List<String> selectedIds) {
        showDialog();
        // On success the selection, the adapter's marks and the select-all box are cleared before
        // a forced search reloads page one with the current filters; the progress dialog from
        // showDialog is closed in onFinish.
        ManageApi.setWhite(selectedIds, "0", new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("删除成功");
                // 重置选择项
                IDNFWarnWhiteHolder.this.selectedIds.clear();
                adapter.setSelectedNames(IDNFWarnWhiteHolder.this.selectedIds);
                ivSelectAll.setChecked(false);
                if (warnDialog != null && warnDialog.isShowing()) {
                    warnDialog.dismiss();
                }
                // 重新加载列表
                search(buildingId, unitId, floorId, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    public interface OnCountListener {
        void onCountChanged(int count);
    }

    private CommWarmPromptDialog warnDialog;

    /**
     * Ids of selected rows, kept in step with the adapter through setSelectedNames; search and a
     * successful delete clear it.
     */
    private List<String> selectedIds = new ArrayList<>();

    @OnClick({R.id.ivSelectAll, R.id.tv_delete, R.id.tv_confirm, R.id.tv_add_to_whitelist, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelectAll:
                // Checking select-all replaces the selection with the id of every loaded row, and
                // with no rows loaded the existing selection is left as it is; unchecking empties
                // it.
                if (ivSelectAll.isChecked()) {
                    if (whiteItems.size() > 0) {
                        selectedIds.clear();
                        for (IDNFWarnWhiteBean bean : whiteItems) {
                            selectedIds.add(bean.getWhiteId());
                        }
                    }
                } else {//取消状态
                    selectedIds.clear();
                }
                adapter.setSelectedNames(selectedIds);
                break;

            case R.id.tv_delete:
                // The adapter's own selection is the source here, so it is copied into selectedIds
                // before deleting; with nothing selected the user only gets a toast.
                selectedIds.clear();
                selectedIds.addAll(adapter.getSelectedNames());
                if (selectedIds.size() <= 0) {
                    ToastUtils.showLong("请选择需要删除的事件");
                    return;
                }
                if (warnDialog == null) {
                    warnDialog = new CommWarmPromptDialog(context);
                }
                warnDialog.showWithBackground(R.drawable.ic_dialog_icon,
                        "是否确认删除选择的白名单", "取消", "确认");
                warnDialog.setListener(new DialogClickListener() { public void onClick(View dialog, View view2, int position) {
                    warnDialog.dismiss();
                    // Every button dismisses the dialog first, and only the confirm button at
                    // position 1 deletes.
                    if (position == 1) {
                        deleteWhites(selectedIds);
                    }
                }});
                warnDialog.show();
                break;
        }
    }
}
