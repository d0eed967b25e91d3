/*
 * Shows a paged, searchable list of card-warning entries that is either a white list or a black
 * list, chosen once in the constructor, with multi-select, delete and per-row navigation. refresh
 * resets paging and calls loadData, which fetches page defaultState from the matching ManageApi
 * endpoint and passes the rows to onDataLoaded. Pull-to-refresh restarts from page 1, and
 * scrolling to the end requests the next page. selectedIds is shared by select-all, the adapter
 * and both delete paths. setListener must run before the first load, since each successful page
 * reports its total there.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.CardWarnWhiteBlackBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.activity.CardWarnLogActivity;
import com.calnovia.manage.housewarning.adapter.CardWarnBlackAdapter;
import com.calnovia.manage.user.activity.NewUserDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The inherited fields loaded, loading, cancelable and defaultState act here as "first page
 * fetched", "current request is a load-more", "no more pages" and the page number sent to the API.
 */
public class CardWarnBlackWhiteHolder extends LoadingPage implements OnItemClickListener {

    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_select_all)
    CheckBox ivSelectAll;
    @Bind(R.id.layout_select)
    RelativeLayout layoutSelect;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_freeze)
    TextView tvFreeze;
    @Bind(R.id.tv_add_to_whitelist)
    TextView tvAddToWhitelist;

    private CardWarnBlackAdapter adapter;
    /**
     * The adapter holds this same list instance, so rows are changed in place and followed by
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<CardWarnWhiteBlackBean> items;
    /**
     * Starts empty and is replaced only inside refresh; pull-to-refresh and post-delete reloads
     * reuse the last keyword.
     */
    private String keyword = "";
    /**
     * Picks both the API endpoints (getWhiteList/deleteWhiteList versus
     * getBlackPage/deleteBlackList) and what a row tap opens.
     */
    private boolean whiteList;
    /**
     * Holds entry ids, not card ids, and is reused by the delete dialog callback, so it must not
     * be changed between confirming and the deleteItems call.
     */
    private List<String> selectedIds = new ArrayList<>();
    private OnCountListener listener;
    /**
     * Created lazily and reused by both the bulk and single-row delete paths; each path installs
     * its own listener before showing it.
     */
    private CommWarmPromptDialog promptDialog;

    public CardWarnBlackWhiteHolder(Context context, boolean whiteList) {
        super(context, R.layout.layout_card_warning_black);
        // Binding must happen before the field accesses below, since the view fields are null
        // until then.
        ButterKnife.bind(this, getRootView());
        items = new ArrayList<>();
        cancelable = false;
        this.whiteList = whiteList;
        // The freeze and add-to-whitelist actions are hidden for both list types.
        tvFreeze.setVisibility(View.GONE);
        tvAddToWhitelist.setVisibility(View.GONE);
        initView();
    }

    @OnClick({R.id.iv_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_all:
                // Checking select-all copies every loaded id into the selection; later pages are
                // added in onDataLoaded while the box stays checked.
                if(ivSelectAll.isChecked()) {
                    if(items.size() > 0) {
                        selectedIds.clear();
                        for(CardWarnWhiteBlackBean cardWarnWhiteBlackBean : items) {
                            selectedIds.add(cardWarnWhiteBlackBean.getId());
                        }
                    }
                } else {
                    selectedIds.clear();
                }

                adapter.setSelectedItems(selectedIds);
                break;
            case R.id.tv_delete:
                // The adapter's selection is the source of truth at delete time, since individual
                // row checks may differ from the select-all state.
                selectedIds.clear();
                selectedIds.addAll(adapter.getSelectedItems());
                if(selectedIds.size() <= 0) {
                    ToastUtils.showLong("请选择需要删除的事件");
                    return;
                }
                if(promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.icon_dialog_qy, "是否确认删除选择的事件", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() { public void onClick(View dialog, View action, int tag) {
                    promptDialog.dismiss();
                    // Deletion runs only when the dialog reports tag 1; any other tag just closes
                    // it.
                    if(tag == 1) {
                        deleteItems(selectedIds);
                    }
                }});
                promptDialog.show();
                break;
        }
    }

    /**
     * Must run after binding and after items is created, because the adapter is given the items
     * list.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1, context.getResources().getDrawable(R.drawable.vertical_divider2));
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(dividerItemDecoration);
        adapter = new CardWarnBlackAdapter(context, items, whiteList);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(keyword, true);
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is ignored once an empty page has set cancelable or while a refresh
                // spinner is showing. Example: after page 3 returns no rows, further scrolling
                // sends no page 4 request until refresh resets cancelable.
                if(!cancelable && !swipeRefreshLayout.isRefreshing()) {
                    loading = true;
                    // The page number is advanced before the request; onError undoes it so a retry
                    // asks for the same page.
                    defaultState++;
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner doubles as the busy flag checked by load-more, and each callback's onFinish
        // clears it.
        swipeRefreshLayout.setRefreshing(true);
        if(whiteList) {
            ManageApi.getWhiteList(keyword, AppPrefs.getVillageId(), defaultState, new HttpCallbacks.ResponseCallback.ResultCallback<PageResult<CardWarnWhiteBlackBean>>() {
                @Override
                public void onSuccess(BaseResponse<PageResult<CardWarnWhiteBlackBean>> data) {
                    loaded = true;
                    onDataLoaded(data.getData().getList());
                    // Reports the server-side total, not the number of rows loaded so far.
                    listener.onCountChanged(data.getData().getTotal());
                }

                @Override
                public void onError(Throwable t, String s) {
                    // Only a load-more advanced the page, so only then is it rolled back; a failed
                    // first page leaves defaultState at 1.
                    if(loading)
                        defaultState--;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            ManageApi.getBlackPage(keyword, AppPrefs.getVillageId(), defaultState, new HttpCallbacks.ResponseCallback.ResultCallback<PageResult<CardWarnWhiteBlackBean>>() {
                @Override
                public void onSuccess(BaseResponse<PageResult<CardWarnWhiteBlackBean>> data) {
                    loaded = true;
                    onDataLoaded(data.getData().getList());
                    listener.onCountChanged(data.getData().getTotal());
                }

                @Override
                public void onError(Throwable t, String s) {
                    if(loading)
                        defaultState--;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Sends the given entry ids to the list-specific delete endpoint, showing a progress dialog
     * until the call finishes.
     */
    private void deleteItems(List<String> cardIds) {
        showDialog();
        if(whiteList) {
            ManageApi.deleteWhiteList(cardIds, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                @Override
                public void onSuccess(BaseResponse<CommResult> data) {
                    ToastUtils.showLong("删除成功");
                    // The selection and select-all box are reset before reloading, so stale ids
                    // from deleted rows are not re-sent.
                    selectedIds.clear();
                    adapter.setSelectedItems(selectedIds);
                    ivSelectAll.setChecked(false);
                    if(promptDialog != null && promptDialog.isShowing()) {
                        promptDialog.dismiss();
                    }
                    // Forced so the list reloads from page 1 even with the same keyword.
                    refresh(keyword, true);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialog();
                }
            });
        } else  {
            ManageApi.deleteBlackList(cardIds, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                @Override
                public void onSuccess(BaseResponse<CommResult> data) {
                    ToastUtils.showLong("删除成功");
                    selectedIds.clear();
                    adapter.setSelectedItems(selectedIds);
                    ivSelectAll.setChecked(false);
                    if(promptDialog != null && promptDialog.isShowing()) {
                        promptDialog.dismiss();
                    }
                    refresh(keyword, true);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Reloads from page 1 when forced, when nothing has loaded yet, or when the keyword differs
     * from the current one; otherwise it does nothing, so repeated calls with the same keyword are
     * cheap.
     */
    public void refresh(String keyword, boolean force) {
        // Despite its name, the flag means "keyword changed". When the stored keyword counts as
        // empty, it is true only if the new one is non-empty; otherwise it is a plain inequality.
        // Example: stored "a", new "b" gives true; stored "a", new "a" gives false.
        boolean isEmpty = StringUtils.isEmptyString(this.keyword) ? !StringUtils.isEmptyString(keyword) : !this.keyword.equals(keyword);
        // Reload unless already loaded with the same keyword and not forced
        if(force || !loaded || isEmpty) {
            this.keyword = keyword;
            selectedIds.clear();
            adapter.setSelectedItems(selectedIds);
            // Resetting these four fields makes the next load behave as a fresh first page: rows
            // are replaced, not appended, and load-more is allowed again.
            cancelable = false;
            loaded = false;
            loading = false;
            defaultState = 1;
            loadData();
        }
    }

    /**
     * Merges one page into items: the first page replaces the list and later pages append. An
     * empty page either ends paging or shows the empty state.
     */
    private void onDataLoaded(List<CardWarnWhiteBlackBean> source) {
        if(source.size() > 0) {
            // loading is true only for load-more, so a first page or refresh clears the old rows
            // first.
            if(!loading)
                items.clear();
            items.addAll(source);
            // Keeps select-all consistent across pages by adding the newly loaded ids to the
            // selection.
            if(ivSelectAll.isChecked()) {
                for (CardWarnWhiteBlackBean cardWarnWhiteBlackBean : source) {
                    selectedIds.add(cardWarnWhiteBlackBean.getId());
                }
                adapter.setSelectedItems(selectedIds);
            }

            showStateText(false, recycleView, null);
        } else {
            // An empty load-more page marks the end of the list; the existing rows stay.
            if(loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                // An empty first page clears stale rows and shows the no-warning placeholder in
                // place of the list.
                items.clear();
                showState(true, recycleView, R.drawable.icon_no_warning, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder holder, View view) {
        // The row is looked up by its current adapter position in the shared items list.
        CardWarnWhiteBlackBean item = items.get(holder.getAdapterPosition());
        switch (view.getId()) {
            case R.id.layout_content:
                // Tapping a white-list row opens the card's warning log; tapping a black-list row
                // opens the user's detail screen using the row's user id and type.
                if(whiteList) {
                    Intent intent = new Intent(context, CardWarnLogActivity.class);
                    intent.putExtra("cardId", item.getCardId());
                    intent.putExtra("villageId", AppPrefs.getVillageId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewUserDetailActivity.class);
                    intent.putExtra("id", item.getUserId());
                    intent.putExtra("userType", item.getUserType());
                    context.startActivity(intent);
                }
                break;
            case R.id.tvDelete:
                if(promptDialog == null) {
                    promptDialog = new CommWarmPromptDialog(context);
                }
                promptDialog.showWithBackground(R.drawable.icon_dialog_qy, "是否确认删除", "取消", "确认");
                promptDialog.setListener(new DialogClickListener() { public void onClick(View dialog, View action, int tag) {
                    promptDialog.dismiss();
                    if(tag == 1) {
                        // Deletes just this row's entry id through the same path as the bulk
                        // delete.
                        List<String> cardIds = Arrays.asList(item.getId());
                        deleteItems(cardIds);
                    }
                }});
                promptDialog.show();
                break;
        }
    }

    /**
     * Must be set before data loads, because each successful page calls onCountChanged on it.
     */
    public void setListener(OnCountListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the total entry count from the server for the current keyword after each successful
     * page.
     */
    public interface OnCountListener {
        void onCountChanged(int total);
    }

}
