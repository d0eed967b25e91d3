/*
 * Lists the villages from the ManagerInfo extra, highlights the current one, and saves a different
 * choice. onCreate binds the views, reads the extra, lets setupList create the list and adapter,
 * and only then calls initView to fill them, because initView uses both. The save button checks
 * the adapter's selection and calls switchVillage. On success, switchVillage raises the AppConfig
 * changed flag, caches the new village ID and closes the screen.
 */
package com.calnovia.manage.comm.activity;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.adapter.VillageAdapter;
import com.calnovia.manage.comm.api.ApiClient;
import com.calnovia.manage.comm.base.ApiResponse;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage.comm.callback.RequestCallback2;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage.comm.util.LoginCacheUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.comm.entity.request.UpdateRequest;
import com.calnovia.manage.comm.entity.Village;
import com.calnovia.manage.comm.entity.result.ApiResult;
import com.calnovia.manage.comm.entity.result.ManagerInfo;
import com.calnovia.manage.comm.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换小区
 */

public class SwitchVillageActivity extends BaseActivity {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.listView)
    MyListView listView;

    /**
     * Index of the village that was current when the screen opened. It stays -1 if no village
     * matched or no data arrived, and onClick compares against it to detect a change.
     */
    private int selectedIndex = -1;
    private ManagerInfo managerInfo;
    private VillageAdapter villageAdapter;

    private List<Village> villageList;

    /**
     * Reused for every save. Only the village ID is set on it here.
     */
    private UpdateRequest villageRequest = new UpdateRequest();

    /**
     * 切换小区
     */
    private void switchVillage(final String villageId) {
        // The screen closes only through the success callback, so it stays open if the update does
        // not succeed.
        villageRequest.setVillageId(villageId);
        ApiClient.updateInfo(this, villageRequest, new RequestCallback2<ApiResult>() {
            @Override
            public void onSuccess(ApiResponse<ApiResult> response) {
                ToastUtils.show("切换小区成功");
                AppConfig.setVillageChanged(true);
                LoginCacheUtils.saveVillageId(villageId);
                SwitchVillageActivity.this.finish();
            }
        });
    }


    private void setupList() {
        // The same list instance is handed to the adapter, so initView fills it in place and then
        // notifies the adapter.
        villageList = new ArrayList();
        villageAdapter = new VillageAdapter(this, villageList);
        listView.setAdapter(villageAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture only stops the spinner and does not reload anything.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initView() {
        // A missing extra or a null village list leaves the list empty and selectedIndex at -1.
        if (managerInfo == null || managerInfo.getVillages() == null)
            return;
        for (int i = 0; i < managerInfo.getVillages().size(); i++) {
            // For example, with villages [A, B, C] and B current, selectedIndex becomes 1 and the
            // adapter highlights row 1.
            if (((Village) managerInfo.getVillages().get(i)).getId().equals(managerInfo.getCurrentVillageId())) {
                selectedIndex = i;
                villageAdapter.setSelectedPosition(selectedIndex);
                break;
            }
        }
        villageList.addAll(managerInfo.getVillages());
        villageAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.layout_right})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_right:
                int position = villageAdapter.getSelectedPosition();
                // The selection is checked in order: nothing chosen, the same village as on entry,
                // and finally a bounds check against the list. For example, if the screen opened
                // on index 1 and the user picks index 2, the ID of item 2 is sent.
                if (position < 0) {
                    ToastUtils.show("请选择一个小区");
                } else if (position == selectedIndex) {
                    ToastUtils.show("未切换小区");
                } else if (position < villageList.size()) {
                    switchVillage(villageList.get(position).getId());
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_listview);
        // Must run before setupList, because setupList uses listView and swipeRefreshLayout.
        ButterKnife.bind(this);
        setTitleBar(getString(R.string.cancel), getString(R.string.title_set_door),
                getString(R.string.title_save));
        managerInfo = (ManagerInfo) getIntent().getSerializableExtra("ManagerInfo");
        setupList();
        initView();
    }
}
