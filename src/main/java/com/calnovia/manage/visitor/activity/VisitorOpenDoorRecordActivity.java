/*
 * Shows a paged list of door-opening records, narrowed by optional intent extras and by a search
 * key typed into the title bar. It uses the base-class paging state. reload resets to page 1 and
 * calls loadData, load-more raises mode and calls loadData, and showRecords replaces or appends to
 * the list shared with the adapter. The search key is read from the box only for page 1, so later
 * pages continue the same query. Tapping a record opens its detail with its id and type.
 */
package com.calnovia.manage.visitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.device.activity.OpenDoorRecordDetailActivity;
import com.calnovia.manage.device.adapter.OpenDoorRecordAdapter;
import com.calnovia.manage.house.activity.AddHouseActivity;
import com.calnovia.manage._comm.http.ManageApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客开门记录
 */
public class VisitorOpenDoorRecordActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    /**
     * Not bound by ButterKnife; it is the title bar's text view, taken in initRecyclerView.
     */
    private EditText editSearch;

    private List<OpenDoorsRecordResult.OpenDoorRecordListBean> recordList;//开门记录列表
    private OpenDoorRecordAdapter adapter;

    /**
     * These five filters come from the intent; a missing extra becomes an empty string.
     */
    private String userId;
    private String strangeId;
    private String day;
    private String abnormalType;
    private String faceType;
    /**
     * Null until the first loadData, then set again only on page-1 loads.
     */
    private String searchKey;

    /**
     * 列表
     */
    private void initRecyclerView() {
        // The cast throws ClassCastException unless the title view set up by initTitleBar is an
        // EditText.
        editSearch = (EditText) titleText;
        setHideKeyboardOnTouch(true);

        // Must be created before the adapter, which keeps this same list.
        recordList = new ArrayList<>();
        // 创建线性布局管理器，并设置给列表控件
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        // 创建列表适配器，并设置给列表控件
        adapter = new OpenDoorRecordAdapter(this, recordList);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // enableTitle is true from loadData until onFinish, so a pull during a request is
                // ignored.
                if (enableTitle) {
                    return;
                }
                reload();
            }
        });
        //上拉加载
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (enableTitle) {
                    return;
                }
                // After an empty page has set isResumed, load-more stays off until reload.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    loadData();
                }
            }

        });


        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(editSearch);
                reload();

            }

            @Override
            public void onTextChanged(Editable s) {
                // Reloads only when the box becomes empty; other typing waits for onSearch.
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                    reload();
                }
            }
        });
    }

    /**
     * loadData reads the search text from editSearch only for page 1, so load-more pages keep
     * using the key of the search that produced the list.
     */
    private void reload() {
        // Besides making loadData re-read the box, hasLoaded false makes showRecords replace the
        // list rather than append.
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadData();
    }

    @Override
    @OnClick({R.id.rightLayout})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightLayout:
                // Opens AddHouseActivity with no extras.
                startActivity(new Intent(this, AddHouseActivity.class));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_open_door_record);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_title_back, null, null);

        if (getIntent().hasExtra("userId")) userId = getIntent().getStringExtra("userId");
        else userId = "";
        if (getIntent().hasExtra("strangeId")) strangeId = getIntent().getStringExtra("strangeId");
        else strangeId = "";
        if (getIntent().hasExtra("day")) day = getIntent().getStringExtra("day");
        else day = "";
        if (getIntent().hasExtra("abnormalType"))
            abnormalType = getIntent().getStringExtra("abnormalType");
        else abnormalType = "";
        if (getIntent().hasExtra("faceType")) faceType = getIntent().getStringExtra("faceType");
        else faceType = "";

        // initTitleBar must come first so titleText exists, and this must come before loadData,
        // which reads editSearch.
        initRecyclerView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 加载开门记录
     */
    protected void loadData() {
        enableTitle = true;
        // Read only for page 1, so editing the box without searching does not change the key used
        // by the next load-more.
        if (!hasLoaded) {
            searchKey = editSearch.getText().toString().trim();
        }
        swipeRefreshLayout.setRefreshing(true);
        // Besides the village id and key, this sends the page number as an int and the five intent
        // filters; the other arguments are fixed literals.
        ManageApi.getOpenDoorsRecord(AppPrefs.getVillageId(), "", searchKey, mode, userId, day, abnormalType, faceType, strangeId, "", "", "", "", "", "6", new HttpCallbacks.ResponseCallback<OpenDoorsRecordResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorsRecordResult> response) {
                List<OpenDoorsRecordResult.OpenDoorRecordListBean> openDoorRecordListBeans = response.getData().getList();
                showRecords(openDoorRecordListBeans);
            }

            @Override
            public void onError(Throwable throwable, String err) {
                // Only a failed load-more is rolled back; for example, a failed page 3 sets mode
                // back to 2.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                // Clearing the busy flag lets refresh and load-more run again.
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    private void showRecords(List<OpenDoorsRecordResult.OpenDoorRecordListBean> openDoorRecordListBeans) {

        // A non-empty page 1 replaces the list and a later page appends to it. An empty later page
        // stops load-more with a toast, and an empty page 1 shows the empty view.
        if (openDoorRecordListBeans.size() > 0) {
            if (!hasLoaded) {
                recordList.clear();
            }
            recordList.addAll(openDoorRecordListBeans);
            showExplain(false, recycleView, null);
        } else {

            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                recordList.clear();
                showExplain(true, recycleView, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder view, View v) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no current
        // position. It can also point past a list that was just replaced, so such taps are
        // ignored.
        if (view.getAdapterPosition() < 0 || view.getAdapterPosition() >= recordList.size()) {
            return;
        }

        Intent intent = new Intent(this, OpenDoorRecordDetailActivity.class);
        // The detail screen gets the tapped record's id and type, plus a fixed userType.
        intent.putExtra("id", recordList.get(view.getAdapterPosition()).getId());
        intent.putExtra("type",recordList.get(view.getAdapterPosition()).getType());
        intent.putExtra("userType", "5");
        startActivity(intent);
    }
}
