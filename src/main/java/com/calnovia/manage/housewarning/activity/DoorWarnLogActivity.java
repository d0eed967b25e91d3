/*
 * Shows a paged list of door-close alarm records for the current village, filtered by type,
 * building, unit and room chosen in a popup, with pull to refresh, load more on scroll,
 * select-all, and batch or single-row delete. Paging runs on the inherited mode (page number sent
 * with the request), hasLoaded (append rather than replace) and isResumed (no more pages) fields.
 * loadLogs sends the request, and showLogs merges the result into logList, which the adapter
 * shares. Each request gets a sequence number so that callbacks from a superseded request are
 * dropped. After a successful delete, the selection is cleared and the list reloads from page 1.
 */
package com.calnovia.manage.housewarning.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.DoorSensorLogBean;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage._comm.widget.HouseFilterPopupWindow;
import com.calnovia.manage.housewarning.adapter.DoorWarmLogAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoorWarnLogActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.ivSelectAll)
    CheckBox ivSelectAll;
    @Bind(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Holds the same logList instance, so changing logList in place and calling
     * notifyDataSetChanged is what updates the rows.
     */
    private DoorWarmLogAdapter adapter;
    /**
     * Created once in initView and never replaced, only cleared and appended, because the adapter
     * keeps a reference to it.
     */
    private List<DoorSensorLogBean> logList;
    /**
     * Filled by select-all or copied from the adapter before a batch delete; the delete dialog's
     * listener reads it later, when the user confirms.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Created on first use and shared by batch and single-row delete; each path sets its own
     * listener before showing it.
     */
    private CommWarmPromptDialog deleteDialog;
    private HouseFilterPopupWindow filterPopup;

    /**
     * Sent with every request; filterType goes as a string, so type 2 is sent as "2", and the
     * three null strings are passed as they are until a filter is confirmed.
     */
    private int filterType = 0;
    private String filterBuilding = null;
    private String filterUnit = null;
    private String filterRoom = null;
    /**
     * Set while a loadLogs request runs. The current request's onFinish clears it whatever the
     * result.
     */
    private boolean loading = false;
    /**
     * Raised for every request sent. Each callback compares the value it captured, so only the
     * newest request updates the count, the list, the page rollback and the loading flag.
     */
    private int requestSeq = 0;

    /**
     * Handles the three views wired in the view binder after giving the click to BaseActivity's
     * onClick.
     */
    @Override
    @OnClick({R.id.llLeft, R.id.ivSelectAll, R.id.tvDelete})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivSelectAll:
                // The CheckBox has already flipped its state when the click arrives, so a checked
                // box means "select every loaded record". Pages loaded later are added in showLogs
                // while it stays checked.
                if (ivSelectAll.isChecked()) {
                    // With an empty list, a checked box leaves selectedIds as it was.
                    if (logList.size() > 0) {
                        selectedIds.clear();
                        for (DoorSensorLogBean bean : logList) {
                            selectedIds.add(bean.getId());
                        }
                    }
                } else {
                    selectedIds.clear();
                }
                adapter.updateSelectedItems(selectedIds);
                break;
            case R.id.tvDelete:
                // Rebuilds the selection from the adapter, so rows ticked one by one count as well
                // as those chosen by select-all.
                selectedIds.clear();
                selectedIds.addAll(adapter.getSelectedItems());
                if (selectedIds.size() > 0) {
                    if (deleteDialog == null) {
                        deleteDialog = new CommWarmPromptDialog(context);
                    }
                    deleteDialog.showWithBackground(R.drawable.prompt_delete_pic, "是否确认删除选中的记录", "取消", "确认");
                    // Reset on every show because the single-row delete puts its own listener on
                    // the same dialog. Position 1 counts as confirm; any other position only
                    // closes the dialog.
                    deleteDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View view, View vid, int position) {
                            deleteDialog.dismiss();
                            if (position == 1) {
                                // Passes this field itself; deleteLogs clears the same list on
                                // success.
                                deleteLogs(selectedIds);
                            }
                        }
                    });
                    deleteDialog.show();
                } else {
                    // With nothing selected, only a toast is shown and no dialog opens.
                    ToastUtils.showLong("请选择需要删除的事件");
                }
                break;
            case R.id.llLeft:
                showFilterPopup();
                break;
        }
    }

    /**
     * initView must run after ButterKnife.bind, because it uses the bound recycleView and
     * swipeRefreshLayout straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_warm_unit_log);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.warn_user_filter, "预警记录",null);
        initView();
    }

    /**
     * Requests page mode under the current filters. A reload (hasLoaded false) is sent even while
     * an older request is running. For example, with page 3 loading as seq 4, a refresh sends seq
     * 5; request 4's onSuccess and onFinish then return early, and only request 5's onFinish
     * clears loading.
     */
    private void loadLogs() {
        // Ignore a load-more call while a request is still running; a reload supersedes it
        if (loading && hasLoaded) {
            return;
        }
        loading = true;
        // Pre-increment, so the first request is seq 1 and the captured value matches requestSeq
        // until a newer request is sent.
        final int seq = ++requestSeq;
        ManageApi.getDoorCloseAlarmList(AppPrefs.getVillageId(), filterBuilding, filterUnit,
                filterType + "", filterRoom, mode, new HttpCallback<PageResult<DoorSensorLogBean>>() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<PageResult<DoorSensorLogBean>> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Shows the total reported by the server, not the number of rows loaded so
                        // far.
                        tv_num.setText("总数："+response.getData().getTotal());
                        showLogs(response.getData().getList());
                    }

                    @Override
                    public void onError(Throwable e, String baseResponse) {
                        // A failed load-more steps the page back, so the next scroll asks for the
                        // same page again: mode 3 fails, drops to 2, and onLoadMore raises it to 3
                        // once more.
                        if (seq == requestSeq && hasLoaded) {
                            mode--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A stale finish must not hide the spinner or clear loading while the
                        // newer request is still running.
                        if (seq != requestSeq) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        loading = false;
                    }
                });
    }

    private void showFilterPopup() {
        // Built and sized only on first use. Its height is the screen height minus the title bar's
        // bottom, the navigation bar and 38dp: for example, 2000 − 200 − 100 − 114 (38dp at 3 px
        // per dp) = 1586 px.
        if (filterPopup == null) {
            filterPopup = new HouseFilterPopupWindow(context);
            final int navigationBarHeight = DensityUtils2.getNavigationBarHeight(this);
            filterPopup.initSizeAndClicks(AppConfig.screenWidth, AppConfig.screenHeight - titleBar.getBottom() - navigationBarHeight - DensityUtils2.dpToPx(this ,38));
        }
        filterPopup.showAsDropDown(relativeLayout);
        // The listener is set again on every show; confirming replaces all four filter values,
        // including with nulls.
        filterPopup.setListener(new HouseFilterPopupWindow.OnFilterConfirmListener() {
            @Override
            public void onCancel() {
                filterPopup.dismiss();
            }

            @Override
            public void onConfirm(int type, String building, String unit, String room) {
                filterPopup.dismiss();

                filterType = type;
                filterBuilding = building;
                filterUnit = unit;
                filterRoom = room;
                // A new filter starts again from the first page
                mode = 1;
                // hasLoaded false makes showLogs replace the list instead of appending, and
                // isResumed false lets load-more work again after an earlier end of data.
                hasLoaded = false;
                isResumed = false;
                loadLogs();
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    protected void initView() {
        // isResumed must start false, or onLoadMore would never fetch a second page.
        isResumed = false;
        logList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));

        adapter = new DoorWarmLogAdapter(this, logList);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v) {
                final DoorSensorLogBean item = logList.get(holder.getAdapterPosition());
                switch (v.getId()) {
                    // Only the row's tv_delete view acts; clicks on other row views are ignored.
                    case R.id.tv_delete:
                        if (deleteDialog == null) {
                            deleteDialog = new CommWarmPromptDialog(context);
                        }
                        deleteDialog.showWithBackground(R.drawable.prompt_delete_pic, "是否确认删除该记录", "取消", "确认");
                        deleteDialog.setListener(new DialogClickListener() {
                            @Override
                            public void onDialogClick(View view, View vid, int position) {
                                deleteDialog.dismiss();
                                if (position == 1) {
                                    // Wraps the single id in a one-element list so single-row and
                                    // batch delete share deleteLogs.
                                    List<String> list =Arrays.asList(new String[]{item.getId()});
                                    deleteLogs(list);
                                }
                            }
                        });
                        deleteDialog.show();
                        break;
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh starts again from page 1 and replaces the list, just as a new
                // filter does.
                mode = 1;
                hasLoaded = false;
                isResumed = false;
                loadLogs();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped once the last page has come back empty or while a request is running.
                // The page is raised before sending, and onError rolls it back if that request
                // fails.
                if (!isResumed && !loading) {
                    hasLoaded = true;
                    mode++;
                    loadLogs();
                }
            }
        });

        // The spinner is shown only for this first load and after a delete; the matching request's
        // onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        loadLogs();
    }

    /**
     * A non-empty page replaces logList on a reload or is appended on load-more. An empty page
     * marks the end of data during load-more, and on a reload it clears the list and shows the
     * empty-list image.
     */
    private void showLogs(List<DoorSensorLogBean> pageList) {
        if (pageList.size() > 0) {
            if (!hasLoaded) {
                logList.clear();
            }
            logList.addAll(pageList);
            // While select-all is checked, the new page's ids join the selection so it still
            // covers every row: 20 selected plus a page of 10 gives 30.
            if (ivSelectAll.isChecked()) {
                for (DoorSensorLogBean bean : pageList) {
                    selectedIds.add(bean.getId());
                }
                adapter.updateSelectedItems(selectedIds);
            }
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                // Stops onLoadMore from asking for more pages until a reload, filter or delete
                // resets isResumed.
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                logList.clear();
                showExplainView(true, recycleView, R.drawable.list_none, null);
            }
        }
        // Notifies the whole data set, since rows may have been cleared, appended or both.
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter hides the selectedIds field, so onSuccess reaches the field through
     * DoorWarnLogActivity.this.
     */
    private void deleteLogs(List<String> selectedIds) {
        // The wait dialog is closed in onFinish through dismissDialogs.
        showWaitDialog();

        ManageApi.deleteAlarms(selectedIds, new HttpCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.showLong("删除成功");
                // Clears the selection and unchecks select-all, so deleted ids do not stay
                // selected or get added back when the next pages load.
                DoorWarnLogActivity.this.selectedIds.clear();
                adapter.updateSelectedItems(DoorWarnLogActivity.this.selectedIds);
                ivSelectAll.setChecked(false);
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
                // Reloads from page 1 with the spinner showing, so the deleted records disappear
                // and paging starts over.
                mode = 1;
                hasLoaded = false;
                isResumed = false;
                swipeRefreshLayout.setRefreshing(true);
                loadLogs();
            }

            @Override
            public void onError(Throwable e, String baseResponse) {

            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }
        });
    }
}
