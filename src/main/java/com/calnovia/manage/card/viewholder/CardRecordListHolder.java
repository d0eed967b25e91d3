/*
 * Shows the current village's card log as a paged, searchable list with pull-to-refresh and
 * load-more. search and refresh start at page 1, while load-more raises defaultState and sets
 * loading so updateList appends the next page. loadData reads the village id from AppPrefs on each
 * request instead of keeping it in a field. A long press on a record opens NewUserDetailActivity
 * for the linked user, either directly or after openUserDetail fetches the id to open.
 */
package com.calnovia.manage.card.viewholder;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.LongClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.CardLogBean;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.card.adapter.CardRecordAdapter;
import com.calnovia.manage.user.activity.NewUserDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片记录
 */
public class CardRecordListHolder extends LoadingPage {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    private CardRecordAdapter adapter;
    /**
     * Cleared and refilled in place, so the adapter, built on this same list, sees every change.
     */
    private List<CardLogBean> records;
    private String keyword = "";

    public CardRecordListHolder(Context context) {
        super(context, R.layout.swipe_refresh_layout);

        // Views must be bound before setupRecycleView uses them.
        ButterKnife.bind(this, getRootView());
        records = new ArrayList<>();
        setupRecycleView();
    }

    private void setupRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        adapter = new CardRecordAdapter(context, records);
        recycleView.setAdapter(adapter);
        adapter.setLongClickListener(new LongClickListener() {
            @Override
            public void onLongClick(int position) {
                CardLogBean bean = records.get(position);
                if (StringUtils.isEmptyString(bean.getUserId())) {
                    //没有关联用户
                    return;
                }
                // For userType "2" the record's userId is opened as it is; any other type, null
                // included, first goes through openUserDetail to fetch the id to open.
                if ("2".equals(bean.getUserType())) {
                    Intent intent = new Intent(context, NewUserDetailActivity.class);
                    intent.putExtra("id", bean.getUserId());
                    intent.putExtra("userType", bean.getUserType());
                    context.startActivity(intent);
                } else
                    openUserDetail(bean.getUserId(), bean.getUserType());
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stays blocked after an empty page until refresh() or search() clears cancelable.
                if (!cancelable) {
                    // loading makes updateList append and lets onError undo the page increment.
                    loading = true;
                    defaultState = defaultState + 1;
                    loadData();
                }
            }
        });

    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        // Read on each request, so a village change in AppPrefs applies from the next page or
        // refresh.
        String villageId = AppPrefs.getVillageId();
        ManageApi.getCardLogList(villageId, keyword, defaultState, new HttpCallbacks.ResponseCallback<PageResult<CardLogBean>>() {
            @Override
            public void onSuccess(BaseResponse<PageResult<CardLogBean>> response) {
                loaded = true;
                PageResult<CardLogBean> result = response.getData();
                updateList(result.getList());
            }

            @Override
            public void onError(Throwable error, String message) {
                // A failed load-more page, say 4, drops the counter back to 3, so the next scroll
                // retries page 4.
                if (loading)
                    defaultState = defaultState - 1;
            }

            @Override
            public void onFinish() {
                // Stops the spinner turned on at the top of loadData.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Repeats the current keyword from page 1; search clears cancelable so paging can resume.
     */
    public void refresh() {
        search(keyword);
    }

    /**
     * Shows a progress dialog and asks the server, given the village and user ids, for the id that
     * NewUserDetailActivity is opened with, together with userType. An error opens nothing, and
     * onFinish closes the dialog.
     */
    private void openUserDetail(String userId, final String userType) {
        showDialog();
        ManageApi.getUserVillageId(AppPrefs.getVillageId(), userId, new HttpCallbacks.ResponseCallback<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                Intent intent = new Intent(context, NewUserDetailActivity.class);
                intent.putExtra("id", response.getData());
                intent.putExtra("userType", userType);
                context.startActivity(intent);
            }

            @Override
            public void onError(Throwable error, String message) {

            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

        });
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Clearing loading and cancelable makes the result replace the list and lets load-more run
        // again after an empty page.
        loaded = false;
        loading = false;
        cancelable = false;
        defaultState = 1;
        loadData();
    }

    /**
     * A non-empty page replaces the records on a fresh load and is appended during load-more. An
     * empty load-more page keeps the records, sets cancelable and shows a toast; an empty fresh
     * load clears them and shows the empty-state image.
     */
    private void updateList(List list) {
        if (list.size() > 0) {
            if (!loading)
                records.clear();
            records.addAll(list);
            showStateText(false, recycleView, null);
        } else {
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                records.clear();
                showState(true, recycleView, R.drawable.ic_empty_state_6, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
