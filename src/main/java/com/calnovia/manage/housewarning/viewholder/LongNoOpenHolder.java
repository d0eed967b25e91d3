/*
 * Shows a paged, pull-to-refresh list of records for one community, with multi-select batch
 * deletion and whitelisting as well as per-row actions. reload stores the filters and resets
 * paging to page 1, loadData requests page defaultState through ManageApi, and showItems either
 * replaces or appends rows depending on the inherited loading flag. Scrolling to the end bumps
 * defaultState to fetch the next page. The selection lives in selectedIds and is pushed into the
 * adapter, and every action confirms through one shared prompt dialog. After a successful action
 * the selection is cleared and the list is forcibly reloaded. The total count goes to the listener
 * from setTotalCountListener, which is called on every successful page.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.LNOBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.adapter.LongNoOpenAdapter;
import com.calnovia.manage.user.activity.NewUserDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LongNoOpenHolder extends LoadingPage implements OnItemClickListener {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_select_all)
    CheckBox ivSelectAll;
    @Bind(R.id.layout_select)
    RelativeLayout layoutSelect;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_add_to_whitelist)
    TextView tvAddToWhitelist;

    /**
     * Created once in initViews around the items list, so mutating items and calling
     * notifyDataSetChanged is how rows change.
     */
    private LongNoOpenAdapter adapter;
    private List<LNOBean> items;
    /**
     * Ids used for batch actions, rebuilt from the adapter before each batch action and cleared
     * after every reload or successful action.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Starts empty, while the other filters stay null until the first reload supplies them.
     */
    private String filterKeyword = "";
    /**
     * Fixed for the holder's lifetime and sent with every page request, but never compared in
     * reload.
     */
    private String communityId;
    private String filterBuilding;
    private String filterUnit;
    private String filterFloor;
    private String filterRoom;

    /**
     * Created lazily and reused by every confirmation, and each use replaces its listener before
     * showing it.
     */
    private CommWarmPromptDialog promptDialog;

    private TotalCountListener totalCountListener;


    /**
     * Fields must be bound before initViews, which uses them, and cancelable false leaves
     * load-more enabled; no request is made here.
     */
    public LongNoOpenHolder(Context context, String communityId) {
        super(context, R.layout.layout_list);
        ButterKnife.bind(this, getRootView());
        items = new ArrayList<>();
        cancelable = false;
        this.communityId = communityId;
        initViews();
    }

    @OnClick({R.id.iv_select_all, R.id.tv_delete, R.id.tv_export, R.id.tv_add_to_whitelist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Re-read from the adapter because rows can be checked individually there, not
                // only through select-all.
                selectedIds.clear();
                selectedIds.addAll(adapter.getCheckedIds());
                if (selectedIds.size() <= 0) {
                    ToastUtils.showLong("请选择需要删除的事件");
                    return;
                }
                if (promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.icon_warn, "是否确认删除选择的事件", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View firstView, View secondView, int whichView) {
                        promptDialog.dismiss();
                        // Only whichView 1 runs the deletion, and any other choice just closes the
                        // dialog.
                        if (whichView == 1) {
                            deleteItems(selectedIds);
                        }
                    }
                });
                promptDialog.show();
                break;
            case R.id.iv_select_all:

                // A CheckBox has already toggled when its click arrives, so isChecked is the new
                // state. Only rows loaded so far are selected, and later pages are added in
                // showItems.
                if (ivSelectAll.isChecked()) {
                    // With no rows loaded, checking select-all leaves selectedIds untouched.
                    if (items.size() > 0) {
                        selectedIds.clear();
                        for (LNOBean item : items) {
                            selectedIds.add(item.getId());
                        }
                    }

                } else {
                    selectedIds.clear();
                }
                adapter.setCheckedIds(selectedIds);
                break;
            case R.id.tv_add_to_whitelist:
                selectedIds.clear();
                selectedIds.addAll(adapter.getCheckedIds());
                if (selectedIds.size() <= 0) {
                    ToastUtils.showLong("请选择需要加入白名单的住户");
                    return;
                }
                if (promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.icon_warn, "是否确认加入白名单", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View firstView, View secondView, int whichView) {
                        promptDialog.dismiss();
                        if (whichView == 1) {
                            // Status "1" is the only value this class ever sends.
                            updateStatus(selectedIds, "1");
                        }
                    }
                });
                promptDialog.show();
                break;

        }
    }

    private void initViews() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration mItemDecoration = new DividerItemDecoration(context,
                1, context.getResources().getDrawable(R.drawable.shape_divider));
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.addItemDecoration(mItemDecoration);
        adapter = new LongNoOpenAdapter(context, items);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh forces a reload with the current filters, so paging restarts at
                // page 1.
                reload(filterKeyword, filterBuilding, filterUnit, filterFloor, filterRoom, true);
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // cancelable turns true once a load-more page comes back empty, which stops
                // further paging; scrolling during a refresh is ignored.
                if (!cancelable && !swipeRefreshLayout.isRefreshing()) {
                    loading = true;
                    // defaultState is the page number: after page 1 the first scroll asks for page
                    // 2, then 3, and so on.
                    defaultState++;
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getLnoPage(filterKeyword, AppPrefs.getVillageId(), filterBuilding, filterUnit, filterFloor,
                defaultState, communityId, filterRoom, new ResultCallback<PageResult<LNOBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageResult<LNOBean>> response) {
                        // Setting loaded lets reload skip a request when the filters haven't
                        // changed.
                        loaded = true;
                        showItems(response.getData().getList());
                        // Called on every page, including load-more pages, so the count always
                        // reflects the latest response.
                        totalCountListener.onTotalCount(response.getData().getTotal());
                    }

                    @Override
                    public void onError(Throwable throwable, String msg) {
                        // Rolls back the page bump only for a load-more. If page 3 fails,
                        // defaultState returns to 2 and the next scroll asks for page 3 again.
                        if (loading) {
                            defaultState--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and error alike, so the spinner always stops.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void deleteItems(List<String> ids) {
        // Shows a progress dialog that onFinish dismisses; a failure changes nothing else.
        showDialog();
        ManageApi.batchDeleteWarn(ids, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("删除成功");
                // Tells other screens through RefreshNotifier that data changed, before this list
                // reloads itself.
                RefreshNotifier.notifyRefresh(true);

                selectedIds.clear();
                adapter.setCheckedIds(selectedIds);
                ivSelectAll.setChecked(false);
                if (promptDialog != null && promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                // needReload true bypasses the filter comparison, so the list is fetched again
                // even with unchanged filters.
                reload(filterKeyword, filterBuilding, filterUnit, filterFloor, filterRoom, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }

        });
    }

    /**
     * When needReload is false and a page has already loaded, the request is skipped unless at
     * least one of the five filters differs from the stored value. For example, a stored unit "2"
     * with a new unit "3" sets diff and triggers the reload. Otherwise the filters are stored,
     * paging and selection are reset, and page 1 is requested.
     */
    public void reload(String filterKeyword, String filterBuilding, String filterUnit, String filterFloor, String filterRoom, boolean needReload) {
        boolean diff = false;
        if (!needReload && loaded) {
            diff = StringUtils.isEmptyString(this.filterKeyword) ?
                    !StringUtils.isEmptyString(filterKeyword) : !this.filterKeyword.equals(filterKeyword);
            // Each comparison is ORed with the earlier result, so a single changed filter is
            // enough.
            diff = (StringUtils.isEmptyString(this.filterBuilding) ?
                    !StringUtils.isEmptyString(filterBuilding) : !this.filterBuilding.equals(filterBuilding)) || diff;
            diff = (StringUtils.isEmptyString(this.filterUnit) ?
                    !StringUtils.isEmptyString(filterUnit) : !this.filterUnit.equals(filterUnit)) || diff;
            diff = (StringUtils.isEmptyString(this.filterFloor) ?
                    !StringUtils.isEmptyString(filterFloor) : !this.filterFloor.equals(filterFloor)) || diff;
            diff = (StringUtils.isEmptyString(this.filterRoom) ?
                    !StringUtils.isEmptyString(filterRoom) : !this.filterRoom.equals(filterRoom)) || diff;
        } else {
            diff = true;
        }
        if (!diff) {
            return;
        }
        this.filterKeyword = filterKeyword;
        this.filterBuilding = filterBuilding;
        this.filterUnit = filterUnit;
        this.filterFloor = filterFloor;
        this.filterRoom = filterRoom;
        // The old selection refers to rows of the previous result, so it is dropped.
        selectedIds.clear();
        adapter.setCheckedIds(selectedIds);
        this.cancelable = false;
        this.loaded = false;
        this.loading = false;
        // loading false together with page 1 makes showItems replace the list instead of
        // appending.
        this.defaultState = 1;
        loadData();
    }

    /**
     * A non-empty page replaces the list on a fresh load or appends on a load-more. An empty
     * load-more page sets cancelable to end paging, and an empty fresh load clears the rows and
     * shows the empty state.
     */
    private void showItems(List<LNOBean> newItems) {
        if (newItems.size() > 0) {
            if (!loading) {
                items.clear();
            }
            items.addAll(newItems);
            // Keeps select-all covering appended rows: 20 selected plus a 20-row next page gives
            // 40 selected ids.
            if (ivSelectAll.isChecked()) {
                for (LNOBean item : newItems) {
                    selectedIds.add(item.getId());
                }
                adapter.setCheckedIds(selectedIds);
            }
            showStateText(false, recycleView, null);
        } else if (loading) {
            cancelable = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            items.clear();
            showState(true, recycleView, R.drawable.icon_no_event, null);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder holder, View view) {

        // The row is resolved from its adapter position at click time, so it matches the current
        // contents of items.
        final LNOBean item = items.get(holder.getAdapterPosition());
        switch (view.getId()) {
            case R.id.tvDelete:
                if (promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.icon_warn, "是否确认删除该记录", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View firstView, View secondView, int whichView) {
                        promptDialog.dismiss();
                        if (whichView == 1) {
                            // Wraps the single id in a list so the row uses the same request path
                            // as the batch delete.
                            List<String> strings = Arrays.asList(item.getId());
                            deleteItems(strings);
                        }
                    }
                });
                promptDialog.show();
                break;

            case R.id.tv_add_to_whitelist:
                if (promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.icon_warn, "是否确认加入白名单", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View firstView, View secondView, int whichView) {
                        promptDialog.dismiss();
                        if (whichView == 1) {
                            List<String> strings = Arrays.asList(item.getId());
                            updateStatus(strings, "1");
                        }
                    }
                });
                promptDialog.show();
                break;

            case R.id.layout_content:
                // Opens the user's detail screen, passing the row's user id and user type as
                // extras.
                Intent intent = new Intent(context, NewUserDetailActivity.class);
                intent.putExtra("id", item.getUserId());
                intent.putExtra("userType", item.getUserType());
                context.startActivity(intent);
                break;
        }

    }

    /**
     * 修改状态
     */
    private void updateStatus(List<String> ids, String status) {
        // Sends the ids with the given status, and the success path mirrors deleteItems by
        // clearing the selection, unchecking select-all and forcing a reload.
        showDialog();
        ManageApi.setWhiteList(ids, status, new ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("设置成功");
                RefreshNotifier.notifyRefresh(true);

                selectedIds.clear();
                adapter.setCheckedIds(selectedIds);
                ivSelectAll.setChecked(false);
                if (promptDialog != null && promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                reload(filterKeyword, filterBuilding, filterUnit, filterFloor, filterRoom, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }

        });
    }

    /**
     * Should be set before any page loads, because loadData calls this listener on every success
     * without a null check.
     */
    public void setTotalCountListener(TotalCountListener totalCountListener) {
        this.totalCountListener = totalCountListener;
    }


    public interface TotalCountListener {

        /**
         * Receives the total from each successful page response.
         */
        void onTotalCount(int count);
    }
}
