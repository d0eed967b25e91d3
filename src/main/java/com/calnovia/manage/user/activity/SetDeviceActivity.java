/*
 * Lists the doors carried in the "visitorBean" extra and lets the user mark which ones a visitor
 * keeps. The extra comes in as a NewVisitorInfoResult, and loadData feeds its getAllDoor list into
 * showDevices. showDevices fills the shared deviceList that the DeviceAdapter draws from.
 * Pull-to-refresh and load-more both end in showDevices, and they use the inherited hasLoaded,
 * isResumed and mode flags to tell a first page from a later one. Save collects the entries whose
 * isHave is set, posts them through RefreshNotifier and closes the screen.
 */
package com.calnovia.manage.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.DeviceListBean;
import com.calnovia.manage._comm.entity.request.FieldPairRequest;
import com.calnovia.manage._comm.entity.result.NewVisitorInfoResult;
import com.calnovia.manage.comm.view.MyListView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.user.adapter.DeviceAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetDeviceActivity extends BaseActivity {

    private List<DeviceListBean> deviceList;

    private String recordId;
    private String houseId;
    private String useType;
    private FieldPairRequest request = new FieldPairRequest();
    private NewVisitorInfoResult visitorInfo;

    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.listView)
    MyListView listView;
    private DeviceAdapter adapter;

    @Override
    @OnClick({R.id.tv_right})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_right:
                saveSelection();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_set_door_activity);
        ButterKnife.bind(this);

        recordId = getIntent().getStringExtra("id");
        houseId = getIntent().getStringExtra("houseId");
        visitorInfo = (NewVisitorInfoResult) getIntent().getSerializableExtra("visitorBean");
        if (getIntent().hasExtra("useType")) {
            useType = getIntent().getStringExtra("useType");
        } else {
            useType = "";
        }


        // The right title item is the save action. It stays hidden until showDevices receives at
        // least one door, so an empty list can't be saved.
        initTitleBar(R.drawable.icon_left_back, getString(R.string.str_car), getString(R.string.str_save));
        if (rightLayout != null) {
            rightLayout.setVisibility(View.GONE);
        }

        request.setKey(recordId);
        request.setValue(useType);

        // initView must run before loadData. showDevices writes into deviceList and calls the
        // adapter, and both are created there.
        initView();

        loadData();
    }

    private void initView() {
        deviceList = new ArrayList<>();
        adapter = new DeviceAdapter(this, deviceList,visitorInfo);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(listView, new SwipeRefreshLayout.OnRefreshListener() {//设置可刷新的列表
            @Override
            public void onRefresh() {
                reload();
            }
        });

        listView.setOnLoadMoreListener(new OnLoadMoreListener() {//设置可加载更多
            @Override
            public void onLoadMore() {
                // isResumed becomes true once a later page comes back empty. After that, further
                // load-more events do nothing until a pull-to-refresh resets the flags.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    // The whole door list arrives with the first load, so a later page is always empty.
                    showDevices(new ArrayList<DeviceListBean>());
                }
            }
        });
    }

    /**
     * Resets the paging flags so the next showDevices counts as a first page and replaces the list
     * instead of appending. For example, after one empty load-more (mode 2, isResumed true), a
     * refresh returns to mode 1 with load-more enabled again.
     */
    private void reload() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadData();
    }

    /**
     * Selection is read from each bean's isHave flag, which the adapter rows are expected to
     * toggle. The selected beans are posted with an empty key, and the screen finishes straight
     * away without a network call.
     */
    private void saveSelection() {
        List<DeviceListBean> selected = new ArrayList<>();
        List<DeviceListBean> unSelect = new ArrayList<>();

        for (int i = 0; i < deviceList.size(); i++) {
            DeviceListBean deviceBean = deviceList.get(i);
            if (deviceBean.isHave()) {
                selected.add(deviceBean);
            } else {
                unSelect.add(deviceBean);
            }
        }

        ToastUtils.showLong("保存成功");
        RefreshNotifier.post("", selected);
        finish();
    }

    /**
     * Requires the "visitorBean" extra. The door list comes only from that object, so a refresh
     * re-reads the same list.
     */
    protected void loadData() {
        showDevices(visitorInfo.getAllDoor());
    }


    /**
     * 显示设备列表
     *
     * @param list
     */
    private void showDevices(List<DeviceListBean> list) {
        // For a first page, a non-empty list replaces deviceList, and for a later page it is
        // appended. For example, 3 doors on the first load give 3 rows and show the save item.
        if (list.size() > 0) {
            rightLayout.setVisibility(View.VISIBLE);

            if (!hasLoaded) {
                deviceList.clear();
            }
            deviceList.addAll(list);

            showExplain(false, listView, null);
        } else {
            // If an empty result comes after a load-more, the rows stay and only the "no more
            // data" toast appears. If the first load is empty, the list is cleared and the
            // empty-state view is shown.
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                deviceList.clear();
                showExplain(true, listView, null);
            }
        }

        adapter.notifyDataSetChanged();
    }


}
