/*
 * Shows a paged, pull-to-refresh list of BoltBean entries for one project and lets the user open
 * or delete an entry. The constructor binds the views and wires the adapter. search resets paging
 * and calls loadData, which asks ManageApi.getDoorFaceList for page defaultState. showList then
 * replaces or appends to the shared items list that the adapter renders, steered by the inherited
 * loading and cancelable flags. Pull-to-refresh and a successful delete publish a RefreshNotifier
 * event rather than reloading here.
 */
package com.calnovia.manage.construct.viewholder;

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
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.BoltBean;
import com.calnovia.manage._comm.entity.result.BoltListResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmInfoDialog;
import com.calnovia.manage.construct.activity.BoltDetailActivity;
import com.calnovia.manage.construct.adapter.BoltAdapter;

import java.util.ArrayList;
import java.util.List;

public class BoltHolder extends LoadingPage implements OnItemClickListener {
    private Context mContext;

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private BoltAdapter adapter;

    /**
     * Query parameters sent with every page request; they stay empty until search sets them.
     */
    private String keyword = "";
    private String statusFilter = "";

    private String projectId;

    /**
     * This same list object is handed to BoltAdapter, so changing it and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    private List<BoltBean> items = new ArrayList<>();//显示的列表

    public BoltHolder(Context context, String projectId) {
        super(context, R.layout.clear_content_view);
        // Binding must come before initViews, which dereferences recycleView and
        // swipeRefreshLayout; both are null until bound.
        ButterKnife.bind(this, getRootView());

        this.mContext = context;
        this.projectId = projectId;

        initViews();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycleView.setLayoutManager(layoutManager);
        adapter = new BoltAdapter(mContext, items);
        recycleView.setAdapter(adapter);

        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only publishes an event and does not call loadData itself; in
                // this class the spinner is cleared only in loadData's onFinish.
                RefreshNotifier.post(true);
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // cancelable becomes true once a page comes back empty, which blocks further page
                // requests until search clears it. loading stays true afterwards, so each later
                // page is appended instead of replacing the rows.
                if (!cancelable){
                    loading = true;
                    defaultState++;
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // defaultState acts as the page number here: 1 after search, then 2, 3 and so on with each
        // load-more.
        ManageApi.getDoorFaceList(defaultState, projectId, keyword, statusFilter, new ResponseCallback<BoltListResult>() {
            @Override
            public void onSuccess(BaseResponse<BoltListResult> baseResponse) {
                loaded = true;
                showList(baseResponse.getData().getList());
            }

            @Override
            public void onError(Throwable throwable, String str) {
                // Undoes the page increment of a failed load-more, so the next scroll asks for the
                // same page again; e.g. page 3 fails, defaultState drops back to 2, and the next
                // onLoadMore requests 3.
                if (loading) defaultState--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void search(String keyword, String statusFilter) {
        this.statusFilter = statusFilter;
        this.keyword = keyword;
        // Resetting these flags makes the next result replace the list and turns load-more back
        // on.
        cancelable = false;
        loaded = false;
        loading = false;
        defaultState = 1;

        loadData();
    }

    private void showList(List list) {
        if (list.size() > 0) {
            // A first page (loading false) replaces the current rows; a later page is added after
            // them.
            if (!loading) items.clear();

            items.addAll(list);

            showStateText(false, recycleView, null);
        } else {
            // An empty later page marks the end: the rows are kept and further load-more calls are
            // blocked. An empty first page clears the rows and shows the empty-table image.
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                items.clear();
                showState(true, recycleView, R.drawable.table_empty, null);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder holder, View view) {
        BoltBean itemBean = items.get(holder.getAdapterPosition());
        switch (view.getId()) {
            case R.id.tvDelete:
                final CommWarmInfoDialog dialog = new CommWarmInfoDialog(context);
                dialog.showMessage("确认删除该枪机吗？");
                dialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List list, int index) {
                        // Index 0 only closes the dialog; any other index deletes the bolt by its
                        // id.
                        if (index == 0) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            ManageApi.deleteDoorFace(itemBean.getId(), new ResponseCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> baseResponse) {
                                    ToastUtils.showLong("删除成功");
                                    // Publishes the same refresh event as pull-to-refresh instead
                                    // of removing the row locally.
                                    RefreshNotifier.post(true);
                                }
                            });
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.layout_content:
                Intent intent = new Intent(context, BoltDetailActivity.class);
                intent.putExtra("id", itemBean.getId());
                context.startActivity(intent);
                break;
        }
    }
}
