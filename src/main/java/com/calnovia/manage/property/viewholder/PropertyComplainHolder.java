/*
 * Shows one kind of resident feedback as a paged list with pull-to-refresh and load-more: praise
 * when type is "2" and complaints otherwise. The constructor binds the views, and setupViews
 * builds the adapter over feedBacks. Both refresh and load-more end in loadData, and a successful
 * response reports the two counts to the callback and passes the rows to showList. The inherited
 * flags carry paging state between calls: loading means the next result is appended, cancelable
 * stops further page requests after an empty page, and defaultState is the page number sent.
 */
package com.calnovia.manage.property.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.CountListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.FeedBackResult;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.property.adapter.PropertyComplainAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业投诉、报扬
 */
public class PropertyComplainHolder extends LoadingPage {

    private PropertyComplainAdapter adapter;

    @Bind(R.id.id_swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.id_recycle)
    MyRecycleView recycleView;
    /**
     * showList edits this list in place and then notifies the adapter built over it.
     */
    private List<FeedBackResult.FeedBackBean> feedBacks;

    //2：表扬；其他：投诉
    private String type = "2";

    /**
     * May be null; when set, it gets the praise and complaint counts from every successful
     * response.
     */
    private CountListener callback;

    public PropertyComplainHolder(Context context, String type, CountListener callback) {
        // 列表布局
        super(context, R.layout.holder_user_msg);
        ButterKnife.bind(this, getRootView());
        this.type = type;
        this.callback = callback;
        feedBacks = new ArrayList<>();
        // Runs last because it reads the bound views, type and feedBacks.
        setupViews();
    }

    private void setupViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(mLayoutManager);
        adapter = new PropertyComplainAdapter(context, feedBacks, type);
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
                // Load-more switches to append mode and moves to the next page, for example from 1
                // to 2.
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

        ManageApi.getFeedback(type, defaultState, new ResponseCallback<FeedBackResult>() {
            @Override
            public void onFinish() {
                //加载完毕
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResponse<FeedBackResult> response) {
                if (callback != null){
                    callback.onCountChanged(response.getData().getPraiseCount(), response.getData().getComplainCount());
                }
                loaded = true;
                showList(response.getData().getList());
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // Only a failed load-more is rolled back: if page 3 fails, the counter returns to
                // 2, so the next load-more asks for 3 again.
                if (loading) {
                    defaultState--;
                }
            }
        });
    }

    public void refresh(){
        // Clears both paging flags and restarts at page 1, so the reply replaces the list rather
        // than appending to it.
        loading = false;
        cancelable = false;

        defaultState = 1;
        loaded = false;
        loading = false;
        loadData();
    }

    /**
     * 加载列表
     */
    private void showList(List list) {
        if (list.size() > 0) {
            if (!loading) {
                feedBacks.clear();
            }
            feedBacks.addAll(list);
            showStateText(false, recycleView, null);
        } else if (loading) {
            cancelable = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            feedBacks.clear();
            if("2".equals(type)){
                showState(true, recycleView, R.drawable.ic_empty_state, "当前还没有收到任何表扬");
            }else{
                showState(true, recycleView, R.drawable.ic_empty_state, "当前还没有收到任何投诉");
            }
        }
        adapter.notifyDataSetChanged();
    }
}
