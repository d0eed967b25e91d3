/*
 * Lists the buildings of the current village, as returned by ManageApi for
 * AppPrefs.getVillageId(), and opens DoorListActivity for a tapped row. Loading is paged through
 * three inherited fields: mode, the page passed to the request; hasLoaded, true once a further
 * page was requested; and isResumed, true once a further page came back empty. Pull-to-refresh
 * resets all three and reloads, while scrolling to the end asks for the next page. updateList then
 * replaces or appends rows in the list shared with the adapter and notifies it.
 */
package com.calnovia.manage.temperature.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.BuildingListBean;
import com.calnovia.manage._comm.entity.result.TemperatureBuildingListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.temperature.adapter.BuildingAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuildingListActivity extends BaseActivity implements OnItemClickListener{

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    private BuildingAdapter buildingAdapter;
    /**
     * The same list object is given to BuildingAdapter. It is only cleared and refilled, never
     * replaced, so the adapter always sees the current rows.
     */
    private List<BuildingListBean> buildingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_list);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_arrow_back_black_24dp, null, null);
        initViews();
        // The first request uses whatever mode and hasLoaded hold at this point, since refreshData
        // has not reset them.
        loadBuildings();
    }

    private void initViews() {
        buildingList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this,
                1));
        buildingAdapter = new BuildingAdapter(this,buildingList);
        recycleView.setAdapter(buildingAdapter);
        buildingAdapter.setOnItemClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // request the next page unless the end was already reached
                if (!isResumed) {
                    // Marks the reply as an appended page and advances mode. For example, right
                    // after a refresh mode is 1, so this requests page 2.
                    hasLoaded = true;
                    mode ++;
                    loadBuildings();
                }
            }
        });
    }

    private void refreshData() {
        // Returns to the first page. hasLoaded false makes updateList replace the rows, and
        // isResumed false lets load-more run again.
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadBuildings();
    }

    protected void loadBuildings() {
        // The spinner is shown for every request, refresh or load-more, and cleared in onFinish.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getTemperatureBuildingList(AppPrefs.getVillageId(), mode,
                new HttpCallbacks.ResponseCallback<TemperatureBuildingListResult>() {
                    @Override
                    public void onSuccess(
                            BaseResponse<TemperatureBuildingListResult> response) {
                        updateList(response.getData().getList());
                    }

                    @Override
                    public void onError(Throwable throwable, String message) {
                        // Rolls back the advance made by load-more so a retry asks for the same
                        // page. A failed request for page 2 leaves mode at 1, and the next scroll
                        // asks for 2 again. A failed first page leaves mode and the old rows
                        // unchanged.
                        if (hasLoaded)
                            mode--;
                    }

                    @Override
                    public void onFinish() {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                });
    }

    private void updateList(List<BuildingListBean> response) {
        // A non-empty first page replaces the rows, and a further page is appended. An empty reply
        // after load-more sets isResumed, so later scrolls send nothing until a refresh, and shows
        // a toast. An empty first page instead clears the rows and calls showExplain with true.
        if (response.size()>0){
            if (!hasLoaded){
                buildingList.clear();
            }
            buildingList.addAll(response);
            showExplain(false,recycleView,null);
        }else {
            if (hasLoaded){
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            }else {
                buildingList.clear();
                showExplain(true,recycleView,null);
            }
        }
        // Notifies on every path, because the shared list may have been cleared or extended.
        buildingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        Intent intent = new Intent(BuildingListActivity.this,DoorListActivity.class);
        // The adapter position indexes buildingList directly, which works because the adapter was
        // built on the same list. The building's id and name go to DoorListActivity as extras,
        // where the name becomes its title.
        intent.putExtra("buildingId",buildingList.get(viewHolder.getAdapterPosition()).getId());
        intent.putExtra("buildingName",buildingList.get(viewHolder.getAdapterPosition()).getName());
        BuildingListActivity.this.startActivity(intent);
    }
}
