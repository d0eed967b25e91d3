/*
 * Lets the user pick a village by typing a name. Each text change in the search box starts a
 * server query, and the results fill a list whose adapter shares the villages list. Tapping a row
 * publishes the chosen id and name through RefreshNotifier and closes the screen. onCreate must
 * bind the views before initViews, which creates the adapter that loadVillages later notifies. The
 * pull-to-refresh gesture only stops its spinner and does not reload.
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
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.entity.bean.VillageChooseBean;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索小区
 */

public class ChooseVillageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.swipe_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.lv_village)
    ListView lvVillage;
    @Bind(R.id.tv_search)
    EditText tvSearch;

    private VillageSearchAdapter villageAdapter;
    private String keyword;
    /**
     * The adapter and the request callback share this list. It is cleared and refilled in place,
     * so the adapter, which was given this same instance, sees each change after
     * notifyDataSetChanged.
     */
    private List<VillageBean> villages = new ArrayList<>();

    /**
     * Empties the visible list before the request so rows from an earlier keyword do not stay on
     * screen while waiting. The spinner started here is stopped in onFinish.
     */
    private void loadVillages(final String keyword) {
        swipeRefreshLayout.setRefreshing(true);
        villages.clear();
        villageAdapter.notifyDataSetChanged();
        ManageApi.getVillages(keyword, new HttpCallback<List<VillageBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<VillageBean>> response) {
                // Every keystroke starts a request, so replies can arrive out of order. A reply is
                // dropped unless its keyword still matches the box text. For example, typing "ab"
                // fires "a" and then "ab"; if the "a" reply comes back last, it is ignored.
                if (!keyword.equals(tvSearch.getText().toString().trim())) {
                    return;
                }
                // An empty result leaves the list cleared and only shows a toast.
                if (response.getData().size() == 0) {
                    ToastUtils.showLong("没有搜索到相关小区，请换一个名称试试");
                    return;
                }
                villages.clear();
                villages.addAll(response.getData());
                villageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String message) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views. The villages list is handed
     * to the adapter by reference, so later refills show up in the list view.
     */
    private void initViews() {
        villageAdapter = new VillageSearchAdapter(context, villages);
        lvVillage.setAdapter(villageAdapter);
        // Refresh only cancels the spinner; data is loaded only from text changes.
        swipeRefreshLayout.setOnRefreshListener(lvVillage, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        lvVillage.setOnItemClickListener(this);
        setEditTextListener(tvSearch, new SearchListener() {
            @Override
            public void onSearch() {
                // Pressing search with an empty box only shows a prompt. A non-empty search has
                // already been sent by onTextChanged.
                if (StringUtils.isEmptyString(tvSearch.getText().toString().trim())) {
                    ToastUtils.showLong("请输入小区名称搜索");
                }
            }

            @Override
            public void onTextChanged(Editable s) {
                // Clearing the text empties the list without a request. Any other text is trimmed,
                // stored in keyword, and queried.
                if (StringUtils.isEmptyString(tvSearch.getText().toString().trim())) {
                    villages.clear();
                    villageAdapter.notifyDataSetChanged();
                } else {
                    keyword = tvSearch.getText().toString().trim();
                    loadVillages(keyword);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_village);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_back, "搜索小区", null);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes villages directly because the adapter renders exactly that list.
        if (parent.getId() == R.id.lv_village) {
            VillageChooseBean villageChooseBean = new VillageChooseBean();
            villageChooseBean.setName(villages.get(position).getName());
            villageChooseBean.setId(villages.get(position).getId());
            // Hands the chosen village to whatever listens on RefreshNotifier, then closes this
            // screen.
            RefreshNotifier.notifyVillageChosen(villageChooseBean);
            finish();
        }
    }
}
