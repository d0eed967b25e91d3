/*
 * Lists the users of one building page by page, filtered by a search keyword, and opens the
 * type-choosing screen for a tapped user. onCreate reads the building from the intent and binds
 * the views, and initView wires pull-to-refresh, scroll-to-end, the keyword box and the add
 * button; each reload path ends in loadUsers. loadUsers sends the page number held in mode with
 * the building id and keyword, and showUsers then replaces or appends rows in the users list that
 * the adapter displays. refresh resets paging to page one, while load-more raises mode and marks
 * the request as a continuation through hasLoaded.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.event.MainThreadEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.view.RecycleViewDivider;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.housewarning.adapter.BuildingUserAdapter;
import com.calnovia.manage.user.activity.NewAddUserActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseBuildingUserActivity extends BaseActivity
        implements OnItemClickListener {

    /**
     * Read from the intent extra "buildingId" and sent with every user query.
     */
    private String buildingId;
    /**
     * Only forwarded to the next screen together with the tapped user.
     */
    private String buildingName;
    /**
     * Keyword of the rows currently shown, reused unchanged for the pages that follow.
     */
    private String keyword;

    @Bind(R.id.et_keyword)
    EditText etKeyword;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    @Bind(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.iv_add_user)
    View ivAddUser;

    private BuildingUserAdapter adapter;
    /**
     * The adapter was built on this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<UserManageBean> users = new ArrayList<>();

    private void initView() {
        initTitleBar(R.drawable.arrow_back, "", "");

        setHideKeyboardOnTouch(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new RecycleViewDivider(this,
                1,
                getResources().getDrawable(R.drawable.divider_vertical)));

        adapter = new BuildingUserAdapter(this, users);
        adapter.setItemListener(this);
        recycleView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // isResumed becomes true once a later page comes back empty, so further scrolls stop
        // requesting pages until refresh clears it. For example, after page 3 returns no rows,
        // mode stays at 3 and scrolling does nothing more.
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isResumed) {
                    hasLoaded = true;
                    mode += 1;
                    loadUsers();
                }
            }
        });

        setEditTextListener(etKeyword, new SearchListener() {

            @Override
            public void onKeywordChanged(Editable s) {
                // Emptying the box reloads the first page with an empty keyword at once; typed
                // text alone does not search until onSearch runs.
                if (TextUtils.isEmpty(s)) {
                    refresh();
                }
            }

            @Override
            public void onSearch() {
                hideKeyboard(etKeyword);
                refresh();
            }
        });

        ivAddUser.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(ChooseBuildingUserActivity.this, NewAddUserActivity.class));
            }
        });
    }

    /**
     * Sends one page request; the spinner is turned on before the call and turned off in onFinish
     * whatever the outcome.
     */
    protected void loadUsers() {
        // Read only for page 1, so a load-more keeps the keyword of the rows already shown.
        if (!hasLoaded) {
            keyword = etKeyword.getText().toString().trim();
        }
        swipeRefreshLayout.setRefreshing(true);

        ManageApi.getUsersByBuilding(
                mode,
                buildingId,
                keyword,
                new HttpCallbacks.ResponseCallback<UserManageResult>() {
                    @Override
                    public void onSuccess(BaseResponse<UserManageResult> response) {
                        showUsers(response.getData().getList());
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        // A failed later page takes mode back, so the next scroll asks for the
                        // same page again; for example, if page 3 fails, mode returns to 2 and the
                        // next load-more requests 3 again. A failed first page leaves mode alone.
                        if (hasLoaded) {
                            mode -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Resets paging to a first-page load: clears the end-of-list flag, marks the request as not a
     * continuation so the keyword is read again and the rows get replaced, and starts from page 1.
     */
    public void refresh() {
        isResumed = false;
        hasLoaded = false;
        mode = 1;

        loadUsers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ajhy_activity_choose_building_user);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout, and must precede initView, which uses them.
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);

        App.getInstance().pushSecondaryActivity(this);

        // Both extras are read before loadUsers below, because the first query sends buildingId.
        buildingId = getIntent().getStringExtra("buildingId");
        buildingName = getIntent().getStringExtra("buildingName");

        initView();
        // The first load calls loadUsers directly instead of refresh, so it uses whatever values
        // mode and hasLoaded hold at this point.
        loadUsers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent event) {
        event.getType();
        throw null;
    }

    /**
     * Replaces the rows on a first page and appends them on a later page. An empty result either
     * ends paging with a toast or, on a first page, empties the list and shows the no-data view.
     * For example, page 1 with 10 rows replaces the list with those 10; page 2 with 0 rows keeps
     * the 10 and sets isResumed.
     */
    private void showUsers(List<UserManageBean> list) {
        if (list.size() > 0) {
            if (!hasLoaded) {
                users.clear();
            }

            users.addAll(list);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;

                ToastUtils.showLong("没有更多数据了");
            } else {
                users.clear();

                showExplainView(true, recycleView, R.drawable.vector_selector_no_data, null);
            }
        }

        // Runs on every branch, including the empty ones, so the list view always matches users.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
        // The holder's adapter position indexes users directly because the adapter was built on
        // this same list.
        UserManageBean bean = users.get(viewHolder.getAdapterPosition());

        // These extra keys are the ones ChooseDpTypeActivity reads in its onCreate.
        Intent intent = new Intent(ChooseBuildingUserActivity.this, ChooseDpTypeActivity.class);
        intent.putExtra("buildingName", buildingName);
        intent.putExtra("name", bean.getName());
        intent.putExtra("mobile", bean.getMobile());
        intent.putExtra("identity", bean.getIdentity());
        intent.putExtra("userType", bean.getUserType());
        intent.putExtra("userId", bean.getUserId());
        startActivity(intent);
    }
}
