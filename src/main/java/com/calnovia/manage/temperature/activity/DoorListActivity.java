/*
 * Lists the doors of one building, whose id and name arrive as the "buildingId" and "buildingName"
 * extras, and opens TemperatureListActivity for a tapped door. The request passes only buildingId.
 * The inherited fields mode, hasLoaded and isResumed are still updated: load-more sets hasLoaded
 * and increments mode, an error after load-more decrements mode, and an empty reply after
 * load-more sets isResumed, which stops further load-more calls. updateList then replaces or
 * appends rows in the list shared with the adapter and notifies it.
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
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.CloudDoorBean;
import com.calnovia.manage._comm.entity.result.TemperatureDoorListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.temperature.adapter.DoorAdapter;

import java.util.ArrayList;
import java.util.List;

public class DoorListActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    private String buildingId;
    private String buildingName;
    private DoorAdapter doorAdapter;
    /**
     * Shared with DoorAdapter and only cleared or refilled, so adapter positions match the indexes
     * here.
     */
    private List<CloudDoorBean> doorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_list);
        ButterKnife.bind(this);

        buildingId = getIntent().getStringExtra("buildingId");
        buildingName = getIntent().getStringExtra("buildingName");
        // The building name from the intent becomes the screen title and is passed on again to the
        // next screen.
        initTitleBar(R.drawable.ic_arrow_back_black_24dp, buildingName, null);

        initViews();
        loadDoors();

    }

    private void initViews() {
        doorList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this,
                1));
        doorAdapter = new DoorAdapter(this,doorList);
        doorAdapter.setOnItemClickListener(this);
        recycleView.setAdapter(doorAdapter);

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
                    // Marks the next reply as one to append rather than replace.
                    hasLoaded = true;
                    mode ++;
                    loadDoors();
                }
            }
        });
    }

    private void refreshData() {
        // Resets the three fields so the next reply replaces the rows and load-more is enabled
        // again.
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadDoors();
    }

    protected void loadDoors() {
        // The spinner is shown for every request and cleared in onFinish.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getTemperatureDoorList(buildingId,
                new HttpCallbacks.ResponseCallback<TemperatureDoorListResult>() {
                    @Override
                    public void onSuccess(
                            BaseResponse<TemperatureDoorListResult> response) {
                        updateList(response.getData().getList());
                    }

                    @Override
                    public void onError(Throwable throwable, String message) {
                        // Undoes the increment made by load-more. A failed first load changes
                        // neither mode nor the current rows.
                        if (hasLoaded)
                            mode--;
                    }

                    @Override
                    public void onFinish() {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                });
    }

    private void updateList(List<CloudDoorBean> response) {
        // Example: after a refresh, a reply of 5 doors replaces the rows, and a later load-more
        // reply of 5 is appended, giving 10. An empty load-more reply keeps the 10, sets isResumed
        // and shows a toast. An empty reply to a refresh clears the rows and calls showExplain
        // with true.
        if (response.size()>0){
            if (!hasLoaded){
                doorList.clear();
            }
            doorList.addAll(response);
            showExplain(false,recycleView,null);
        }else {
            if (hasLoaded){
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            }else {
                doorList.clear();
                showExplain(true,recycleView,null);
            }
        }
        // Runs on every branch, because the shared list may have changed in any of them.
        doorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        Intent intent = new Intent(DoorListActivity.this,TemperatureListActivity.class);
        // Indexes doorList by adapter position, which is valid because the adapter holds the same
        // list. The door's id and name, plus the building name, travel on as extras.
        intent.putExtra("doorId",doorList.get(viewHolder.getAdapterPosition()).getId());
        intent.putExtra("doorName",doorList.get(viewHolder.getAdapterPosition()).getName());
        intent.putExtra("buildingName",buildingName);
        DoorListActivity.this.startActivity(intent);
    }
}
