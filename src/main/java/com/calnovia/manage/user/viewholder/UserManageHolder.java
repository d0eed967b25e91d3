/*
 * Runs one paged, searchable user list. BaseListHolder inflates the layout, which is then bound
 * and wired to a RecyclerView whose UserManageAdapter shares the users list. Pull-to-refresh and
 * setKeyword go back to page 1 and reload, while scrolling to the end raises page and requests the
 * next one with isLoadMore set. Each successful response reports two counts to the listener and
 * then passes through onUsersLoaded, which replaces or appends rows. Row taps open a review or
 * detail screen depending on userType.
 */
package com.calnovia.manage.user.viewholder;

import android.content.Context;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage.comm.base.BaseListHolder;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.user.activity.UserCheckActivity;
import com.calnovia.manage.user.activity.UserDetailActivity;
import com.calnovia.manage.user.adapter.UserManageAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserManageHolder extends BaseListHolder implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    private UserManageAdapter adapter;
    private String userType = "0";
    private String keyword = "";
    private List<UserManageBean> users;

    private OnCountsChangedListener countsListener;

    /**
     * ButterKnife.bind must run before setupViews, which uses both bound views. users is created
     * first so that the adapter and this holder share one list.
     */
    public UserManageHolder(Context context, String userType, OnCountsChangedListener countsListener) {
        super(context, R.layout.view_recycleview_refresh);
        ButterKnife.bind(this, getView());

        this.userType = userType;
        this.countsListener = countsListener;
        users = new ArrayList<>();

        setupViews();
    }

    /**
     * Example: with isLoadMore false and 10 items, users is cleared and refilled with those 10,
     * and with it true they are appended. An empty page during load-more sets noMoreData, so
     * onLoadMore stops requesting. An empty first page shows the empty image.
     */
    private void onUsersLoaded(List list) {
        if (list.size() > 0) {
            if (!isLoadMore)
                users.clear();
            users.addAll(list);
            showEmpty(false, recycleView, null);
        } else {
            if (isLoadMore) {
                noMoreData = true;
                ToastUtils.show("没有更多数据了");
            } else {
                showEmpty(true, recycleView, R.drawable.img_empty_user, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        adapter = new UserManageAdapter(context, users, userType);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        //设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // noMoreData blocks further requests until setKeyword clears it. Example: while on
                // page 1, reaching the end sets page to 2 before loadData reads it.
                if (!noMoreData) {
                    isLoadMore = true;
                    page += 1;
                    loadData();
                }
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        // The holder's adapter position indexes users, the same list the adapter draws from.
        UserManageBean item = users.get(viewHolder.getAdapterPosition());

        // type "0" opens the review screen, other types the detail screen
        if (userType.equals("0")) {
            Intent intent = new Intent(context, UserCheckActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("userType", item.getUserType());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, UserDetailActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("userType", item.getUserType());
            context.startActivity(intent);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Clearing isLoadMore makes the response replace the list instead of appending. The page
        // goes back to 1 and paging is allowed again.
        hasLoaded = false;
        isLoadMore = false;
        noMoreData = false;
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        // The spinner change is posted to the view's queue, and the runnable then removes any
        // queued copy of itself.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.removeCallbacks(this);
            }
        });

        // The request reads userType, keyword and page as they are now, and onFinish hides the
        // spinner again.
        ManageApi.getUserList(userType, keyword, page, new HttpCallbacks.ResponseCallback<UserManageResult>() {
            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResponse<UserManageResult> response) {
                // The two counts are reported on every successful response, load-more pages
                // included, before the rows are applied.
                if (countsListener != null) {
                    countsListener.onCountsChanged(response.getData().getCheckCount(), response.getData().getRecheckCount());
                }
                hasLoaded = true;
                onUsersLoaded(response.getData().getList());
            }

            @Override
            public void onError(Throwable t, String code) {
                // A failed load-more undoes the increment made in onLoadMore, so the next scroll
                // asks for the same page again. For example, a failure on page 3 puts page back to
                // 2.
                if (isLoadMore)
                    page -= 1;
            }
        });
    }

    public void refresh() {
        // setKeyword resets every flag before it starts the request, so page 1 replaces the rows
        // and load-more works again.
        setKeyword(keyword);
    }

    /**
     * Receives the check and recheck counts from each successful response, in that order.
     */
    public interface OnCountsChangedListener {
        void onCountsChanged(int check_count, int recheck_count);
    }
}
