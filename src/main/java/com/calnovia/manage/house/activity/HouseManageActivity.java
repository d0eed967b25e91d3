/*
 * Shows the current village's buildings in a pull-to-refresh list and opens the unit screen for a
 * tapped building. Buildings load once in onCreate, again on each swipe, and again when a
 * RefreshEvent3 with isRefresh set arrives on the EventBus. Each reload fills one shared list in
 * place, and the adapter draws from that same list. The right title button opens AddHouseActivity.
 * The activity stays registered on the EventBus from onCreate until onDestroy.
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
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.event.RefreshEvent3;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.house.adapter.HouseManageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnItemClickListener so the adapter can report row taps back here through
 * setItemListener.
 */
public class HouseManageActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    private HouseManageAdapter adapter;
    /**
     * Holds the rows the adapter draws from; it is only cleared and refilled, never replaced, so
     * the adapter and this field keep pointing at the same list.
     */
    private List<MultiItemEntity>buildings;
    public static com.calnovia.manage._comm.entity.HouseDetailEntity selectedHouse;// 详情页显示的房屋

//==================================================================================================
    private void initViews(){
        //初始化右上角按钮
        if(!SettingFlags.isFlagNHas1()){
            rightLayout.setVisibility(View.INVISIBLE);
        }

        //初始化键盘
        setHideKeyboardOnTouch(true);

        // Must exist before the adapter is built, since the adapter is given this list.
        buildings = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new HouseManageAdapter(this, buildings);
        recycleView.setAdapter(adapter);
        // Registers this activity as the adapter's tap listener; taps arrive in onItemClick.
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Used by both the swipe gesture and the refresh event. It resets the inherited hasLoaded,
     * isResumed and mode fields before fetching again.
     */
    private void refreshData() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadBuildings();
    }
//==================================================================================================
    protected void loadBuildings(){
        // Starts the spinner here so the first load from onCreate also shows it, not only swipes.
        swipeRefreshLayout.setRefreshing(true);
        // The building list is requested for the village id saved in AppPrefs.
        ManageApi.getBuildingList(AppPrefs.getVillageId(), new HttpCallbacks.ResponseCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> response) {
               showBuildings(response.getData());
            }

            @Override
            public void onFinish() {
                // Stops the spinner that loadBuildings started.
                swipeRefreshLayout.setRefreshing(false);
            }

            // Left empty, so after a failed request the list keeps whatever it showed before.
            @Override
            public void onError(Throwable t, String errorTip) {

            }
        });
    }

    /**
     * Takes a raw List and copies it into buildings, so its items are expected to be
     * MultiItemEntity.
     */
    private void showBuildings(List list) {
        buildings.clear();

        // For an empty result the list is still cleared and the explanation view is shown in place
        // of recycleView.
        if(list.size() > 0){
            buildings.addAll(list);
            showExplain(false,recycleView,null);
        }else{
            //显示描述
            showExplain(true,recycleView,null);
        }
        adapter.notifyDataSetChanged();
    }
//==================================================================================================
    @OnClick(R.id.layoutRight)
    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; only a click on layoutRight goes on to open
        // AddHouseActivity.
        super.onClick(v);
        if(v.getId() == R.id.layoutRight){
            startActivity(new Intent(this , AddHouseActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_houe_manage);
        // Binding must follow setContentView, and initViews uses the bound views, so these calls
        // must stay in this order.
        ButterKnife.bind(this);
        initTitleBar(R.drawable.title_back,"楼栋列表",R.drawable.more_options);
        // Registers before the first load so a refresh event posted while the request is running
        // is not missed.
        EventBus.getDefault().register(this);

        initViews();
        loadBuildings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because refreshData changes the spinner and the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent3 event) {
        if (event.isRefresh()) {
            refreshData();
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        // getAdapterPosition returns NO_POSITION (-1) when the row is no longer in the adapter;
        // without this check buildings.get(-1) would throw.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(this , UnitManageActivity.class);
        // The unit screen receives only the building id from the tapped row.
        intent.putExtra("buildingId" , buildings.get(position).getId());
        startActivity(intent);
    }

}
