/*
 * Shows a paged, pull-to-refresh list of people from ManageApi.getUser, filtered by type, code,
 * key, village and keyword, and opens a detail screen when a row is tapped. The constructor binds
 * the views and wires the list. search resets paging and loads page 1, pull-to-refresh repeats the
 * last search, and scrolling to the end asks for the next page. loadData and showList share the
 * inherited flags loading, loaded and cancelable and the page counter defaultState. loading marks
 * an append, and cancelable stops paging once an empty page arrives. Each response's total goes to
 * the CountListener.
 */
package com.calnovia.manage.police.viewholder;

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
import com.calnovia.manage._comm.listener.CountListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.DeploymentPersonnelBean;
import com.calnovia.manage._comm.entity.bean.PoliceFollowerBean;
import com.calnovia.manage._comm.entity.result.PoliceFollowerResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelDetailActivity;
import com.calnovia.manage.police.adapter.FollowUserAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FollowUserHolder extends LoadingPage implements OnItemClickListener {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerview)
    MyRecycleView recycleView;

    private FollowUserAdapter adapter;
    private List<PoliceFollowerBean> list;
    private String type = "0";
    private String code, key, villageId;
    /**
     * Starts empty, so a pull-to-refresh before any search sends an empty keyword.
     */
    private String keyword = "";
    private CountListener listener;

    public FollowUserHolder(Context context, String type, String code, String key, String villageId, CountListener listener) {
        super(context, R.layout.activity_follow_user);
        // Must run before initViews, which dereferences swipeRefreshLayout and recycleView.
        ButterKnife.bind(this, getRootView());
        this.type = type;
        this.code = code;
        this.key = key;
        this.villageId = villageId;
        this.listener = listener;
        // The adapter wraps this same list instance, so showList changes it in place instead of
        // replacing it.
        list = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(manager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context, 1);
        recycleView.addItemDecoration(itemDecoration);
        adapter = new FollowUserAdapter(context, list);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // cancelable becomes true once a load-more page comes back empty, so further
                // scrolling stops sending requests. search() clears it again.
                if (!cancelable) {
                    // loading switches showList to append mode. The counter moves to the next
                    // page, for example from 1 to 2.
                    loading = true;
                    defaultState++;
                    loadData();
                }
            }
        });
    }

    private void refresh() {
        // Re-runs the current filter from page 1, replacing the rows already shown.
        search(type, keyword);
    }

    @Override
    protected void loadData() {
        // The spinner also shows for load-more requests; onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getUser(type, code, key, villageId, keyword, defaultState, new HttpCallbacks.ResponseCallback<PoliceFollowerResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceFollowerResult> response) {
                // The second argument is always 0 here.
                if (listener != null) listener.onCount(response.getData().getTotal(), 0);
                loaded = true;
                showList(response.getData().getList());
            }

            @Override
            public void onError(Throwable t, String error) {
                // Rolls a failed load-more back so the next scroll asks for the same page again.
                // For example, page 2 fails, the counter returns to 1, and the next scroll asks
                // for 2.
                if (loading) defaultState--;
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void search(String type, String keyword) {
        this.type = type;
        this.keyword = keyword;
        // These resets make the next showList replace the list rather than append, and re-enable
        // paging.
        loaded = false;
        loading = false;
        cancelable = false;
        defaultState = 1;
        loadData();
    }

    @SuppressWarnings("unchecked")
    private void showList(List list) {
        // Four cases. A non-empty first page replaces the rows, and a non-empty later page
        // appends. An empty later page stops paging with a toast, and an empty first page clears
        // the rows and shows the empty-state image.
        if (list.size() > 0) {
            if (!loading) this.list.clear();
            this.list.addAll(list);
            showStateText(false, recycleView, null);
        } else {
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                this.list.clear();
                showState(true, recycleView, R.drawable.ic_empty_state_6, null);
            }
        }
        // Runs in every branch so the adapter always reflects the list, including after a clear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View view) {
        // This is -1 while the row is being removed or rebound, and the tap is then ignored.
        int position = vh.getAdapterPosition();
        if (position >= 0) {
            Intent intent = new Intent(context, DeploymentPersonnelDetailActivity.class);
            // The detail shows the person it gets as "commBean": the tapped row, its address as the
            // building, in this list's village (texts the row lacks left empty).
            JsonObject person = new Gson().toJsonTree(list.get(position)).getAsJsonObject();
            person.addProperty("villageId", villageId);
            if (person.has("address")) person.add("building", person.get("address"));
            for (String text : new String[]{"name", "mobile", "building"}) if (!person.has(text)) person.addProperty(text, "");
            // The Gson round trip copies values between the two bean types by matching field
            // names. Keys that DeploymentPersonnelBean lacks are dropped.
            intent.putExtra("commBean", new Gson().fromJson(person, DeploymentPersonnelBean.class));
            context.startActivity(intent);
        }
    }

}
