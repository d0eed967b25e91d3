/*
 * Shows a paged list of cards, filtered by the text in the title-bar search box. The user can add
 * a card by its ten-digit number, and the selected cards are sent back through RefreshNotifier.
 * Pull-to-refresh, searching, clearing the search box and a successful add all call reload, which
 * starts again from page 1; scrolling to the end loads the next page. Each request gets a sequence
 * number, so only the latest request's callbacks touch the list, the paging flags or the spinner.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.entity.result.CardListResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.CommEditDialog;
import com.calnovia.manage.construct.adapter.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCardActivity extends BaseActivity {
    private EditText searchEdit;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    private CardAdapter adapter;
    /**
     * Holds the rows the adapter shows. The adapter was given this same list, so it is cleared and
     * refilled in place and never replaced.
     */
    private List<CardListDetailBean> cardList;
    /**
     * The adapter keeps the user's selection in this list, so it must exist before initViews
     * passes it to the adapter.
     */
    private List<CardListDetailBean> selectedCards;
    /**
     * Page number sent to getCard, starting at 1. Load-more raises it before the request, and
     * onError lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * Set by load-more and cleared only by reload. It decides whether showCards appends or
     * replaces, and whether loadCards reads the search box again.
     */
    private boolean loadingMore;
    /**
     * True from the start of loadCards until the latest request's onFinish. Pulls and load-more
     * requests that arrive in the meantime are ignored.
     */
    private boolean refreshing;
    /**
     * Set when a load-more returns an empty page. It blocks further load-more until reload clears
     * it.
     */
    private boolean noMore;
    /**
     * Incremented for every request. A callback whose captured number no longer equals this field
     * belongs to an older request and does nothing.
     */
    private int requestSeq;
    /**
     * Search filter sent with every page. It is kept here so that later pages use the same filter
     * as page 1.
     */
    private String account;

    private void initViews() {
        // the search box lives in the title bar of the base activity
        searchEdit = (EditText) titleText;
        setHideKeyboardOnTouch(true);
        cardList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new CardAdapter(this, cardList);
        recycleView.setAdapter(adapter);
        adapter.setSelectedItems(selectedCards);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull that arrives while a request is running is ignored.
                if (refreshing) return;
                reload();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (refreshing) return;
                // For example, with page 3 shown, a scroll to the end sets page to 4 and loads it.
                // If that request fails, onError sets page back to 3.
                if (noMore)return;
                loadingMore = true;
                page++;
                loadCards();
            }
        });

        setEditTextListener(searchEdit, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(searchEdit);
                reload();
            }

            @Override
            public void onTextChanged(Editable editable) {
                // Emptying the box reloads the unfiltered list at once. Any other edit waits for
                // the search action.
                if (StringUtils.isEmptyString(searchEdit.getText().toString())) {
                    reload();
                }
            }
        });
    }

    /**
     * Resets paging to page 1. Clearing loadingMore makes loadCards read the search text again and
     * makes showCards replace the list instead of appending. This method does not check
     * refreshing; the new sequence number makes any request still running stale.
     */
    private void reload() {
        loadingMore = false;
        noMore = false;
        page = 1;
        loadCards();
    }

    @Override
    @OnClick({R.id.imgAdd, R.id.tvSubmit})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgAdd:
                final CommEditDialog dialog = new CommEditDialog(this);
                dialog.showMessage("输入10位数卡号", "");
                dialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                dialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View v, List data, int resId) {
                        // Only resId 1 checks and submits the number. Any other value just closes
                        // the dialog.
                        if (resId == 1) {
                            String num = dialog.getEditText().getText().toString().trim();
                            // Only the length is checked. For example, "12345" is rejected with a
                            // toast and the dialog stays open, while "0123456789" is sent.
                            if (num.length() != 10) {
                                ToastUtils.showLong("请输入10位有效数字");
                                return;
                            }
                            ManageApi.addCard(num, new ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> response) {
                                    // The dialog is dismissed only on success. After that, the
                                    // list reloads from page 1 so the new card can appear.
                                    dialog.dismiss();
                                    ToastUtils.showLong("卡片添加成功");
                                    reload();
                                }
                            });
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tvSubmit:
                // With nothing selected, a toast is shown and the screen stays open.
                if (adapter.getSelectedItems().size() == 0) {
                    ToastUtils.showLong("请选择要下发的卡号");
                    return;
                }
                // Sends the adapter's current selection out through RefreshNotifier, then closes
                // this screen.
                RefreshNotifier.sendSelectedCards(adapter.getSelectedItems());
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_card);

        ButterKnife.bind(this);

        initTitleBar(R.drawable.arrow_back, null, null);

        // Must be created before initViews hands it to the adapter.
        selectedCards = new ArrayList<>();
        initViews();

        // First load: loadingMore is false and page is 1, so this fetches page 1 with the current
        // search text.
        loadCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void loadCards() {
        refreshing = true;
        // Captures this request's number. Without the checks against it, a slow older response
        // could overwrite newer results or stop the spinner early.
        final int seq = ++requestSeq;
        // The trimmed search text is sent as the account filter. It is read only for page 1, so a
        // load-more keeps the account of the rows already shown.
        if (!loadingMore) {
            account = searchEdit.getText().toString().trim();
        }
        // The spinner is shown for every load, including load-more, and only the latest request's
        // onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getCard(account, page, new ResponseCallback<CardListResult>() {
            @Override
            public void onSuccess(BaseResponse<CardListResult> response) {
                if (seq != requestSeq) return;
                // For a non-stale reply, the page's rows go to showCards, which decides whether to
                // replace, append or show the empty view.
                List<CardListDetailBean> list = response.getData().getList();
                showCards(list);
            }

            @Override
            public void onError(Throwable error, String msg) {
                if (seq != requestSeq) return;
                // Undoes the page increment from load-more, so the next scroll asks for the same
                // page again.
                if (loadingMore) page--;
            }

            @Override
            public void onFinish() {
                // Only the latest request clears refreshing and hides the spinner, so a newer load
                // is not shown as finished early.
                if (seq != requestSeq) return;
                refreshing = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A non-empty page replaces the list for page 1 and is appended for load-more. An empty page 1
     * clears the list and shows the empty view. An empty load-more leaves the list as it is, sets
     * noMore and shows a toast.
     */
    private void showCards(List<CardListDetailBean> list) {
        if (list.size() > 0) {
            if (!loadingMore) {
                cardList.clear();
            }
            cardList.addAll(list);
            showExplain(false, recycleView, null);
        } else {
            if (loadingMore) {
                noMore = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                cardList.clear();
                showExplain(true, recycleView, null);
            }
        }
        // The adapter is notified in every branch because it reads cardList directly.
        adapter.notifyDataSetChanged();
    }
}
