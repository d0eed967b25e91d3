/*
 * Shows a paged, searchable, sortable and filterable list of authenticated users, and opens a
 * detail or review screen for the tapped row. Every list load goes through loadUsers, which sends
 * the shared query state (page number mode, userType, keyword, sortOrder) to the server and hands
 * the returned page to showUsers. refreshData also requests the counts that label the filter
 * popup. Search, pull-to-refresh, sort and refresh events reset mode to 1 and clear hasLoaded and
 * isResumed before reloading, while scrolling to the end raises mode and appends the next page.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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
import com.calnovia.manage._comm.event.UserListRefreshEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.UserCountResult;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.UserFilterPopup;
import com.calnovia.manage.user.adapter.NewUserManagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 认证用户管理
 */
public class AuditedUserListActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.iv_sort)
    ImageView ivSort;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.viewDiv)
    View viewDiv;
    @Bind(R.id.fl_alpha)
    FrameLayout frameLayout;

    /**
     * The search box is the title bar's text view, assigned in initViews.
     */
    private EditText etSearch;

    private List<UserManageBean> userList;
    private NewUserManagerAdapter adapter;

    /**
     * sortState 1 goes with sortOrder "1" and the up arrow, and 2 goes with "0" and the down
     * arrow; onViewClicked flips all three together.
     */
    private int sortState = 1;
    private String sortOrder = "1";
    private String keyword;
    /**
     * Holds the filter popup position as text, so "0" means the first entry.
     */
    private String userType = "0";
    /**
     * Keeps the chosen row so the popup reopens with it marked.
     */
    private int filterIndex;
    UserFilterPopup filterPopup; //当前筛选器
    /**
     * Stays null until the first count request succeeds; until then the popup shows blank counts.
     */
    private UserCountResult userCount;
    /**
     * True from the start of a list request until its onFinish runs.
     */
    private boolean loading = false;

    private void loadUsers() {
        // A call made while a request is in flight is dropped, not queued, so a reset issued at
        // that moment starts no request of its own.
        if(loading){
            return;
        }
        loading = true;
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getAuthUsers(mode, userType, keyword, sortOrder, new ResponseCallback<UserManageResult>() {
            @Override
            public void onSuccess(BaseResponse<UserManageResult> response) {
                showUsers(response.getData().getList());
            }

            @Override
            public void onError(Throwable t, String responseStr) {
                // Rolls back a failed later page. For example, load-more raises mode from 2 to 3,
                // the request fails, mode returns to 2, and the next scroll asks for page 3 again.
                // A failed first page leaves mode at 1.
                if(hasLoaded){
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                // Releasing the flag here lets the next scroll or reset start a new request.
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
            }
        });
    }

    private void initViews() {
        // The cast assumes the title view in this layout is an EditText; any other view type
        // throws ClassCastException.
        etSearch = (EditText)titleText;
        setHideKeyboardOnTouch(true);
        setEditTextListener(etSearch, new SearchListener() {
            @Override
            public void onSearch() {
                keyword = etSearch.getText().toString().trim();
                mode = 1;
                hasLoaded = false;
                isResumed = false;
                refreshData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing alone reloads only when the box becomes empty, which drops the keyword
                // and shows the full list again. Other edits wait for onSearch.
                if(StringUtils.isEmptyString(etSearch.getText().toString())){
                    keyword = "";
                    mode = 1;
                    hasLoaded = false;
                    isResumed = false;
                    refreshData();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));

        userList = new ArrayList<>();
        adapter = new NewUserManagerAdapter(this, userList);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mode = 1;
                hasLoaded = false;
                isResumed = false;
                refreshData();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isResumed is set by showUsers after an empty page and stops further paging. The
                // loading check keeps a second page from being requested while one is pending.
                if (!isResumed && !loading) {
                    // Tells showUsers to append the page instead of replacing the list.
                    hasLoaded = true;
                    mode += 1;
                    loadUsers();
                }
            }
        });
    }

    private void showFilterPopup() {
        List<MultiItemEntity> listDatas = new ArrayList<>();
        // Seven rows in a fixed order. A row's position is later sent as userType, so reordering
        // these rows changes which user group the server returns. The counts are blank text until
        // userCount arrives.
        listDatas.add(new MultiItemEntity((userCount!=null)?(userCount.getAllNum()+""):"","全部"));
        listDatas.add(new MultiItemEntity((userCount!=null)?(userCount.getDfpNum()+""):"","待分配"));
        listDatas.add(new MultiItemEntity((userCount!=null)?(userCount.getMobileNum()+""):"","手机用户"));
        listDatas.add(new MultiItemEntity((userCount!=null)?(userCount.getCardNum()+""):"","卡片用户"));
        listDatas.add(new MultiItemEntity((userCount!=null)?(userCount.getFaceNum()+""):"","人脸用户"));
        listDatas.add(new MultiItemEntity((userCount!=null)?(userCount.getErrNum()+""):"","异常用户"));
        listDatas.add(new MultiItemEntity((userCount!=null)?(userCount.getAuthFail()+""):"","审核失败"));
        filterPopup = new UserFilterPopup(this);
        filterPopup.populate(getResources().getDimensionPixelSize(R.dimen.comm_list_content_margin_left), listDatas, filterIndex);
        // Anchors the popup below the right title area, shifted left by a fifth of the screen
        // width, for example 216 px on a 1080 px wide screen.
        filterPopup.showAsDropDown(rightLayout, - AppConfig.screenWidth / 5, 2);
        filterPopup.setItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(View itemView, List list, int position) {
                filterPopup.dismiss();
                filterIndex = position;
                // For example, picking the fourth row (position 3) sends userType "3".
                userType = filterIndex+"";
                isResumed = false;
                hasLoaded = false;
                mode = 1;
                // Calls loadUsers directly, so the counts are not fetched again when the filter
                // changes.
                loadUsers();
            }
        });

        // Dims the page while the popup is open; the dismiss listener restores full opacity and
        // clears the overlay colour.
        frameLayout.setBackgroundColor(getResources().getColor(R.color.white_alpha_78));
        relativeLayout.setAlpha(0.6f);
        recycleView.setAlpha(0.6f);
        viewDiv.setAlpha(0.6f);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                relativeLayout.setAlpha(1f);
                recycleView.setAlpha(1f);
                viewDiv.setAlpha(1f);
                frameLayout.setBackgroundColor(getResources().getColor(R.color.white_alpha_0));
            }
        });
    }

    protected void refreshData() {
        loadUsers();
        //获取认证用户数量
        ManageApi.getAuthUserCount(new ResponseCallback.ResultCallback<UserCountResult>() {
            @Override
            public void onSuccess(BaseResponse<UserCountResult> response) {
                userCount = response.getData();
                // When counts arrive while the popup is open, it is closed and rebuilt so the new
                // numbers show. A closed popup picks them up the next time it opens.
                if(filterPopup != null && filterPopup.isShowing()){
                    filterPopup.dismiss();
                    showFilterPopup();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_audited_user_list);
        ButterKnife.bind(this);
        // Registering here lets this screen receive refresh events for as long as it lives;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initTitleBar(R.drawable.back_icon, "", R.color.white);
        refreshData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UserListRefreshEvent event){
        // An event whose refresh flag is false is ignored.
        if(event.isRefresh()){
            hasLoaded = false;
            isResumed = false;
            mode = 1;
            refreshData();
        }
    }

    @OnClick({R.id.view_left, R.id.ll_sort, R.id.ll_filter})
    public void onViewClicked(View view) {
        // The back view finishes the screen, the sort case reverses the order and reloads from
        // page 1, and the filter case opens the popup.
        switch (view.getId()) {
            case R.id.view_left:
                finish();
                break;
            case R.id.sort_rlay://排序
                if (sortState == 1) {
                    sortState = 2;
                    ivSort.setImageResource(R.drawable.sort_dows);
                    sortOrder = "0";
                }else{
                    sortState = 1;
                    ivSort.setImageResource(R.drawable.sort_up);
                    sortOrder = "1";
                }
                mode = 1;
                hasLoaded = false;
                isResumed = false;
                refreshData();
                break;
            case R.id.ll_filter://筛选
                showFilterPopup();
                break;
            default:break;
        }
    }

    private void showUsers(List<UserManageBean> users) {
        // On the first page (hasLoaded false), the results replace the list; later pages are
        // appended.
        if (users.size() > 0) {
            if (!hasLoaded) {
                userList.clear();
            }
            userList.addAll(users);
            showExplain(false, recycleView, null);
        } else {
            // An empty page during paging sets isResumed, which blocks load-more until a reset
            // clears it. An empty first page clears old rows and shows the empty-state picture.
            if(hasLoaded){
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            }else{
                userList.clear();
                showExplainView(true, recycleView, R.drawable.explain_no_user, null);
            }
        }
        // Notifies the full data set after either branch, since the list may have been cleared and
        // refilled.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // The adapter position indexes userList directly because the adapter was built on this
        // same list object.
        UserManageBean bean = userList.get(holder.getAdapterPosition());
        // Authenticated users open the detail screen and others open the review screen; both
        // screens get the id and userType.
        if(bean.isAuthenticated()) {
            Intent intent = new Intent(this, NewUserDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("userType", bean.getUserType());
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, NewCheckUserActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("userType", bean.getUserType());
            startActivity(intent);
        }
    }
}
