/*
 * Shows a paged, filterable whitelist in a swipe-refresh list, with single and bulk delete. reload
 * stores the filters and resets paging, and loadData requests the page held in defaultState.
 * showWhiteList then replaces whiteList or appends to it, depending on loading, and refreshes the
 * adapter that shares that list. Checked ids live in selectedNames and are pushed into the
 * adapter. Deletions pass through a reused confirmation dialog to updateWhiteStatus, which clears
 * the selection and forces a reload. setCallback must be called before the first successful load,
 * because each success reports the total through it.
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
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.LNOWhiteBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.adapter.LongNoOpenWhiteAdapter;
import com.calnovia.manage.user.activity.NewUserDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LongNoOpenWhiteHolder extends LoadingPage implements OnItemClickListener {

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
    private LongNoOpenWhiteAdapter whiteAdapter;

    private CommWarmPromptDialog warmPromptDialog;

    private LongNoOpenHolder.TotalCountListener callback;

    /**
     * Current filter values. reload compares new values with these to decide whether a request is
     * needed, and the refresh and load-more listeners resend them unchanged.
     */
    private String keyword;
    private String startDate;
    private String areaCode;
    private String buildingCode;
    private String endDate;

    /**
     * Shared with the adapter as its backing list, so it is cleared and filled in place rather
     * than replaced. onItemChildClick looks rows up in it by adapter position.
     */
    private List<LNOWhiteBean> whiteList;
    /**
     * Ids of the checked rows. The bulk-delete path hands this same list to updateWhiteStatus,
     * whose success handler then clears it.
     */
    private List<String> selectedNames = new ArrayList<>();

    public LongNoOpenWhiteHolder(Context context) {
        super(context, R.layout.fragment_four);
        ButterKnife.bind(this, getRootView());
        keyword = "";
        whiteList = new ArrayList<>();
        cancelable = false;
        tvAddToWhitelist.setVisibility(View.GONE);
        initRecyclerView();
    }

    @OnClick({R.id.iv_select_all, R.id.tv_delete, R.id.tv_select_all, R.id.tv_add_to_whitelist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No break: tapping the text flips the checkbox and falls into the checkbox case,
            // which applies the new state. For example, unchecked with three rows loaded becomes
            // checked, and selectedNames gets those three ids.
            case R.id.tv_select_all:
                ivSelectAll.setChecked(!ivSelectAll.isChecked());
            case R.id.iv_select_all:
                if(ivSelectAll.isChecked()){
                    // With an empty list and the box checked, the previous selection is kept as it
                    // is rather than cleared.
                    if(whiteList.size()>0){
                        selectedNames.clear();
                        for (LNOWhiteBean whiteBean : whiteList) {
                            selectedNames.add(whiteBean.getId());
                        }
                    }
                }else {
                    selectedNames.clear();
                }
                whiteAdapter.setCheckedIds(selectedNames);
                break;
            case R.id.tv_delete:
                // Rebuilt from the adapter so that rows checked one by one are included, not only
                // those from select-all.
                selectedNames.clear();
                selectedNames.addAll(whiteAdapter.getCheckedIds());
                if (selectedNames.size() > 0) {
                    if (warmPromptDialog == null) {
                        warmPromptDialog = new CommWarmPromptDialog(context);
                    }
                    warmPromptDialog.showWithBackground(R.drawable.icon_warm_prompt,
                            "是否确认删除选择的白名单", "取消", "确认");
                    // The dialog is shared with the per-row delete, so the listener is replaced
                    // each time and the latest one handles the click; only type 1 leads to the
                    // delete request.
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View view1, View view2, int type) {
                            warmPromptDialog.dismiss();
                            if (type == 1) {
                                updateWhiteStatus(selectedNames, "0");
                            }
                        }
                    });
                    warmPromptDialog.show();
                } else {
                    ToastUtils.showLong("请选择需要删除的白名单");
                }
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration decoration = new DividerItemDecoration(context,
                1, context.getResources()
                .getDrawable(R.drawable.shape_recyclerview_divider));
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(decoration);
        whiteAdapter = new LongNoOpenWhiteAdapter(context, whiteList);
        recycleView.setAdapter(whiteAdapter);
        whiteAdapter.setItemListener(this);
        // A pull-to-refresh forces a reload with the unchanged filters, which also resets paging
        // to the first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload(keyword, startDate, areaCode, buildingCode, endDate, true);
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // cancelable becomes true once a load-more page comes back empty. That blocks
                // further requests until reload resets it.
                if (!cancelable && !swipeRefreshLayout.isRefreshing()) {
                    // loading marks the request as a load-more, so showWhiteList appends instead
                    // of replacing, and onError can undo the page step.
                    loading = true;
                    defaultState++;
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner shows for every request, load-more included, and while it shows onLoadMore
        // skips, which prevents overlapping page requests.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getWhiteList(keyword, AppPrefs.getVillageId(), startDate, areaCode, buildingCode,
                defaultState, endDate, new HttpCallbacks.ResponseCallback.ResultCallback<PageResult<LNOWhiteBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PageResult<LNOWhiteBean>> response) {
                        // Setting loaded lets later non-forced reloads skip the request when the
                        // filters are unchanged.
                        loaded = true;
                        showWhiteList(response.getData().getList());
                        callback.onTotalCount(response.getData().getTotal());
                    }

                    @Override
                    public void onError(Throwable e, String code) {
                        if (loading) {
                            // Steps the counter back so the next scroll asks for the same page
                            // again. For example, a failed request for page 3 leaves the counter
                            // at 2, and the next load-more raises it to 3 again.
                            defaultState--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hiding the spinner here lets onLoadMore fire again, since it skips while
                        // refreshing.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    public void reload(String word, String startDate, String areaCode, String buildingCode, String endDate, boolean isRefresh) {
        // Without a forced refresh, reload only when a filter has changed
        if (!isRefresh && loaded) {
            boolean isNeedRefresh = false;
            // An empty stored value counts as unchanged only when the new value is empty too;
            // otherwise equals decides. For example, a stored empty keyword with an empty word
            // leaves isNeedRefresh false, while a stored "a" with a new "b" sets it.
            if (StringUtils.isEmptyString(keyword) ? !StringUtils.isEmptyString(word) : !keyword.equals(word)) {
                isNeedRefresh = true;
            }
            if (StringUtils.isEmptyString(this.startDate) ? !StringUtils.isEmptyString(startDate) : !this.startDate.equals(startDate)) {
                isNeedRefresh = true;
            }
            if (StringUtils.isEmptyString(this.areaCode) ? !StringUtils.isEmptyString(areaCode) : !this.areaCode.equals(areaCode)) {
                isNeedRefresh = true;
            }
            if (StringUtils.isEmptyString(this.buildingCode) ? !StringUtils.isEmptyString(buildingCode) : !this.buildingCode.equals(buildingCode)) {
                isNeedRefresh = true;
            }
            if (StringUtils.isEmptyString(this.endDate) ? !StringUtils.isEmptyString(endDate) : !this.endDate.equals(endDate)) {
                isNeedRefresh = true;
            }
            // With every filter unchanged and a page already loaded, no request is sent.
            if (!isNeedRefresh) {
                return;
            }
        }
        keyword = word;
        this.startDate = startDate;
        this.areaCode = areaCode;
        this.buildingCode = buildingCode;
        this.endDate = endDate;
        // A new query drops the selection so ids from the old result set cannot be deleted later.
        selectedNames.clear();
        whiteAdapter.setCheckedIds(selectedNames);
        cancelable = false;
        loaded = false;
        loading = false;
        // Back to page one with load-more enabled and loading false, so the response replaces
        // whiteList.
        defaultState = 1;
        loadData();
    }

    private void showWhiteList(List<LNOWhiteBean> whiteBeans) {
        if (whiteBeans.size() > 0) {
            // Only a first-page response replaces the rows; a load-more response is appended after
            // them.
            if (!loading) {
                whiteList.clear();
            }
            whiteList.addAll(whiteBeans);
            // While select-all is checked, rows arriving on later pages are selected too, so
            // select-all keeps covering everything loaded.
            if (ivSelectAll.isChecked()) {
                for (LNOWhiteBean whiteBean : whiteBeans) {
                    selectedNames.add(whiteBean.getId());
                }
                whiteAdapter.setCheckedIds(selectedNames);
            }
            showStateText(false, recycleView, null);
        } else {
            // An empty load-more page means the end was reached: cancelable blocks further
            // load-more until reload clears it. An empty first page instead empties the list and
            // shows the no-content state.
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                whiteList.clear();
                showState(true, recycleView, R.drawable.icon_no_content, null);
            }
        }
        whiteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder holder, View view) {
        // getAdapterPosition can index whiteList directly because the adapter was built on that
        // same list.
        final LNOWhiteBean bean = whiteList.get(holder.getAdapterPosition());
        switch (view.getId()) {
            case R.id.tvDelete:
                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(context);
                }
                warmPromptDialog.showWithBackground(R.drawable.icon_warm_prompt,
                        "是否确认删除白名单", "取消", "确认");
                warmPromptDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View view1, View view2, int type) {
                        warmPromptDialog.dismiss();
                        if (type == 1) {
                            // A one-element list holding this row's id, so the single delete
                            // reuses the bulk update path.
                            List<String> delIds = Arrays.asList(bean.getId());
                            updateWhiteStatus(delIds, "0");
                        }
                    }
                });
                warmPromptDialog.show();
                break;
            case R.id.layout_content:
                Intent detailIntent = new Intent(context,
                        NewUserDetailActivity.class);
                detailIntent.putExtra("id", bean.getId());
                detailIntent.putExtra("userType", bean.getUserType());
                context.startActivity(detailIntent);
                break;
        }
    }

    private void updateWhiteStatus(final List<String> ids, String status) {
        // The progress dialog opened here is closed in onFinish. On success, a forced reload
        // follows, so deleted rows disappear and paging restarts at page one.
        showDialog();
        ManageApi.setWhiteList(ids, status, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("设置成功");
                // Sets the shared refresh flag, so other code that reads RefreshNotifier can tell
                // the data changed.
                RefreshNotifier.setNeedRefresh(true);
                selectedNames.clear();
                whiteAdapter.setCheckedIds(selectedNames);
                // Unchecked before the reload so that showWhiteList does not re-select the fresh
                // rows.
                ivSelectAll.setChecked(false);
                if (warmPromptDialog != null && warmPromptDialog.isShowing()) {
                    warmPromptDialog.dismiss();
                }
                reload(keyword, startDate, areaCode, buildingCode, endDate, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    public void setCallback(LongNoOpenHolder.TotalCountListener callback) {
        this.callback = callback;
    }
}
