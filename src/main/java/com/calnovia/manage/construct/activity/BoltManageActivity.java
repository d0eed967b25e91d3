/*
 * Shows bolts in three swipeable pages (all, face, vehicle), each backed by a BoltHolder, under an
 * IndicatorBar whose tab titles carry counts from ManageApi.countDoorFace. The title bar's text
 * field serves as the search box, and its right side picks an online-status filter. The keyword,
 * statusFilter and currentTab together decide which holder searches and with what values. Changing
 * the filter or receiving a RefreshEvent10 reloads the counts and clears the search box, which
 * reruns the open page's search. The add button opens a popup that starts AddBoltActivity for
 * either kind of bolt.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.event.RefreshEvent10;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.BoltCountResult;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;
import com.calnovia.manage._comm.widget.AddPopupWindow;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.calnovia.manage.construct.viewholder.BoltHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BoltManageActivity extends BaseActivity {
    @Bind(R.id.indicatorBar)
    IndicatorBar indicatorBar;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.view_left)
    View viewLeft;
    @Bind(R.id.addBolt)
    ImageView addBolt;

    /**
     * This is the title bar's titleText cast to EditText in initView, so initSearchTitleBar must
     * run before initView.
     */
    private EditText searchEdit;
    private BoltHolder allHolder;
    private BoltHolder faceHolder;
    private BoltHolder vehicleHolder;
    private List<View> pageViews = new ArrayList<>();
    /**
     * Page index from 0 to 2, in the order the pages are added to pageViews; search uses it to
     * pick the holder.
     */
    private int currentTab;
    /**
     * Sent with every count request and search. It stays empty until a status is picked, and
     * afterwards holds the picked item's id.
     */
    private String statusFilter = "";
    private BoltCountResult boltCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolt_manage);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        initSearchTitleBar(R.drawable.ic_back, "", "", "全部", R.drawable.down_arrow);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent10 refreshEvent10) {
        // Only events flagged as refresh reload the counts. loadCounts then clears the search box,
        // which reruns the search of the open page.
        if (refreshEvent10.isRefresh()) {
            loadCounts();
        }
    }

    @OnClick({R.id.view_left, R.id.rightLayout, R.id.addBolt})
    public void onViewClicked(View view) {
        // Any click reported as too fast after the previous one is dropped, for every button
        // handled here.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.addBolt: {
                AddPopupWindow popupWindow = new AddPopupWindow(this);
                List<String> contents = new ArrayList<>();
                contents.add("人脸枪机");
                contents.add("车辆枪机");
                // The width is two thirds of the screen. Multiplying before dividing keeps integer
                // precision, e.g. 1080 * 2 / 3 = 720 px.
                popupWindow.showList(AppConfig.screenWidth * 2 / 3, contents);
                popupWindow.setOnItemClickListener(new DialogClickListener() {
                    @Override
                    public void onClick(View parentView, View itemView, int position) {
                        switch (position) {
                            // Position 0 is the face entry and starts AddBoltActivity with no type
                            // extra; position 1 passes type "7" for the vehicle entry.
                            case 0: {
                                popupWindow.dismiss();
                                Intent intent = new Intent(BoltManageActivity.this, AddBoltActivity.class);
                                startActivity(intent);
                            }
                            break;
                            case 1: {
                                popupWindow.dismiss();
                                Intent intent = new Intent(BoltManageActivity.this, AddBoltActivity.class);
                                intent.putExtra("type", "7");
                                startActivity(intent);
                            }
                            break;
                        }
                    }
                });
                // The popup is anchored to the bottom and centred. The y offset lifts it above the
                // add button and the navigation bar, e.g. 10 + 120 + 96 = 226 px up from the
                // bottom edge.
                popupWindow.showAtLocation(addBolt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10 + addBolt.getHeight() + getNavigationBarHeight(BoltManageActivity.this));
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                // The window is dimmed to 70% while the popup is open, and the dismiss listener
                // above sets alpha back to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
            }
            break;
            case R.id.view_left: {
                finish();
            }
            break;
            case R.id.rightLayout:
                final SelectPopupWindow selectPopupWindow = new SelectPopupWindow(this);
                final List<MultiItemEntity> items = new ArrayList<>();
                // The ids "2", "0" and "1" are what statusFilter receives for all, online and
                // offline.
                items.add(new MultiItemEntity("2", "全部"));
                items.add(new MultiItemEntity("0", "在线"));
                items.add(new MultiItemEntity("1", "掉线"));
                selectPopupWindow.show(AppConfig.screenWidth / 3, R.drawable.bg_select_popup, items);
                // showAsDropDown with a gravity argument exists from API 19 on, hence the version
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    selectPopupWindow.showAsDropDown(rightIcon, 20, -30, 5);
                }
                selectPopupWindow.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelected(View view, List list, int position) {
                        // Picking an item updates the right-side label and statusFilter, then
                        // loadCounts refetches the tab counts using the new filter.
                        rightText.setText(items.get(position).getText());
                        statusFilter = items.get(position).getId();
                        selectPopupWindow.dismiss();
                        loadCounts();
                    }
                });
                selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                break;
        }
    }

    /**
     * Searches only the holder of the open page. Other pages keep their last results until they
     * are shown, when onPageChanged searches them. A currentTab outside 0 to 2 does nothing.
     */
    private void search(String keywords) {
        switch (currentTab) {
            case 0:
                allHolder.search(keywords, statusFilter);
                break;
            case 1:
                faceHolder.search(keywords, statusFilter);
                break;
            case 2:
                vehicleHolder.search(keywords, statusFilter);
                break;
        }
    }

    private void loadCounts() {
        // Updates the existing tab titles one by one with setTitle, since initView already created
        // the tabs with setTitles.
        ManageApi.countDoorFace(statusFilter, new HttpCallbacks.ResponseCallback.ResultCallback<BoltCountResult>() {
            @Override
            public void onSuccess(BaseResponse<BoltCountResult> response) {
                boltCount = response.getData();
                indicatorBar.setTitle(0, "全部\n" + boltCount.getTotal());
                indicatorBar.setTitle(1, "人脸枪机\n" + boltCount.getFaceCount());
                indicatorBar.setTitle(2, "车辆枪机\n" + boltCount.getVehicleCount());

                // Clearing the box resets the keyword. The search listener's afterTextChanged then
                // sees empty text and calls search(""), which reloads the open page with the
                // current statusFilter.
                searchEdit.setText("");
            }
        });
    }

    protected void initView() {
        searchEdit = (EditText) titleText;
        setHideKeyboardOnTouch(true);
        searchEdit.setHint("请输入枪机名称或者编号");

        // This first count request only builds the tab titles. The pages below are set up without
        // waiting for it, so the titles appear once the response arrives.
        ManageApi.countDoorFace(statusFilter, new HttpCallbacks.ResponseCallback.ResultCallback<BoltCountResult>() {
            @Override
            public void onSuccess(BaseResponse<BoltCountResult> response) {
                boltCount = response.getData();
                List<String> titles = new ArrayList<>();
                titles.add("全部\n" + boltCount.getTotal());
                titles.add("人脸枪机\n" + boltCount.getFaceCount());
                titles.add("车辆枪机\n" + boltCount.getVehicleCount());
                indicatorBar.setTitles(titles);
            }
        });

        // The holders must be added to pageViews in the same order as the tab titles, because the
        // page index drives both currentTab and search.
        allHolder = new BoltHolder(BoltManageActivity.this, "1");
        faceHolder = new BoltHolder(BoltManageActivity.this, "2");
        vehicleHolder = new BoltHolder(BoltManageActivity.this, "3");
        pageViews.add(allHolder.getView());
        pageViews.add(faceHolder.getView());
        pageViews.add(vehicleHolder.getView());
        viewpager.setAdapter(new ViewPagerAdapter(BoltManageActivity.this, pageViews));
        indicatorBar.setViewPager(viewpager);

        // currentTab is still 0 here, so this loads the all page with an empty keyword.
        search("");

        setEditTextListener(searchEdit, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(searchEdit);
                search(searchEdit.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box resets the open page to its unfiltered list. Non-empty text
                // waits for a submit before searching.
                if (StringUtils.isEmptyString(searchEdit.getText().toString())) {
                    search("");
                }
            }
        });
        indicatorBar.setOnPageScrollListener(new IndicatorBar.OnPageScrollListener() {
            @Override
            public void onPageChanged(int position) {
                // Switching pages records the new tab and searches it with the current trimmed
                // keyword and filter, so each page matches the current query when it is opened.
                currentTab = position;
                switch (currentTab) {
                    case 0:
                        allHolder.search(searchEdit.getText().toString().trim(), statusFilter);
                        break;
                    case 1:
                        faceHolder.search(searchEdit.getText().toString().trim(), statusFilter);
                        break;
                    case 2:
                        vehicleHolder.search(searchEdit.getText().toString().trim(), statusFilter);
                        break;
                }
            }
        });
    }
}
