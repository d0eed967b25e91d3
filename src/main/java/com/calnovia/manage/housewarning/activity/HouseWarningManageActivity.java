/*
 * Shows house-warning records split across tabs of a pager, with the set of tabs and each tab's
 * status code chosen by the stored user type. setupViews requests per-status counts to title the
 * tabs and builds one HwMsgHolder list per tab. It then wires search, tab switching and sorting so
 * each trigger calls applyFilter on a holder with selectedType, a keyword and sortOrder. The title
 * text field serves as the keyword box, and the right title button opens a popup that sets
 * selectedType. A ReloadEvent arriving between onCreate and onDestroy refetches the counts and
 * reloads the current tab.
 */
package com.calnovia.manage.housewarning.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.event.ReloadEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.HwTypeCount;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.calnovia.manage.housewarning.viewholder.HwMsgHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 户警信息管理
 */

public class HouseWarningManageActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are usable only after that call.
     */
    @Bind(R.id.indicator_bar)
    IndicatorBar indicatorBar;
    @Bind(R.id.view_audit)
    View viewAudit;
    @Bind(R.id.view_audited)
    View viewAudited;
    @Bind(R.id.view_check)
    View viewCheck;
    @Bind(R.id.view_all)
    View viewAll;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.sort_rlay)
    RelativeLayout sortRlay;

    private EditText keywordEdit;//搜索框
    private int currentPage;//当前页签
    /**
     * Holds the holders' views in tab order; its size, three or four, is the number of pager
     * pages.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * fourthHolder is created only for user types "g" and "h".
     */
    private HwMsgHolder firstHolder, secondHolder, thirdHolder,fourthHolder;//各页签对应的列表
    private String tabType;
    /**
     * This is the sort argument for applyFilter; it starts at "1" and toggles with sortState, "1"
     * for state 0 and "0" for state 1.
     */
    private String sortOrder = "1";
    private int sortState;//排序状态，0或1
    private com.calnovia.manage._comm.entity.bean.HwTypeCount typeCount;//户警信息的数量实体类
    /**
     * "6" is the "全部" entry in both popup lists, so by default all types are shown.
     */
    private String selectedType = "6";//选中的类型
    private boolean needScroll;//是否需要滚动至第3个页签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_warning_manage);
        ButterKnife.bind(this);
        // The activity is registered here and unregistered in onDestroy, so ReloadEvent reaches it
        // only during that span.
        EventBus.getDefault().register(this);

        // Read once from the launching intent; it defaults to false when the extra is absent.
        needScroll = getIntent().getBooleanExtra("needScroll", false);

        setTitleBar(R.drawable.arrow_back, "", "", "类型筛选", R.drawable.ic_type_filter);

        // setupViews uses the bound views and the title bar, so it must run after ButterKnife.bind
        // and setTitleBar.
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ReloadEvent event) {

        // Events with isReload false are ignored.
        if (event.isReload()) {
            // The query type is "4" when the system user type is "1" and the village type is "4".
            // Otherwise the system user type is passed through, e.g. sysUserType "1" with
            // villageType "2" sends "1".
            final String villageType = AppPrefs.getVillageType();
            String s;
            final String sysUserType = AppPrefs.getSysUserType();
            if ("1".equals(sysUserType) && "4".equals(villageType))
                s = "4";
            else
                s = sysUserType;

            // loadCurrentPage below is called right after this request is issued, not from
            // onSuccess, so the list reloads whether or not the counts arrive.
            ManageApi.countFaultsByType(s, new HttpCallbacks.ResponseCallback.ResultCallback<HwTypeCount>() {
                @Override
                public void onSuccess(BaseResponse<HwTypeCount> response) {
                    typeCount = response.getData();

                    // Each title is "label\ncount", rewritten in place by index; the labels per
                    // user type match the order setupViews used, so titles line up with the
                    // holders.
                    if (AppPrefs.getUserType().equals("g")) {
                        indicatorBar.setTabTitle(0, "待审核\n" + typeCount.getPendingCount());
                        indicatorBar.setTabTitle(1, "已审核\n" + typeCount.getFinishedCount());
                        indicatorBar.setTabTitle(2, "待核查\n" + typeCount.getProcessingCount());
                        indicatorBar.setTabTitle(3, "全部\n" + typeCount.getTotalCount());
                    } else if (AppPrefs.getUserType().equals("h")) {
                        indicatorBar.setTabTitle(0, "待核查\n" + typeCount.getUncheckedCount());
                        indicatorBar.setTabTitle(1, "已核查\n" + typeCount.getFinishedCount());
                        indicatorBar.setTabTitle(2, "待处理\n" + typeCount.getPendingCount());
                        indicatorBar.setTabTitle(3, "处理中\n" + typeCount.getProcessingCount());
                    } else if (AppPrefs.getUserType().equals("a")) {
                        // User type "a" in village type "4" gets four titles, with a whitelist
                        // count at index 3.
                        if("4".equals(villageType)){
                            indicatorBar.setTabTitle(0, "待处理\n" + typeCount.getPendingCount());
                            indicatorBar.setTabTitle(1, "布控中\n" + typeCount.getProcessingCount());
                            indicatorBar.setTabTitle(2, "布控结束\n" + typeCount.getFinishedCount());
                            indicatorBar.setTabTitle(3, "白名单\n" + typeCount.getWhiteListCount());
                        }else {
                            indicatorBar.setTabTitle(0, "待处理\n" + typeCount.getPendingCount());
                            indicatorBar.setTabTitle(1, "处理中\n" + typeCount.getProcessingCount());
                            indicatorBar.setTabTitle(2, "已完成\n" + typeCount.getFinishedCount());
                            // The fourth indicator view is hidden when only three tabs are titled.
                            viewAll.setVisibility(View.GONE);
                        }
                    }
                }
            });

            loadCurrentPage(keywordEdit.getText().toString().trim(), sortOrder);
        }
    }


    /**
     * One handler serves the back view, the title bar's right button and the sort area, switching
     * on the clicked id.
     */
    @OnClick({R.id.view_left, R.id.rightLayout, R.id.sort_rlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_left:
                finish();
                break;
            case R.id.sort_rlay:
                // Each tap flips sortState and sortOrder together, 0/"1" to 1/"0" and back, then
                // reloads the current tab with the trimmed keyword.
                if (sortState == 0) {
                    sortState = 1;
                    sortOrder = "0";
                } else {
                    sortState = 0;
                    sortOrder = "1";
                }
                loadCurrentPage(keywordEdit.getText().toString().trim(), sortOrder);
                break;
            case R.id.rightLayout:
                // A new popup is built on every click of the right button.
                final SelectPopupWindow popupWindow = new SelectPopupWindow(this);
                List<MultiItemEntity> list = new ArrayList<>();
                // User type "a" in village type "4" gets an empty list. Other type "a" users get
                // five entries and every other user type gets eight, all starting with "6".
                if (AppPrefs.getUserType().equals("a")) {
                    if(!"4".equals(AppPrefs.getVillageType())) {
                        list.add(new MultiItemEntity("6", "全部"));
                        list.add(new MultiItemEntity("4", "任务"));
                        list.add(new MultiItemEntity("3", "漏采"));
                        list.add(new MultiItemEntity("8", "返回"));
                        list.add(new MultiItemEntity("7", "新增"));
                    }
                } else {
                    list.add(new MultiItemEntity("6", "全部"));
                    list.add(new MultiItemEntity("1", "网"));
                    list.add(new MultiItemEntity("2", "诈"));
                    list.add(new MultiItemEntity("0", "黄"));
                    list.add(new MultiItemEntity("3", "漏"));
                    list.add(new MultiItemEntity("4", "任"));
                    list.add(new MultiItemEntity("8", "返"));
                    list.add(new MultiItemEntity("7", "新"));
                }
                // The popup is a third of AppConfig.screenWidth wide and drops below rightIcon,
                // offset by -90 and -30.
                popupWindow.show(AppConfig.screenWidth / 3, R.drawable.bg_select_popup, list);
                popupWindow.showAsDropDown(rightIcon, -90, -30);
                popupWindow.setValueListener(new ReasonSelectListener() {
                    @Override
                    public void onSelect(String id, String result) {
                        // No direct reload follows the new selectedType here; the refresh relies
                        // on afterTextChanged seeing the keyword box emptied.
                        selectedType = id;
                        rightText.setText(result);
                        keywordEdit.setText("");
                        popupWindow.dismiss();
                    }
                });

                // Dismissing restores full window alpha, undoing the dimming applied just below.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
                // The window is dimmed to 0.7 while the popup is open.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                break;
        }
    }

    /**
     * Called once from onCreate; a second call would append more pages to pageViews and send
     * another count request.
     */
    protected void setupViews() {
        // titleText is inherited from BaseActivity, and the cast requires it to be an EditText.
        keywordEdit = (EditText) titleText;
        setHideKeyboardOnTouch(true);

        // Uses the same query-type rule as onEventMainThread.
        final String villageType = AppPrefs.getVillageType();
        String s;
        final String sysUserType = AppPrefs.getSysUserType();
        if ("1".equals(sysUserType) && "4".equals(villageType))
            s = "4";
        else
            s = sysUserType;

        // Titles are set only when the response arrives, which can be after the pager is attached
        // below.
        ManageApi.countFaultsByType(s, new HttpCallbacks.ResponseCallback.ResultCallback<HwTypeCount>() {
            @Override
            public void onSuccess(BaseResponse<HwTypeCount> response) {
                typeCount = response.getData();

                List<String> list = new ArrayList<>();
                if (AppPrefs.getUserType().equals("g")) {
                    list.add("待审核\n" + typeCount.getPendingCount());
                    list.add("已审核\n" + typeCount.getFinishedCount());
                    list.add("待核查\n" + typeCount.getProcessingCount());
                    list.add("全部\n" + typeCount.getTotalCount());
                    indicatorBar.setTitles(list, false);
                } else if (AppPrefs.getUserType().equals("h")) {
                    list.add("待核查\n" + typeCount.getUncheckedCount());
                    list.add("已核查\n" + typeCount.getFinishedCount());
                    list.add("待处理\n" + typeCount.getPendingCount());
                    list.add("处理中\n" + typeCount.getProcessingCount());
                    indicatorBar.setTitles(list, true);
                } else if (AppPrefs.getUserType().equals("a")) {
                    list.add("待处理\n" + typeCount.getPendingCount());
                    list.add("处理中\n" + typeCount.getProcessingCount());
                    list.add("已完成\n" + typeCount.getFinishedCount());
                    indicatorBar.setTitles(list, 3);
                    viewAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

        // Each holder is fixed to a status code and holder i backs tab i, e.g. for "g" tab 0 uses
        // "5" and tab 3 uses "7".
        if (AppPrefs.getUserType().equals("g")) {
            firstHolder = new HwMsgHolder(this, "5");
            secondHolder = new HwMsgHolder(this, "6");
            thirdHolder = new HwMsgHolder(this, "3");
            fourthHolder = new HwMsgHolder(this,"7");
            tabType = "5";
        } else if (AppPrefs.getUserType().equals("h")) {
            firstHolder = new HwMsgHolder(this, "3");
            secondHolder = new HwMsgHolder(this, "4");
            thirdHolder = new HwMsgHolder(this, "0");
            fourthHolder = new HwMsgHolder(this, "1");
            tabType = "3";
        } else if (AppPrefs.getUserType().equals("a")) {
            firstHolder = new HwMsgHolder(this, "0");
            secondHolder = new HwMsgHolder(this, "1");
            thirdHolder = new HwMsgHolder(this, "2");
            tabType = "0";
        }

        // Pages are added in holder order, so a pager position equals the currentPage index
        // switched on in loadCurrentPage.
        if (AppPrefs.getUserType().equals("a")){
            if("4".equals(villageType)) {
                pageViews.add(firstHolder.getView());
                pageViews.add(secondHolder.getView());
                pageViews.add(thirdHolder.getView());
                pageViews.add(fourthHolder.getView());
            }else {
                pageViews.add(firstHolder.getView());
                pageViews.add(secondHolder.getView());
                pageViews.add(thirdHolder.getView());
            }
        }else {
            pageViews.add(firstHolder.getView());
            pageViews.add(secondHolder.getView());
            pageViews.add(thirdHolder.getView());
            pageViews.add(fourthHolder.getView());
        }

        // The adapter is set before the indicator is attached, so the indicator sees the final
        // page list.
        viewpager.setAdapter(new ViewPagerAdapter(this, (pageViews)));
        indicatorBar.setViewPager(viewpager);
        // For the first load, currentPage is still 0, so the first holder loads with no keyword.
        loadCurrentPage("", sortOrder);

        setEditTextListener(keywordEdit, new SearchListener() {
            @Override
            public void onSearch() {
                // Submitting the search hides the keyboard and reloads the current tab with the
                // trimmed keyword.
                hideKeyboard(keywordEdit);
                loadCurrentPage(keywordEdit.getText().toString().trim(), sortOrder);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text reloads without a keyword, restoring the unfiltered list; non-empty
                // text waits for onSearch.
                if(StringUtils.isEmptyString(keywordEdit.getText().toString())){
                    loadCurrentPage("", sortOrder);
                }
            }
        });

        indicatorBar.setOnPageScrollListener(new IndicatorBar.OnPageScrollListener() {
            @Override
            public void onPageScroll(int position) {
                // A tab switch records the position and loads that tab with an empty keyword,
                // ignoring any text in the box.
                currentPage = position;
                switch (currentPage) {
                    case 0:
                        firstHolder.applyFilter(selectedType, "", sortOrder);
                        break;
                    case 1:
                        secondHolder.applyFilter(selectedType, "", sortOrder);
                        break;
                    case 2:
                        thirdHolder.applyFilter(selectedType, "", sortOrder);
                        break;
                    case 3:
                        fourthHolder.applyFilter(selectedType, "", sortOrder);
                        break;
                }
            }
        });

        //需要滚动且系统用户类型为3时，刷新第3个页签并滚动过去
        if (needScroll && AppPrefs.getSysUserType().equals("3")) {
            // The third holder is loaded with type "6" regardless of selectedType, then page index
            // 2 is shown.
            thirdHolder.applyFilter("6", "", sortOrder);
            viewpager.setCurrentItem(2);
        }
    }

    /**
     * 加载当前页签对应的列表
     * @param filterStr 搜索关键字
     * @param sort 排序
     */
    private void loadCurrentPage(String filterStr, String sort) {
        // Positions outside 0 to 3 load nothing.
        switch (currentPage) {
            case 0:
                firstHolder.applyFilter(selectedType, filterStr, sort);
                break;
            case 1:
                secondHolder.applyFilter(selectedType, filterStr, sort);
                break;
            case 2:
                thirdHolder.applyFilter(selectedType, filterStr, sort);
                break;
            case 3:
                fourthHolder.applyFilter(selectedType, filterStr, sort);
                break;
        }
    }

}
