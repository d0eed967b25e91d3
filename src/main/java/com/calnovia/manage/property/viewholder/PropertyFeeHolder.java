/*
 * Lists property-fee bills when type is "1" and parking-fee bills otherwise, filtered by a search
 * keyword. The list has pull-to-refresh, load-more, and a tap that opens the bill's detail screen.
 * Pull-to-refresh goes through reload to search, which resets paging and fetches page 1; load-more
 * increments defaultState and fetches the next page with the same keyword. Each successful
 * response reports both bill counts to the callback and hands the rows to showList, which replaces
 * or appends to items and notifies the adapter.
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
import com.calnovia.manage._comm.entity.result.PropertyFeeResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.property.activity.PropertyFeeDetailActivity;
import com.calnovia.manage.property.adapter.PropertyFeeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业收费
 */
public class PropertyFeeHolder extends LoadingPage implements OnItemClickListener {

    private PropertyFeeAdapter adapter;

    @Bind(R.id.id_swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.id_recycle)
    MyRecycleView recycleView;
    /**
     * Shared with the adapter: showList changes it in place, and onItemClick indexes into it by
     * adapter position.
     */
    private List<PropertyFeeResult.PropertyFeeListBean> items;

    //1：物业费；其他：停车费
    private String type = "1";

    //搜索关键字
    private String keyword = "";

    /**
     * May be null; when set, it receives the property-fee and parking-fee counts after each
     * successful response.
     */
    private CountListener callback;

    public PropertyFeeHolder(Context context, String type, CountListener callback) {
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
        adapter = new PropertyFeeAdapter(context, items, type);
        recycleView.setAdapter(adapter);
        // Taps on rows are routed back to onItemClick here.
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
                // cancelable is set once a further page comes back empty. It blocks more page
                // requests until a new search clears it.
                if (!cancelable) {
                    loading = true;
                    defaultState++;
                    loadData();
                }
            }
        });
    }

    private void reload(){
        // Repeats the current keyword from page 1; search clears cancelable.
        search(keyword);
    }

    @Override
    protected void loadData() {
        //开始加载数据
        swipeRefreshLayout.setRefreshing(true);

        ManageApi.getPropertyFees(type, keyword, defaultState, new ResponseCallback<PropertyFeeResult>() {
            @Override
            public void onFinish() {
                //加载完毕
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResponse<PropertyFeeResult> response) {
                if (callback != null){
                    callback.onCountChanged(response.getData().getPropertyFeeCount(), response.getData().getParkingFeeCount());
                }
                loaded = true;
                showList(response.getData().getList());
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // Only a failed load-more is undone: if page 4 fails, the counter goes back to 3,
                // so the next load-more retries page 4. A failed search stays at page 1.
                if (loading) {
                    defaultState--;
                }
            }
        });
    }

    /**
     * Resets every paging flag, including cancelable, so a new keyword starts at page 1 and its
     * reply replaces the list.
     */
    public void search(String keyword) {
        this.keyword = keyword;

        loaded = false;
        loading = false;
        cancelable = false;
        defaultState = 1;
        loadData();
    }

    /**
     * 加载费用列表
     */
    private void showList(List list) {
        if (list.size() > 0) {
            // A first page replaces the rows; a load-more page is added after them.
            if (!loading) {
                items.clear();
            }
            items.addAll(list);
            showStateText(false, recycleView, null);
        } else if (loading) {
            cancelable = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            items.clear();
            if("1".equals(type)) {
                showState(true, recycleView, R.drawable.ic_empty_state_4, "当前还没有物业费账单");
            }else{
                showState(true, recycleView, R.drawable.ic_empty_state_3, "当前还没有停车费账单");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // The clicked row's adapter position indexes into items, the same list the adapter was
        // built over.
        PropertyFeeResult.PropertyFeeListBean bean = items.get(holder.getAdapterPosition());
        // Either branch opens PropertyFeeDetailActivity with the clicked bill under "CommBean" and
        // the list type under "type".
        if(type.equals("1")){
            Intent intent = new Intent(context, PropertyFeeDetailActivity.class);
            intent.putExtra("CommBean", bean);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, PropertyFeeDetailActivity.class);
            intent.putExtra("CommBean", bean);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
}
