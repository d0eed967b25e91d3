/*
 * Shows alarm counts per device for the current village as one unpaged list, fetched once at start
 * and again whenever the filter popup is confirmed. The imgRight click opens the popup. The
 * popup's confirm stores the four filter values and calls loadNums, whose result showNums copies
 * into the list the adapter shares. Pull to refresh is disabled, so these two paths are the only
 * way to reload.
 */
package com.calnovia.manage.housewarning.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.DoorWarnNumBean;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.HouseFilterPopupWindow;
import com.calnovia.manage.housewarning.adapter.DoorWarnMainAdapter;

import java.util.ArrayList;
import java.util.List;

public class DoorWarnNumActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private DoorWarnMainAdapter adapter;
    /**
     * Never replaced, only cleared and refilled, because the adapter holds this same instance.
     */
    private List<DoorWarnNumBean> numList;

    private HouseFilterPopupWindow filterPopup;

    /**
     * Sent with each request; the type goes as a string, e.g. 0 becomes "0", and the nulls are
     * sent until a filter is confirmed.
     */
    private int filterType = 0;
    private String filterBuilding = null;
    private String filterUnit = null;
    private String filterRoom = null;

    /**
     * Handles the one bound click after passing it to BaseActivity's onClick; imgRight opens the
     * filter popup.
     */
    @Override
    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgRight:
                showFilterPopup();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_warn_people_activity);
        ButterKnife.bind(this);
        setTitleBar(R.drawable.warn_user_filter, null, "频繁未关设备","筛选",R.drawable.warn_filter);
        initView();
    }

    /**
     * Sends no page number, so each call fetches the whole list for the current filters.
     */
    private void loadNums() {
        ManageApi.getDoorAlarmNumList(AppPrefs.getVillageId(), filterBuilding, filterUnit,
                filterType + "", filterRoom, new HttpCallback<List<DoorWarnNumBean>>() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<DoorWarnNumBean>> response) {
                        showNums(response.getData());
                    }

                    @Override
                    public void onError(Throwable e, String baseResponse) {

                    }

                    @Override
                    public void onFinish() {
                        // Hides the refresh spinner once the request ends.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new HouseFilterPopupWindow(context);
            final int navigationBarHeight = DensityUtils2.getNavigationBarHeight(this);
            // Sized only on first use: its height is the screen height minus the title bar's
            // bottom and the navigation bar.
            filterPopup.initSizeAndClicks(AppConfig.screenWidth, AppConfig.screenHeight - titleBar.getBottom() - navigationBarHeight);
        }
        // Anchored below the inherited rightLayout view.
        filterPopup.showAsDropDown(rightLayout);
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
                // The list is unpaged, so a new filter only needs a fresh fetch; showNums replaces
                // the old rows completely.
                loadNums();
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));

        numList = new ArrayList<>();
        adapter = new DoorWarnMainAdapter(this, numList);
        recycleView.setAdapter(adapter);

        // Turns off the pull gesture; the layout is kept only for its spinner state.
        swipeRefreshLayout.setEnabled(false);

        loadNums();
    }

    private void showNums(List<DoorWarnNumBean> list) {
        // Clears and refills in place so the adapter, which holds this list, sees the new rows.
        numList.clear();
        numList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
