/*
 * Shows three tabs (warning cards, white list, black list), each backed by a holder whose view is
 * one page of the pager. The title bar's text view serves as the search box: a search action or a
 * tab switch refreshes only the current tab's holder with the trimmed text. Each holder reports
 * its count back, and the count appears under a tab title only while that tab is current.
 */
package com.calnovia.manage.housewarning.activity;

import com.calnovia.manage.R;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;
import com.calnovia.manage.housewarning.viewholder.CardWarnBlackWhiteHolder;
import com.calnovia.manage.housewarning.viewholder.CardWarnHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡预警管理
 */
public class CardWarnManageActivity extends BaseActivity {

    @Bind(R.id.indicator_bar)
    IndicatorBar indicatorBar;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;

    private EditText searchEdit;
    /**
     * Tab index 0 to 2 in the order the pages and titles are added. It starts at 0, so the first
     * search goes to the card holder.
     */
    private int currentTab;
    private List<View> pages = new ArrayList<>();
    private CardWarnHolder cardHolder;
    private CardWarnBlackWhiteHolder whiteHolder, blackHolder;


    /**
     * Any tab index outside 0 to 2 matches no case, and nothing is refreshed.
     */
    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        switch (currentTab) {
            case 0: {
                cardHolder.refresh(keyword, false);
            }
            break;
            case 1: {
                whiteHolder.refresh(keyword, false);
            }
            break;
            case 2: {
                blackHolder.refresh(keyword, false);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_warn_manage);
        ButterKnife.bind(this);

        setTitleBar(R.drawable.arrow_back, "", "", "", null);
        initView();
    }

    protected void initView() {
        // The cast throws ClassCastException unless the title view set up in onCreate is an
        // EditText.
        searchEdit = (EditText) titleText;
        setHideKeyboardOnTouch(true);

        List<String> titles = new ArrayList<>();
        titles.add("预警卡号");
        titles.add("白名单");
        titles.add("黑名单");
        indicatorBar.setTitles(titles);

        cardHolder = new CardWarnHolder(this);
        cardHolder.setSelectionListener(new CardWarnHolder.SelectionListener() {
            @Override
            public void onCountChanged(int count) {
                // Counts from a holder whose tab is not showing are dropped, so a white-list count
                // of 5 arriving while tab 0 is current leaves the white-list title unchanged.
                if (currentTab == 0) {
                    indicatorBar.setTitle(0, "预警卡号\n" + count);
                }
            }
        });

        whiteHolder = new CardWarnBlackWhiteHolder(this, false);
        whiteHolder.setListener(new CardWarnBlackWhiteHolder.OnCountListener() {
            @Override
            public void onCountChanged(int count) {
                if (currentTab == 1) {
                    indicatorBar.setTitle(1, "白名单\n" + count);
                }
            }
        });

        blackHolder = new CardWarnBlackWhiteHolder(this, true);
        blackHolder.setListener(new CardWarnBlackWhiteHolder.OnCountListener() {
            @Override
            public void onCountChanged(int count) {
                if (currentTab == 2) {
                    indicatorBar.setTitle(2, "黑名单\n" + count);
                }
            }
        });

        // The pages must be added in the same order as the titles, because the tab index picks
        // both the page and the holder in search.
        pages.add(cardHolder.getView());
        pages.add(whiteHolder.getView());
        pages.add(blackHolder.getView());

        viewpager.setAdapter(new ViewPagerAdapter(this, pages));
        indicatorBar.setViewPager(viewpager);

        setEditTextListener(searchEdit, new SearchListener() {
            @Override
            public void onSearch() {//搜索
                hideKeyboard(searchEdit);
                search();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        indicatorBar.setOnPageScrollListener(new IndicatorBar.OnPageScrollListener() {
            @Override
            public void onPageSelected(int pos) {
                // currentTab is set before the refresh so that the count callback from the newly
                // shown holder passes its tab check; the refresh reuses the current search text,
                // so each tab filters by the same keyword.
                currentTab = pos;
                switch (currentTab) {
                    case 0: {
                        cardHolder.refresh(searchEdit.getText().toString().trim(), false);
                    }
                    break;
                    case 1: {
                        whiteHolder.refresh(searchEdit.getText().toString().trim(), false);
                    }
                    break;
                    case 2: {
                        blackHolder.refresh(searchEdit.getText().toString().trim(), false);
                    }
                    break;
                }
            }
        });

        // Initial load of the first tab, with the search box's starting text as the keyword.
        search();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.rightLayout)
    public void onViewClicked(View view) {
        getWindow().getAttributes();
        view.getId();
    }
}
