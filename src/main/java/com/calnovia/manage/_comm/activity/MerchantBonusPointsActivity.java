/*
 * Shows a paged list of merchant points for the stored village, fetched with getIncomeRecords
 * using type 2 and no house id. Pull-to-refresh and a RefreshEvent3 with its flag set both restart
 * at page 1 and replace the list. Reaching the list end requests the next page and appends it. The
 * listeners and the response callback share pageNum, isLoadingMore and noMoreData to decide
 * whether a response replaces, appends or ends paging. Tapping a row opens the record screen for
 * that row's house id.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.MerchantBonusPointsAdapter;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.MerchantPointsBean;
import com.calnovia.manage._comm.entity.result.MerchantPointsResult;
import com.calnovia.manage._comm.event.RefreshEvent3;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantBonusPointsActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    /**
     * The adapter is built on this same list instance. It must be changed in place with clear and
     * addAll, never reassigned, or the adapter would keep showing the old list.
     */
    private List<MerchantPointsBean> pointsList;
    private MerchantBonusPointsAdapter adapter;
    /**
     * The 1-based page last requested. It is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int pageNum = 1;
    /**
     * True while the pending request is for a following page, so that a non-empty result is
     * appended instead of replacing the list.
     */
    private boolean isLoadingMore;
    /**
     * Set when a following page comes back empty. It blocks further load-more requests until a
     * refresh clears it.
     */
    private boolean noMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_points_list);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_title_back, "积分列表", "");
        // Registration lets a RefreshEvent3 posted elsewhere reload this list. It is paired with
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // initViews must run before loadData, because showResult writes to pointsList and the
        // adapter it creates.
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent3 refreshEvent3) {
        if (refreshEvent3.isRefresh()) {
            refreshData();
        }
    }

    private void initViews() {
        pointsList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new MerchantBonusPointsAdapter(this, pointsList);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 3 returns empty, noMoreData is true and scrolling to the end
                // sends no further requests.
                if (!noMoreData) {
                    isLoadingMore = true;
                    // Example: after page 1 has loaded, scrolling to the end sets pageNum to 2 and
                    // marks the request as a load-more.
                    pageNum = pageNum + 1;
                    loadData();
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resetting all three makes the next response replace the list and allows paging again
        // from page 1.
        isLoadingMore = false;
        noMoreData = false;
        pageNum = 1;
        loadData();
    }

    protected void loadData() {
        // The spinner shows for both refresh and load-more requests, and onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getIncomeRecords(AppPrefs.getVillageId(), pageNum, 2,
                null, new HttpCallbacks.ResponseCallback<MerchantPointsResult>() {

                    @Override
                    public void onSuccess(BaseResponse<MerchantPointsResult> response) {
                        showResult(response.getData().getList());
                    }

                    @Override
                    public void onError(Throwable error, String content) {
                        if (isLoadingMore) {
                            // Example: if the request for page 3 fails, pageNum goes back to 2, so
                            // the next scroll to the end asks for page 3 again.
                            pageNum = pageNum - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick({R.id.tb_btn_back})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back-button case adds nothing, and any back handling is left to
        // BaseActivity.onClick.
        switch (view.getId()) {
            case R.id.tb_btn_back:
                break;
        }
    }

    private void showResult(List<MerchantPointsBean> msg) {
        // Three outcomes are possible. Rows replace the list on a refresh or are appended on
        // load-more. An empty load-more marks the end and keeps the current rows. An empty first
        // page clears the list and shows the empty-state view.
        if (msg.size() > 0) {
            if (!isLoadingMore) {
                pointsList.clear();
            }
            pointsList.addAll(msg);
            showExplain(false, recycleView, null);
        } else if (isLoadingMore) {
            noMoreData = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            pointsList.clear();
            showExplain(true, recycleView, null);
        }
        // The adapter is notified in every branch, including when the data did not change.
        adapter.notifyDataSetChanged();
    }

    /**
     * 查看商家积分记录
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        Intent intent = new Intent(this, MerchantBonusPointsRecordActivity.class);
        // The adapter position indexes pointsList directly, because the adapter was built on that
        // same list.
        intent.putExtra("houseId", pointsList.get(viewHolder.getAdapterPosition()).getHouseId());
        startActivity(intent);
    }

}
