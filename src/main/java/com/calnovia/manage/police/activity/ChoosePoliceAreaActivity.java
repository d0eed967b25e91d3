/*
 * Lists police units page by page and lets the user expand a unit to see its villages.
 * loadPoliceList requests page mode for policeCode, and showPoliceList replaces the list on a
 * first page and appends to it on later pages. Pull-to-refresh resets paging to page 1, and
 * scrolling to the end asks for the next page. While a request is running, enableTitle is true,
 * and both listeners ignore input until onFinish clears it. Tapping a unit fetches its villages
 * once, stores them on the bean, then toggles that unit in the adapter.
 */
package com.calnovia.manage.police.activity;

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
import com.calnovia.manage._comm.entity.bean.PoliceUserBean;
import com.calnovia.manage._comm.entity.result.PoliceResult;
import com.calnovia.manage._comm.entity.result.PoliceVillageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.police.adapter.ChoosePoliceAreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChoosePoliceAreaActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    /**
     * Sent as the filter to getPolice. It stays empty unless a police user's intent carries a code
     * extra.
     */
    private String policeCode = "";
    private String policeName;
    /**
     * Set in onCreate before initPoliceInfo reads it, and true only for user types "9" and "7".
     */
    boolean isPoliceUser;

    private List<PoliceUserBean> policeList;
    private ChoosePoliceAreaAdapter adapter;

    private void initPoliceInfo() {
        if (isPoliceUser) {
            if (getIntent().hasExtra("code")) {
                policeCode = getIntent().getStringExtra("code");
            } else {
                policeCode = "";
            }
            // the name passed in is only taken together with a code
            if (getIntent().hasExtra("code")) {
                policeName = getIntent().getStringExtra("policeName");
            } else {
                policeName = AppPrefs.getPoliceName();
            }
            titleText.setText(policeName);
        } else {
            titleText.setText("人员管理");
        }
    }

    /**
     * Returns paging to page 1 and clears hasLoaded and isResumed, so the response replaces the
     * list and load-more works again. The adapter selection is toggled with -2, which no list
     * position takes, before the reload.
     */
    private void resetAndReload() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        adapter.toggleSelection(-2);
        loadPoliceList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);
        initTitleBar(R.mipmap.ico_back, "", null);
        isPoliceUser = AppPrefs.getUserType().equals("9") || AppPrefs.getUserType().equals("7");
        initPoliceInfo();
        // initRecyclerView creates policeList and adapter, and the response handler of
        // loadPoliceList writes to both, so it must run first.
        initRecyclerView();
        loadPoliceList();
    }

    private void initRecyclerView() {
        policeList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new ChoosePoliceAreaAdapter(this, policeList);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignored while a request is running, because enableTitle stays true from
                // loadPoliceList until onFinish.
                if (enableTitle) {
                    return;
                }
                resetAndReload();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (enableTitle) {
                    return;
                }
                // After an empty later page, isResumed blocks further paging. Otherwise mode steps
                // forward, for example from 1 to 2, and hasLoaded marks the response as one to
                // append.
                if (!isResumed) {
                    hasLoaded = true;
                    mode += 1;
                    loadPoliceList();
                }
            }
        });
    }

    protected void loadPoliceList() {
        enableTitle = true;
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getPolice(policeCode, mode, new HttpCallbacks.ResponseCallback<PoliceResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceResult> response) {
                showPoliceList(response.getData().getList());
            }

            @Override
            public void onError(Throwable error, String content) {
                // A failed next-page request undoes the step made in onLoadMore, for example mode
                // 2 back to 1, so the next scroll asks for page 2 again. After a refresh hasLoaded
                // is false, so a failure leaves mode at 1.
                if (hasLoaded) {
                    mode -= 1;
                }
            }

            @Override
            public void onFinish() {
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showPoliceList(List<PoliceUserBean> list) {
        // Four cases: a non-empty first page replaces the list, and a non-empty later page appends
        // to it. An empty later page stops paging with a toast, and an empty first page clears the
        // list and shows the empty-state view.
        if (list.size() > 0) {
            if (!hasLoaded) {
                policeList.clear();
            }
            policeList.addAll(list);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                policeList.clear();
                showExplain(true, recycleView, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View rootView) {
        // getAdapterPosition returns NO_POSITION (-1) while the adapter is updating, so positions
        // outside the list are dropped.
        final int position = holder.getAdapterPosition();
        if (position < 0 || position >= policeList.size()) {
            return;
        }
        // Villages are fetched once per unit: a non-null list means they are already stored, so
        // only the selection is toggled.
        if (policeList.get(position).getVillageList() != null) {
            adapter.toggleSelection(position);
        } else {
            loadVillages(position);
        }
    }

    private void loadVillages(final int position) {
        // The unit's id is sent as the area code. On success the villages are stored on that bean
        // and the unit is toggled, and onFinish closes the wait dialog.
        String code = policeList.get(position).getId();
        showWaitDialog();
        ManageApi.getPoliceVillage(code, new HttpCallbacks.ResponseCallback.ResultCallback<PoliceVillageResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceVillageResult> response) {
                policeList.get(position).setVillageList(response.getData().getList());
                adapter.toggleSelection(position);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }


}
