/*
 * Shows house warnings on three pages: pending, confirmed and a white list. A holder supplies each
 * page's view, and the pages sit in a non-scrolling pager under an indicator bar. A filter popup
 * opened from the title bar stores building position, area, type and keyword in shared fields.
 * Confirming the filter and switching tabs both hand those fields to the current tab's holder, so
 * a tab uses the latest filter whenever it is shown. Each holder reports a total count, which goes
 * into its tab title only while that tab is current.
 */
package com.calnovia.manage.housewarning.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;
import com.calnovia.manage._comm.widget.HouseFilterPopup;
import com.calnovia.manage.housewarning.viewholder.IDNFWarnHolder;
import com.calnovia.manage.housewarning.viewholder.IDNFWarnWhiteHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋预警
 */
public class IDNFHouseWarnActivity extends BaseActivity {
    @Bind(R.id.indicatorBar)
    IndicatorBar indicatorBar;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;

    private List<View> pageViews = new ArrayList<>();
    private IDNFWarnHolder pendingHolder;
    private IDNFWarnHolder confirmedHolder;
    private IDNFWarnWhiteHolder whiteHolder;
    /**
     * Index of the shown page; it matches the order of pageViews and the cases in
     * reloadCurrentTab: 0 pending, 1 confirmed, 2 white list.
     */
    private int currentTab;

    private HouseFilterPopup filterPopup;
    /**
     * All four start null, so the first load passes nulls; only onConfirm changes them.
     */
    private String filterBuildingId, filterArea, filterType, filterKeyword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idnf_house_warn);
        ButterKnife.bind(this);
        setTitleBar(R.drawable.icon_back_orange,"","房屋预警","筛选",R.drawable.icon_search);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Clicks on rl_right reach this method through the view binder.
     */
    @OnClick(R.id.rl_right)
    public void onViewClicked(View view) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        switch (view.getId()){
            case R.id.rl_right:
                showFilterPopup();
                break;
        }
    }

    /**
     * Reissues the current tab's query with the stored filter. The white-list holder takes no
     * building id, and every call passes false as its last argument.
     */
    private void reloadCurrentTab() {
        switch (currentTab) {
            case 0:
                pendingHolder.setFilter(filterBuildingId, filterArea, filterType, filterKeyword, false);
                break;
            case 1:
                confirmedHolder.setFilter(filterBuildingId, filterArea, filterType, filterKeyword, false);
                break;
            case 2:
                whiteHolder.search(filterArea, filterType, filterKeyword, false);
                break;
        }
    }

    private void showFilterPopup() {
        // The popup is built once and reused. Its height is the screen height minus the title
        // bar's bottom and the status bar, e.g. 1920 − 150 − 72 = 1698 px.
        if (filterPopup == null) {
            filterPopup = new HouseFilterPopup(context);
            int statusBarHeight = DensityUtils2.getStatusBarHeight(IDNFHouseWarnActivity.this);
            filterPopup.setPopupSize(AppConfig.screenWidth, AppConfig.screenHeight - titleBar.getBottom() - statusBarHeight);
        }
        filterPopup.showAsDropDown(rightLayout);
        // The listener is set again on every show and replaces the previous one; it only reads and
        // writes activity fields.
        filterPopup.setListener(new HouseFilterPopup.FilterListener() {
            @Override
            public void onCancel() {
                filterPopup.dismiss();
            }

            @Override
            public void onConfirm(int betPosition, String selectedArea, String unitName, String searchKey) {
                filterPopup.dismiss();
                // A position of 0 or less clears the building filter; position 3 is stored as the
                // string "3".
                if (betPosition > 0) {
                    filterBuildingId = betPosition + "";
                } else {
                    filterBuildingId = null;
                }
                filterArea = selectedArea;
                filterType = unitName;
                filterKeyword = searchKey;
                reloadCurrentTab();
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    protected void initViews() {
        setHideKeyboardOnTouch(true);

        List<String> titleList = new ArrayList<>();
        titleList.add("待处理");
        titleList.add("已确认");
        titleList.add("白名单");

        indicatorBar.setTitles(titleList);

        pendingHolder = new IDNFWarnHolder(this, "0");
        // Writes the title plus a second line with the total into tab 0, e.g. a total of 12 puts
        // "12" under the title. A count that arrives while another tab is current is dropped.
        pendingHolder.setCountListener(new IDNFWarnHolder.WarnCountListener() {
            @Override
            public void onCountChanged(int total) {
                if (currentTab == 0) {
                    indicatorBar.setTabTitle(0,"待处理"+"\n"+total);
                }
            }
        });
        confirmedHolder = new IDNFWarnHolder(this, "1");
        confirmedHolder.setCountListener(new IDNFWarnHolder.WarnCountListener() {
            @Override
            public void onCountChanged(int total) {
                if (currentTab == 1) {
                    indicatorBar.setTabTitle(1,"已确认"+"\n"+total);
                }
            }
        });
        whiteHolder = new IDNFWarnWhiteHolder(this);
        whiteHolder.setCountListener(new IDNFWarnWhiteHolder.OnCountListener() {
            @Override
            public void onCountChanged(int total) {
                if (currentTab == 2) {
                    indicatorBar.setTabTitle(2,"白名单"+"\n"+total);
                }
            }
        });

        pageViews.add(pendingHolder.getView());
        pageViews.add(confirmedHolder.getView());
        pageViews.add(whiteHolder.getView());

        // The order of pageViews fixes the page indexes used by currentTab and both switches.
        viewpager.setAdapter(new ViewPagerAdapter(this, pageViews));

        indicatorBar.setViewPager(viewpager);
        indicatorBar.setOnPageScrollListener(new IndicatorBar.OnPageScrollListener() {
            @Override
            public void onPageScroll(int position) {
                // Switching tabs reloads the new page with the current filter, matching
                // reloadCurrentTab.
                currentTab = position;
                switch (currentTab) {
                    case 0:
                        pendingHolder.setFilter(filterBuildingId, filterArea, filterType, filterKeyword, false);
                        break;
                    case 1:
                        confirmedHolder.setFilter(filterBuildingId, filterArea, filterType, filterKeyword, false);
                        break;
                    case 2:
                        whiteHolder.search(filterArea, filterType, filterKeyword, false);
                        break;
                }
            }
        });
        // currentTab is still 0 here, so the first load is the pending tab with all filter fields
        // null.
        reloadCurrentTab();
    }

}
