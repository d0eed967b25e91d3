/*
 * Runs a paged list of users fetched by ManageApi.getUnAuthUsers for one community and building,
 * filtered by keyword and filter type, inside a LoadingPage. The base page's state fields drive
 * paging: defaultState is sent as the page number, loading marks an append of the next page,
 * cancelable marks that the end was reached, and loaded marks a successful fetch. Pull-to-refresh
 * and search restart at page 1, while scrolling to the end asks for the next page. handleResult
 * either replaces or appends to the users list the adapter shows, and tapping a row opens
 * NewCheckUserActivity for that user.
 */
package com.calnovia.manage.user.viewholder;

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
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.user.activity.NewCheckUserActivity;
import com.calnovia.manage.user.adapter.NewUserManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewUserManageHolder extends LoadingPage implements OnItemClickListener {

    private Context mContext;
    private String communityId;
    private String buildingId;
    /**
     * An empty keyword and filter type "1" are sent until search replaces them.
     */
    private String keyword = "";
    private String filterType = "1";
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    /**
     * The adapter renders this same list, so it is changed only in place and is assigned once, in
     * setupRecycler.
     */
    private List<UserManageBean> users;
    private NewUserManagerAdapter adapter;

    public NewUserManageHolder(Context context, String buildingId, String communityId) {
        super(context, R.layout.layout_user_manage);
        // Binding must come before setupRecycler, which uses both bound views.
        ButterKnife.bind(this, getRootView());
        mContext = context;
        this.buildingId = buildingId;
        this.communityId = communityId;
        // Runs last because it needs mContext and the bound views.
        setupRecycler();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        users = new ArrayList<>();
        adapter = new NewUserManagerAdapter(mContext, users);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1 and lifts the end-reached mark, so the result
                // replaces the list. Unlike search, it keeps the current keyword and filter and
                // leaves loaded as it is.
                loading = false;
                cancelable = false;
                defaultState = 1;
                loadData();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a page has come back empty, no further pages are requested until a refresh
                // or search resets cancelable.
                if (cancelable) {
                    return;
                }
                loading = true;
                // For example, the page goes from 2 to 3. If that request fails, onError steps it
                // back to 2, so the next scroll asks for page 3 again.
                defaultState += 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner shows for every fetch, including appends, and onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getUnAuthUsers(communityId, defaultState, buildingId, keyword, filterType, new HttpCallbacks.ResponseCallback<UserManageResult>() {
            @Override
            public void onSuccess(BaseResponse<UserManageResult> response) {
                loaded = true;
                handleResult(response.getData().getList());
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                // Only appends roll back the page number. A failed refresh or search leaves it at
                // 1.
                if (loading) {
                    defaultState -= 1;
                }
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Starts a new query from page 1 with loaded cleared and the end-reached mark lifted, so the
     * result replaces the rows.
     */
    public void search(String key, String filterType) {
        keyword = key;
        this.filterType = filterType;
        loaded = false;
        loading = false;
        cancelable = false;
        defaultState = 1;
        loadData();
    }


    private void handleResult(List<UserManageBean> userManageBeanList) {
        // A nonempty page replaces the rows when loading is false and is appended when it is true.
        // For example, 20 rows plus an appended page of 5 gives 25.
        if (userManageBeanList.size() > 0) {
            if (!loading) {
                users.clear();
            }
            users.addAll(userManageBeanList);
            showStateText(false, recycleView, null);
        } else {
            // An empty page while appending means the end was reached: cancelable stops further
            // load-more calls, a no-more-data toast is shown, and the rows stay. An empty first
            // page instead clears the list and shows the empty-state image.
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                users.clear();
                showState(true, recycleView, R.drawable.ic_empty_state_6, null);
            }
        }
        // Runs on every outcome, so the rows match users after any clear or add.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        // The holder's current adapter position indexes users, the same list the adapter renders.
        UserManageBean bean = users.get(viewHolder.getAdapterPosition());
        Intent intent = new Intent(mContext, NewCheckUserActivity.class);
        // The user's id and userType travel as extras named "id" and "userType".
        intent.putExtra("id", bean.getId());
        intent.putExtra("userType", bean.getUserType());
        mContext.startActivity(intent);
    }
}
