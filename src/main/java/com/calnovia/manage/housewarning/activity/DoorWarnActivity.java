/*
 * Shows the door sensor alarm summary for the current village: a two-part circle chart, open and
 * normal counts, and a list of alarm entries. initViews wires three rows to the not-closed list,
 * the log screen and the count screen, builds the list and starts one request. The request's
 * success handler, showWarnData, fills the chart, labels and list. Pull-to-refresh is turned off,
 * so data loads once per onCreate.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.ChartCircleItem;
import com.calnovia.manage._comm.entity.bean.DoorWarnDataBean;
import com.calnovia.manage._comm.entity.bean.DoorWarnNumBean;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.view.ChartCircleView;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.housewarning.adapter.DoorWarnMainAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 门磁预警首页
 */
public class DoorWarnActivity extends BaseActivity {
    @Bind(R.id.chartCircleView)
    ChartCircleView chartCircleView;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.layout_1)
    RelativeLayout layout1;
    @Bind(R.id.layout_warn_log)
    LinearLayout layout_warn_log;
    @Bind(R.id.layout_warn_2)
    LinearLayout layout_warn_2;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private DoorWarnMainAdapter adapter;
    /**
     * Backs the adapter. showWarnData appends to this same list and then notifies, so the list
     * must not be replaced after the adapter is built.
     */
    private List<DoorWarnNumBean>dataList;



    /**
     * Shows the wait dialog before the request and dismisses it in onFinish. onError does nothing,
     * so a failure leaves the chart and list unchanged.
     */
    private void loadWarnData() {
        showWaitDialog();
        ManageApi.getDoorAlarmData(AppPrefs.getVillageId(), new HttpCallbacks.ResponseCallback<DoorWarnDataBean>() {
            @Override
            public void onSuccess(BaseResponse<DoorWarnDataBean> response) {
                showWarnData(response.getData());
            }
            @Override
            public void onFinish() {
                dismissDialogs();
            }
            @Override
            public void onError(Throwable e, String msg) {
            }
        });
    }


    protected void initViews() {
        layout1.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(DoorWarnActivity.this, DoorWarnDoorActivity.class));
            }
        });
        layout_warn_log.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(DoorWarnActivity.this, DoorWarnLogActivity.class));
            }
        });
        layout_warn_2.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(DoorWarnActivity.this, DoorWarnNumActivity.class));
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        // The list and adapter are created before loadWarnData, because its success path writes
        // into dataList.
        dataList = new ArrayList<>();
        adapter = new DoorWarnMainAdapter(this, dataList);
        recycleView.setAdapter(adapter);
        // Disabling the layout turns off pull-to-refresh on this screen.
        swipeRefreshLayout.setEnabled(false);
        loadWarnData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_warn_main);
        ButterKnife.bind(this);
        initTitleBar(R.mipmap.bg_top, "门磁预警", null);
        initViews();
    }

    /**
     * Converts counts to chart percentages with integer division. With allNum 8 and openNum 3, p
     * is 300 / 8 = 37, so the chart shows 63 normal and 37 error, tv1 reads "5/8" and tv2 reads
     * "3/8".
     */
    private void showWarnData(DoorWarnDataBean bean) {
        ArrayList<ChartCircleItem> chartCircleItems = new ArrayList<>();

        int p=0;
        // A zero total skips the division and leaves p at 0, so the chart shows 100 normal.
        if(bean.getAllNum()>0){
            p=bean.getOpenNum()*100/bean.getAllNum();
        }
        int normal=bean.getAllNum()-bean.getOpenNum();
        chartCircleItems.add(new ChartCircleItem((100-p), R.color.CircleNormal, ""));
        chartCircleItems.add(new ChartCircleItem(p, R.color.CircleError, ""));
        chartCircleView.setItems(chartCircleItems);
        tv1.setText(normal+"/"+bean.getAllNum());
        tv2.setText(bean.getOpenNum()+"/"+bean.getAllNum());
        // Alarm entries are appended, not swapped in, so any entries already in dataList remain.
        dataList.addAll(bean.getAlarmList());
        adapter.notifyDataSetChanged();
    }

}
