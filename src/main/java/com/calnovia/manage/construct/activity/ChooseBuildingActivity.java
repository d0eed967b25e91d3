/*
 * Lets the user pick one building from a searchable list. loadBuildings fetches all buildings,
 * converts them to id/name pairs and keeps them in allBuildings, while filteredBuildings holds
 * what the adapter shows. Typing filters allBuildings into filteredBuildings, and swiping down
 * reloads the list. Tapping a row posts the chosen building through RefreshNotifier and closes the
 * screen.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.BuildingListBean;
import com.calnovia.manage._comm.entity.bean.IdNameBean;
import com.calnovia.manage._comm.entity.result.BuildingListResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.housewarning.adapter.IdNameAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseBuildingActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    @Bind(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.edit_search)
    EditText editSearch;

    private IdNameAdapter adapter;
    /**
     * This is the list handed to the adapter and the one that row positions index. It is changed
     * in place and followed by notifyDataSetChanged.
     */
    private List<IdNameBean> filteredBuildings = new ArrayList<>();
    /**
     * Holds the complete last-loaded list, so each keystroke can filter again from the full set.
     */
    private List<IdNameBean> allBuildings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_choose);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);

        initView();
        loadBuildings();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View itemView) {
        // getAdapterPosition indexes filteredBuildings, so the pick is the building shown in that
        // row after any filtering.
        IdNameBean bean = filteredBuildings.get(holder.getAdapterPosition());
        BuildingListBean buildingBean = new BuildingListBean();
        buildingBean.setId(bean.getId());
        buildingBean.setName(bean.getName());
        // The choice goes back as a BuildingListBean posted through RefreshNotifier rather than as
        // an activity result, and the screen then closes.
        RefreshNotifier.post(buildingBean);
        finish();
    }

    private void initView() {
        initTitleBar(R.drawable.ic_back, "楼栋选择", "");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1));
        adapter = new IdNameAdapter(this, filteredBuildings);
        adapter.setItemListener(this);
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
            }
        });

        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() {
                // Submitting only hides the keyboard, because filtering already happens on each
                // text change below.
                hideKeyboard(editSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list; any other text narrows it with filter.
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                    filteredBuildings.clear();
                    filteredBuildings.addAll(allBuildings);
                    adapter.notifyDataSetChanged();
                } else {
                    filter(editSearch.getText().toString());
                }
            }
        });
    }

    /**
     * Keeps the buildings whose name contains keywords as a case-sensitive substring, in loaded
     * order. For example, "B" keeps "B2" and "AB" but not "b3".
     */
    private void filter(String keywords) {
        filteredBuildings.clear();
        for (IdNameBean bean : allBuildings) {
            if (bean.getName().contains(keywords)) {
                filteredBuildings.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    protected void loadBuildings() {
        // The spinner is shown here for both the first load and swipe refreshes, and onFinish
        // hides it again.
        swipeRefreshLayout.setRefreshing(true);

        ManageApi.getBuilding(new HttpCallbacks.ResponseCallback.ResultCallback<BuildingListResult>() {
            @Override
            public void onSuccess(BaseResponse<BuildingListResult> response) {
                // Each BuildingListBean is reduced to its id and name, which is all that
                // onItemClick copies back into the posted choice.
                List<BuildingListBean> data = response.getData().getBuildingList();
                List<IdNameBean> options = new ArrayList<>();
                for (BuildingListBean bean : data) {
                    IdNameBean idNameBean = new IdNameBean();
                    idNameBean.setId(bean.getId());
                    idNameBean.setName(bean.getName());
                    options.add(idNameBean);
                }
                showBuildings(options);
            }

            @Override
            public void onError(Throwable t, String s) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * This is the swipe-to-refresh entry point, and it reloads the whole list.
     */
    public void refresh() {
        loadBuildings();
    }

    private void showBuildings(List<IdNameBean> buildings) {
        // a reload replaces the previous result instead of appending to it
        allBuildings.clear();
        filteredBuildings.clear();
        // Text left in the search box is applied again to the new result. An empty result shows
        // the no-data view.
        if (buildings.size() > 0) {
            allBuildings.addAll(buildings);
            if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                filteredBuildings.addAll(buildings);
            } else {
                filter(editSearch.getText().toString());
            }
            super.showExplain(false, recycleView, null);
        } else {
            super.showExplainView(true, recycleView, R.drawable.no_data, null);
        }
        adapter.notifyDataSetChanged();
    }

}
