/*
 * Home screen that shows a permission-filtered menu, banners, a house-error count and a paged
 * message list through one RecyclerView adapter, with pull-to-refresh and load-more. onCreate
 * binds views, registers with EventBus, builds the list and starts the first load. onResume runs
 * refreshData every time and also reloads users and messages whenever the stored village id
 * differs from the last one seen. refreshData sends several independent requests, and each
 * callback pushes its piece into the adapter. Message paging state (mode as page number,
 * hasLoaded, isResumed) is shared between refreshVillageData, the load-more listener and the
 * loadMessages callback.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.LoginActivity;
import com.calnovia.manage._comm.activity.SwitchVillageActivity;
import com.calnovia.manage._comm.activity.SwitchVillageMoreActivity;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.CardEvent;
import com.calnovia.manage._comm.event.RefreshEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.offLine.OfflineLogManager;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.util.NetworkUtils;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import com.calnovia.manage._comm.entity.bean.HomeMenuBean;
import com.calnovia.manage._comm.entity.bean.HwCountBean;
import com.calnovia.manage._comm.entity.bean.MyMessageBean;
import com.calnovia.manage._comm.entity.bean.PoliceStationListBean;
import com.calnovia.manage._comm.entity.result.BannerResult;
import com.calnovia.manage._comm.entity.result.DeviceSetResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.MyMessageListResult;
import com.calnovia.manage._comm.entity.result.PoliceStationResult;
import com.calnovia.manage._comm.entity.result.SettingResult;
import com.calnovia.manage._comm.entity.result.StatisAllResult;
import com.calnovia.manage._comm.entity.result.UserManageResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.FormsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoliceHomeActivity extends BaseActivity {

    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    @Bind(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    private long lastBackPressTime; // 上一次按下back键的时间(用于显示toast)
    /**
     * Latest manager info from getManagerInfo; null until that request succeeds, which the switch
     * button checks before reading its village list.
     */
    private ManagerInfoResult communityInfo;
    private PoliceHomeMenuAdapter menuAdapter;
    /**
     * Station list from getPoliceStation with an all-area entry inserted at index 0; stays null
     * until loaded, which onResume uses to decide whether to fetch it.
     */
    private List<PoliceStationListBean> stations;
    /**
     * Indices into stations and into the chosen station's list; nothing here changes them from 0,
     * so the pick is always the inserted all-area entry.
     */
    private int selectedStationIndex;
    private int selectedAreaIndex;
    /**
     * Rebuilt in place by loadMenus, and the same list instance is handed to the adapter each
     * time.
     */
    private List<HomeMenuBean> menuItems = new ArrayList<>();
    /**
     * Village id seen at the last onResume; it starts empty, so the first onResume reloads unless
     * the stored id is also empty.
     */
    private String lastCommId = "";
    /**
     * Token id for which the statistics dialog was last requested; null until the first request.
     */
    private String lastAccount;

    /**
     * Set once in onCreate from user type "9" or "7"; these roles get their title from the station
     * list instead of the village name.
     */
    private boolean isStationRole;
    /**
     * Accumulates message pages; it is emptied when a first page arrives, whether that page is
     * empty or not.
     */
    private List<MyMessageBean> messages = new ArrayList<>();

    private boolean hasAccountChanged() {
        // String.valueOf turns a null lastAccount into the text "null", so before any dialog
        // request this returns true for any real token id.
        return !AppPrefs.getTokenId().equals(String.valueOf(lastAccount));
    }

    /**
     * 再按一次退出程序
     */
    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always toasts. A second press 1500 ms
        // later exits, while one 2500 ms later toasts again and restarts the window.
        if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
            AppManager.getInstance().exit();
        } else {
            ToastUtils.showLong("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @OnClick({R.id.iv_switch, R.id.iv_setting})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_setting) {
            startActivity(new Intent(PoliceHomeActivity.this, NewSettingActivity.class));
        } else if (v.getId() == R.id.iv_switch) {
            // Setting string "0" opens the single switch screen, and only when more than one
            // village is known. Any other value, including null, opens the multi-switch screen,
            // which may receive a null communityInfo.
            if (SettingFlags.getSettingString() != null && SettingFlags.getSettingString().equals("0")) {
                if (communityInfo == null || communityInfo.getVillageList() == null || communityInfo.getVillageList().size() <= 1) {
                    ToastUtils.showLong("没有小区/公司可以切换");
                } else {
                    Intent intent = new Intent(this, SwitchVillageActivity.class);
                    intent.putExtra("CommBean", communityInfo);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, SwitchVillageMoreActivity.class);
                intent.putExtra("CommBean", communityInfo);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Binding must come before setupRecyclerView and loadInitialData, which both use
        // recycleView and swipeRefreshLayout.
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so the @Subscribe handlers receive events
        // only while this activity exists.
        EventBus.getDefault().register(this);
        setTitleBar(R.drawable.home_bg, "幸福密码", "", "", R.drawable.setting_2x);
        isStationRole = AppPrefs.getUserType().equals("9") || AppPrefs.getUserType().equals("7");
        // setupRecyclerView creates menuAdapter, which loadMenus and the banner callback inside
        // loadInitialData need.
        setupRecyclerView();

        loadInitialData();

        if (AppConfig.leakCanaryEnabled) {
            setupLongClickListener();
        }

        afterInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lastCommId = "";
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardEvent event) {
        event.getCard();
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stations are fetched on resume only while none are loaded; pull-to-refresh fetches them
        // again regardless.
        if (isStationRole && stations == null) {
            loadStationsIfNeeded();
        }
        refreshData();

        // lastCommId is updated before reloading, so later resumes skip this block until the
        // stored village id changes again.
        if (!lastCommId.equals(AppPrefs.getVillageId())) {
            lastCommId = AppPrefs.getVillageId();
            loadUsers();
            refreshVillageData();
        }
    }

    /**
     * 设置标题栏长按监听
     */
    private void setupLongClickListener() {
        View.OnLongClickListener l = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        };
        leftText.setOnLongClickListener(l);
    }

    private void afterInit() {
    }

    /** A refresh of any kind: messages start again at page one. */
    private void refreshVillageData() {
        // hasLoaded false makes the next page replace the list instead of appending; isResumed
        // false re-enables load-more.
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadMessages();
    }

    private void loadNetworkData() {
        loadUsers();
    }

    private void loadMessages() {
        // mode is sent as the page number.
        ManageApi.getNewMessages(mode, new HttpCallbacks.ResponseCallback.ResultCallback<MyMessageListResult>() {
            @Override
            public void onSuccess(BaseResponse<MyMessageListResult> baseResponse) {
                // A non-empty page replaces the list when it is a first page and appends after
                // load-more. An empty page after load-more marks the end through isResumed; an
                // empty first page clears the list.
                if (baseResponse.getData().getList().size() > 0) {
                    if (!hasLoaded) {
                        messages.clear();
                    }
                    messages.addAll(baseResponse.getData().getList());
                } else {
                    if (hasLoaded) {
                        isResumed = true;
                        ToastUtils.showLong("没有更多数据了");
                    } else {
                        messages.clear();
                    }
                }
                // The adapter receives the accumulated list whichever branch ran.
                menuAdapter.setMessages(messages);
            }
        });
    }

    private void loadMenus() {
        // Clearing first keeps repeated calls (onCreate, each home-setting response and each
        // error) from duplicating items. The order of the checks below is the order of the list
        // given to the adapter.
        menuItems.clear();
        if (SettingFlags.isFlagKHas4()) {
            menuItems.add(new HomeMenuBean(10, "开门", R.drawable.home_menu10));
        }
        if (SettingFlags.isFlagDHas1()) {
            menuItems.add(new HomeMenuBean(12, "开卡", R.drawable.home_menu12));
        }
        if (SettingFlags.isFlagIHas4()) {
            menuItems.add(new HomeMenuBean(11, "门卡管理", R.drawable.home_menu11));
        }
        if (SettingFlags.isFlagGHas4()) {
            menuItems.add(new HomeMenuBean(16, "布控人员", R.drawable.home_menu16));
        }
        if (SettingFlags.isFlagYHas4()) {
            menuItems.add(new HomeMenuBean(2, "住户管理", R.drawable.home_menu2));
        }
        if (SettingFlags.isFlagRHas1()) {
            menuItems.add(new HomeMenuBean(9, "访客管理", R.drawable.home_menu9));
        }
        if (SettingFlags.isFlagNHas4()) {
            menuItems.add(new HomeMenuBean(1, "房屋管理", R.drawable.home_menu1));
        }
        if (SettingFlags.isFlagRHas4()) {
            menuItems.add(new HomeMenuBean(3, "物业管理", R.drawable.home_menu3));
        }

        if (SettingFlags.isFlagJHas4()) {
            menuItems.add(new HomeMenuBean(13, "监控", R.drawable.home_menu13));
        }
        // Item 4 takes one of three labels by which of the L and H flags hold: both gives 门禁记录, L
        // only gives 开门记录, H only gives 刷卡记录, and neither adds nothing.
        if (SettingFlags.isFlagLHas4() && SettingFlags.isFlagHHas4()) {
            menuItems.add(new HomeMenuBean(4, "门禁记录", R.drawable.home_menu4));
        } else if (SettingFlags.isFlagLHas4() && !SettingFlags.isFlagHHas4()) {
            menuItems.add(new HomeMenuBean(4, "开门记录", R.drawable.home_menu4));
        } else if (!SettingFlags.isFlagLHas4() && SettingFlags.isFlagHHas4()) {
            menuItems.add(new HomeMenuBean(4, "刷卡记录", R.drawable.home_menu4));
        }

        if (SettingFlags.isFlagFHas4()) {
            menuItems.add(new HomeMenuBean(18, "门禁机管理", R.drawable.home_menu18));
        }
        if (SettingFlags.isFlagEHas4()) {
            menuItems.add(new HomeMenuBean(8, "监控管理", R.drawable.home_menu8));
        }
        if (SettingFlags.isFlagBHas4()) {
            menuItems.add(new HomeMenuBean(19, "枪机管理", R.drawable.home_menu19));
        }
        if (SettingFlags.isFlagWHas4()) {
            menuItems.add(new HomeMenuBean(5, "报表中心", R.drawable.home_menu5));
        }

        if (SettingFlags.isFlagMHas4()) {
            menuItems.add(new HomeMenuBean(14, "异常管理", R.drawable.home_menu14));
        }
        if (SettingFlags.isFlagQHas4()) {
            menuItems.add(new HomeMenuBean(17, "长期未开门", R.drawable.home_menu17));
        }

        menuAdapter.setMenus(menuItems);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(
                this, 1));
        menuAdapter = new PoliceHomeMenuAdapter(this);
        recycleView.setAdapter(menuAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads stations (station roles online only), then refreshData,
                // messages from page one, and users.
                loadStationsIfNeeded();
                refreshData();
                refreshVillageData();
                loadUsers();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once an empty page sets isResumed, scrolling sends nothing until a refresh
                // clears it. Otherwise the page number advances and hasLoaded makes the result
                // append: after pages 1 and 2, the next scroll requests page 3.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    loadMessages();
                }
            }
        });
    }

    private void loadUsers() {
        ManageApi.getUserManageList("", 1, new HttpCallbacks.ResponseCallback.ResultCallback<UserManageResult>() {
            @Override
            public void onSuccess(BaseResponse<UserManageResult> baseResponse) {
            }
        });
    }

    private void loadInitialData() {
        loadMenus();
        // The spinner is shown before the network check so the offline branch can clear it.
        // Online, the refreshData call from the following onResume clears it.
        swipeRefreshLayout.setRefreshing(true);
        AppManager.getInstance().track(PoliceHomeActivity.class);

        // Offline, only the flag-based menu built above is shown and no requests are sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtils.show("当前网络异常，部分功能将受限");
            return;
        }

        loadNetworkData();
        ManageApi.getDeviceSet(new HttpCallbacks.ResponseCallback.ResultCallback<DeviceSetResult>() {
            @Override
            public void onSuccess(BaseResponse<DeviceSetResult> baseResponse) {

            }
        });
        ManageApi.getBanner("0", new HttpCallbacks.ResponseCallback.ResultCallback<BannerResult>() {
            @Override
            public void onSuccess(BaseResponse<BannerResult> baseResponse) {
                // Banner type "0" is requested, and the returned list goes straight to the
                // adapter.
                menuAdapter.setBanners(baseResponse.getData().getList());
            }
        });
    }

    private void loadStations() {
        showLoading();
        ManageApi.getPoliceStation(new HttpCallbacks.ResponseCallback.ResultCallback<PoliceStationResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceStationResult> baseResponse) {
                stations = baseResponse.getData().getList();
                PoliceStationListBean qx = new PoliceStationListBean();
                qx.setDistrict("全区域");
                List<CommNameCodeBean> commNameCodeBeanList = new ArrayList<>();
                commNameCodeBeanList.add(new CommNameCodeBean("", "全区域"));
                qx.setList(commNameCodeBeanList);
                // The all-area entry is inserted only when the server list is non-null. With both
                // indices at 0, the stored police code, police name and title all come from that
                // inserted entry.
                if (stations != null) {
                    stations.add(0, qx);
                    AppPrefs.setPoliceCode(stations.get(selectedStationIndex).getList().get(selectedAreaIndex).getCode());
                    AppPrefs.setPoliceName(stations.get(selectedStationIndex).getList().get(selectedAreaIndex).getName());
                    leftText.setText(fitTitleText(leftText, stations.get(selectedStationIndex).getList().get(selectedAreaIndex).getName()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Pairs with the showLoading at the start of loadStations.
                hideLoading();
            }
        });
    }

    private void loadStationsIfNeeded() {
        if (isStationRole && NetworkUtils.isNetworkAvailable(this)) {
            loadStations();
        }
    }

    protected void refreshData() {
        // 刷新区域名称
        if (!isStationRole) {
            // Station roles instead get their title from loadStations.
            leftText.setText(fitTitleText(leftText, AppPrefs.getVillageName()));
        }

        // Offline, the spinner is stopped and none of the requests below are sent, so the adapter
        // keeps its previous data.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // This loader is hidden in the countHouseErr onFinish.
        showLoading();

        ManageApi.countHouseErr(AppPrefs.getSysUserType(), AppPrefs.getVillageId(), new HttpCallbacks.ResponseCallback.ResultCallback<HwCountBean>() {
            @Override
            public void onSuccess(BaseResponse<HwCountBean> baseResponse) {
                menuAdapter.setHwCount(baseResponse.getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
        refreshVillageData();
        // Buffered offline logs are flushed only on this online path.
        OfflineLogManager.getInstance().flush();
        ManageApi.loadHomeSetting(new HttpCallbacks.ResponseCallback.ResultCallback<SettingResult>() {
            @Override
            public void onSuccess(BaseResponse<SettingResult> baseResponse) {
                // 加载菜单
                loadMenus();
                // 显示/刷新统计窗口
                if ((SettingFlags.isLegacyType1() || SettingFlags.isLegacyType2()) && hasAccountChanged()) {
                    lastAccount = AppPrefs.getTokenId();

                    // Legacy type 1 wins when both types hold; type 2 calls getStatisAll and uses
                    // the dialog's constructor with the extra boolean.
                    if (SettingFlags.isLegacyType1()) {
                        ManageApi.getStatisAll2(new HttpCallbacks.ResponseCallback.ResultCallback<StatisAllResult>() {
                            @Override
                            public void onSuccess(BaseResponse<StatisAllResult> baseResponse) {
                                if (baseResponse.isSuccess()) {
                                    FormsDialog dlg = new FormsDialog(PoliceHomeActivity.this, baseResponse.getData().getList());
                                    dlg.show();
                                }
                            }
                        });
                    } else if (SettingFlags.isLegacyType2()) {
                        ManageApi.getStatisAll(new HttpCallbacks.ResponseCallback.ResultCallback<StatisAllResult>() {
                            @Override
                            public void onSuccess(BaseResponse<StatisAllResult> baseResponse) {
                                if (baseResponse.isSuccess()) {
                                    FormsDialog dlg = new FormsDialog(PoliceHomeActivity.this, true, baseResponse.getData().getList());
                                    dlg.show();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable ex, String code) {
                super.onError(ex, code);
                // Error code "-1" shows the exception message, and "402" opens login and closes
                // this screen. Every error, including other codes, still rebuilds the menus from
                // the current flags.
                if (code != null && code.equals("-1")) {
                    ToastUtils.showLong(ex.getMessage());
                } else if (code != null && code.equals("402")) {
                    startActivity(new Intent(PoliceHomeActivity.this, LoginActivity.class));
                    ToastUtils.showLong("登录凭证过期，请重新登录");
                    finish();
                }
                loadMenus();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // On the online path, this onFinish is what stops the pull-to-refresh spinner.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        ManageApi.getManagerInfo(new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>() {
            @Override
            public void onSuccess(BaseResponse<ManagerInfoResult> baseResponse) {
                // Stored for the switch button, which passes it to whichever switch screen it
                // opens.
                communityInfo = baseResponse.getData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 刷新消息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only events flagged as a refresh restart the message list at page one.
        if (event.isRefresh()) {
            refreshVillageData();
        }
    }
}
