/*
 * Shows a searchable, paged list of cards from which the user picks one or several, then posts the
 * selection and closes. onCreate reads the isSingle and flag extras, and setupViews wires the
 * list's refresh, load-more and search hooks. fetchCards asks ManageApi.getCard for one page, and
 * showCards merges those rows into the shared cards list. The page, loading, loadingMore and
 * noMoreData fields steer each fetch: reload resets them to page one, while load-more advances the
 * page and keeps the earlier keyword. The selection lives in selectedCards, which the adapter
 * reads and the click handlers change in place.
 */
package com.calnovia.manage.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.DataRefreshEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.entity.result.CardListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.user.adapter.SelectCardAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectCardActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.all_select_recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.refresh_allchoose)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.et_loupan_search)
    EditText editSearch;
    @Bind(R.id.iv_ischeck)
    CheckBox cbAllSelect;
    @Bind(R.id.layout_all_choose)
    RelativeLayout layoutAllChoose;
    @Bind(R.id.tv_loupan_state)
    TextView tvAll;

    /** 是否是单选 */
    private boolean isSingle;
    /** 总数据 */
    private List<CardListDetailBean> cards;
    /** 选中的数据 */
    private List<CardListDetailBean> selectedCards;
    /** View adapter */
    private SelectCardAdapter adapter;
    /**
     * Page number sent to ManageApi.getCard; it starts at 1, is raised by load-more and is lowered
     * again if that request fails.
     */
    private int page = 1;
    /** 请求数据中 */
    private boolean loading = true;
    /** 加载更多中 */
    private boolean loadingMore;
    /** 没有更多数据 */
    private boolean noMoreData;
    /**
     * Keyword passed to each getCard call, kept between calls so load-more requests reuse it.
     */
    private String key;
    /**
     * Optional flag extra; it decides the title bar's third argument and is forwarded unchanged to
     * AddCardActivity.
     */
    private String flag;

    /**
     * Must run after ButterKnife.bind and after isSingle and flag are read, since it uses the
     * bound views and both fields.
     */
    private void setupViews() {
        if (StringUtils.isEmptyString(flag)) {
            initTitleBar(R.drawable.icon_return, "卡片选择", "");
        } else {
            initTitleBar(R.drawable.icon_return, "卡片选择", "添加");
        }
        setHideKeyboardOnTouch(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both lists are created once here and afterwards only mutated, because the adapter keeps
        // these same objects and sees changes only through notifyDataSetChanged.
        cards = new ArrayList<>();
        selectedCards = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new SelectCardAdapter(this, cards);
        recycleView.setAdapter(adapter);
        adapter.setSelectedCards(selectedCards);
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loading starts true and is cleared in onFinish, so pull-to-refresh and load-more
                // are ignored while a request is running.
                if (loading) return;
                reload();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loading) return;
                if (!noMoreData) {
                    loadingMore = true;
                    // The page advances before the request and onError steps it back; for example,
                    // a failing page 3 returns to 2, so the next load-more asks for 3 again.
                    page++;
                    fetchCards();
                }
            }
        });
        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(editSearch);
                reload();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads the full list at once; other text changes wait for the
                // search action.
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {//当输入为空时，自动搜索全部
                    reload();
                }
            }
        });

        // Select-all applies only to multiple selection, so single mode hides its checkbox and
        // label.
        if (isSingle) {
            cbAllSelect.setVisibility(View.GONE);
            tvAll.setVisibility(View.GONE);
        } else {
            cbAllSelect.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resetting loadingMore makes fetchCards re-read the keyword and makes showCards replace
     * rather than append rows; clearing noMoreData re-enables load-more.
     */
    private void reload() {
        loadingMore = false;
        noMoreData = false;
        page = 1;
        fetchCards();
    }

    protected void fetchCards() {
        loading = true;
        // Read only for page 1, so a load-more keeps the search of the rows already shown.
        if (!loadingMore) {
            key = editSearch.getText().toString().trim();
        }
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getCard(key, page, new HttpCallbacks.ResponseCallback<CardListResult>() {
            @Override
            public void onSuccess(BaseResponse<CardListResult> response) {
                showCards(response.getData().getList());
            }

            @Override
            public void onError(Throwable tr, String desc) {
                // Only a failed load-more rolls back the page; a failed first-page fetch leaves
                // page at 1 and the list unchanged.
                if (loadingMore) page--;
            }

            @Override
            public void onFinish() {
                // Clearing loading here is what lets the next refresh or load-more through.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Defaults to multiple selection when the extra is absent.
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        flag = getIntent().getStringExtra("flag");

        setupViews();
        // Initial load with loadingMore false, so it reads the search box and fills page 1.
        fetchCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(DataRefreshEvent event) {
        // Reloads from the first page with the current keyword.
        if (event.isRefresh())  reload();
    }

    @OnClick({R.id.iv_return, R.id.iv_ischeck, R.id.confirm_contact, R.id.contact_tv_unselect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // A CheckBox toggles before its click listener runs, so isChecked gives the new state:
            // checked selects every card loaded so far, and unchecked leaves nothing selected.
            case R.id.iv_ischeck:
                selectedCards.clear();
                if (cbAllSelect.isChecked()) {//全选
                    selectedCards.addAll(cards);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.confirm_contact:
                // Posts the selectedCards list object itself, then closes the screen.
                RefreshNotifier.post(selectedCards);
                finish();
                break;
            case R.id.contact_tv_unselect:
                Intent intent = new Intent(this, AddCardActivity.class);
                intent.putExtra("flag", flag);
                startActivity(intent);
                break;
        }
    }

    /** 显示数据 */
    private void showCards(List<CardListDetailBean> list) {
        // A non-empty page replaces the rows on page one and appends them on load-more; for
        // example, 10 rows followed by a 5-row page 2 leave 15.
        if (list.size() > 0) {
            if (!loadingMore) cards.clear();
            cards.addAll(list);
            showExplain(false, recycleView, null);
        } else {
            // An empty load-more page marks the end, so further load-more calls are skipped until
            // reload; an empty first page clears the list and shows the empty-state view.
            if (loadingMore) {
                noMoreData = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                cards.clear();
                showExplain(true, recycleView, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // Looks up the card by the holder's current adapter position, which indexes cards because
        // the adapter was built on that list.
        CardListDetailBean cardBean = cards.get(holder.getAdapterPosition());
        if (isSingle) {//如果是单选，先清空选择关系
            selectedCards.clear();
            selectedCards.add(cardBean);
        } else {
            // Multiple mode toggles membership; contains and remove use CardListDetailBean
            // equality, so two equal beans count as one selection.
            if (selectedCards.contains(cardBean)) selectedCards.remove(cardBean);
            else  selectedCards.add(cardBean);
        }
        adapter.notifyDataSetChanged();
    }
}
