/*
 * Shows the villages the user can pick from, loads them from the server with the title-bar text as
 * keyword, and marks the entry whose id matches the id stored in AppPrefs. Pull-to-refresh reloads
 * from the server. A load with a blank keyword caches the full list in allVillages; once that
 * cache exists, typing or searching filters it locally instead of calling the server. Tapping an
 * item either runs confirmSwitch on the adapter's selected position, or, when a code extra was
 * passed, stores the tapped village's id and opens the door-record screen. A switch posts the id
 * to the server, saves the new village in the session and finishes this and related screens.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.VillageAdapter;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.VillageListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MyListView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class SwitchVillageActivity extends BaseActivity {

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<VillageListBean> villages;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.listView)
    MyListView listView;
    private VillageAdapter villageAdapter;
    /**
     * Position of the stored village in villages, or -1 when it is not in the shown list;
     * confirmSwitch compares against it to detect that nothing changed.
     */
    private int selectedIndex;
    /**
     * Read from the isFromSearch extra; when true the first load is skipped in favour of showing
     * the keyboard, and a successful switch also finishes SwitchVillageMoreActivity.
     */
    private boolean fromSearch;

    private EditText searchInput;
    /**
     * Cache of the last blank-keyword server result; while it is null or empty, searches go to the
     * server.
     */
    private List<VillageListBean> allVillages;

    private String keyword = "";

    private String villageCode; // 非空时按此编码查询小区，点击条目查看开门记录
    private StatusRequest request = new StatusRequest();

    private void setupList() {//初始化ListView
        villages = new ArrayList<>();
        villageAdapter = new VillageAdapter(this, villages);
        listView.setAdapter(villageAdapter);
        swipeRefreshLayout.setOnRefreshListener(listView, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVillages();
            }
        });

        villageAdapter.setListener(new OnItemSelectListener<VillageListBean>() {
            @Override
            public void onItemSelect(View childView, List<VillageListBean> beans, int position) {
                // The position argument is used only in the door-record branch; the switch branch
                // relies on the adapter's own selected position.
                if (villageCode == null) {
                    confirmSwitch();
                } else {
                    // The id reaches the next screen through AppPrefs; the intent carries no
                    // extras.
                    AppPrefs.setVillageId(villages.get(position).getVillageId());
                    Intent intent = new Intent(SwitchVillageActivity.this, OpenDoorRecordActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    private void loadVillages() {//加载数据异步
        // The trimmed text is kept in the keyword field, which the success callback checks to
        // decide whether this was an unfiltered load.
        keyword = searchInput.getText().toString().trim();

        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getVillageList(villageCode, keyword, new ResultCallback<VillageListResult>() {
            @Override
            public void onSuccess(BaseResponse<VillageListResult> response) {
                // Cleared even when the response list is null, so a null list leaves the screen
                // empty.
                villages.clear();
                if (response.getData().getList() != null) {
                    villages.addAll(response.getData().getList());
                }

                refreshSelection();

                //缓存所有小区
                if (StringUtils.isEmptyString(keyword) && response.getData().getList() != null) {
                    // Only a blank-keyword load replaces the cache, so a keyword search never
                    // narrows it; e.g. a search returning 2 items leaves a cached 30-item list
                    // intact.
                    allVillages = new ArrayList<>();
                    allVillages.addAll(response.getData().getList());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh indicator started at the top of loadVillages.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void filterVillages() {//按关键字过滤缓存的小区
        keyword = searchInput.getText().toString().trim();

        villages.clear();
        // Matching is a case-sensitive substring test on the name; a blank keyword matches every
        // name and so restores the whole cached list.
        for (int i = 0; i < allVillages.size(); i++) {
            if (allVillages.get(i).getName().contains(keyword)) {
                villages.add(allVillages.get(i));
            }
        }

        refreshSelection();
    }

    private void refreshSelection() {
        // Reset to -1 first so a stored village missing from the current list leaves nothing
        // selected; the loop then stops at the first id match.
        selectedIndex = -1;
        villageAdapter.setSelectedPosition(-1);
        for (int i = 0; i < villages.size(); i++) {
            if (villages.get(i).getVillageId().equals(AppPrefs.getVillageId())) { //villageId为该APP存储的小区信息
                selectedIndex = i;
                villageAdapter.setSelectedPosition(i);
                break;
            }
        }
        // One notify covers both the new data and the new selection.
        villageAdapter.notifyDataSetChanged();
    }

    public void confirmSwitch() {
        // Three guards: nothing selected (negative), the selection is still the stored village, or
        // an index past the list end, which does nothing. E.g. stored village at 2 and selection
        // at 4 with 6 items: 4 differs from 2 and is below 6, so village 4 is switched.
        int selectPosition = villageAdapter.getSelectedPosition();//获取选择的位置
        if(selectPosition<0){
            ToastUtils.showLong("请选择一个小区/公司");
        }
        else if(selectPosition==selectedIndex){
            ToastUtils.showLong("未切换小区/公司");
        }
        else if(selectPosition<villages.size()){
            switchVillage(villages.get(selectPosition));//切换地址
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ajhy_comm_activity_switch_village);

        ButterKnife.bind(this);

        initTitleBar(R.drawable.comm_icon_back, "", "");

        fromSearch = getIntent().getBooleanExtra("isFromSearch", false);

        // villageCode stays null unless the code extra exists, which keeps item taps in switch
        // mode.
        if (getIntent().hasExtra("code")) {
            villageCode = getIntent().getStringExtra("code");
        } else {
            villageCode = null;
        }

        // setupList must run first because setupSearch may call loadVillages, which needs the list
        // and adapter created there.
        setupList();
        setupSearch();
    }

    protected void setupSearch() { // 设置查询条件
        // The title bar's text view is reused as the search box; the cast requires titleText to be
        // an EditText.
        searchInput = (EditText) titleText;
        searchInput.setHint("请输入小区关键字");
        setHideKeyboardOnTouch(true);

        // Coming from search, no initial load is made, so allVillages stays null and the first
        // search goes to the server.
        if (!fromSearch){
            loadVillages();
        } else {
            showKeyboard(searchInput);//展示键盘
        }

        setEditTextListener(searchInput, new SearchListener() {
            @Override
            public void onSearch() {
                if (allVillages != null && allVillages.size() > 0) { // 有缓存则局部刷新
                    filterVillages();
                } else {
                    loadVillages();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (allVillages != null && allVillages.size() > 0) { // 有缓存则局部刷新
                    // Without a cache, typing does nothing until an explicit search.
                    filterVillages();
                }
            }
        });
    }

    private void switchVillage(final VillageListBean village) {
        request.setLabel(village.getVillageId());

        showWaitDialog();
        ManageApi.switchVillage(village.getVillageId(), new ResponseCallback<VillageListBean>() {
            @Override
            public void onSuccess(BaseResponse<VillageListBean> response) {
                ToastUtils.showLong("切换地址成功");

                // The saved bean takes its id from the chosen item and its name and description
                // from the server response.
                SessionManager.getInstance().saveVillage(new VillageListBean(village.getVillageId(), response.getData().getDisplayName(), response.getData().getDescription()));
                RefreshNotifier.setManagerInfoChanged(true);

                // 终止[设置]界面Activity
                AppManager.getInstance().finishActivity(SettingActivity.class);
                // SettingActivity is finished through AppManager, and the search screen as well
                // when this screen was opened from it.
                if (fromSearch){
                    AppManager.getInstance().finishActivity(SwitchVillageMoreActivity.class); // 终止搜索界面
                }
                finish();
            }

            @Override
            public void onFinish() {
                // Closes the wait dialog opened before the request.
                dismissDialogs();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {

            }
        });
    }
}
