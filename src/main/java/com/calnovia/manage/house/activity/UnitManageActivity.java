/*
 * Lists the units of one building, taking its id from the "buildingId" intent extra, and fetches
 * them in a single request through ManageApi.getUnitItemList; every response replaces the whole
 * list. A reload runs on pull-to-refresh and on a RefreshEvent3 posted through EventBus with
 * isRefresh true; the activity registers in onCreate and unregisters in onDestroy. The right
 * title-bar action opens AddHouseActivity and is hidden unless SettingFlags.isFlagNHas1() holds,
 * and tapping a unit opens HouseListActivity with that unit's id.
 */
package com.calnovia.manage.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.event.RefreshEvent3;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.house.adapter.HouseManageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnitManageActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    private List<MultiItemEntity> unitList;
    private HouseManageAdapter adapter;

    /**
     * Read once in onCreate and passed unchanged to every request; it is null if the extra was not
     * supplied.
     */
    private String buildingId;



    private void initViews() {

        // INVISIBLE hides the add action but keeps its space in the title bar.
        if (!SettingFlags.isFlagNHas1()) {
            rightLayout.setVisibility(View.INVISIBLE);
        }

        setHideKeyboardOnTouch(true);

        unitList = new ArrayList<>();

        //RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);

        // 添加分割线
        recycleView.addItemDecoration(new DividerItemDecoration(
                this, 1));

        // The adapter holds the same unitList instance, which showUnits clears and refills in
        // place.
        adapter = new HouseManageAdapter(this, unitList);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAndLoad();
            }
        });
    }


    /**
     * Resets the inherited paging fields before reloading; the request here sends only buildingId,
     * so they do not change what is fetched.
     */
    private void resetAndLoad() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadData();
    }


    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getUnitItemList(buildingId, new HttpCallbacks.ResponseCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> response) {
                showUnits(response.getData());
            }

            // A failed request leaves the current list as it was; only onFinish stops the spinner.
            @Override
            public void onError(Throwable t, String msg) {

            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }



    @OnClick(R.id.right_text)
    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the add action is checked by id.
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.right_text) {
            Intent intent = new Intent(this, AddHouseActivity.class);
            startActivity(intent);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_manage);
        ButterKnife.bind(this);
        setTitleBar(R.mipmap.ico_apply, "单元列表", R.mipmap.ico_add_major);

        // Registration is paired with unregister in onDestroy, so events are only delivered
        // between the two.
        EventBus.getDefault().register(this);
        // Must be set before loadData runs two lines below, which sends it.
        buildingId = getIntent().getStringExtra("buildingId");
        initViews();
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode ensures that resetAndLoad touches the spinner and the list on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent3 event) {
        if (event.isRefresh()) {
            resetAndLoad();
        }
    }


    private void showUnits(List list) {
        // Clearing first means each response replaces the rows completely; an empty response shows
        // the empty-state view instead.
        unitList.clear();
        if (list.size() > 0) {
            unitList.addAll(list);

            showExplain(false, recycleView, null);
        } else {

            showExplain(true, recycleView, null);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // Guards against a holder that is no longer bound to an adapter row before it is used to
        // index unitList.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        MultiItemEntity entity = unitList.get(position);
        Intent intent = new Intent(this, HouseListActivity.class);
        intent.putExtra("unitId", entity.getId());
        startActivity(intent);
    }
}
