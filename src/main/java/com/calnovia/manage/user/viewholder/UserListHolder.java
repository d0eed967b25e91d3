/*
 * Shows a paged list of users of one user type, fetched by ManageApi.getUserList with a keyword
 * and page number, inside a LoadingPage. Pull-to-refresh reruns the current keyword through search
 * from page 1, and scrolling to the end fetches the next page. handleResult replaces or appends to
 * the users list the adapter renders. The base page's defaultState is the page number, loading
 * marks an append, cancelable marks that an empty page ended paging, and loaded marks a successful
 * fetch. Row clicks go to whatever listener setOnItemClickListener installs on the adapter.
 */
package com.calnovia.manage.user.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.calnovia.manage.user.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserListHolder extends LoadingPage {

    /**
     * The constructor overwrites this before setupRecycler passes it to the adapter.
     */
    private String userType = "1";
    private String keyword = "";
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    private UserListAdapter adapter;
    private List<UserManageBean> users;

    public UserListHolder(Context context, String userType) {
        super(context, R.layout.layout_user_manage);
        ButterKnife.bind(this, getRootView());
        this.userType = userType;
        // Created before setupRecycler so the adapter receives this list. getUsers returns the
        // same list.
        users = new ArrayList<>();
        setupRecycler();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        adapter = new UserListAdapter(context, users, userType);
        recycleView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging stays stopped after an empty page until refresh or search clears
                // cancelable.
                if (cancelable) {
                    return;
                }
                loading = true;
                // If this next page fails, onError takes the number back, so a later scroll
                // retries it.
                defaultState += 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner shows for every fetch, and onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getUserList(userType, keyword, defaultState, new HttpCallbacks.ResponseCallback<UserManageResult>() {
            @Override
            public void onSuccess(BaseResponse<UserManageResult> response) {
                loaded = true;
                handleResult(response.getData().getList());
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                // A failed append steps back, for example from 3 to 2. A failed first page stays
                // at 1.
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
     * Returns the list the adapter renders, so callers see each later clear and append.
     */
    public List<UserManageBean> getUsers() {
        return users;
    }

    /**
     * Repeats the current keyword from page 1; search clears cancelable, so paging works again
     * after the end was reached.
     */
    public void refresh() {
        search(keyword);
    }

    /**
     * Resets the paging state, so the next result replaces the rows instead of appending.
     */
    public void search(String key) {
        keyword = key;
        cancelable = false;
        loaded = false;
        loading = false;
        defaultState = 1;
        loadData();
    }


    private void handleResult(List<UserManageBean> userManageBeanList) {
        // A nonempty page replaces the rows on a first page and is appended when loading. An empty
        // page while appending stops paging and shows a toast. An empty first page clears the list
        // and shows the empty-state image.
        if (userManageBeanList.size() > 0) {
            if (!loading) {
                users.clear();
            }
            users.addAll(userManageBeanList);
            showStateText(false, recycleView, null);
        } else {
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                users.clear();
                showState(true, recycleView, R.drawable.ic_empty_state_6, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Can be called any time after construction, because the constructor has already created the
     * adapter.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setItemListener(listener);
    }
}
