/*
 * Lets the user search villages by name on the server and switch to one by tapping it. An explicit
 * search runs searchVillages with the trimmed field text, and its results replace the contents of
 * searchResults, which the adapter shows. Clearing the field empties the list. A tap posts the
 * chosen village id to the server. On success the village is saved in the session, manager info is
 * flagged as changed, and the screen closes.
 */
package com.calnovia.manage._comm.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.VillageSearchAdapter;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SwitchVillageMoreActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.lvVillage)
    ListView lvVillage;

    @Bind(R.id.tvSearch)
    EditText tvSearch;

    /**
     * Shared with searchAdapter; every change to it here is followed by notifyDataSetChanged.
     */
    private List<VillageBean> searchResults = new ArrayList<>();
    private VillageSearchAdapter searchAdapter;

    /**
     * Clears and redraws the previous results before the request; the list is redrawn again when
     * the response contains villages.
     */
    private void searchVillages(String keyword) { // 调用接口按名称搜索小区
        swipeRefreshLayout.setRefreshing(true);
        searchResults.clear(); // 清空以前的查询
        searchAdapter.notifyDataSetChanged();
        ManageApi.getVillages(keyword, new HttpCallback<List<VillageBean>>() {
            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResponse<List<VillageBean>> response) {
                // An empty result leaves the list blank and asks the user to try another name.
                if (response.getData().size() == 0) {
                    ToastUtils.showLong("没有搜索到相关小区，请换一个名称试试");
                } else {
                    searchResults.addAll(response.getData());
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    private void switchVillage(final String villageCode) {
        showWaitDialog();
        ManageApi.switchVillage(villageCode, new ResponseCallback<VillageListBean>() {

            @Override
            public void onSuccess(BaseResponse<VillageListBean> response) {
                ToastUtils.showLong("切换地址成功");

                // The saved bean combines the searched id with the name and description the server
                // returns.
                SessionManager.getInstance().saveVillage(new VillageListBean(villageCode, response.getData().getDisplayName(), response.getData().getDescription()));
                RefreshNotifier.setManagerInfoChanged(true);

                // The dialog is dismissed here before finish as well as in onFinish.
                dismissDialogs();
                finish();
            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {

            }
        });
    }

    private void setupList() {
        searchAdapter = new VillageSearchAdapter(context, searchResults);
        lvVillage.setAdapter(searchAdapter);
        swipeRefreshLayout.setOnRefreshListener(lvVillage, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh does not reload anything; it only stops the indicator at once,
                // and results come only from an explicit search.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        lvVillage.setOnItemClickListener(this);

        setEditTextListener(tvSearch, new SearchListener() {
            @Override
            public void onSearch() {
                // A blank keyword is rejected with a toast instead of sending an empty search.
                if (StringUtils.isEmptyString(tvSearch.getText().toString().trim())) {
                    ToastUtils.showLong("请输入小区名称搜索");
                } else {
                    searchVillages(tvSearch.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field clears the results and hides the keyboard; non-empty edits do
                // not search until onSearch fires.
                if (StringUtils.isEmptyString(tvSearch.getText().toString().trim())) {
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                    hideKeyboard(tvSearch);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ajhy_comm_activity_switch_village_search);

        ButterKnife.bind(this);

        initTitleBar(R.drawable.comm_icon_back, "搜索小区", null);

        // setupList needs the views bound by ButterKnife.bind above.
        setupList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.lv_village) {
            // position indexes searchResults, the list the adapter shows, and that item's id is
            // sent to switchVillage.
            switchVillage(searchResults.get(position).getId());
        }
    }
}
