/*
 * Pages through visitor invitation records in a list that supports pull-to-refresh and load-more;
 * tapping a row opens its detail. onCreate sets up the views and requests page 1. A refresh resets
 * the state and reloads, while load-more increments pageNo and requests again. A successful
 * response goes to showList, which replaces or appends rows and redraws the adapter. The flags and
 * pageNo are shared by the listeners and the network callbacks.
 */
package com.calnovia.manage.visitor.activity;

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
import com.calnovia.manage._comm.entity.bean.VisitorCodeBean;
import com.calnovia.manage._comm.entity.result.VisitorCodeResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.visitor.adapter.VisitorCodeAdapter;

import java.util.ArrayList;
import java.util.List;

public class VisitorCodeListActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.viewDivide)
    View viewDivide;

    private VisitorCodeAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<VisitorCodeBean> visitorList;
    /**
     * isRequesting blocks overlapping requests; isLoadingMore makes results append instead of
     * replace and is cleared only in resetAndReload; noMoreData stops load-more until the next
     * refresh.
     */
    private boolean isRequesting, isLoadingMore, noMoreData;
    private int pageNo = 1;

    private void initViews() {
        viewDivide.setVisibility(View.GONE);

        visitorList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        // The adapter reads visitorList directly, which is why showList ends with
        // notifyDataSetChanged.
        adapter = new VisitorCodeAdapter(this, visitorList);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 1、防止重复请求
                if (isRequesting) {
                    // The spinner that refresh shows is cleared later by onFinish of the request
                    // already in flight.
                    return;
                }
                resetAndReload();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 1、防止重复请求
                if (isRequesting) {
                    return;
                }
                // 2、没有更多数据
                if (noMoreData) {
                    return;
                }
                // Set before the request so that showList appends the rows and onError knows to
                // roll back the page number.
                isLoadingMore = true;
                // 3、页码+1去请求
                pageNo ++;
                requestList();
            }
        });
    }

    /**
     * Clears all paging state, so the next response replaces the list starting from page 1.
     */
    private void resetAndReload() {
        isLoadingMore = false;
        noMoreData = false;
        pageNo = 1;
        requestList();
    }

    protected void requestList() {
        isRequesting = true;
        // The spinner shows for load-more as well as refresh, and onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getVisitorRecords("", pageNo, new HttpCallbacks.ResponseCallback<VisitorCodeResult>() {
            @Override
            public void onSuccess(BaseResponse<VisitorCodeResult> result) {
                VisitorCodeResult data = result.getData();
                List<VisitorCodeBean> list = data.getList();
                showList(list);
            }

            @Override
            public void onError(Throwable error, String msg) {
                if (isLoadingMore) {
                    // Rolls back the increment made by load-more. For example, pageNo 3 returns to
                    // 2, so the next load-more asks for page 3 again.
                    pageNo --;
                }
            }

            @Override
            public void onFinish() {
                // Clears the guard so the next refresh or load-more is accepted.
                isRequesting = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_view);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.ic_back, "访客邀请记录", null);

        initViews();

        // 加载
        requestList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Four cases. A non-empty page on refresh replaces the list; a non-empty page during load-more
     * appends to it. An empty page during load-more sets noMoreData and keeps the rows; an empty
     * page otherwise clears the list and shows the empty-state view.
     */
    private void showList(List<VisitorCodeBean> list) {
        if (list.size() > 0) {
            if (!isLoadingMore) {
                visitorList.clear();
            }
            visitorList.addAll(list);
            showExplain(false, recycleView, null);
        } else {
            if (isLoadingMore) {
                noMoreData = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                visitorList.clear();
                showExplain(true, recycleView, null);
            }

        }
        // Runs in every case, including when the list is unchanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder v, View pos) {

        Intent intent = new Intent(this, VisitorDetailActivity.class);
        // The adapter position indexes visitorList directly because the adapter shares that list.
        // The record id goes under "id", which VisitorDetailActivity reads.
        intent.putExtra("id", visitorList.get(v.getAdapterPosition()).getId());
        startActivity(intent);
    }
}
