/*
 * Shows a paged, pull-to-refresh list of one house's exception records of a single type, both
 * taken from the intent, and lets the user open or delete a record. onCreate reads the intent,
 * builds the list and the adapter over the shared records list, then calls loadRecords.
 * Swipe-refresh and a successful delete go through reloadFirstPage, while scrolling to the end
 * goes through the load-more listener. The inherited fields mode, hasLoaded and isResumed,
 * together with loadedPages, tell loadRecords what to request and tell showRecords whether to
 * replace or append the results.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.HouseExceptionDetailResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.adapter.ExceptionRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：房屋异常记录列表
 */

public class ExceptionRecordListActivity extends BaseActivity implements OnItemClickListener {

    /**
     * These three fields are filled by ButterKnife.bind in onCreate and must not be used before
     * that call.
     */
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_exception_title)
    TextView tvExceptionTitle;

    private ExceptionRecordAdapter adapter;
    private String houseId;
    private String houseName;
    /**
     * Holds the intent's "type" extra. Only "1", "2" and "3" are matched, both for the title and
     * for opening details. It must be non-null, because equals is called on it.
     */
    private String exceptionType;
    /**
     * This is the same list instance the adapter was given, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<HouseExceptionDetailResult.HouseExceptionDetailBean> records;
    /**
     * Created on the first delete tap and reused on every later one.
     */
    private CommWarmPromptDialog warnDialog;
    /**
     * Counts the load-more steps added to mode since the last reload, so that reloadFirstPage can
     * subtract them again.
     */
    private int loadedPages;

    private void initViews() {
        initTitleBar(R.drawable.back_icon, "", "");
        // Any other type leaves the title text as it is in the layout.
        if (exceptionType.equals("1")) {
            tvExceptionTitle.setText("开门频繁");
        } else if (exceptionType.equals("2")) {
            tvExceptionTitle.setText("登录异常");
        } else if (exceptionType.equals("3")) {
            tvExceptionTitle.setText("昼伏夜出");
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(
                this, 1, getResources().getDrawable(R.drawable.list_divider_padding20dp)));
        // records must already exist here, which is why onCreate creates it before calling
        // initViews.
        adapter = new ExceptionRecordAdapter(this, records);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // showRecords sets isResumed once a load-more returns nothing. After that,
                // scroll-to-end events are ignored until reloadFirstPage clears the flag.
                if (isResumed) return;
                // Setting hasLoaded makes showRecords append instead of replace, and makes a
                // failed request roll back the two counters below.
                hasLoaded = true;
                mode++;
                loadedPages++;
                loadRecords();
            }
        });
    }

    /**
     * Requests the records for the current mode, house and type, and shows the refresh spinner
     * until the request finishes, whether it succeeds or fails. On success houseName takes the
     * response's value, which the detail screens receive later.
     */
    protected void loadRecords() {
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getErrorDetails(mode, houseId, exceptionType, new HttpCallbacks.ResponseCallback.ResultCallback<HouseExceptionDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<HouseExceptionDetailResult> response) {
                houseName = response.getData().getHouseName();
                showRecords(response.getData().getList());
            }

            @Override
            public void onError(Throwable e, String error) {
                // Only a load-more failure is rolled back. For example, mode 3 and loadedPages 2
                // after a load-more go back to 2 and 1, so the next scroll repeats the same
                // request. A failed first load or reload changes nothing.
                if (hasLoaded) {
                    mode--;
                    loadedPages--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Undoes every load-more step and clears both flags before requesting again. For example, mode
     * m after two load-mores is m+2 with loadedPages 2; this sets mode back to m and loadedPages
     * to 0. A load-more that came back empty is counted too, since only errors roll the counters
     * back.
     */
    private void reloadFirstPage() {
        mode -= loadedPages;
        loadedPages = 0;
        hasLoaded = false;
        isResumed = false;
        loadRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_record_list);
        ButterKnife.bind(this);

        houseId = getIntent().getStringExtra("houseId");
        exceptionType = getIntent().getStringExtra("type");
        // Created before initViews, which hands this list to the adapter.
        records = new ArrayList<>();
        initTitleBar(R.drawable.back_icon, "", "");
        initViews();
        loadRecords();
    }

    /**
     * When there are results, a first page or reload clears the old records before adding, while a
     * load-more just appends. When there are none, a load-more stops further paging and says so,
     * keeping what is shown; a first page or reload clears the list and shows the empty view.
     */
    private void showRecords(List<HouseExceptionDetailResult.HouseExceptionDetailBean> warnings) {
        if (warnings.size() > 0) {
            if (!hasLoaded) records.clear();
            records.addAll(warnings);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                // 已无更多数据，停止加载更多
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                records.clear();
                showExplainView(true, recycleView, R.drawable.empty_view, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // The tapped row's adapter position indexes records directly, since the adapter was built
        // over this list.
        final HouseExceptionDetailResult.HouseExceptionDetailBean bean = records.get(holder.getAdapterPosition());
        switch (view.getId()) {
            case R.id.layout_content://查看详情
                // Types 1 and 3 open the same detail screen with the whole record and the house
                // name. Type 2 opens a different screen with only the record id. Other types do
                // nothing.
                if (exceptionType.equals("1")) {
                    Intent intent = new Intent(this, NewOpenDoorRecordActivity.class);
                    intent.putExtra("commBean", bean);
                    intent.putExtra("houseName", houseName);
                    startActivity(intent);
                } else if (exceptionType.equals("2")) {
                    Intent intent = new Intent(this, ChangeDeviceRecordActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                } else if (exceptionType.equals("3")) {
                    Intent intent = new Intent(this, NewOpenDoorRecordActivity.class);
                    intent.putExtra("commBean", bean);
                    intent.putExtra("houseName", houseName);
                    startActivity(intent);
                }
                break;
            case R.id.tv_delete:
                // The listener is set again on every tap, not only when the dialog is first made,
                // so the captured bean is the record tapped now rather than the first one.
                if (warnDialog == null) {
                    warnDialog = new CommWarmPromptDialog(this);
                    warnDialog.showWithBackground(R.drawable.dimColor50, "是否确认删除该记录？", "取消", "确认");
                    warnDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View selfView, View customView, int action) {
                            // Action 0 cancels; any other action confirms and sends the delete.
                            if (action == 0) {
                                warnDialog.dismiss();
                            } else {
                                //确认删除
                                warnDialog.dismiss();
                                ManageApi.deleteErrCount(bean.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                    @Override
                                    public void onSuccess(BaseResponse<CommResult> response) {
                                        ToastUtils.showLong("删除成功");
                                        // After a delete, the list starts again from the first
                                        // page.
                                        reloadFirstPage();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    warnDialog.showWithBackground(R.drawable.dimColor50, "是否确认删除该记录？", "取消", "确认");
                    warnDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View selfView, View customView, int action) {
                            if (action == 0) {
                                warnDialog.dismiss();
                            } else {
                                //确认删除
                                warnDialog.dismiss();
                                ManageApi.deleteErrCount(bean.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                    @Override
                                    public void onSuccess(BaseResponse<CommResult> response) {
                                        ToastUtils.showLong("删除成功");
                                        reloadFirstPage();
                                    }
                                });
                            }
                        }
                    });
                }
                warnDialog.show();
                break;
        }
    }
}
