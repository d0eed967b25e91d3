/*
 * Lists the buildings returned by getBuilding, with pull to refresh and load more on scroll, and
 * opens ChooseBuildingUserActivity for a tapped building, passing its id and name. The request
 * carries no page value. The inherited mode, hasLoaded and isResumed fields only decide whether
 * showBuildings replaces or appends a result and when load-more stops. The activity is its own
 * item click listener.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.BuildingListBean;
import com.calnovia.manage._comm.entity.result.BuildingListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.housewarning.adapter.DpBuildingAdapter;

import java.util.ArrayList;
import java.util.List;

public class DpChooseBuildingActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private DpBuildingAdapter adapter;
    /**
     * Created with the activity and shared with the adapter, so it is only cleared and appended in
     * place.
     */
    private List<BuildingListBean> buildingList = new ArrayList<>();
    /**
     * Must run before the first loadBuildings, since it creates the adapter that showBuildings
     * notifies.
     */
    private void initViews() {
        initTitleBar(R.drawable.btn_back, "", "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);

        adapter = new DpBuildingAdapter(this, buildingList);
        adapter.setOnItemClickListener(this);
        recycleView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more runs until an empty result sets isResumed. A failed load-more steps
                // mode back in onError.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    loadBuildings();
                }
            }
        });
    }

    protected void loadBuildings() {
        // Every load shows the spinner, including load-more; onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getBuilding(new HttpCallbacks.ResponseCallback.ResultCallback<BuildingListResult>() {
            @Override
            public void onSuccess(BaseResponse<BuildingListResult> response) {
                showBuildings(response.getData().getList());
            }

            @Override
            public void onError(Throwable e, String baseResponse) {
                if (hasLoaded){
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                // Calls the base callback's onFinish before hiding the spinner.
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Resets to a first load, so the next result replaces buildingList and load-more works again.
     */
    public void refresh() {
        isResumed = false;
        hasLoaded = false;
        mode = 1;
        loadBuildings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dp_select_building_activity);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);
        initViews();

        loadBuildings();
    }

    /**
     * Takes a raw List, so addAll does not check element types; the elements are read back as
     * BuildingListBean in onItemClick.
     */
    private void showBuildings(List pageList) {
        if (pageList.size() > 0) {
            if (!hasLoaded) {
                buildingList.clear();
            }
            buildingList.addAll(pageList);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded){
                // Stops further load-more calls until refresh resets isResumed.
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            }else {
                buildingList.clear();
                showExplainView(true, recycleView, R.drawable.list_none, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // The adapter position indexes buildingList directly, since the adapter was built on this
        // same list.
        BuildingListBean building = buildingList.get(holder.getAdapterPosition());
        Intent intent = new Intent(this, ChooseBuildingUserActivity.class);
        // The next screen reads the building through the extras "buildingId" and "buildingName".
        intent.putExtra("buildingId", building.getId());
        intent.putExtra("buildingName", building.getName());
        startActivity(intent);
    }
}
