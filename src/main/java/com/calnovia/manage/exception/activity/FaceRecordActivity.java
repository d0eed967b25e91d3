/*
 * Lists face-recognition door records for the user named in the optional userId extra, filtered by
 * the keyword typed in the title bar, with pull-to-refresh, paged load-more and a detail screen on
 * row tap. loadData reads the keyword, asks ManageApi for page mode, and lets showList merge the
 * rows into records, which the adapter shares. Paging uses inherited fields: mode is the page,
 * hasLoaded marks load-more, isResumed marks that pages have run out, and enableTitle marks a
 * request in flight. A search can start a request while another is still running, so each request
 * carries a sequence number and only the newest one's callbacks take effect.
 */
package com.calnovia.manage.exception.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.device.adapter.OpenDoorRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaceRecordActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    private OpenDoorRecordAdapter adapter;

    private List<OpenDoorsRecordResult.OpenDoorRecordListBean> records;

    /**
     * Stays empty when the intent has no userId extra, and is sent to the API as is.
     */
    private String userId = "";

    private EditText searchInput;
    private String keyword;

    /**
     * Incremented per request so that only the latest request's callbacks are applied.
     */
    private int loadSeq;

    private void initViews() {
        // The title bar view doubles as the search input on this screen.
        searchInput = (EditText) titleText;
        setHideKeyboardOnTouch(true);
        records = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new OpenDoorRecordAdapter(this, records);
        adapter.setFaceMode(true);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (enableTitle) {
                    return;
                }
                refresh();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more does not overlap a request: enableTitle stays true from loadData until
                // the latest request's onFinish.
                if (enableTitle) {
                    return;
                }
                // An empty load-more page sets isResumed, which stops further page requests until
                // refresh clears it.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    loadData();
                }
            }
        });
        // Search calls refresh without the enableTitle check, so it may start a request while
        // another runs; loadSeq then drops the older request's callbacks.
        setEditTextListener(searchInput, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(searchInput);
                refresh();
            }

            @Override
            public void onTextChanged(Editable editable) {
                // Only clearing the field reloads; typing other text waits for the search action.
                if (StringUtils.isEmptyString(searchInput.getText().toString())) {
                    refresh();
                }
            }
        });
    }

    private void refresh() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_other);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.left_close, null, null);
        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
        }
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void loadData() {
        enableTitle = true;
        // The number is taken before the request starts so each callback can compare it with the
        // latest.
        final int seq = ++loadSeq;
        // The keyword is trimmed, so a field of only spaces searches with an empty keyword. It is
        // read only for page 1, so a load-more keeps the keyword of the rows already shown.
        if (!hasLoaded) {
            keyword = searchInput.getText().toString().trim();
        }
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getFaceRecord(userId, keyword, mode, new HttpCallbacks.ResponseCallback<OpenDoorsRecordResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorsRecordResult> response) {
                // A stale reply is dropped: request 1 is in flight, the user clears the field and
                // request 2 starts, so request 1's reply carries seq 1, no longer matches loadSeq
                // 2, and is ignored.
                if (seq != loadSeq) {
                    return;
                }
                showList(response.getData().getList());
            }

            @Override
            public void onError(Throwable throwable, String message) {
                if (seq != loadSeq) {
                    return;
                }
                // Only a failed load-more steps mode back so the next load-more retries that page.
                // The sequence check above stops a stale failure from doing this after a search
                // has reset mode to 1, which would leave mode at 0.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                // Only the newest request clears the guard and the spinner, so both stay on while
                // it runs even if an older request finishes first.
                if (seq != loadSeq) {
                    return;
                }
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showList(List list) {
        // Rows on page 1 replace the list and rows from load-more are appended; an empty load-more
        // sets isResumed and shows a toast, and an empty page 1 clears the list and shows the
        // explain view.
        if (list.size() > 0) {
            if (!hasLoaded) {
                records.clear();
            }
            records.addAll(list);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                records.clear();
                showExplain(true, recycleView, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // Out-of-range positions, including -1 for a holder with no current position, are ignored
        // before indexing records.
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= records.size()) {
            return;
        }
        Intent intent = new Intent(this, FaceRecordDetailActivity.class);
        intent.putExtra("id", records.get(holder.getAdapterPosition()).getId());
        startActivity(intent);
    }
}
