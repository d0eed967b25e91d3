/*
 * Shows a paged list of card warning log entries for the card and village passed in the intent,
 * fetched page by page from the server. Pull-to-refresh resets to page one and replaces the list,
 * and scrolling to the end requests the next page and appends it. The inherited mode, hasLoaded
 * and isResumed fields hold the page number, whether this is an append, and whether the end was
 * reached, and loadLogs and showLogs both read them. loadLogs lets only one request run at a time
 * and drops callbacks from any request a refresh has superseded.
 */
package com.calnovia.manage.housewarning.activity;

import com.calnovia.manage.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.CardWarnLogBean;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.device.activity.OpenDoorRecord2Activity;
import com.calnovia.manage.housewarning.adapter.CardWarnLogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡预警日志
 */
public class CardWarnLogActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private CardWarnLogAdapter adapter;
    private List<CardWarnLogBean> items;

    /**
     * Both come from intent extras and are passed unchanged to every page request, so each is null
     * if its extra is missing.
     */
    private String cardId = null;
    private String villageId = null;

    /**
     * Guards against overlapping requests. It is set before a request starts and cleared in the
     * newest request's onFinish, or by a refresh, which supersedes the request in flight.
     */
    private boolean loading = false;

    /**
     * Number of the newest request. Callbacks of older requests are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_warn_log);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.warn_user_filter, "预警记录", null);

        cardId = getIntent().getStringExtra("cardId");
        villageId = getIntent().getStringExtra("villageId");

        initView();
    }

    protected void initView() {
        // Cleared so that load-more is enabled until an empty page marks the end of the data.
        isResumed = false;
        items = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new CardWarnLogAdapter(this, items);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.ViewHolder viewHolder, View childView) {
                // The holder can have no adapter position while the list is changing, and indexing
                // items with it would fail, so the click is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                CardWarnLogBean bean = items.get(position);

                if (childView.getId() == R.id.layout_content) {
                    Intent intent = new Intent(context, OpenDoorRecord2Activity.class);
                    intent.putExtra("cardId", bean.getCardId());
                    // The village sent here is read from AppPrefs, not from the villageId extra
                    // this screen was opened with.
                    intent.putExtra("villageId", AppPrefs.getVillageId());
                    intent.putExtra("ymd", bean.getYmd());
                    context.startActivity(intent);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page one, with hasLoaded false so showLogs replaces the list rather than
                // appending, and isResumed false so load-more works again after an earlier end of
                // data.
                mode = 1;
                hasLoaded = false;
                isResumed = false;
                // A refresh supersedes any request still in flight.
                loading = false;
                loadLogs();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so from page 2 this asks for page
                // 3; nothing happens after the end was reached or while a request runs.
                if (!isResumed && !loading) {
                    hasLoaded = true;
                    mode++;
                    loadLogs();
                }
            }
        });

        // The spinner is shown by hand for the first load because no pull gesture started it.
        swipeRefreshLayout.setRefreshing(true);
        loadLogs();
    }

    /**
     * 获取卡预警日志
     */
    private void loadLogs() {
        // A refresh clears loading before calling in, so only load-more can be turned away here.
        if (loading) {
            return;
        }

        loading = true;
        // Each request takes a new number. If a load-more with number 3 is in flight when a
        // refresh starts number 4, every callback of request 3 returns early, so its page can't be
        // appended to the refreshed list or clear the spinner of request 4.
        final int seq = ++requestSeq;
        ManageApi.getWarnCardLogPage(cardId, villageId, mode, new HttpCallback<PageResult<CardWarnLogBean>>() {
            @Override
            public void onSuccess(BaseResponse<PageResult<CardWarnLogBean>> response) {
                if (seq != requestSeq) {
                    return;
                }
                showLogs(response.getData().getList());
            }

            @Override
            public void onError(Throwable throwable, String errMsg) {
                if (seq != requestSeq) {
                    return;
                }
                // A failed load-more steps the page back, so from page 3 mode returns to 2 and the
                // next load-more asks for page 3 again; a failed refresh keeps page one.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                if (seq != requestSeq) {
                    return;
                }
                // Only the newest request gets here, so the spinner and the loading guard are
                // released once per live request.
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
            }

            @Override
            public void onStart() {
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void showLogs(List<CardWarnLogBean> list) {
        // A non-empty page replaces the list on a first load or refresh and is appended on
        // load-more. An empty page during load-more marks the end and shows a toast, and an empty
        // first page clears the list and shows the empty-state view.
        if (list.size() > 0) {
            if (!hasLoaded) {
                items.clear();
            }
            items.addAll(list);

            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                items.clear();
                showExplainView(true, recycleView, R.drawable.ic_empty_state_6, null);
            }
        }
        // The whole list is redrawn on every path, including the empty ones.
        adapter.notifyDataSetChanged();
    }
}
