/*
 * Shows one village's cards as a paged, searchable list with pull-to-refresh and load-more, and
 * handles taps on its rows. search and refresh restart at page 1 with a keyword, while load-more
 * raises the page number defaultState and sets loading so the result is appended. loadData sends
 * village, keyword and page to ManageApi.getUserCards and passes the returned list to updateList,
 * which also switches between the list and an empty-state view. The page number and the loaded,
 * loading and cancelable flags come from LoadingPage and are shared by all these paths. Row taps
 * arrive in onChildClick, which confirms a delete or unbind, or opens a screen for the card.
 */
package com.calnovia.manage.card.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.entity.result.CardListResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage._comm.widget.CommWarnDialog;
import com.calnovia.manage.card.activity.CardDetailActivity;
import com.calnovia.manage.card.activity.ChooseCardUserMultipleActivity;
import com.calnovia.manage.card.adapter.CardSetAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardListHolder extends LoadingPage implements OnItemClickListener {
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    private String villageId;
    private CardSetAdapter adapter;
    /**
     * The one list the adapter displays; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the current cards.
     */
    private List<CardListDetailBean> cards;
    /**
     * Sent with every request; only search changes it, and refresh reuses it.
     */
    private String keyword = "";

    /**
     * Views must be bound before setupRecycleView uses both fields, and cards must exist before
     * the adapter is built around that same list.
     */
    public CardListHolder(Context context, String villageId) {
        super(context, R.layout.swipe_refresh_layout);
        this.villageId = villageId;

        ButterKnife.bind(this, getRootView());

        cards = new ArrayList<>();

        setupRecycleView();
    }

    private void setupRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        adapter = new CardSetAdapter(context, cards);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After an empty load-more page, cancelable stays true until refresh() or search()
                // resets it.
                if (!cancelable) {
                    // loading marks the request as an append, so updateList keeps the existing
                    // cards and onError can roll back the page number.
                    loading = true;
                    defaultState = defaultState + 1;
                    loadData();
                }
            }
        });

    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        // defaultState is the page number: 1 after search, then 2, 3 and so on for each load-more.
        ManageApi.getUserCards(villageId, keyword, defaultState, new HttpCallbacks.ResponseCallback<CardListResult>() {
            @Override
            public void onSuccess(BaseResponse<CardListResult> response) {
                loaded = true;
                CardListResult result = response.getData();
                updateList(result.getList());
            }

            @Override
            public void onError(Throwable error, String message) {
                // Rolling a failed load-more back, say from page 3 to 2, makes the next scroll ask
                // for page 3 again instead of skipping it.
                if (loading)
                    defaultState = defaultState - 1;
            }

            @Override
            public void onFinish() {
                // Stops the spinner started at the top of loadData.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Repeats the current keyword from page 1; search clears cancelable so paging can resume.
     */
    public void refresh() {
        search(keyword);
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Clearing loading makes the coming result replace the list, and clearing cancelable lets
        // load-more run again after an empty page stopped it.
        loaded = false;
        loading = false;
        cancelable = false;
        defaultState = 1;
        loadData();
    }

    /**
     * A non-empty page replaces the cards on a fresh load and is appended during load-more. An
     * empty page during load-more keeps the cards, blocks further load-more and shows a toast; an
     * empty fresh load clears the list and shows the empty-state image.
     */
    private void updateList(List list) {
        if (list.size() > 0) {
            if (!loading)
                cards.clear();
            cards.addAll(list);
            showStateText(false, recycleView, null);
        } else {
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                cards.clear();
                showState(true, recycleView, R.drawable.ic_empty_state_6, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChildClick(final RecyclerView.ViewHolder holder, View childView) {
        // A negative position means the holder no longer matches an adapter item, so the click is
        // ignored.
        int position = holder.getAdapterPosition();
        if (position < 0)
            return;

        final CardListDetailBean item = cards.get(position);

        switch (childView.getId()) {
            case R.id.tvDelete:
                CommWarnDialog dialog = new CommWarnDialog(context);
                // A distStatus of "-1" chooses the delete wording; any other value asks to unbind
                // the card from its user.
                if (item.getDistStatus().equals("-1")) {
                    dialog.showMessage("是否删除该卡片？");
                } else {
                    dialog.showMessage("是否将该卡片与该用户解绑？");
                }
                dialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List list, int position) {
                        dialog.dismiss();
                        // Only choice 1 in the dialog sends the request; any other choice just
                        // closes it.
                        if (position == 1) {
                            final String hint = item.getDistStatus().equals("-1") ?
                                    "卡片已删除" : "卡片待解绑中，请点击生效按钮";
                            // Both cases use the same deleteUserCard call; only the toast after
                            // success differs, and refresh then reloads from page 1.
                            ManageApi.deleteUserCard(item.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> response) {
                                    ToastUtils.showLong(hint);
                                    refresh();
                                }

                            });
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.layout_content:
                // A card with distStatus "-1" opens the single-choice user picker, and only when
                // SettingFlags.isFlagDHas3 is true; otherwise the tap does nothing. Any other
                // status opens CardDetailActivity.
                if (item.getDistStatus().equals("-1")) {
                    if (SettingFlags.isFlagDHas3()) {
                        Intent intent = new Intent(context, ChooseCardUserMultipleActivity.class);
                        intent.putExtra("buildingId", item.getBuildingId());
                        intent.putExtra("CommBean", item);
                        intent.putExtra("singleChoose", true);
                        intent.putExtra("villageId", villageId);
                        context.startActivity(intent);
                    }
                    return;
                }
                Intent intent = new Intent(context, CardDetailActivity.class);
                intent.putExtra("CommBean", item);
                context.startActivity(intent);
                break;
        }
    }
}
