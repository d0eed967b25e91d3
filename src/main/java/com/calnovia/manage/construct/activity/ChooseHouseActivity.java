/*
 * Lets the user pick a room from the unit passed in as the "unitId" extra, and sends the choice
 * out through RefreshNotifier. loadHouses fetches the rooms in one request and turns each into an
 * id-name pair in allHouses. filteredHouses holds the rows on screen. Typing in the search box
 * filters allHouses locally without a new request, and pulling down reloads while keeping the
 * current filter. A tap turns the row into a HouseListBean, sends it, and closes the screen.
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
import com.calnovia.manage._comm.entity.bean.HouseListBean;
import com.calnovia.manage._comm.entity.bean.IdNameBean;
import com.calnovia.manage._comm.entity.bean.RoomBean;
import com.calnovia.manage._comm.entity.result.RoomListResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.housewarning.adapter.IdNameAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseHouseActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefresh)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.editSearch)
    EditText editSearch;

    private IdNameAdapter adapter;
    /**
     * The adapter was given this list, and onItemClick uses positions in it, so it is changed in
     * place and never replaced.
     */
    private List<IdNameBean> filteredHouses = new ArrayList<>();
    /**
     * All rooms from the last successful load. Every filter starts from this list.
     */
    private List<IdNameBean> allHouses = new ArrayList<>();
    private String unitId;


    /**
     * Uses a case-sensitive substring match on the name. For example, the key "2" keeps "201" and
     * "12" but drops "301".
     */
    private void filterHouses(String key) {
        filteredHouses.clear();
        for (IdNameBean house : allHouses) {
            if (house.getName().contains(key)) {
                filteredHouses.add(house);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        initTitleBar(R.drawable.arrow_back, "房屋选择", "");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1));
        adapter = new IdNameAdapter(this, filteredHouses);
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
                // The search action only hides the keyboard, because onTextChanged already filters
                // on every edit.
                hideKeyboard(editSearch);
            }

            @Override
            public void onTextChanged(Editable editable) {
                // An empty box shows every room again. Any other text filters allHouses.
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                    filteredHouses.clear();
                    filteredHouses.addAll(allHouses);
                    adapter.notifyDataSetChanged();
                } else {
                    filterHouses(editSearch.getText().toString());
                }
            }
        });
    }

    protected void loadHouses() {
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getRooms(unitId, "", new ResponseCallback.ResultCallback<RoomListResult>() {
            @Override
            public void onSuccess(BaseResponse<RoomListResult> response) {
                List<RoomBean> list = response.getData().getList();
                List<IdNameBean> houseList = new ArrayList<>();
                // Keeps only the id and name of each room, in the order the server sent them.
                for (RoomBean room : list) {
                    IdNameBean house = new IdNameBean();
                    house.setId(room.getId());
                    house.setName(room.getName());
                    houseList.add(house);
                }
                showHouses(houseList);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the spinner when the request finishes.
                swipeRefreshLayout.setRefreshing(false);
            }

            // On a failure, both lists are left as they were.
            @Override
            public void onError(Throwable t, String msg) {

            }
        });
    }

    public void refresh() {
        loadHouses();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_house);

        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);

        this.unitId = getIntent().getStringExtra("unitId");
        initViews();
        loadHouses();
    }

    /**
     * Replaces allHouses with the new rooms and applies the current search text again, so a
     * refresh keeps the user's filter. An empty result clears both lists and shows the empty-state
     * view with its own image.
     */
    private void showHouses(List<IdNameBean> list) {
        allHouses.clear();
        filteredHouses.clear();
        if (list.size() > 0) {
            allHouses.addAll(list);
            if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                filteredHouses.addAll(list);
            } else {
                filterHouses(editSearch.getText().toString());
            }
            showExplain(false, recycleView, null);

        } else {
            showExplainView(true, recycleView, R.drawable.ic_empty_state_6, null);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // The position indexes filteredHouses, so it picks the row the user sees under the current
        // filter.
        int position = holder.getAdapterPosition();
        IdNameBean item = filteredHouses.get(position);
        // Only the id and name are copied into the HouseListBean that is sent.
        HouseListBean house = new HouseListBean();
        house.setId(item.getId());
        house.setName(item.getName());
        RefreshNotifier.sendSelectedHouse(house);
        finish();
    }
}
