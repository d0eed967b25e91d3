/*
 * Shows a paged, searchable list of users from ManageApi.getNoCardUsers in a swipe-refresh
 * recycler view and tracks which of them are selected. setSearchKey and reload restart at page 1
 * and call loadData. Reaching the list end increments page and sets loadingMore, so onDataLoaded
 * appends instead of replacing. selectedUsers is one list shared with the adapter;
 * setSelectedUsers must supply it before clicks or refreshSelection. In single-add mode with a
 * card detail set, a click asks for confirmation and then adds that user's card through
 * ManageApi.addBuildingCard.
 */
package com.calnovia.manage.card.viewholder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.callback.DataCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage._comm.widget.CommWarnDialog;
import com.calnovia.manage.card.activity.SetCardListActivity;
import com.calnovia.manage.card.adapter.UserChooseMultiAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardUserChooseMultiHolder extends LoadingPage implements OnItemClickListener {

    /**
     * The generated binder assigns these fields directly from the same package, so they cannot be
     * private.
     */
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    private UserChooseMultiAdapter adapter;

    /**
     * When set, this callback receives the whole users list after each load, and the empty-state
     * image is not shown.
     */
    private DataCallback<List<UserManageBean>> dataCallback;
    //搜索关键字
    private String searchKey = "";

    /**
     * Passed unchanged as the first argument of every getNoCardUsers request.
     */
    private String requestKey;
    /**
     * A one-based page number that is incremented before a load-more request and rolled back if
     * that request fails.
     */
    private int page = 1;
    /**
     * True during a load-more request, so results are appended rather than replacing the list.
     */
    private boolean loadingMore;
    /**
     * Set when a load-more returns an empty page, and cleared only by a reload or a new search.
     */
    private boolean noMoreData;
    /**
     * The adapter was built over this exact list, so it is only changed in place and never
     * reassigned.
     */
    private List<UserManageBean> users;
    /**
     * Null until setSelectedUsers is called, and then the same instance the adapter reads for
     * check marks.
     */
    private List<UserManageBean> selectedUsers;

    /**
     * 是否为开通单个卡片用户
     */
    private boolean singleAddMode;
    private String cardName;
    private CardListDetailBean cardDetail;

    /**
     * users must exist before setupViews, because the adapter is built over it. No data is fetched
     * here.
     */
    public CardUserChooseMultiHolder(Context context, String cardName, boolean singleAddMode, String requestKey) {
        super(context, R.layout.card_holder_user_multi_choose);
        ButterKnife.bind(this, getRootView());
        this.requestKey = requestKey;
        users = new ArrayList<>();

        this.cardName = cardName;
        this.singleAddMode = singleAddMode;
        setupViews();
    }


    private void setupViews() {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(mLinearLayoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1));
        adapter = new UserChooseMultiAdapter(context, users, true);
        recycleView.setAdapter(adapter);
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
                // Skipping here keeps page from growing past the last page on repeated end-of-list
                // triggers.
                if (noMoreData) {
                    return;
                }
                loadingMore = true;
                page++;
                loadData();
            }
        });
    }


    /**
     * 重新加载
     */
    public void reload() {
        // Delegates to setSearchKey with the current key, which refetches page 1 of the same
        // search.
        loadingMore = false;
        noMoreData = false;
        page = 1;
        setSearchKey(searchKey);
    }

    @Override
    protected void loadData() {
        // The spinner is turned off again in this request's onFinish.
        swipeRefreshLayout.setRefreshing(true);

        if (singleAddMode && cardDetail != null) {
            cardDetail.getId();
        }

        ManageApi.getNoCardUsers(requestKey, null, searchKey, page, new HttpCallbacks.ResponseCallback<UserManageResult>() {
            @Override
            public void onSuccess(BaseResponse<UserManageResult> response) {

                // This is the base class's flag, and setSearchKey clears it.
                loaded = true;

                UserManageResult result = response.getData();
                onDataLoaded(result.getList());
            }

            @Override
            public void onError(Throwable t, String msg) {
                // For example, a failed load-more that asked for page 3 sets page back to 2, so
                // the next scroll asks for page 3 again.
                if (loadingMore) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * 设置界面
     */
    private void onDataLoaded(List list) {

        // For example, a first page of 20 replaces the list with 20 users, and a following
        // load-more of 20 grows it to 40.
        if (list.size() > 0) {
            if (!loadingMore) {
                users.clear();
            }
            users.addAll(list);

            showStateText(false, recycleView, null);

            if (dataCallback != null) {
                dataCallback.onData(users);
            }

        } else {
            // An empty load-more page marks the end of the data. An empty first page clears the
            // list and hands it to the callback, or shows the empty state if there is no callback.
            if (loadingMore) {
                noMoreData = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                users.clear();
                if (dataCallback != null) {
                    dataCallback.onData(users);
                } else {
                    // empty-state image resource
                    showState(true, recycleView, R.drawable.ic_empty_state_6, null);
                }
            }

        }
        // Notified in every branch, since the adapter reads users directly.
        adapter.notifyDataSetChanged();
    }

    public List<UserManageBean> getSelectedUsers() {
        return selectedUsers;
    }


    /**
     * Selects all or none of the users loaded so far, which excludes pages not yet fetched.
     */
    public void refreshSelection(boolean checked) {
        selectedUsers.clear();
        if (checked) {
            selectedUsers.addAll(users);
        }
        adapter.notifyDataSetChanged();
    }

    public void setCardDetail(CardListDetailBean cardDetail) {
        this.cardDetail = cardDetail;
    }

    /**
     * The holder and the adapter share this one list, so changes made here show after the next
     * notify.
     */
    public void setSelectedUsers(List<UserManageBean> userBeans) {
        this.selectedUsers = userBeans;
        adapter.setCheckedUsers(userBeans);
    }

    /**
     * The first loadData after this call has loadingMore false, so its result replaces the current
     * list.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        loaded = false;
        loadingMore = false;
        noMoreData = false;
        page = 1;
        loadData();
    }

    public void setDataCallback(DataCallback<List<UserManageBean>> dataCallback) {
        this.dataCallback = dataCallback;
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // In single-add mode, a click replaces the selection with that one user and asks for
        // confirmation before adding the card.
        if (singleAddMode && cardDetail != null) {//添加单个卡片
            // The adapter position indexes users directly, because the adapter is backed by the
            // same list.
            final UserManageBean bean = users.get(holder.getAdapterPosition());
            selectedUsers.clear();
            selectedUsers.add(bean);
            adapter.notifyDataSetChanged();
            final CommWarnDialog warnDialog = new CommWarnDialog(context);
            warnDialog.showMessage("您确定要添加用户卡片吗");
            warnDialog.setListener(new OnItemSelectListener() {
                @Override
                public void onItemSelect(View target, List items, int index) {
                    warnDialog.dismiss();
                    // Only choice index 1 goes on to the request. Any other choice just closes the
                    // dialog.
                    if (index != 1) {
                        return;
                    }

                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    // Non-cancelable, so the user cannot dismiss the dialog until onFinish does.
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("正在添加用户卡片…");
                    progressDialog.show();
                    ManageApi.addBuildingCard(bean.getId(), cardDetail.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> response) {

                            ToastUtils.showLong("卡片待添加中，请点击生效按钮");
                            RefreshNotifier.setNeedRefresh(true);
                            ((Activity) context).finish();
                            // Opens SetCardListActivity only when AppManager reports that no
                            // instance of it exists.
                            if (!AppManager.getInstance().hasActivity(SetCardListActivity.class)) {
                                context.startActivity(new Intent(context, SetCardListActivity.class));
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            progressDialog.dismiss();
                        }
                    });

                }
            });
            warnDialog.show();
        } else {
            final UserManageBean bean = users.get(holder.getAdapterPosition());
            // Toggles membership. contains and remove depend on how UserManageBean defines
            // equality.
            if (selectedUsers.contains(bean)) {
                selectedUsers.remove(bean);
            } else {
                selectedUsers.add(bean);
            }
            adapter.notifyDataSetChanged();
        }

    }
}
