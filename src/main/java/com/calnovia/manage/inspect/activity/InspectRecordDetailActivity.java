/*
 * Lists the inspection records of one vacant house. The header shows the house address and the
 * first seven characters of the current date. initView builds the list and starts the first load.
 * Records arrive through loadRecords and showRecords, which refill a single list shared with the
 * adapter. The re-inspect action asks for location permission and then opens
 * AddInspectRecordActivity with addAgain "1". A HouseListChangedEvent clears the list and reloads
 * it.
 */
package com.calnovia.manage.inspect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.HouseListChangedEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.entity.bean.VacantInspectRecordBean;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.inspect.adapter.InspectRecordDetailAdapter;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InspectRecordDetailActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_house_name)
    TextView tv_house_name;
    @Bind(R.id.tv_time)
    TextView tv_time;

    private String vacantId, vacantAddr;
    private InspectRecordDetailAdapter adapter;
    /**
     * showRecords and the event handler change this list in place, then call notifyDataSetChanged.
     */
    private List<VacantInspectRecordBean> records;

    /**
     * onFinish stops both the wait dialog and the pull-to-refresh spinner for either outcome. On
     * error the list is left as it was.
     */
    private void loadRecords() {
        ManageApi.getInspectionRecords(vacantId, new HttpCallback<PageResult<VacantInspectRecordBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onFinish() {
                dismissDialogs();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable, String errorMsg) {

            }

            @Override
            public void onSuccess(BaseResponse<PageResult<VacantInspectRecordBean>> response) {
                showRecords(response.getData().getList());
            }
        });
    }

    protected void initView() {
        tv_house_name.setText(vacantAddr);
        // Keeps only the first seven characters of the current date string.
        tv_time.setText(DateUtils.getCurrentDate().substring(0, 7));
        records = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new InspectRecordDetailAdapter(this, records);
        recycleView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only when no records are shown. Otherwise it just stops
                // the spinner, so a pull on a filled list fetches nothing.
                if (records != null && records.size() > 0) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                loadRecords();
            }
        });

        showWaitDialog();
        loadRecords();
    }

    @OnClick({R.id.rightLayout})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightLayout:
                // Permission is requested before opening the add screen, which needs the location.
                // addAgain "1" makes that screen simply finish on success instead of opening
                // another detail screen.
                requestLocation(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(context, AddInspectRecordActivity.class);
                        intent.putExtra("vacantId", vacantId);
                        intent.putExtra("vacantAddr", vacantAddr);
                        intent.putExtra("addAgain", "1");
                        startActivity(intent);
                    }
                }, "请打开位置权限以获取经纬度");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_record_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitleBar(R.drawable.warn_user_filter, null, "巡查详情", "再次巡查", null);
        vacantId = getIntent().getStringExtra("vacantId");
        vacantAddr = getIntent().getStringExtra("vacantAddr");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Leaving the screen clears Glide's in-memory image cache. System.gc only asks the runtime
        // to collect.
        Glide.get(AppConfig.getApp()).clearMemory();
        System.gc();
    }

    @Subscribe
    public void onEventMainThread(HouseListChangedEvent event) {
        // Old rows are cleared and the adapter notified first, so they disappear while the new
        // request runs.
        records.clear();
        adapter.notifyDataSetChanged();
        loadRecords();
    }

    private void showRecords(List<VacantInspectRecordBean> data) {
        // A non-empty result replaces the list and hides the explanation view. An empty result
        // shows the empty-state view and leaves the current contents, which is already empty after
        // an event-triggered reload.
        if (data.size() > 0) {
            records.clear();
            records.addAll(data);
            showExplain(false, recycleView, null);
        } else showExplainView(true, recycleView, R.drawable.ic_empty_state_6, null);
        adapter.notifyDataSetChanged();
    }

}
