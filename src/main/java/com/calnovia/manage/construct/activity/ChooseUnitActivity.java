/*
 * Lists the units of one building, filters them by name as the user types, and posts the tapped
 * unit through RefreshNotifier before closing. onCreate reads the building id, builds the views
 * and calls loadUnits. Its success callback maps each UnitListBean to an IdNameBean and passes the
 * result to showUnits. allUnits keeps the last full result, and shownUnits, the list the adapter
 * draws, holds the rows matching the search text. Pull to refresh repeats the same load.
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
import com.calnovia.manage._comm.entity.bean.IdNameBean;
import com.calnovia.manage._comm.entity.bean.UnitListBean;
import com.calnovia.manage._comm.entity.result.UnitListResult;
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
 * 选择楼栋单元
 *
 */

public class ChooseUnitActivity extends BaseActivity implements OnItemClickListener{

    /**
     * Read once from the "buildingId" extra in onCreate, and null if that extra is missing. Every
     * load requests units for this id.
     */
    private String buildingId;
    private IdNameAdapter unitAdapter;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.edt_search)
    EditText editSearch;

    /**
     * The adapter's list, given to it in initViews. It is only cleared and refilled, never
     * reassigned, and onItemClick reads it by row position.
     */
    private List<IdNameBean> shownUnits = new ArrayList<>();
    /**
     * Filtering always starts from this full list, so a shorter search text brings dropped units
     * back.
     */
    private List<IdNameBean> allUnits = new ArrayList<>();
    /**
     * Keeps units whose name contains the filter, case-sensitively. For example, "A" keeps "Unit
     * A" but not "unit a".
     */
    private void filterUnits(String filter){
        shownUnits.clear();
        for(IdNameBean bean:allUnits){
            if(bean.getName().contains(filter)){
                shownUnits.add(bean);
            }
        }
        unitAdapter.notifyDataSetChanged();
    }

    /**
     * Needs the views from ButterKnife.bind and must run before loadUnits, whose result path uses
     * unitAdapter.
     */
    private void initViews(){
        initTitleBar(R.drawable.arrow_back, "单元选择", "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1));
        unitAdapter = new IdNameAdapter(this, shownUnits);
        unitAdapter.setItemListener(this);
        recycleView.setAdapter(unitAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUnits();
            }
        });
        // An empty load-more listener, so reaching the end of the list fetches nothing.
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {}
        });
        this.setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onEditorAction() {
                // Only hides the keyboard, because each text change has already filtered the list.
                hideKeyboard(editSearch);
            }

            @Override
            public void onTextChanged(Editable s) {
                // Clearing the box shows every unit again. Any other text refilters on each
                // change.
                if(StringUtils.isEmptyString(editSearch.getText().toString())){
                    shownUnits.clear();
                    shownUnits.addAll(allUnits);
                    unitAdapter.notifyDataSetChanged();
                }else{
                    filterUnits(editSearch.getText().toString());
                }
            }
        });
    }

    /**
     * Shows the spinner and asks for the units of buildingId. onFinish hides the spinner again.
     */
    protected void loadUnits() {
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getUnitList(buildingId, new HttpCallbacks.ResponseCallback.ResultCallback<UnitListResult>() {
            @Override
            public void onSuccess(BaseResponse<UnitListResult> data) {
                // Each unit is reduced to an IdNameBean with only its id and name before display.
                List<UnitListBean> UnitList = data.getData().getList();
                List<IdNameBean> houseList = new ArrayList<>();
                for(UnitListBean UnitBean:UnitList){
                    IdNameBean bean = new IdNameBean();
                    bean.setId(UnitBean.getId());
                    bean.setName(UnitBean.getName());
                    houseList.add(bean);
                }
                showUnits(houseList);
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
     * Pull to refresh reloads everything, and showUnits replaces both lists.
     */
    public void refreshUnits() {
        loadUnits();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);
        buildingId = getIntent().getStringExtra("buildingId");
        initViews();
        loadUnits();
    }

    /**
     * Swaps in a new result and reapplies any search text. A refresh while "2" is typed keeps only
     * names containing "2". An empty result shows the no-data view; otherwise the explain view is
     * hidden.
     */
    private void showUnits(List<IdNameBean> beans) {
        allUnits.clear();
        shownUnits.clear();
        if(beans.size()>0){
            allUnits.addAll(beans);
            if(StringUtils.isEmptyString(editSearch.getText().toString())){
                shownUnits.addAll(beans);
            }else{
                filterUnits(editSearch.getText().toString());
            }
            showExplain(false, recycleView, null);
        }else{
            showExplainView(true, recycleView, R.drawable.data_null, null);
        }
        unitAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View v) {
        // The row position indexes the filtered list. With filter "B" over "A1" and "B1", the
        // first row is "B1".
        IdNameBean bean = shownUnits.get(viewHolder.getAdapterPosition());
        UnitListBean unitBean = new UnitListBean();
        unitBean.setId(bean.getId());
        unitBean.setName(bean.getName());
        // The choice is sent as a UnitListBean carrying only the id and name. The screen then
        // closes without setting an activity result.
        RefreshNotifier.post(unitBean);
        finish();
    }
}
