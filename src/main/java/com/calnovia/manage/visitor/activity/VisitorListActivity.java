/*
 * Shows a paged visitor registration list that can be searched and filtered by expiry. Paging
 * state lives in the base class. mode is the page number sent to the API, hasLoaded marks a
 * load-more request, isResumed marks that an empty page was reached, and enableTitle blocks
 * refresh and load-more while a request runs. reload resets that state and goes through search and
 * loadData to requestVisitorList, whose result showVisitors puts into the list shared with the
 * adapter. The title-bar popup sets statusFilter and reloads.
 */
package com.calnovia.manage.visitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.NewVisitorInfoResult;
import com.calnovia.manage._comm.entity.result.VisitorCountResult;
import com.calnovia.manage._comm.entity.result.VisitorListResult;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.SortPopup;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.visitor.adapter.VisitorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客登记记录
 */
public class VisitorListActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.edit_search)
    EditText editSearch;

    /**
     * Read only to label the filter popup; while it is null every label gets an empty string as
     * its count.
     */
    private VisitorCountResult countResult;
    /**
     * Set from the popup: "" for 全部, "1" for 未过期, "0" for 已过期. It is sent as the first argument of
     * getVisitorList and kept across reloads until the popup changes it.
     */
    private String statusFilter = "";
    private String searchKey = ""; //搜索关键字
    /**
     * The same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<NewVisitorInfoResult.NewVisitorBean> visitorList;
    private VisitorAdapter adapter;

    @Override
    @OnClick({R.id.rightLayout,})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightLayout:
                SortPopup popup = new SortPopup(this);
                List<MultiItemEntity> list = new ArrayList<>();
                // The order of these three items is the index i handled in onItemSelected, so it
                // must match the 0/1/2 cases there.
                list.add(new MultiItemEntity((countResult != null) ? countResult.getAllCount() : "", "全部"));
                list.add(new MultiItemEntity((countResult != null) ? countResult.getUnexpiredCount() : "", "未过期"));
                list.add(new MultiItemEntity((countResult != null) ? countResult.getExpiredCount() : "", "已过期"));
                // Example: a screenWidth of 1080 gives a 360-wide popup, and the -180 x offset
                // below is half that width.
                popup.populate(AppConfig.screenWidth / 3, R.drawable.bg_select_popup, list);
                popup.showAsDropDown(rightIcon, -AppConfig.screenWidth / 6, -30);
                popup.setItemSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelected(View view, List list, int i) {
                        popup.dismiss();
                        // An index outside 0..2 leaves statusFilter and the label unchanged but
                        // still reloads.
                        switch (i) {
                            case 0:
                                statusFilter = "";
                                rightText.setText("全部");
                                break;
                            case 1:
                                statusFilter = "1";
                                rightText.setText("未过期");
                                break;
                            case 2:
                                statusFilter = "0";
                                rightText.setText("已过期");
                                break;
                        }
                        // Passing "" drops the current search key, so a new filter lists all
                        // matches, even when the search box still shows text.
                        reload("");
                    }
                });

                // Restores full window alpha however the popup closes, undoing the 0.7 dimming set
                // below.
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                });
                //调暗背景
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list);
        // Must run before initRecyclerView, which uses the bound recycleView and
        // swipeRefreshLayout.
        ButterKnife.bind(this);
        initTitleBar(R.drawable.warn_user_filter, "访客登记记录", "");
        initRecyclerView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example back from VisitorCheckActivity, restarts at
        // page 1 with no search key.
        reload("");
    }

    private void reload(String key) {
        // With hasLoaded false, showVisitors replaces the list instead of appending. Clearing
        // isResumed allows load-more again after an earlier empty page.
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        search(key);
    }

    /**
     * 列表
     */
    private void initRecyclerView() {
        // Must be created before the adapter, which keeps this same list.
        visitorList = new ArrayList<>();
        // 创建线性布局管理器，并设置给列表控件
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        // 创建列表适配器，并设置给列表控件
        adapter = new VisitorAdapter(VisitorListActivity.this, visitorList);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // enableTitle stays true from loadData until onFinish, so a pull during a request
                // is ignored.
                if (enableTitle) {
                    return;
                }
                // Unlike onResume, a pull keeps the current searchKey.
                reload(searchKey);
            }
        });
        //上拉加载
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (enableTitle) {
                    return;
                }
                // After an empty page has set isResumed, further scrolling does nothing until
                // reload clears it.
                if (!isResumed) {
                    hasLoaded = true;
                    // Example: after page 1, the first load-more asks for mode 2; if that request
                    // fails, onError sets it back to 1.
                    mode++;
                    loadData();
                }
            }

        });
    }


    private void requestVisitorList() {
        // The page number is sent as a string, together with the expiry filter, the village id and
        // the key stored by search.
        ManageApi.getVisitorList(statusFilter, AppPrefs.getVillageId(), searchKey, String.valueOf(mode), new HttpCallbacks.ResponseCallback<VisitorListResult>() {
            @Override
            public void onSuccess(BaseResponse<VisitorListResult> response) {
                VisitorListResult result = response.getData();
                List<NewVisitorInfoResult.NewVisitorBean> visitorBeans = result.getList();
                showVisitors(visitorBeans);
            }

            @Override
            public void onError(Throwable throwable, String err) {
                // Only load-more sets hasLoaded, so only a failed next page is rolled back; a
                // failed page 1 leaves mode at 1.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                // Clearing the busy flag set in loadData is what lets refresh and load-more run
                // again.
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 搜索
     */
    public void search(String key) {
        // Stored so that later pages and pull-to-refresh reuse the same key.
        searchKey = key;
        loadData();

    }

    /**
     * 加载访客登记记录
     */
    protected void loadData() {

        setHideKeyboardOnTouch(true);
        // The listener is set again on every load. onSearch reloads with the trimmed box text.
        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() {
                // 搜索访客登记记录
                hideKeyboard(editSearch);
                reload(editSearch.getText().toString().trim());

            }

            @Override
            public void onTextChanged(Editable s) {
                // Reloads only when the box becomes empty; other typing waits for onSearch.
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                    reload("");
                }
            }
        });

        enableTitle = true;
        swipeRefreshLayout.setRefreshing(true);
        requestVisitorList();
    }


    private void showVisitors(List<NewVisitorInfoResult.NewVisitorBean> visitorBeans) {

        // Four cases follow. A non-empty page 1 replaces the list, and a non-empty later page
        // appends to it. An empty later page stops load-more and shows a toast. An empty page 1
        // clears the list and shows the empty view.
        if (visitorBeans.size() > 0) {
            if (!hasLoaded) {
                visitorList.clear();
            }
            visitorList.addAll(visitorBeans);
            showExplain(false, recycleView, null);
        } else {

            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                visitorList.clear();
                showExplain(true, recycleView, null);
            }
        }
        // Runs in every case, including the no-more-data toast, where the list is unchanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder view, View v) {
        Intent in = new Intent(this, VisitorCheckActivity.class);
        Bundle b = new Bundle();
        // The record under the tapped holder's position is passed whole under "bean";
        // putSerializable needs the bean type to be Serializable.
        b.putSerializable("bean", visitorList.get(view.getAdapterPosition()));
        in.putExtras(b);
        startActivity(in);
    }

}
