/*
 * Lists the rooms of one unit, lets the user narrow the list by name, and hands the tapped room to
 * whichever screen listens before closing. onCreate reads the unit id and builds the views, then
 * calls loadHouses. The success callback of loadHouses turns each RoomBean into an IdNameBean and
 * passes the list to showHouses. Two lists share the work: allHouses keeps the whole last result,
 * and shownHouses, the list the adapter draws, keeps the part that matches the search text. Pull
 * to refresh just repeats the load.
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
import com.calnovia.manage._comm.entity.bean.HouseListBean;
import com.calnovia.manage._comm.entity.bean.IdNameBean;
import com.calnovia.manage._comm.entity.bean.RoomBean;
import com.calnovia.manage._comm.entity.result.RoomListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.housewarning.adapter.IdNameAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择楼栋户号
 *
 */

public class ChooseHouseUserActivity extends BaseActivity implements OnItemClickListener{

    /**
     * The unit whose rooms are requested. It is read once in onCreate from the "unitId" extra and
     * is null if that extra is absent.
     */
    private String unitId;
    private IdNameAdapter houseAdapter;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.edt_search)
    EditText editSearch;

    /**
     * Handed to the adapter in initViews and never reassigned, only cleared and refilled in place.
     * onItemClick indexes it by adapter position, so it must match the rows on screen.
     */
    private List<IdNameBean> shownHouses = new ArrayList<>();
    /**
     * Holds the last full result. Filtering always starts from here, so deleting search characters
     * brings hidden rooms back.
     */
    private List<IdNameBean> allHouses = new ArrayList<>();
    /**
     * Rebuilds shownHouses using a case-sensitive substring match on the name. For example, filter
     * "2" keeps "1-201" and "2-101" but drops "1-101".
     */
    private void filterHouses(String filter){
        shownHouses.clear();
        for(IdNameBean bean:allHouses){
            if(bean.getName().contains(filter)){
                shownHouses.add(bean);
            }
        }
        houseAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the bound views, so it must follow ButterKnife.bind. It must also precede loadHouses,
     * whose result path calls houseAdapter.
     */
    private void initViews(){
        initTitleBar(R.drawable.arrow_back, "房屋选择", "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1));
        houseAdapter = new IdNameAdapter(this, shownHouses);
        houseAdapter.setItemListener(this);
        recycleView.setAdapter(houseAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHouses();
            }
        });
        // The load-more listener is empty, so scrolling to the end starts no request.
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {}
        });
        this.setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onEditorAction() {
                // The keyboard action only hides the keyboard, because the list has already been
                // filtered on each text change.
                hideKeyboard(editSearch);
            }

            @Override
            public void onTextChanged(Editable s) {
                // Empty text restores the full list. Any other text refilters on every change, so
                // the rows follow the box as the user types.
                if(StringUtils.isEmptyString(editSearch.getText().toString())){
                    shownHouses.clear();
                    shownHouses.addAll(allHouses);
                    houseAdapter.notifyDataSetChanged();
                }else{
                    filterHouses(editSearch.getText().toString());
                }
            }
        });
    }

    /**
     * Shows the refresh spinner and requests the rooms of unitId, with an empty string as the
     * second argument. onFinish hides the spinner again.
     */
    protected void loadHouses() {
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getRooms(unitId, "", new HttpCallbacks.ResponseCallback.ResultCallback<RoomListResult>() {
            @Override
            public void onSuccess(BaseResponse<RoomListResult> data) {
                // Each RoomBean is copied into an IdNameBean that carries only the id and name,
                // the type IdNameAdapter is built with.
                List<RoomBean> roomList = data.getData().getList();
                List<IdNameBean> houseList = new ArrayList<>();
                for(RoomBean roomBean:roomList){
                    IdNameBean bean = new IdNameBean();
                    bean.setId(roomBean.getId());
                    bean.setName(roomBean.getName());
                    houseList.add(bean);
                }
                showHouses(houseList);
            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The pull-to-refresh entry point. It reloads from scratch, and showHouses replaces both
     * lists.
     */
    public void refreshHouses() {
        loadHouses();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);
        unitId = getIntent().getStringExtra("unitId");
        initViews();
        // Runs after initViews, so houseAdapter and editSearch exist when the result arrives.
        loadHouses();
    }

    /**
     * Replaces both lists with a new result and reapplies the current search text. A refresh while
     * "3" is typed therefore still shows only names containing "3". An empty result shows the
     * no-data view; otherwise the explain view is hidden.
     */
    private void showHouses(List<IdNameBean> houses) {
        allHouses.clear();
        shownHouses.clear();
        if(houses.size()>0){
            allHouses.addAll(houses);
            if(StringUtils.isEmptyString(editSearch.getText().toString())){
                shownHouses.addAll(houses);
            }else{
                filterHouses(editSearch.getText().toString());
            }
            showExplain(false, recycleView, null);
        }else{
            showExplainView(true, recycleView, R.drawable.data_null, null);
        }
        houseAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View v) {
        // The position indexes the filtered list. With filter "2" over "101" and "201",
        // shownHouses holds only "201", so a tap on the first row picks "201".
        IdNameBean bean = shownHouses.get(viewHolder.getAdapterPosition());
        HouseListBean houseBean = new HouseListBean();
        houseBean.setId(bean.getId());
        houseBean.setName(bean.getName());
        // The choice leaves as a HouseListBean with only an id and name, posted through
        // RefreshNotifier. No activity result is set before finish.
        RefreshNotifier.post(houseBean);
        finish();
    }
}
