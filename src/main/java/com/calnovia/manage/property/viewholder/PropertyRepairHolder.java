/*
 * Shows repair requests as a paged list with pull-to-refresh, load-more, and a tap that opens the
 * request's detail screen: pending requests when type is "0", and repaired or expired ones
 * otherwise. Pull-to-refresh calls reload, which clears cancelable and then calls search, which
 * restarts paging at page 1. Load-more bumps defaultState and calls loadData directly. A
 * successful getRepairs reply sends the pending and repaired counts to the callback and passes the
 * rows to showList, which replaces or appends to items and notifies the adapter.
 */
package com.calnovia.manage.property.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.CountListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.RepairListResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.property.activity.PropertyRepairDetailActivity;
import com.calnovia.manage.property.adapter.PropertyRepairAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 物业报修
 */
public class PropertyRepairHolder extends LoadingPage implements OnItemClickListener {

    private PropertyRepairAdapter adapter;

    @Bind(R.id.id_swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.id_recycle)
    MyRecycleView recycleView;
    /**
     * Edited in place by showList and read by onItemClick by adapter position.
     */
    private List<RepairListResult.RepairListBean> items;

    //0：待维修；其他：已维修/过期
    private String type = "0";

    //搜索关键字
    private String keyword = "";

    /**
     * May be null; when set, it receives the pending and repaired counts from each successful
     * response.
     */
    private CountListener callback;

    public PropertyRepairHolder(Context context, String type, CountListener callback) {
        // 列表布局
        super(context, R.layout.holder_user_msg);
        ButterKnife.bind(this, getRootView());
        this.type = type;
        this.callback = callback;
        items = new ArrayList<>();
        setupViews();
    }

    private void setupViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(
                context, 1));
        adapter = new PropertyRepairAdapter(context, items, type);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped once an empty page has set cancelable; otherwise append mode is set and
                // the next page is fetched, for example page 2 after page 1.
                if (!cancelable) {
                    loading = true;
                    defaultState++;
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        //开始加载数据
        swipeRefreshLayout.setRefreshing(true);

        ManageApi.getRepairs(type, defaultState, new ResponseCallback<RepairListResult>() {
            @Override
            public void onFinish() {
                //加载完毕
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResponse<RepairListResult> response) {
                if (callback != null){
                    callback.onCountChanged(response.getData().getPendingCount(), response.getData().getRepairedCount());
                }
                loaded = true;
                showList(response.getData().getList());
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                if (loading) {
                    // A failed load-more returns the counter to the last page that loaded, so the
                    // same page is requested again next time.
                    defaultState--;
                }
            }
        });
    }

    public void reload(){
        // search itself leaves cancelable alone, so this is where paging past an empty page is
        // turned back on.
        cancelable = false;
        search(keyword);
    }

    private void search(String keyword) {
        this.keyword = keyword;

        // Resetting loaded and loading and starting at page 1 makes the reply replace the list.
        loaded = false;
        loading = false;
        defaultState = 1;
        loadData();
    }

    /**
     * 加载报修列表
     */
    private void showList(List list) {
        if (list.size() > 0) {
            if (!loading) {
                items.clear();
            }
            items.addAll(list);
            showStateText(false, recycleView, null);
        } else if (loading) {
            cancelable = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            // An empty first page clears the rows and shows the empty-state text for this type.
            items.clear();
            if("0".equals(type)) {
                showState(true, recycleView, R.drawable.ic_empty_state_5, "当前没有待维修的消息");
            }else{
                showState(true, recycleView, R.drawable.ic_empty_state_5, "当前没有已维修/过期的消息");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        Intent intent = new Intent(context, PropertyRepairDetailActivity.class);
        // Passes just the clicked request's id, looked up by adapter position in items, plus the
        // list type.
        intent.putExtra("id", items.get(holder.getAdapterPosition()).getId());
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
