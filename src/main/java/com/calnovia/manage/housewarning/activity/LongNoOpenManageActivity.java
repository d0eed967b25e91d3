/*
 * Lists houses for one long-unopened day range on two swipeable pages, the houses in that range
 * and the whitelist, filtered by search text and popup filters. The range type and name come from
 * the launching intent. initViews builds the two holders, wires the tabs and search box, and loads
 * the first page. Search, filter confirmation and tab changes all end in a reload of the current
 * page's holder with the shared search text and filter fields.
 */
package com.calnovia.manage.housewarning.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.event.RefreshEvent6;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;
import com.calnovia.manage._comm.widget.HouseFilterPopup2;
import com.calnovia.manage.housewarning.viewholder.LongNoOpenHolder;
import com.calnovia.manage.housewarning.viewholder.LongNoOpenWhiteHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 长期未开门管理；
 */
public class LongNoOpenManageActivity extends BaseActivity {

    @Bind(R.id.indicatorBar)
    IndicatorBar indicatorBar;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * Range name used to build the first tab title, for example "7" becomes "7天未开门".
     */
    private String timeName;
    /**
     * Range type string passed to LongNoOpenHolder to pick which houses to list.
     */
    private String timeType;
    /**
     * The title bar's text view, used as the search box. It must be set before the first
     * reloadList call reads its text.
     */
    private EditText searchInput;

    private List<View> pageViews = new ArrayList<>();
    /**
     * Page index, 0 for the range list and 1 for the whitelist. It starts at 0, so the first load
     * fills the range list.
     */
    private int currentTab;
    private LongNoOpenHolder openHolder;
    /**
     * Filter values from the popup. They stay null until the user confirms a filter, and both
     * pages share them.
     */
    private String filterId, filterStatus, filterStart, filterEnd;
    private HouseFilterPopup2 filterPopup;
    private LongNoOpenWhiteHolder whiteHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_long_no_open_manage);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The title bar's right side shows the filter label and icon, and tapping it opens the
        // filter popup.
        setTitleBar(R.drawable.arrow_back, "", "", "筛选", R.drawable.ic_type_filter);
        // The extras must be read before initViews, which uses timeName for the tab titles and
        // timeType for the holder.
        timeType = getIntent().getStringExtra("timeType");
        timeName = getIntent().getStringExtra("timeName");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent6 event){
    }

    /**
     * Sends the trimmed search text and current filters to the holder of the visible page. Any
     * other tab index does nothing.
     */
    private void reloadList() {
        String input = searchInput.getText().toString().trim();

        switch (currentTab) {
            case 0:
                openHolder.reload(input, filterStatus, filterStart, filterEnd, filterId, false);
                break;
            case 1:
                whiteHolder.reload(input, filterStatus, filterStart, filterEnd, filterId, false);
                break;
        }
    }
    private void showFilterPopup() {
        // The popup is built and sized once and reused on later opens. It fills the screen width
        // and the height below the title bar minus the navigation bar, for example 1920 - 200 -
        // 120 = 1600.
        if (filterPopup == null) {
            filterPopup = new HouseFilterPopup2(context);

            int navigationHeight = DensityUtils2.getNavigationBarHeight(this);
            filterPopup.setupLayout(AppConfig.screenWidth, AppConfig.screenHeight - titleBar.getBottom() - navigationHeight);
        }
        filterPopup.showAsDropDown(rightLayout);
        // The listener is set again on every open and replaces the previous one.
        filterPopup.setListener(new HouseFilterPopup2.FilterCallback() {
            @Override
            public void onCancel() {
                filterPopup.dismiss();
            }

            @Override
            public void onConfirm(int regularId, String status, String time1, String time2) {
                filterPopup.dismiss();

                // A negative regularId means no id filter, so it becomes null; 3 becomes "3".
                if (regularId >= 0) filterId = "" + regularId;
                else filterId = null;

                filterStatus = status;
                filterStart = time1;
                filterEnd = time2;

                // Only the visible page reloads with the new filters. The other page picks them up
                // when it is selected.
                reloadList();
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    @OnClick({R.id.rightLayout})
    public void onViewClicked(View view) {
        getWindow().getAttributes();
        switch (view.getId()) {
            case R.id.rightLayout:
                showFilterPopup();
                break;
        }
    }

    protected void initViews() {
        // The title text view is cast to EditText because the title doubles as the search box.
        final EditText input = (EditText) titleText;

        setHideKeyboardOnTouch(true);
        List<String> titles = new ArrayList<>();

        titles.add(timeName+"天未开门");
        titles.add("白名单");

        indicatorBar.setTitles(titles);
        openHolder = new LongNoOpenHolder(this, timeType);
        // Counts only update the tab that is current, appending the total on a new line, for
        // example "7天未开门\n12".
        openHolder.setTotalCountListener(new LongNoOpenHolder.TotalCountListener() {
            @Override
            public void onTotalCount(int count) {
                if(currentTab==0){
                    indicatorBar.setTitle(0,timeName+"天未开门\n"+count);
                }
            }
        });
        whiteHolder = new LongNoOpenWhiteHolder(this);
        // The whitelist holder reuses LongNoOpenHolder's count listener type.
        whiteHolder.setCallback(new LongNoOpenHolder.TotalCountListener() {
            @Override
            public void onTotalCount(int count) {
                if(currentTab==1){
                    indicatorBar.setTitle(1,"白名单\n"+count);
                }
            }
        });
        // The order of views added here must match tab indices 0 and 1 used by currentTab.
        pageViews.add(openHolder.getView());
        pageViews.add(whiteHolder.getView());
        viewpager.setAdapter(new ViewPagerAdapter(this, pageViews));
        indicatorBar.setViewPager(viewpager);
        searchInput = input;
        setEditTextListener(input, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(searchInput);
                reloadList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // currentTab is updated before reloading, so later searches and filter confirmations
        // target the newly selected page.
        indicatorBar.setOnPageScrollListener(new IndicatorBar.OnPageScrollListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                switch (currentTab) {
                    case 0:
                        openHolder.reload(searchInput.getText().toString().trim(), filterStatus, filterStart, filterEnd, filterId, false);
                        break;
                    case 1:
                        whiteHolder.reload(searchInput.getText().toString().trim(), filterStatus, filterStart, filterEnd, filterId, false);
                        break;
                }
            }
        });
        // Initial load of page 0, because currentTab is still 0.
        reloadList();
    }


}
