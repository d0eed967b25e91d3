/*
 * Lets the user pick cards from a paged, searchable list and hands the picks back. onCreate seeds
 * selectedCards from the intent, builds the adapter over cardList and fetches page one.
 * Pull-to-refresh, search, an emptied search box and a successful add all go through reloadCards,
 * which resets the paging state before requestCards; scrolling to the end advances mode and
 * appends the next page to the same list. Row clicks and the select-all checkbox edit
 * selectedCards, which is also handed to the adapter, and Submit posts that list through
 * RefreshNotifier before closing.
 */
package com.calnovia.manage.card.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.entity.result.CardListResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.CommEditDialog;
import com.calnovia.manage.card.adapter.CardAdapter;
import com.calnovia.manage.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseCardActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Rows currently shown; showCards only clears and appends to this instance before calling
     * notifyDataSetChanged, and onItemClick indexes it by adapter position.
     */
    private List<CardListDetailBean> cardList;
    private CardAdapter cardAdapter;
    private EditText searchEdit;
    /**
     * Search text sent with each page request; it is re-read from the search box only for
     * first-page loads.
     */
    private String cardId;
    /**
     * Picks being built: the list passed under "CommBeanList" or a new empty one, edited by row
     * clicks and the checkbox and posted as-is on Submit.
     */
    private List<CardListDetailBean> selectedCards;

    @OnClick({R.id.imgAdd, R.id.tvSubmit})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgAdd:  //添加卡片
                CommEditDialog dialog = new CommEditDialog(ChooseCardActivity.this);
                dialog.showMessage("输入10位数卡号", "");
                dialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                dialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List list, int position) {
                        // Position 1 takes the add path; any other position closes the dialog
                        // without a request.
                        if (position == 1) {
                            String cardNumber = dialog.getEditText().getText().toString().trim();
                            // Only the trimmed length is checked: "012345678" has 9 characters and
                            // is rejected with the dialog still open, while "0123456789" is sent.
                            if (cardNumber.length() != 10) {
                                ToastUtils.showLong("请输入10位有效数字");
                                return;
                            }
                            ManageApi.addCard(cardNumber, new ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> response) {
                                    // On success the dialog closes and the list reloads from page
                                    // one so the new card can show up.
                                    dialog.dismiss();
                                    ToastUtils.showLong("卡片添加成功");
                                    reloadCards();
                                }
                            });
                        } else {
                            dialog.dismiss();
                        }

                    }
                });
                dialog.show();

                break;
            case R.id.tvSubmit:     //完成
                // The whole selectedCards list is posted, including cards picked on earlier pages
                // or passed in at launch.
                RefreshNotifier.post(selectedCards);
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_card);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_title_back, null, null);

        // The extra is cast without a check; when it is missing the null is replaced by an empty
        // list so later add, remove and clear calls always have a list.
        selectedCards = (List<CardListDetailBean>) getIntent().getSerializableExtra("CommBeanList");
        if (selectedCards == null) {
            selectedCards = new ArrayList<>();
        }

        initViews();
        requestCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // The title bar's text view is reused as the search box, so it must be an EditText at
        // runtime or this cast throws ClassCastException.
        searchEdit = (EditText) titleText;
        setHideKeyboardOnTouch(true);
        cardList = new ArrayList<>();
        LinearLayoutManager layoutMgr = new LinearLayoutManager(ChooseCardActivity.this);
        recycleView.setLayoutManager(layoutMgr);
        DividerItemDecoration line = new DividerItemDecoration(ChooseCardActivity.this, 1);
        recycleView.addItemDecoration(line);
        cardAdapter = new CardAdapter(ChooseCardActivity.this, cardList, true);
        recycleView.setAdapter(cardAdapter);
        cardAdapter.setSelectedBeans(selectedCards);
        cardAdapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // enableTitle is true from requestCards until its onFinish, so a pull-to-refresh
                // during a request is ignored.
                if (enableTitle){
                    return;
                }
                reloadCards();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (enableTitle){
                    return;
                }
                // isResumed is set by showCards when a later page came back empty, so further
                // load-more calls stop until reloadCards clears it.
                if (isResumed){
                    return;
                }
                // hasLoaded marks this request as an append: requestCards keeps the previous
                // search text and showCards adds rows instead of clearing. mode is the page
                // number, e.g. 1 becomes 2; onError steps it back so the same page is asked for
                // again on the next scroll.
                hasLoaded = true;
                mode++;
                requestCards();
            }
        });


        // 设置搜索监听
        setEditTextListener(searchEdit, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(searchEdit);
                checkbox.setVisibility(View.INVISIBLE);
                reloadCards();
            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果内容为空，重新刷新数据
                if (StringUtils.isEmptyString(searchEdit.getText().toString())) {
                    // Other edits do not reload; the list only follows non-empty text after an
                    // explicit search.
                    checkbox.setVisibility(View.INVISIBLE);
                    reloadCards();
                }
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing first keeps the picks free of duplicates: with 3 picked and 20 loaded,
                // checking gives 20 and unchecking gives 0, which also drops cards passed in at
                // launch.
                selectedCards.clear();
                if (isChecked) {
                    selectedCards.addAll(cardList);
                }

                cardAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the paging flags to first-page state so requestCards re-reads the search box and
     * showCards replaces rows rather than appending.
     */
    private void reloadCards() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        requestCards();
    }

    protected void requestCards() {
        // Read only for page 1, so a load-more keeps the search of the rows already shown.
        if (!hasLoaded) {
            cardId = searchEdit.getText().toString().trim();
        }
        // Set before the call and cleared in onFinish; refresh and load-more return early while it
        // is true.
        enableTitle = true;
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getCard(cardId, mode, new ResponseCallback<CardListResult>() {
            @Override
            public void onSuccess(BaseResponse<CardListResult> response) {
                showCards(response.getData().getList());
            }

            @Override
            public void onError(Throwable t, String errorMsg) {
                // Only a failed later page rolls mode back; a failed first page leaves mode at 1.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showCards(List<CardListDetailBean> detailBeen) {
        int size = detailBeen.size();
        // A non-empty first page replaces the rows, a later page appends: 10 rows shown plus a
        // page of 10 gives 20.
        if (size > 0) {
            if (!hasLoaded) {
                cardList.clear();
            }

            cardList.addAll(detailBeen);
            showExplain(false, recycleView, null);
        } else { //无数据
            // For a later page an empty result marks the end and keeps the rows shown; for page
            // one it clears the list and shows the empty-state view.
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                cardList.clear();
                showExplain(true, recycleView, null);
            }
        }
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // The adapter position indexes cardList directly, so the adapter's rows must line up
        // one-to-one with it; contains and remove use CardListDetailBean.equals, so launch picks
        // match loaded rows only as far as equals says they do.
        int position = holder.getAdapterPosition();
        CardListDetailBean bean = cardList.get(position);
        if (selectedCards.contains(bean)) {
            selectedCards.remove(bean);
        } else {
            selectedCards.add(bean);
        }
        cardAdapter.notifyDataSetChanged();
    }
}
