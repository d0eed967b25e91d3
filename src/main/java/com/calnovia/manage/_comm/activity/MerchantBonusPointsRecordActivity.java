/*
 * Shows the paged points records for one house. The house id is taken from the launching intent's
 * "houseId" extra and sent to getIncomeRecords with type 1 and the stored village id.
 * Pull-to-refresh and a RefreshEvent3 with its flag set restart at page 1 and replace the list,
 * while reaching the list end appends the next page. pageNum, isLoadingMore and noMoreData are
 * shared between the listeners and the response callback to decide whether a response replaces,
 * appends or stops paging. Row taps do nothing.
 */
package com.calnovia.manage._comm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.MerchantBonusPointsRecordAdapter;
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

public class MerchantBonusPointsRecordActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    /**
     * The adapter holds this same instance, so the list is only changed in place.
     */
    private List<MerchantPointsBean> pointsList;
    private MerchantBonusPointsRecordAdapter adapter;
    /**
     * Read once in onCreate and sent with every page request. If the extra is missing, it stays
     * null.
     */
    private String houseId;
    private int pageNum = 1;
    /**
     * True while the pending request is for a following page, so that its rows are appended.
     */
    private boolean isLoadingMore;
    /**
     * Set by an empty following page. It stops load-more until a refresh clears it.
     */
    private boolean noMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_points_list);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_title_back, "积分记录", "");
        // Registered so a RefreshEvent3 reloads the records. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Must be read before the first loadData, which sends it in the request.
        houseId = getIntent().getStringExtra("houseId");

        // initViews creates pointsList and the adapter that showResult writes to, so it must run
        // before loadData.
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
        adapter = new MerchantBonusPointsRecordAdapter(this, pointsList);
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
                // Example: once an empty page has set noMoreData, scrolling to the end sends no
                // request.
                if (!noMoreData) {
                    isLoadingMore = true;
                    // Example: if page 2 is showing, this requests page 3 and flags the request as
                    // a load-more.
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
        // Clearing both flags and returning to page 1 makes the next response replace the list.
        isLoadingMore = false;
        noMoreData = false;
        pageNum = 1;
        loadData();
    }

    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        // This screen passes type 1 and the house id, where the points list screen passes type 2
        // and null.
        ManageApi.getIncomeRecords(AppPrefs.getVillageId(), pageNum, 1,
                houseId, new HttpCallbacks.ResponseCallback<MerchantPointsResult>() {

                    @Override
                    public void onSuccess(BaseResponse<MerchantPointsResult> response) {
                        showResult(response.getData().getList());
                    }

                    @Override
                    public void onError(Throwable error, String content) {
                        if (isLoadingMore) {
                            // Example: a failed request for page 4 resets pageNum to 3, so the
                            // next scroll asks for page 4 again.
                            pageNum = pageNum - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This hides the spinner that loadData showed.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick({R.id.tb_btn_back})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back-button case adds nothing beyond what BaseActivity.onClick does.
        switch (view.getId()) {
            case R.id.tb_btn_back:
                break;
        }
    }

    private void showResult(List<MerchantPointsBean> msg) {
        // Rows either replace or append the list, depending on isLoadingMore. An empty load-more
        // ends paging and keeps the rows, and an empty first page clears the list and shows the
        // empty-state view.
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
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {

    }
}
