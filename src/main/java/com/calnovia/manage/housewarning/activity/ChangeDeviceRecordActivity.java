/*
 * Shows a paged list of device change records for the record id passed in the intent. Despite its
 * name, initView is the fetch method: onCreate calls it for the first page, pull-to-refresh calls
 * it after resetting to page one, and load-more calls it after raising the page. showRecords then
 * replaces or appends the rows according to the inherited hasLoaded flag, and sets isResumed once
 * an empty page ends the data.
 */
package com.calnovia.manage.housewarning.activity;

import com.calnovia.manage.R;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.ChangeDeviceRecordResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.housewarning.adapter.ChangeDeviceRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换设备记录
 */
public class ChangeDeviceRecordActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private ChangeDeviceRecordAdapter adapter;

    private List<ChangeDeviceRecordResult.ChangeDeviceBean> records;

    /**
     * Read from the "id" extra and sent with every page request, so it is null if that extra is
     * missing.
     */
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_device_record);
        ButterKnife.bind(this);

        recordId = getIntent().getStringExtra("id");
        records = new ArrayList<>();

        initTitleBar(R.drawable.arrow_back, "", "");
        initListView();
        initView();
    }

    private void initListView() {
        initTitleBar(R.drawable.arrow_back, "", "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.divider)));
        adapter = new ChangeDeviceRecordAdapter(this, records);
        recycleView.setAdapter(adapter);
        // A pull-to-refresh reloads from the first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // hasLoaded false makes showRecords replace the rows, and isResumed false
                // re-enables load-more after an earlier end of data.
                hasLoaded = false;
                isResumed = false;
                mode = 1;
                initView();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so from page 2 this asks for page 3. This
                // stops once an empty page has set isResumed.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    initView();
                }
            }
        });
    }

    /**
     * 获取更换设备记录
     */
    protected void initView() {
        // The spinner is shown for every request, load-more included, and onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getEquipLog(recordId, mode, new HttpCallbacks.ResponseCallback.ResultCallback<ChangeDeviceRecordResult>() {
            @Override
            public void onSuccess(BaseResponse<ChangeDeviceRecordResult> response) {
                showRecords(response.getData().getList());
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {
                // A failed load-more steps back, so from page 3 mode returns to 2 and the next
                // load-more asks for page 3 again.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showRecords(List<ChangeDeviceRecordResult.ChangeDeviceBean> items) {
        // A non-empty page replaces the rows on a first load or refresh and is appended on
        // load-more. An empty page during load-more marks the end and shows a toast, and an empty
        // first page clears the rows and shows the empty-state view.
        if (items.size() > 0) {
            if (!hasLoaded) {
                records.clear();
            }
            records.addAll(items);

            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                records.clear();
                showExplainView(true, recycleView, R.drawable.ic_empty_state_6, null);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
