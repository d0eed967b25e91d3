/*
 * Shows a paged list of face-image exception records of the kind given in the intent's type extra,
 * and opens the record detail screen on a row tap. loadData asks ManageApi for page mode, and
 * showList merges the result into beans, which the adapter shares. Paging state lives in inherited
 * fields: mode is the page number, hasLoaded marks a load-more request, isResumed marks that no
 * further pages exist, and enableTitle is true while a request is in flight. While enableTitle is
 * true, refresh and load-more are ignored until onFinish clears it.
 */
package com.calnovia.manage.exception.activity;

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
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.ExceptionFaceOtherBean;
import com.calnovia.manage._comm.entity.result.ExceptionFaceOtherResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.device.activity.OpenDoorRecordDetailActivity;
import com.calnovia.manage.exception.adapter.ExceptionFaceOtherAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExceptionFaceOtherActivity extends BaseActivity implements OnItemClickListener{

    private String type;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    private ExceptionFaceOtherAdapter adapter;

    /**
     * Owned here and handed to the adapter by reference; showList changes it and then notifies the
     * adapter.
     */
    private List<ExceptionFaceOtherBean> beans;

    private void initViews() {
        beans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new ExceptionFaceOtherAdapter(this, beans);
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
                if (enableTitle) {
                    return;
                }
                // Load-more advances the page only until an empty page has set isResumed.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    loadData();
                }
            }
        });
    }

    /**
     * Resets to page 1 and clears both flags, so the next result replaces the list and load-more
     * is allowed again.
     */
    private void refresh() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadData();
    }

    protected void loadData() {
        enableTitle = true;
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getOtherFaceExceptionList(type, mode, new HttpCallbacks.ResponseCallback<ExceptionFaceOtherResult>() {
            @Override
            public void onSuccess(BaseResponse<ExceptionFaceOtherResult> response) {
                showList(response.getData().getList());
            }

            @Override
            public void onError(Throwable throwable, String message) {
                // Only a failed load-more steps mode back, so the next load-more asks for the same
                // page again: if page 3 fails, mode returns to 2 and the next load-more requests
                // page 3.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                // Clears the in-flight guard set in loadData and stops the spinner.
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_face_other);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.back, "人脸图像异常", null);
        type = getIntent().getStringExtra("type");
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showList(List list) {
        // A page with rows replaces the list on page 1 and is appended on load-more; an empty
        // load-more sets isResumed and shows a toast, and an empty page 1 clears the list and
        // shows the explain view.
        if (list.size() > 0) {
            if (!hasLoaded) {
                beans.clear();
            }
            beans.addAll(list);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                beans.clear();
                showExplain(true, recycleView, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // The adapter position is -1 when the holder has no current position, and the list may
        // have changed since the click, so out-of-range positions are ignored.
        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= beans.size()) {
            return;
        }
        ExceptionFaceOtherBean bean = beans.get(holder.getAdapterPosition());
        Intent intent = new Intent(this, OpenDoorRecordDetailActivity.class);
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }
}
