/*
 * Lets the user choose which door devices are bound to one device, then reports that choice.
 * onCreate reads the device id and the current comma-separated door ids from the intent, sets up
 * search, the list and pull-to-refresh, and then loads the list. A search, a cleared search field
 * or a refresh resets paging and reloads the list. Loaded rows whose id is already bound start
 * ticked, and a tap toggles a row's tick. Confirming joins the ticked ids and names, sends them
 * through RefreshNotifier and closes the screen.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.DeviceListBean;
import com.calnovia.manage._comm.entity.result.DeviceResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.construct.adapter.ChooseBindDoorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BindDoorActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    private EditText searchEdit;

    private String keyword;
    private String deviceId;
    private String doorIds;
    private String selectedNames;

    private List<DeviceListBean> deviceList;
    private ChooseBindDoorAdapter adapter;
    private int pageIndex = 1;
    private boolean isLoadingMore;
    private boolean noMoreData;

    private void initViews() {
        // The title view serves as the search field, so initTitleBar must run before initViews, as
        // it does in onCreate.
        searchEdit = (EditText) titleText;

        setHideKeyboardOnTouch(true);
        setEditTextListener(searchEdit, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(searchEdit);
                keyword = searchEdit.getText().toString().trim();
                resetAndLoad();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field reloads the full list at once. Typed text takes effect only
                // when onSearch fires.
                if (StringUtils.isEmptyString(searchEdit.getText().toString())) {
                    keyword = "";
                    resetAndLoad();
                }
            }
        });

        deviceList = new ArrayList<>();
        List<DeviceListBean> tempSelectedList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);

        recycleView.setLayoutManager(manager);
        // The adapter holds this same deviceList. For that reason, showDevices changes the list in
        // place and then calls notifyDataSetChanged, rather than replacing the list.
        adapter = new ChooseBindDoorAdapter(this, deviceList);
        adapter.setItemListener(this);
        recycleView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAndLoad();
            }
        });
    }

    /**
     * Resetting these fields makes showDevices treat the next result as a first page: it clears
     * the old rows, and it shows the empty view if nothing comes back.
     */
    private void resetAndLoad() {
        isLoadingMore = false;
        noMoreData = false;
        pageIndex = 1;

        loadDevices();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        submitSelection();
    }

    /**
     * The isHave flag on each loaded bean is its selection state; ids and names are joined with
     * commas in list order. Earlier picks that a search keeps out of the list stay bound, ahead of
     * the others, but only their ids are known here.
     */
    private void submitSelection() {
        List<String> checkedNames = new ArrayList<>();
        List<String> checkedIds = new ArrayList<>();
        if (!StringUtils.isEmptyString(doorIds)) {
            checkedIds.addAll(Arrays.asList(doorIds.split(",")));
        }
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceListBean bean = deviceList.get(i);
            // Removing the id first keeps a loaded id from appearing twice, and it drops the id if
            // the row was unticked. Example: doorIds "a,b", with loaded rows b and c both ticked.
            // Here a stays, b is removed and then added back, and c is added, so the ids become
            // "a,b,c" while the names hold only b and c.
            checkedIds.remove(bean.getId());
            if (bean.isHave()) {
                checkedIds.add(bean.getId());
                checkedNames.add(bean.getName());
            }
        }
        doorIds = StringUtils.joinStrings(checkedIds, ",");
        selectedNames = StringUtils.joinStrings(checkedNames, ",");

        RefreshNotifier.notifyBindDoor(doorIds, selectedNames);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_door);
        ButterKnife.bind(this);

        // "id" selects whose doors are listed. "doorIds" may be absent, and every split of it is
        // guarded by an isEmptyString check.
        deviceId = getIntent().getStringExtra("id");
        doorIds = getIntent().getStringExtra("doorIds");

        initTitleBar(R.mipmap.ic_back, "", "");
        initViews();
        //获取列表
        loadDevices();
    }

    //获取设备列表
    protected void loadDevices() {
        // The spinner shows on every load, and onFinish hides it after both success and failure.
        swipeRefreshLayout.setRefreshing(true);

        ManageApi.getDoor(deviceId, keyword, new HttpCallbacks.ResponseCallback<DeviceResult>() {
            @Override
            public void onSuccess(BaseResponse<DeviceResult> t) {
                DeviceResult result = t.getData();
                // showDevices reads the size of this list, so the response must carry a non-null
                // list.
                showDevices(result.getList());
            }

            @Override
            public void onError(Throwable e, String message) {
                // Only a failed load-more rolls pageIndex back. A failed first load leaves the
                // current rows as they are.
                if (isLoadingMore) {
                    pageIndex -= 1;
                }
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showDevices(List<DeviceListBean> data) {
        if (data.size() > 0) {
            rightLayout.setVisibility(View.VISIBLE);
            //列表
            if (!isLoadingMore) {
                deviceList.clear();
            }
            deviceList.addAll(data);

            // Ticks every loaded device whose id is one of the comma-separated doorIds.
            if (!StringUtils.isEmptyString(doorIds)) {
                // The ticking runs after the new rows are added, so it covers the whole list. It
                // only ever sets ticks and never clears them.
                List<String> boundIds = Arrays.asList(doorIds.split(","));
                for (int i = 0; i < deviceList.size(); i++) {
                    if (boundIds.contains(deviceList.get(i).getId())) {
                        deviceList.get(i).setIsHave(true);
                    }
                }
            }
            showExplain(false, recycleView, null);
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            // On a load-more, an empty page marks the end of the data and keeps the existing rows.
            // On a first page, it clears the list, hides confirm and shows the empty-state view.
            if (isLoadingMore) {
                noMoreData = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                deviceList.clear();
                btnConfirm.setVisibility(View.GONE);
                showExplain(true, recycleView, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        // The tick is stored on the bean itself, so it survives scrolling and is what
        // submitSelection reads. getAdapterPosition gives the row the tapped holder currently
        // shows.
        deviceList.get(viewHolder.getAdapterPosition()).setIsHave(!deviceList.get(viewHolder.getAdapterPosition()).isHave());
    }
}
