/*
 * Shows a paged, searchable list of card warnings in a pull-to-refresh list and lets the user
 * delete, blacklist or whitelist cards, either in bulk from the selection bar or one card at a
 * time from a row. The constructor binds the views and wires the list; loadData fetches the
 * current page for keyword and the stored village and hands the rows to showCards. keyword, page,
 * loadingMore, noMore and the inherited loaded flag form the paging state: refresh resets them to
 * page 1, while scrolling to the end advances page. Every confirmed action calls the server,
 * clears the selection and forces a refresh, and one prompt dialog is reused, its listener
 * replaced before each show.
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
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.CardWarnBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.activity.CardWarnLogActivity;
import com.calnovia.manage.housewarning.adapter.CardWarnAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：卡告警
 */
public class CardWarnHolder extends LoadingPage implements OnItemClickListener {
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ivSelectAll)
    CheckBox ivSelectAll;
    @Bind(R.id.layoutSelect)
    RelativeLayout layoutSelect;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.tvFreeze)
    TextView tvFreeze;
    @Bind(R.id.tvAddToWhitelist)
    TextView tvAddToWhitelist;

    private CardWarnAdapter adapter;
    /**
     * Ids from getId, not getCardId, of the cards picked for a bulk action; refilled from the
     * adapter just before each action and pushed back to it through setSelectedItems.
     */
    private List<String> selectedCards = new ArrayList<>();
    /**
     * Created on first use and then kept; each action sets a new listener, so on confirm only the
     * most recently registered action runs.
     */
    private CommWarmPromptDialog dialog;
    /**
     * Must be set before a page loads successfully, because the success callback in loadData calls
     * onCountChanged on it directly.
     */
    private SelectionListener selectionListener;
    private String keyword = "";
    /**
     * The same list instance is handed to the adapter in initViews, so it is only changed in place
     * and followed by notifyDataSetChanged, never reassigned.
     */
    private List<CardWarnBean> cards;//卡片数据集合
    /**
     * Page number sent to the server, starting at 1.
     */
    private int page = 1;
    /**
     * Set when a load-more starts and cleared only by refresh, so after the first scroll showCards
     * keeps appending until the next refresh.
     */
    private boolean loadingMore;
    /**
     * Set when a load-more returns an empty page; blocks further load-more until refresh clears
     * it.
     */
    private boolean noMore;


    public CardWarnHolder(Context context) {
        super(context, R.layout.layout_read_pk_warn);
        // Binding must come before initViews, which uses the bound list and refresh layout.
        ButterKnife.bind(this, getRootView());

        cards = new ArrayList<>();
        noMore = false;
        initViews();
    }

    @OnClick({R.id.ivSelectAll, R.id.tvDelete, R.id.tvFreeze, R.id.tvAddToWhitelist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelectAll:
                // By the time the click arrives the CheckBox has already toggled, so isChecked
                // gives the new state; checking it while the list is empty leaves selectedCards as
                // it was.
                if (ivSelectAll.isChecked()) {
                    if (cards.size() > 0) {
                        selectedCards.clear();
                        for (CardWarnBean b : cards) {
                            selectedCards.add(b.getId());
                        }
                    }
                } else {
                    selectedCards.clear();
                }
                adapter.setSelectedItems(selectedCards);
                break;
            case R.id.tvDelete:
                // Rebuilt from the adapter because rows may have been ticked one by one there; the
                // confirm listener reads selectedCards when pressed, not a copy taken now.
                selectedCards.clear();
                selectedCards.addAll(adapter.getSelectedItems());
                if (selectedCards.size() > 0) {
                    if (dialog == null)
                        dialog = new CommWarmPromptDialog(context);
                    dialog.showWithBackground(
                            R.drawable.icon_exclamation_mark,
                            "是否确认删除选择的事件", "取消", "确认");
                    dialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View view1, View view2, int op) {
                            dialog.dismiss();
                            // Only op 1 sends the request; any other value just closes the prompt.
                            if (op == 1)
                                deleteCards(selectedCards);
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.showLong("请选择需要删除的事件");
                }
                break;
            case R.id.tvFreeze:
                selectedCards.clear();
                // Same flow as delete, but confirming sends the selection to addToBlacklist.
                selectedCards.addAll(adapter.getSelectedItems());
                if (selectedCards.size() > 0) {
                    if (dialog == null)
                        dialog = new CommWarmPromptDialog(context);
                    dialog.showWithBackground(
                            R.drawable.icon_exclamation_mark,
                            "是否确认拉黑", "取消", "确认");
                    dialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View view1, View view2, int op) {
                            dialog.dismiss();
                            if (op == 1)
                                addToBlacklist(selectedCards);
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.showLong("请选择需要拉黑的卡号");
                }
                break;
            case R.id.tvAddToWhitelist:
                selectedCards.clear();
                // Same flow again, ending in addToWhitelist.
                selectedCards.addAll(adapter.getSelectedItems());
                if (selectedCards.size() > 0) {
                    if (dialog == null)
                        dialog = new CommWarmPromptDialog(context);
                    dialog.showWithBackground(
                            R.drawable.icon_exclamation_mark,
                            "是否确认加入白名单", "取消", "确认");
                    dialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View view1, View view2, int op) {
                            dialog.dismiss();
                            if (op == 1)
                                addToWhitelist(selectedCards);
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.showLong("请选择需要加入白名单的卡号");
                }
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // Adapter positions match indexes in cards because the adapter was built on this same
        // list.
        int position = holder.getAdapterPosition();
        final CardWarnBean bean = cards.get(position);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_content:
                // Tapping the row body opens the card's log, passing cardId rather than the
                // warning id, plus the village stored in AppPrefs.
                intent = new Intent(context, CardWarnLogActivity.class);
                intent.putExtra("cardId", bean.getCardId());
                intent.putExtra("villageId", AppPrefs.getVillageId());
                context.startActivity(intent);
                break;
            case R.id.tvDelete:
                if (dialog == null)
                    dialog = new CommWarmPromptDialog(context);
                dialog.showWithBackground(
                        R.drawable.icon_exclamation_mark,
                        "是否确认删除该记录", "取消", "确认");
                dialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View view1, View view2, int op) {
                        dialog.dismiss();
                        if (op == 1) {
                            // Wrapping the one id in a list lets the bulk request methods serve a
                            // single row too; Arrays.asList gives a fixed-size list.
                            List<String> bs = Arrays.asList(bean.getId());
                            deleteCards(bs);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tv_freeze:
                if (dialog == null)
                    dialog = new CommWarmPromptDialog(context);
                dialog.showWithBackground(
                        R.drawable.icon_exclamation_mark,
                        "是否拉黑该卡号", "取消", "确认");
                dialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View view1, View view2, int op) {
                        dialog.dismiss();
                        if (op == 1) {
                            List<String> bs = Arrays.asList(bean.getId());
                            addToBlacklist(bs);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tv_add_to_whitelist:
                if (dialog == null)
                    dialog = new CommWarmPromptDialog(context);
                dialog.showWithBackground(
                        R.drawable.icon_exclamation_mark,
                        "是否确认加入白名单", "取消", "确认");
                dialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View view1, View view2, int op) {
                        dialog.dismiss();
                        if (op == 1) {
                            List<String> bs = Arrays.asList(bean.getId());
                            addToWhitelist(bs);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    private void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 1, context.getResources().getDrawable(R.drawable.shape_recycle_view_divider));
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.addItemDecoration(itemDecoration);

        adapter = new CardWarnAdapter(context, cards);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);
        // Pull-to-refresh always forces a reload of page 1 with the current keyword.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(keyword, true);
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped after the last page or while a request runs, since loadData shows the
                // refresh spinner; e.g. with page 2 loaded, scrolling to the end sets page 3
                // before the request, and a failure sets it back to 2 in onError.
                if (!noMore && !swipeRefreshLayout.isRefreshing()) {
                    loadingMore = true;
                    page++;
                    loadData();
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // The spinner also serves as the busy flag that onLoadMore checks.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getWarnCardPage(keyword, AppPrefs.getVillageId(), page, new HttpCallbacks.ResponseCallback.ResultCallback<PageResult<CardWarnBean>>() {
            @Override
            public void onSuccess(BaseResponse<PageResult<CardWarnBean>> b) {
                // loaded is set only on success, so after a failed load a non-forced refresh still
                // reloads.
                loaded = true;
                showCards(b.getData().getList());
                // Reports the total the server gives for the query, not the number of rows loaded
                // so far.
                selectionListener.onCountChanged(b.getData().getTotal());
            }

            @Override
            public void onError(Throwable e, String error) {
                if (loadingMore) {
                    // Undoes the page++ from onLoadMore so the next scroll asks for the same page
                    // again; a failed first-page load keeps page 1.
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Turning the spinner off here, after the callback's own onFinish, also lets
                // onLoadMore run again.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 显示卡片数据
     *
     * @param cardBeans 卡片数据
     */
    private void showCards(List<CardWarnBean> cardBeans) {
        // A non-empty page replaces the list on a fresh load and is appended on load-more; e.g. 10
        // rows shown and page 2 bringing 10 more gives 20.
        if (cardBeans.size() > 0) {
            if (!loadingMore) {
                cards.clear();
            }
            cards.addAll(cardBeans);
            // While select-all is ticked, the new rows' ids join the selection, so select-all
            // keeps covering every loaded page.
            if (ivSelectAll.isChecked()) {
                for (CardWarnBean b : cardBeans) {
                    selectedCards.add(b.getId());
                }
                adapter.setSelectedItems(selectedCards);
            }
            showStateText(false, recycleView, null);
        } else {
            if (loadingMore) {
                // An empty load-more page marks the end of the list and leaves the rows already
                // shown.
                noMore = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                cards.clear();
                // An empty first page clears the list and shows the empty-state image.
                showState(true, recycleView, R.drawable.qa_default, null);
            }
        }
        // Notified in every branch because the adapter reads cards directly.
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除事件
     *
     * @param ids
     */
    private void deleteCards(List<String> ids) {
        // showDialog starts the loading indicator that dismissDialog in onFinish ends.
        showDialog();
        ManageApi.removeWarnCards(ids, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> t) {
                ToastUtils.showLong("删除成功");
                // After success the selection is cleared in both this holder and the adapter,
                // select-all is unticked, the prompt is closed if still open, and page 1 is
                // reloaded so removed rows disappear.
                selectedCards.clear();
                adapter.setSelectedItems(selectedCards);
                ivSelectAll.setChecked(false);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                refresh(keyword, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });

    }

    /**
     * 加入白名单
     *
     * @param ids
     */
    private void addToWhitelist(List<String> ids) {
        // Same flow as deleteCards, sent to the whitelist request.
        showDialog();
        ManageApi.addWhiteList(ids, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> t) {
                ToastUtils.showLong("设置成功");
                selectedCards.clear();
                adapter.setSelectedItems(selectedCards);
                ivSelectAll.setChecked(false);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                refresh(keyword, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * 加入黑名单
     *
     * @param ids
     */
    private void addToBlacklist(List<String> ids) {
        // Same flow as deleteCards, sent to the blacklist request.
        showDialog();
        ManageApi.addBlack(ids, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> t) {
                ToastUtils.showLong("设置成功");
                selectedCards.clear();
                adapter.setSelectedItems(selectedCards);
                ivSelectAll.setChecked(false);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                refresh(keyword, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    /**
     * 刷新数据，显示加载状态
     *
     * @param force 是否强制刷新
     */
    public void refresh(String searchKey, boolean force) {
        // Reloads when forced, when nothing has loaded yet, or when the keyword changed; an empty
        // stored keyword counts as changed for any non-empty searchKey. E.g. stored keyword "a",
        // searchKey "a", force false and loaded true, and nothing happens.
        if ((force || !loaded) || (StringUtils.isEmptyString(this.keyword) ? !StringUtils.isEmptyString(searchKey) : !this.keyword.equals(searchKey))) {
            this.keyword = searchKey;
            // ivSelectAll is not unticked here, so if it is still ticked showCards selects every
            // card of the new first page.
            selectedCards.clear();
            adapter.setSelectedItems(selectedCards);
            noMore = false;
            loaded = false;
            // loadingMore false makes showCards replace the list instead of appending to it.
            loadingMore = false;
            page = 1;
            loadData();
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Tells the host the total number of warnings the server reports after each successful page
     * load.
     */
    public interface SelectionListener {
        void onCountChanged(int count);
    }
}
