/*
 * Lists the doors whose sensors report not closed for the current village, with pull-to-refresh
 * and a filter popup opened from the title bar's right button. loadDoors sends the stored filter
 * values to the server, and showDoors replaces the list contents with the result. The first load
 * and every later refresh use the most recently confirmed filter values.
 */
package com.calnovia.manage.housewarning.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.DoorSensorBean;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.HouseFilterPopupWindow;
import com.calnovia.manage.housewarning.adapter.DoorWarnDoorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 未关门列表
 */
public class DoorWarnDoorActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private DoorWarnDoorAdapter adapter;
    private List<DoorSensorBean> dataList;
    // filter values chosen in the filter popup
    private int filterType = 0;
    private String filterBuilding = null;
    private String filterUnit = null;
    private String filterRoom = null;

    private void loadDoors() {
        // onFinish stops the refresh spinner that was started by initViews, by a confirmed filter
        // or by a pull.
        ManageApi.getDoorOpenStatusList(AppPrefs.getVillageId(), filterBuilding, filterUnit, filterType + "", filterRoom, new HttpCallback<List<DoorSensorBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse<List<DoorSensorBean>> response) {
                showDoors(response.getData());
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void cancel() {

            }
        });
    }

    private HouseFilterPopupWindow filterPopup;

    /**
     * The popup is built once and then reused. Its height is the screen height below the title bar
     * minus the navigation bar, for example 1920 - 200 - 96 = 1624 pixels.
     */
    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new HouseFilterPopupWindow(context);
            final int navigationHeight = DensityUtils2.getNavigationBarHeight(this);
            filterPopup.initSizeAndClicks(AppConfig.screenWidth, AppConfig.screenHeight - titleBar.getBottom() - navigationHeight);
        }
        filterPopup.showAsDropDown(rightLayout);
        filterPopup.setListener(new HouseFilterPopupWindow.OnFilterConfirmListener() {
            @Override
            public void onCancel() {
                filterPopup.dismiss();
            }

            @Override
            public void onConfirm(int warnType, String buildingCode, String unitCode, String value) {
                filterPopup.dismiss();
                filterType = warnType;
                filterBuilding = buildingCode;
                filterUnit = unitCode;
                filterRoom = value;
                // The spinner is shown here because setRefreshing(true) does not call onRefresh;
                // loadDoors clears it again in onFinish.
                swipeRefreshLayout.setRefreshing(true);
                loadDoors();
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        dataList = new ArrayList<>();
        adapter = new DoorWarnDoorAdapter(this, dataList);
        recycleView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDoors();
            }
        });
        // The first load shows the spinner the same way; a pull calls loadDoors through the
        // refresh listener instead.
        swipeRefreshLayout.setRefreshing(true);
        loadDoors();
    }

    @OnClick(R.id.rightLayout)
    @Override
    public void onClick(View v) {
        // BaseActivity processes the click first; only rightLayout opens the filter popup.
        super.onClick(v);
        if (v.getId() == R.id.rightLayout) {
            //筛选
            showFilterPopup();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_warn_door);
        ButterKnife.bind(this);
        this.setTitleBar(R.mipmap.bg_top, null, "未关门列表", "筛选", R.mipmap.icon_check);
        initViews();
    }


    /**
     * Clears the list before adding, so each response replaces the previous rows instead of
     * appending, and an empty response leaves the list empty.
     */
    private void showDoors(List<DoorSensorBean> doors) {
        dataList.clear();
        dataList.addAll(doors);
        adapter.notifyDataSetChanged();
    }


}
