/*
 * Shows a village's residents in three tabs, one NewUserManageHolder per tab. The tabs share one
 * search box, which is the title bar text view, and one sort flag. Every refresh path asks only
 * the holder at tabIndex to search again with the current text and sort flag: switching pages,
 * submitting a search, clearing the search box, tapping sort, or receiving a UserListRefreshEvent.
 * The activity registers with EventBus for its lifetime so other screens can request a refresh.
 */
package com.calnovia.manage.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.UserListRefreshEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;
import com.calnovia.manage.user.viewholder.NewUserManageHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UncheckUserListActivity extends BaseActivity {

    @Bind(R.id.indicatorBar)
    IndicatorBar indicatorBar;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.iv_sort)
    ImageView ivSort;

    private int tabIndex;//当前索引
    private List<View> pageViews = new ArrayList<>();
    private String villageId;

    private EditText searchInput;
    private NewUserManageHolder allUsersHolder;
    private NewUserManageHolder verifiedHolder;
    private NewUserManageHolder unverifiedHolder;
    private int sortOrder;
    private String sortFlag = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_check_activity);
        ButterKnife.bind(this);
        // Registration is matched by the unregister in onDestroy. That way the bus no longer
        // delivers events to a finished activity.
        EventBus.getDefault().register(this);

        villageId = getIntent().getStringExtra("villageId");
        // If the intent has no village id, the village stored in AppPrefs is used, so the screen
        // can be opened without that extra.
        if (villageId == null) {
            villageId = AppPrefs.getVillageId();
        }

        initTitleBar(R.drawable.icon_left_back, "", R.drawable.search);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新当前列表
     * @param event
     */
    @Subscribe
    public void onEventMainThread(UserListRefreshEvent event) {
        if (event.isRefresh()) {
            reloadCurrentTab();
        }
    }

    private void initView() {
        // initTitleBar must have set up the title slot as an EditText. That slot is used as the
        // search box, and every search reads its text.
        searchInput = (EditText) titleText;
        setHideKeyboardOnTouch(true);

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("已实名");
        titles.add("未实名");
        indicatorBar.setTitles(titles);

        // The holders are created in the same order as the tab titles. Page 0 is therefore the
        // "all" list, page 1 the verified list and page 2 the unverified list, and tabIndex
        // indexes all three the same way.
        allUsersHolder = new NewUserManageHolder(this, "0", villageId);
        verifiedHolder = new NewUserManageHolder(this, "1", villageId);
        unverifiedHolder = new NewUserManageHolder(this, "2", villageId);


        pageViews.add(allUsersHolder.getRootView());
        pageViews.add(verifiedHolder.getRootView());
        pageViews.add(unverifiedHolder.getRootView());

        viewpager.setAdapter(new ViewPagerAdapter(this, pageViews));
        indicatorBar.setViewPager(viewpager);

        //执行刷新
        indicatorBar.setOnPageScrollListener(new IndicatorBar.OnPageScrollListener() {
            @Override
            public void onPageScroll(int pos) {
                // tabIndex must be updated before searching. reloadCurrentTab and the event
                // handler use it to pick the holder later.
                tabIndex = pos;

                switch (tabIndex) {
                    case 0:
                        allUsersHolder.search(searchInput.getText().toString(), sortFlag);
                        break;
                    case 1:
                        verifiedHolder.search(searchInput.getText().toString(), sortFlag);
                        break;
                    case 2:
                        unverifiedHolder.search(searchInput.getText().toString(), sortFlag);//根据条件刷新
                        break;
                }
            }
        });


        setEditTextListener(searchInput, new SearchListener() {
            @Override
            public void onSearch() {
                reloadCurrentTab();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone doesn't trigger a request. Only clearing the box to empty reloads,
                // so removing the query brings back the unfiltered list.
                if (StringUtils.isEmptyString(searchInput.getText().toString())) {
                    reloadCurrentTab();
                }
            }
        });

        // Only the first page is loaded up front. The other two load when the user scrolls to
        // them.
        allUsersHolder.ensureLoaded();//刷新列表
    }

    /**
     * 刷新当前住户列表信息
     */
    protected void reloadCurrentTab() {
        // A tabIndex outside 0 to 2 matches no case, and nothing is reloaded.
        switch (tabIndex) {//重新触发请求
            case 0:
                allUsersHolder.search(searchInput.getText().toString(), sortFlag);
                break;
            case 1:
                verifiedHolder.search(searchInput.getText().toString(), sortFlag);
                break;
            case 2:
                unverifiedHolder.search(searchInput.getText().toString(), sortFlag);
                break;
        }
    }

    @OnClick({R.id.tv_left, R.id.cv_query_btn, R.id.layout_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.cv_query_btn:
                break;
            case R.id.layout_sort:
                // sortOrder starts at 0, so the first tap goes to the else branch. For example,
                // tap 1 gives sortOrder 1, the up icon and flag "0". Tap 2 gives sortOrder 2, the
                // down icon and flag "1". Tap 3 gives flag "0" again. Each tap then reloads the
                // visible tab with the new flag.
                if (sortOrder == 1) {
                    sortOrder = 2;
                    ivSort.setImageResource(R.drawable.icon_sort_down);
                    sortFlag = "1";
                } else {
                    sortOrder = 1;
                    ivSort.setImageResource(R.drawable.icon_sort_up);
                    sortFlag = "0";
                }
                reloadCurrentTab();
                break;
        }
    }
}
