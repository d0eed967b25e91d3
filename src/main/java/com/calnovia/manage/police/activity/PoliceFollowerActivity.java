/*
 * Shows a paged list of followed-household residents from ManageApi.getFollowUser, queried by id,
 * villageId, dataType and page number, and opens NewUserDetailActivity for a tapped row.
 * Pull-to-refresh goes back to page 1 and replaces the list, while reaching the end of the list
 * asks for the next page and appends it. The flags refreshing, loadingMore and noMoreData
 * coordinate this. refreshing blocks overlapping requests, loadingMore decides between append and
 * replace and lets a failed page be rolled back, and noMoreData stops paging after an empty page.
 */
package com.calnovia.manage.police.activity;

import android.content.Intent;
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
import com.calnovia.manage._comm.entity.bean.PoliceFollowerBean;
import com.calnovia.manage._comm.entity.result.PoliceFollowerResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.police.adapter.PoliceFollowerAdapter;
import com.calnovia.manage.user.activity.NewUserDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管辖关注户人员信息列表
 */

public class PoliceFollowerActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Read from the intent; id falls back to an empty string when absent, while villageId and
     * dataType may stay null and are passed to the request as they are.
     */
    String title;
    String id;
    String villageId;
    String dataType;
    @Bind(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;

    private List<PoliceFollowerBean> followers;
    private PoliceFollowerAdapter followerAdapter;
    private boolean refreshing, loadingMore, noMoreData;
    /**
     * 1-based index of the page the next request asks for.
     */
    private int pageNo = 1;

    private void initRecyclerView() {
        followers = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));

        followerAdapter = new PoliceFollowerAdapter(this, followers);
        recycleView.setAdapter(followerAdapter);
        followerAdapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshing) return;
                refreshFollowers();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loadingMore is set before the page is raised so that a failure can undo it: on
                // page 3 a scroll asks for page 4, and if that fails onError drops back to 3.
                if (refreshing) return;// 请求进行中则跳过
                if (noMoreData) return;//没有更多数据

                loadingMore = true;
                pageNo++;
                loadFollowers();
            }
        });
    }

    /**
     * Clearing loadingMore makes showFollowers replace the list instead of appending, and clearing
     * noMoreData lets paging start again.
     */
    private void refreshFollowers() {
        loadingMore = false;
        noMoreData = false;
        pageNo = 1;
        loadFollowers();
    }

    protected void loadFollowers() {
        // Cleared in onFinish, so the refresh and load-more listeners skip while this request is
        // in flight.
        refreshing = true;
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getFollowUser(id, villageId, dataType, pageNo, new ResponseCallback<PoliceFollowerResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceFollowerResult> response) {
                showFollowers(response.getData().getList());
            }

            @Override
            public void onError(Throwable e, String msg) {
                // Only a load-more failure rolls the page back; a failed refresh stays on page 1.
                if (loadingMore) pageNo--;
            }

            @Override
            public void onFinish() {
                refreshing = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_village);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.ic_left_arrow_red, "", null);

        title = getIntent().getStringExtra("title");
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        } else {
            id = "";
        }
        villageId = getIntent().getStringExtra("villageId");
        dataType = getIntent().getStringExtra("dataType");
        if (title != null) titleText.setText(title);
        initRecyclerView();
        loadFollowers();
    }

    /**
     * A non-empty page is appended when loading more and otherwise replaces the list. An empty
     * page ends paging with a toast when loading more, or clears the list and shows the empty view
     * on a refresh.
     */
    private void showFollowers(List<PoliceFollowerBean> followerBeans) {
        if (followerBeans.size() > 0) {
            if (!loadingMore) followers.clear();
            followers.addAll(followerBeans);
            showEmptyView(false, recycleView, null);
        } else {
            if (loadingMore) {
                noMoreData = true;
                ToastUtils.showLong("没有更多数据了");
            } else {// 刷新没有数据
                followers.clear();
                showEmptyView(true, recycleView, null);
            }
        }
        followerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View view) {
        int position = vh.getAdapterPosition();
        if (position < 0 || position >= followers.size()) return;// 位置越界则忽略

        Intent intent = new Intent(this, NewUserDetailActivity.class);
        // The detail screen gets the tapped resident's userType and id.
        intent.putExtra("userType", followers.get(position).getUserType());
        intent.putExtra("id", followers.get(position).getId());
        startActivity(intent);
    }
}
