/*
 * Shows a pull-to-refresh, load-more list of door-open records. The query uses the card id,
 * village id and date string from the starting Intent, and falls back to the stored village when
 * no village id is given. loadRecords is the only caller of ManageApi.getOpenRecords, and the
 * loading flag makes it drop any call made while a request is pending. hasLoaded tells showRecords
 * whether to replace or append: refresh clears it, load-more sets it. isResumed becomes true when
 * a load-more returns no rows, and it blocks further load-more until the next refresh.
 */
package com.calnovia.manage.device.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.OpenRecordBean;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.housewarning.adapter.OpenRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：开门记录
 */
public class OpenDoorRecord2Activity extends BaseActivity {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private List<OpenRecordBean> records = new ArrayList<>();
    private OpenRecordAdapter adapter;

    private String cardId = null;
    private String villageId;
    private String ymd = null;

    // Loading标志，防止重复加载
    private boolean loading = false;

    /**
     * 下拉刷新和滚动条加载
     */
    private void loadRecords() {
        // The flag is cleared again in onFinish, after the response is handled.
        if (loading) return;
        loading = true;

        // cardId and ymd are passed as read from the Intent, so either may be null.
        ManageApi.getOpenRecords(villageId != null ? villageId : AppPrefs.getVillageId(), cardId, ymd, new HttpCallback<PageResult<OpenRecordBean>>() {
            @Override
            public void onSuccess(BaseResponse<PageResult<OpenRecordBean>> response) {
                showRecords(response.getData().getList());
            }

            @Override
            public void onError(Throwable t, String msg) {
                // Undoes the increment from onLoadMore. If a load-more moves mode from 2 to 3 and
                // then fails, mode returns to 2.
                if (hasLoaded)
                    mode--;
            }

            @Override
            public void onFinish() {
                // Runs after success or error, so it clears loading and the spinner and lets the
                // next refresh or load-more start.
                enableTitle = false;
                loading = false;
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

    protected void initViews() {
        // Starts with load-more allowed.
        isResumed = false;
        // Replaces the list from the field initializer before the adapter is built, so the adapter
        // holds this instance.
        records = new ArrayList<>();

//		设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);

//		设置分割线
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));

//		填充数据
        adapter = new OpenRecordAdapter(this, records);
        recycleView.setAdapter(adapter);

//		下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh sets mode back to 1, puts showRecords in replace mode and lets
                // load-more run again.
                mode = 1;
                hasLoaded = false;
                isResumed = false;
                loadRecords();
            }
        });

//		加载更多监听
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Skipped once the records are used up, or while a request is pending.
                if (!isResumed && !loading) {
                    hasLoaded = true;
                    mode++;
                    loadRecords();
                }
            }
        });

//		自动下拉刷新
        swipeRefreshLayout.setRefreshing(true);
        loadRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_locator_verifylog);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.back_img, "开门记录", null);
        // Extras are read before initViews, because loadRecords reads these fields.
        cardId = getIntent().getStringExtra("cardId");
        villageId = getIntent().getStringExtra("villageId");
        ymd = getIntent().getStringExtra("ymd");

        initViews();

    }

    private void showRecords(List<OpenRecordBean> records) {
        // Rows on a refresh replace the list, and rows on a load-more are appended. For example,
        // 10 shown rows plus a load-more page of 10 give 20.
        if (records.size() > 0) {
            if (!hasLoaded) {
                OpenDoorRecord2Activity.this.records.clear();
            }
            OpenDoorRecord2Activity.this.records.addAll(records);

            showExplain(false, recycleView, null);
        } else {
            // An empty load-more marks the records as used up. An empty refresh clears the list
            // and shows the no-data view.
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                OpenDoorRecord2Activity.this.records.clear();
                // 没有数据，显示提示
                showExplainView(true, recycleView, R.drawable.explain_nodata, null);
            }
        }
        // Called in every branch, so the list matches records even after a clear.
        adapter.notifyDataSetChanged();
    }

}
