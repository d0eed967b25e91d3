/*
 * Lists users under two tabs, awaiting review and reviewed, in a ViewPager, and filters both lists
 * by a keyword typed into the title bar. initView builds one UserManageHolder per page. Each page
 * view carries its holder as its tag, which is how the activity later reaches the holders to load
 * data or set the keyword. The holders report totals through onCountsChanged, which rewrites the
 * tab titles. A RefreshEvent2 re-applies the current keyword to both pages. EventBus registration
 * in onCreate is paired with unregistration in onDestroy.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage.comm.base.BaseListHolder;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.event.RefreshEvent2;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage.user.viewholder.UserManageHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, UserManageHolder.OnCountsChangedListener {
    @Bind(R.id.indicatorBar)
    IndicatorBar indicatorBar;

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Page order matters: index 0 is the holder built with "0" and index 1 the one built with "1",
     * matching the tab titles added later.
     */
    private List<View> pageViews = new ArrayList<>();

    private EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manage);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitleBar(R.drawable.btn_back, null, null);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent rather than the one that first
        // started this activity.
        setIntent(intent);
    }

    @Override
    @OnClick({R.id.layout_right})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    @Override
    protected void initView() {
        // The title bar's text view is used as the search box, so the layout must supply an
        // EditText there or this cast throws.
        searchInput = (EditText) titleTextView;

        setHideKeyboardOnTouch(true);

        // Passing this as the listener lets each holder update its tab's count.
        pageViews.add(new UserManageHolder(this, "0", this).getView());
        pageViews.add(new UserManageHolder(this, "1", this).getView());
        ((BaseListHolder) pageViews.get(0).getTag()).loadData();

        viewpager.setAdapter(new ViewPagerAdapter(this, pageViews));
        viewpager.addOnPageChangeListener(this);

        List<String> titles = new ArrayList<>();
        titles.add("待审核");
        titles.add("已审核");
        indicatorBar.setTitles(titles);
        indicatorBar.setViewPager(viewpager);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action applies a keyword, and the input is trimmed
                // first. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(searchInput);
                    filterByKeyword(searchInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                //值改变之后会调用的方法

                if (StringUtils.isEmpty(searchInput.getText().toString())) {
                    // Clearing the box restores the unfiltered lists without pressing search.
                    // Typing other text filters nothing until search is pressed.
                    filterByKeyword("");
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both offsets are zero only when the pager rests exactly on a page. For example,
        // mid-swipe from 0 to 1 they are nonzero, and once page 1 has settled it loads its data.
        if (positionOffset + positionOffsetPixels == 0) {
            ((BaseListHolder) pageViews.get(position).getTag()).loadData();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent2 event) {
        if (event.isRefresh()) {
            // Reapplies whatever the box holds. An empty box reloads both pages unfiltered.
            filterByKeyword(searchInput.getText().toString());
        }
    }

    @Override
    public void onCountsChanged(int checkCount, int recheckCount) {
        // Rebuilds both titles from the reported totals with full-width parentheses, e.g. 3 and 12
        // give 待审核（3） and 已审核（12）.
        indicatorBar.setTabText(0, "待审核" + "（" + checkCount + "）");
        indicatorBar.setTabText(1, "已审核" + "（" + recheckCount + "）");
    }

    /**
     * Both pages always get the same keyword, so switching tabs keeps the filter consistent.
     */
    private void filterByKeyword(String keyword) {
        ((UserManageHolder) pageViews.get(0).getTag()).setKeyword(keyword);
        ((UserManageHolder) pageViews.get(1).getTag()).setKeyword(keyword);
    }
}
