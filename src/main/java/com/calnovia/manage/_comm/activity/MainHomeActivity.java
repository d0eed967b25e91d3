/*
 * Drives the home screen: a pull-to-refresh list whose HomeMenuAdapter shows menu entries, counts,
 * banners and messages, all filled from ManageApi callbacks. Each resume and each pull reloads the
 * home settings. That callback sets the title, rebuilds the menu from SettingFlags, loads counts
 * for agent or other users, and fetches banners once. Menu taps are routed by the numeric code of
 * each HomeMenuBean: most codes open a native screen, some fetch an H5 token and open a web page
 * with session parameters, and for user type "e" a village is chosen and switched first. EventBus
 * events refresh the unread count, the user count and the title, and two back presses within two
 * seconds exit the app.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.HomeMenuAdapter;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.DeviceCountResult;
import com.calnovia.manage._comm.entity.UserCountDLSResult;
import com.calnovia.manage._comm.entity.UserCountResult;
import com.calnovia.manage._comm.entity.bean.BannerBean;
import com.calnovia.manage._comm.entity.bean.HomeMenuBean;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.result.BannerResult;
import com.calnovia.manage._comm.entity.result.H5TokenResult;
import com.calnovia.manage._comm.entity.result.MessageResultV2;
import com.calnovia.manage._comm.entity.result.MessageUnReadResult;
import com.calnovia.manage._comm.entity.result.SettingResultV2;
import com.calnovia.manage._comm.enums.SystemUserGroupTypeEnum;
import com.calnovia.manage._comm.enums.SystemUserRoleTypeEnum;
import com.calnovia.manage._comm.event.CardEvent;
import com.calnovia.manage._comm.event.RefreshEvent;
import com.calnovia.manage._comm.event.RefreshEvent5;
import com.calnovia.manage._comm.event.UserInfoChangeEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.util.NetworkUtils;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmInfoDialog;
import com.calnovia.manage._comm.widget.SafeInfoDialog;
import com.calnovia.manage._comm.widget.ToDoDialog;
import com.calnovia.manage._comm.widget.VillageSelectDialog;
import com.calnovia.manage.card.activity.CardRecordActivity;
import com.calnovia.manage.construct.activity.BoltManageActivity;
import com.calnovia.manage.device.activity.LogManageActivity;
import com.calnovia.manage.device.activity.OpenDoorActivity;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;
import com.calnovia.manage.house.activity.HouseManageActivity;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelManageActivity;
import com.calnovia.manage.housewarning.activity.NewSettingActivity;
import com.calnovia.manage.housewarning.activity.SettingManageActivity;
import com.calnovia.manage.housewarning.activity.WarnManageActivity;
import com.calnovia.manage.inspect.activity.InspectManageActivity;
import com.calnovia.manage.police.activity.FollowUserActivity;
import com.calnovia.manage.police.activity.PoliceLoginLogActivity;
import com.calnovia.manage.police.activity.PoliceStationFormsActivity;
import com.calnovia.manage.police.activity.UserAreaFormsActivity;
import com.calnovia.manage.police.activity.UserPoliceFormsActivity;
import com.calnovia.manage.property.activity.PropertyManageActivity;
import com.calnovia.manage.user.activity.NewUserManagerActivity;
import com.calnovia.manage.visitor.activity.VisitorChooseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeActivity extends BaseActivity {

    /**
     * Set by MainHomeActivity$$ViewBinder during ButterKnife.bind in onCreate, so these three
     * views are null until that call, and unbind sets them back to null.
     */
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    @Bind(R.id.swipe_refresh_view)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Created once in initRecycleView; every load callback writes its result into this adapter.
     */
    private HomeMenuAdapter menuAdapter;
    private HomeMenuAdapter.MenuItemClickListener menuClickListener;
    private HomeMenuAdapter.DslItemClickListener headerClickListener;
    /**
     * Created on the first choice among several villages and reused afterwards, so its select
     * listener is registered only once.
     */
    private VillageSelectDialog villageChooseDialog;
    /**
     * Holds the list from the last getVillageList response; chooseVillageThenOpen reads it, and
     * opening H5 code 21 sets it back to null.
     */
    private List<VillageBean> villages;
    /**
     * Created on the first showSafeInfoDialog call and reused on later calls.
     */
    private SafeInfoDialog safeInfoDialog;

    /**
     * Reused across loads: buildMenuItems clears and refills this same list on every successful
     * settings load, then passes it to the adapter.
     */
    private List<HomeMenuBean> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, because the binder looks every id up in this inflated
        // layout and fails on any that is missing.
        setContentView(R.layout.activity_main_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitleBar(null, AppPrefs.getVillageName(), "", "", R.drawable.ic_info_setting);
        // Runs after binding because it uses recycleView and swipeRefreshLayout; refreshData below
        // also depends on swipeRefreshLayout already being bound.
        initRecycleView();
        // Starts the spinner and checks the network; the settings request itself is made from
        // onResume, which follows onCreate.
        refreshData();
        if (AppConfig.leakCanaryEnabled) setTitleLongClickListener();
        // Called only at creation, so the to-do dialog can appear at most once per activity
        // instance and not on resume or pull.
        loadTodoMessages();
        // Shown at every creation until the user accepts in the dialog; acceptance stores the flag
        // read here.
        if (!AppPrefs.isSafeAgree()) showSafeInfoDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the default bus keeps a reference
        // to this destroyed activity and goes on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardEvent event) {
        event.getValue();
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first one after onCreate, so title,
        // menu and counts are reloaded each time.
        reloadSettings();
    }

    /**
     * Shared entry point for onResume and pull-to-refresh; both lead to loadSettings.
     */
    private void reloadSettings() {
        loadSettings();
    }

    /**
     * Time of the last press that showed the exit hint. It is 0 before any press, so the first
     * press always shows the hint.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Example: a hint at 10000 ms followed by a press at 11500 gives 1500 < 2000, so the app
        // exits; a press at 12500 gives 2500, so the hint shows again and the timestamp resets.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            AppManager.getInstance().exitApp();
        } else {
            ToastUtils.showLong("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    @OnClick({R.id.rightText, R.id.leftText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightText:
                // For user type "e" the right title text does nothing.
                if ("e".equals(AppPrefs.getUserType())) return;
                // Village-group and building-group users go to SwitchVillageActivity; users of
                // every other group type go to SwitchVillageMoreActivity.
                if (SystemUserGroupTypeEnum.VILLAGE.getType().equals(AppPrefs.getGroupType()) ||
                        SystemUserGroupTypeEnum.BUILDING.getType().equals(AppPrefs.getGroupType())) {
                    startActivity(new Intent(this, SwitchVillageActivity.class));
                } else {
                    startActivity(new Intent(this, SwitchVillageMoreActivity.class));
                }
                break;
            case R.id.leftText:
                // The left title text opens NewSettingActivity for every user type.
                startActivity(new Intent(this, NewSettingActivity.class));
                break;
        }
    }

    private void setTitleLongClickListener() {
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        };
        leftText.setOnLongClickListener(longClickListener);
    }

    private void initRecycleView() {
        // A vertical linear layout; the adapter supplies the header, banners and menu rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        menuAdapter = new HomeMenuAdapter(this);
        // openMenuPage and openH5Page both switch on the reported value as one of the codes passed
        // as the first HomeMenuBean argument in buildMenuItems.
        menuClickListener = new HomeMenuAdapter.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // Users other than type "e" open the page at once for the current village. Type
                // "e" users open codes 5, 21 and 22 as H5 pages with no village choice, and must
                // pick a village for every other code.
                if (!"e".equals(AppPrefs.getUserType())) {
                    openMenuPage(position, AppPrefs.getVillageId());
                } else if (position == 5 || position == 21 || position == 22) {
                    //系统用户信息，小区运营进件，数据中心
                    openH5Page(position);
                }  else {
                    loadVillagesThenOpen(position);
                }
            }
        };
        // Header index 1 opens H5 code 101 and index 2 opens code 102; any other index is ignored.
        headerClickListener = new HomeMenuAdapter.DslItemClickListener() {
            @Override
            public void onDslItemClick(int index) {
                if (index == 1) {
                    openH5Page(101);
                } else if (index == 2) {
                    openH5Page(102);
                }
            }
        };
        menuAdapter.setMenuClickListener(menuClickListener);
        menuAdapter.setDslClickListener(headerClickListener);
        recycleView.setAdapter(menuAdapter);
        // A pull runs only the settings path. It does not repeat refreshData's network check or
        // the to-do load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadSettings();
            }
        });
    }

    /**
     * Gets the home settings. On success it runs, in order: store the village type, set the title,
     * rebuild the menu, load the role-specific counts and load the banners. onFinish stops the
     * refresh spinner.
     */
    protected void loadSettings() {
        ManageApi.getHomeSetting(new ResultCallback<SettingResultV2>() {
            @Override
            public void onSuccess(BaseResponse<SettingResultV2> response) {
                // Stored before the menu and counts are built, so code that reads the village type
                // afterwards sees this response's value.
                AppPrefs.setVillageType(response.getData().getVillageType());
                // Agent users get a fixed title string; all other users get the title from the
                // response.
                if (SystemUserRoleTypeEnum.AGENT.getCode().equals(AppPrefs.getUserType())) {
                    leftText.setText(fitTitleText(leftText, "示例科技"));
                } else {
                    leftText.setText(fitTitleText(leftText, response.getData().getTitle()));
                }
                // Rebuilt on every successful load, so the visible entries always follow the
                // current SettingFlags values.
                buildMenuItems();
                // Agents get the user and device counts; every other user type gets the user count
                // for the current village.
                if (SystemUserRoleTypeEnum.AGENT.getCode().equals(AppPrefs.getUserType())) {
                    loadAgentCounts();
                } else {
                    loadUserCount();
                }
                // Makes a network request only while no banner list has been cached.
                loadBanners();
            }

            @Override
            public void onFinish() {
                // Stops both the spinner that refreshData starts at creation and the one started
                // by a pull gesture.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable, String message) {
            }
        });
    }

    /**
     * Cache for the banner list; null means no usable response has arrived yet.
     */
    private List<BannerBean> banners = null;

    private void loadBanners() {
        // At most one successful fetch per activity instance. If a request fails or the server
        // returns a null list, the field stays null and the next settings load tries again.
        if (banners == null) {
            ManageApi.getBanner("0", new ResultCallback.SimpleCallback<BannerResult>() {
                @Override
                public void onSuccess(BaseResponse<BannerResult> response) {
                    banners = response.getData().getBanners();
                    menuAdapter.setBanners(banners);
                }
            });
        }
    }


    private void showSafeInfoDialog() {
        if (safeInfoDialog == null) {
            safeInfoDialog = new SafeInfoDialog(this);
            safeInfoDialog.setCallback(new DialogClickListener() {
                @Override
                public void onDialogClick(View view, View clickedView, int which) {
                    // which == 0 closes the dialog and finishes this activity without storing
                    // anything, so the dialog returns on the next launch. Any other value stores
                    // the agreement and keeps the screen open.
                    if (which == 0) {
                        safeInfoDialog.dismiss();
                        finish();
                    } else {
                        AppPrefs.setSafeAgree(true);
                        safeInfoDialog.dismiss();
                    }
                }
            });
        }
        safeInfoDialog.show();
    }

    private void buildMenuItems() {
        // Cleared first, so settings loads on every resume and pull do not add duplicate entries.
        menuItems.clear();
        // Entries are added in the order of these checks, not in code order, and that is the order
        // the adapter receives. Each entry holds a code, a label and an icon.
        if (SettingFlags.isFlagKHas4())
            menuItems.add(new HomeMenuBean(10, "开门", R.drawable.home_menu_door_open));
        if (SettingFlags.isFlagDHas1())
            menuItems.add(new HomeMenuBean(12, "开卡", R.drawable.home_menu_open));
        if (SettingFlags.isFlagIHas4())
            menuItems.add(new HomeMenuBean(11, "门卡管理", R.drawable.home_menu_manage_card));
        if (SettingFlags.isFlagGHas4())
            menuItems.add(new HomeMenuBean(17, "布控人员", R.drawable.home_menu_user_follow));
        if (SettingFlags.isFlagYHas4())
            menuItems.add(new HomeMenuBean(2, "住户管理", R.drawable.home_menu_user));
        if (SettingFlags.isVisitorManageEnabled())
            menuItems.add(new HomeMenuBean(9, "访客管理", R.drawable.home_menu_visitor));
        if (SettingFlags.isFlagNHas4())
            menuItems.add(new HomeMenuBean(1, "房屋管理", R.drawable.home_menu_house));
        if (SettingFlags.isFlagRHas4())
            menuItems.add(new HomeMenuBean(3, "物业管理", R.drawable.home_menu_property));
        // Code 4 gets one of three labels, depending on which of the L and H flags are set. With
        // neither flag set there is no entry, and openMenuPage case 4 repeats exactly this test.
        if (SettingFlags.isFlagLHas4() && SettingFlags.isFlagHHas4()) {
            menuItems.add(new HomeMenuBean(4, "门禁记录", R.drawable.home_category_open_door_record));
        } else if (SettingFlags.isFlagLHas4() && !SettingFlags.isFlagHHas4()) {
            menuItems.add(new HomeMenuBean(4, "开门记录", R.drawable.home_category_open_door_record));
        } else if (!SettingFlags.isFlagLHas4() && SettingFlags.isFlagHHas4()) {
            menuItems.add(new HomeMenuBean(4, "刷卡记录", R.drawable.home_category_open_door_record));
        }

        if (SettingFlags.isFlagFHas4())
            menuItems.add(new HomeMenuBean(18, "门禁机管理", R.drawable.home_category_device_lock));
        if (SettingFlags.isFlagBHas4())
            menuItems.add(new HomeMenuBean(19, "枪机管理", R.drawable.home_category_device_bolt));

        if (SettingFlags.isFlagWHas4())
            menuItems.add(new HomeMenuBean(5, "报表中心", R.drawable.home_menu_report));
        // Code 16 appears when any one of the four flags is set.
        if (SettingFlags.isFlagQHas4() || SettingFlags.isFlagOHas4() || SettingFlags.isFlagUHas4() || SettingFlags.isFlagCHas4())
            menuItems.add(new HomeMenuBean(16, "预警管理", R.drawable.home_menu_warn));
        if (SettingFlags.isFlagZHas4())
            menuItems.add(new HomeMenuBean(21, "新增小区", R.drawable.home_opt_village_add));
        if (SettingFlags.isFlagXHas4())
            menuItems.add(new HomeMenuBean(22, "系统用户", R.drawable.home_opt_policy));
        if (SettingFlags.isFlagAHas4())
            menuItems.add(new HomeMenuBean(23, "广告申请", R.drawable.home_menu_ads));
        if (SettingFlags.isFlagPHas4())
            menuItems.add(new HomeMenuBean(24, "房屋巡查", R.drawable.home_menu_house_check));
        if (SettingFlags.isFlagVHas4())
            menuItems.add(new HomeMenuBean(25, "设置管理", R.drawable.home_menu_setting));
        menuAdapter.setMenuItems(menuItems);
        Log.e("TAG", "initMenuShow: 111");
    }

    private void loadUserCount() {
        // Requests the count for the village currently stored in AppPrefs; the result replaces the
        // adapter's user count.
        ManageApi.getVillageUserCount(AppPrefs.getVillageId(), true, new ResultCallback.SimpleCallback<UserCountResult>() {
            @Override
            public void onSuccess(BaseResponse<UserCountResult> response) {
                menuAdapter.setUserCount(response.getData());
            }
        });
    }

    /**
     * Two independent requests; each one updates its own adapter value when it arrives, so they
     * may complete in either order.
     */
    private void loadAgentCounts() {
        ManageApi.getUserCountData(new ResultCallback<UserCountDLSResult>() {
            @Override
            public void onSuccess(BaseResponse<UserCountDLSResult> response) {
                menuAdapter.setUserCountDls(response.getData());
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable throwable, String message) {
            }
        });
        ManageApi.getDeviceCount(new ResultCallback<DeviceCountResult>() {
            @Override
            public void onSuccess(BaseResponse<DeviceCountResult> response) {
                menuAdapter.setDeviceCount(response.getData());
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable throwable, String message) {
            }
        });
    }

    private void loadUnreadCount() {
        ManageApi.getUnReadMessageNum(new ResultCallback<MessageUnReadResult>() {
            @Override
            public void onSuccess(BaseResponse<MessageUnReadResult> response) {
                // The unread badge is the sum of the two counts, for example 3 notifications plus
                // 2 alarms gives 5.
                menuAdapter.setUnreadCount(response.getData().getNotify() + response.getData().getAlarm());
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable throwable, String message) {
            }
        });
    }

    private void loadTodoMessages() {
        // For user names starting with this prefix no to-do request is made, so this path never
        // sets the unread count or the message list.
        if (AppPrefs.getUserName().startsWith("171000")) return;
        ManageApi.getUserTodayToDo(new ResultCallback<MessageResultV2>() {
            @Override
            public void onSuccess(BaseResponse<MessageResultV2> response) {
                // Sets the badge from unReadNum. A later loadUnreadCount replaces it with the
                // notify plus alarm sum.
                menuAdapter.setUnreadCount(response.getData().getUnReadNum());
                menuAdapter.setMessages(response.getData().getList());
                // The dialog appears only when the to-do text is non-empty; the message list is
                // set either way.
                if (!StringUtils.isEmptyString(response.getData().getTodo())) {
                    ToDoDialog toDoDialog = new ToDoDialog(context, response.getData().getTodo());
                    toDoDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View view, View clickedView, int which) {
                            // Any click in the dialog, whatever its which value, marks today's
                            // messages read and then reloads the badge.
                            refreshUnreadAfterTodo();
                        }
                    });
                    toDoDialog.show();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable throwable, String message) {
            }
        });
    }

    private void refreshUnreadAfterTodo() {
        ManageApi.setTodayMessagesRead(new ResultCallback<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The badge reloads only after marking read succeeds; on failure the count from
                // the to-do response stays.
                loadUnreadCount();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable throwable, String message) {
            }
        });
    }

    private void refreshData() {
        // The spinner is stopped either in loadSettings' onFinish or by the offline branch below.
        swipeRefreshLayout.setRefreshing(true);
        AppManager.getInstance().finishAllExcept(MainHomeActivity.class);
        // When offline, the spinner is stopped, a toast is shown and checkUpdate is skipped.
        // loadSettings still runs from onResume.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtils.show("当前网络异常，部分功能将受限");
            return;
        }
        checkUpdate();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Reloads the badge only when the event's refresh flag is true.
        if (event.isRefresh()) loadUnreadCount();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent5 event) {
        // Reloads the village user count only when the event's refresh flag is true.
        if (event.isRefresh()) loadUserCount();
    }

    @Subscribe
    public void onEventMainThread(UserInfoChangeEvent event) {
        // Stored so that later openMenuPage code 17 and code 4 taps use the new police code and
        // name; the title then shows the new name.
        AppPrefs.setPoliceCode(event.getUserInfo().getPoliceCode());
        AppPrefs.setPoliceName(event.getUserInfo().getPoliceName());
        leftText.setText(fitTitleText(leftText, event.getUserInfo().getPoliceName()));
    }

    /**
     * menuPosition is one of the buildMenuItems codes, and a code with no case here does nothing.
     * villageId is read only by case 2; every other case uses the values stored in AppPrefs.
     */
    private void openMenuPage(int menuPosition, String villageId) {
        switch (menuPosition) {
            case 10:
                startActivity(new Intent(this, OpenDoorActivity.class));
                break;
            case 12:
                openH5Page(menuPosition);
                break;
            case 11:
                openH5Page(menuPosition);
                break;
            case 17:
                //布控人员
                if (AppPrefs.getUserType().equals("c") || AppPrefs.getUserType().equals("f") || AppPrefs.getUserType().equals("8")) {
                    startActivity(new Intent(this, FollowUserActivity.class));
                } else if (AppPrefs.getUserType().equals("9")) {
                    // Types "9" and "7" without a stored police code first go to a forms screen;
                    // once a code is stored they open the followed-user list with code and name
                    // extras. Any other type opens DeploymentPersonnelManageActivity.
                    if (StringUtils.isEmptyString(AppPrefs.getPoliceCode())) {
                        startActivity(new Intent(this, UserPoliceFormsActivity.class));
                    } else {
                        Intent intent = new Intent(this, FollowUserActivity.class);
                        intent.putExtra("code", AppPrefs.getPoliceCode());
                        intent.putExtra("name", AppPrefs.getPoliceName());
                        startActivity(intent);
                    }
                } else if (AppPrefs.getUserType().equals("7")) {
                    if (StringUtils.isEmptyString(AppPrefs.getPoliceCode())) {
                        startActivity(new Intent(this, UserAreaFormsActivity.class));
                    } else {
                        Intent intent = new Intent(this, FollowUserActivity.class);
                        intent.putExtra("code", AppPrefs.getPoliceCode());
                        intent.putExtra("name", AppPrefs.getPoliceName());
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(this, DeploymentPersonnelManageActivity.class));
                }
                break;
            case 24:
                startActivity(new Intent(this, InspectManageActivity.class));
                break;
            case 2:
                // The only case that passes the village id; for type "e" users this is the village
                // just picked and switched to.
                Intent intent = new Intent(this, NewUserManagerActivity.class);
                intent.putExtra("villageId", villageId);
                startActivity(intent);
                break;
            case 1:
                startActivity(new Intent(this, HouseManageActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, PropertyManageActivity.class));
                break;
            case 9:
                startActivity(new Intent(this, VisitorChooseActivity.class));
                break;
            case 4:
                // Uses the same flag test as the code 4 label in buildMenuItems: both flags open
                // the combined log, L alone opens door records, and H alone opens card records.
                if (SettingFlags.isFlagLHas4() && SettingFlags.isFlagHHas4()) {
                    startActivity(new Intent(this, LogManageActivity.class));
                } else if (SettingFlags.isFlagLHas4() && !SettingFlags.isFlagHHas4()) {
                    // With only flag L set, types "8", "9" and "7" go to SwitchVillageActivity
                    // with the police code instead of opening door records.
                    if (AppPrefs.getUserType().equals("8") || AppPrefs.getUserType().equals("9") || AppPrefs.getUserType().equals("7")){
                        Intent intent1 = new Intent(this, SwitchVillageActivity.class);
                        intent1.putExtra("code", AppPrefs.getPoliceCode());
                        startActivity(intent1);
                    } else {
                        startActivity(new Intent(this, OpenDoorRecordActivity.class));
                    }
                } else if (!SettingFlags.isFlagLHas4() && SettingFlags.isFlagHHas4()) {
                    startActivity(new Intent(this, CardRecordActivity.class));
                }
                break;

            case 18:
                openH5Page(18);
                break;
            case 19:
                startActivity(new Intent(this, BoltManageActivity.class));
                break;
            case 22:
                openH5Page(menuPosition);
                break;
            case 5:
                // Types "9" and "7" get the station forms, type "8" gets the login log, and every
                // other type opens the H5 report for code 5.
                if (AppPrefs.getUserType().equals("9") || AppPrefs.getUserType().equals("7")) {
                    startActivity(new Intent(this, PoliceStationFormsActivity.class));
                } else {
                    if (AppPrefs.getUserType().equals("8")) {
                        startActivity(new Intent(this, PoliceLoginLogActivity.class));
                    } else {
                        openH5Page(menuPosition);
                    }
                }
                break;
            case 16:
                startActivity(new Intent(this, WarnManageActivity.class));
                break;
            case 21:
                openH5Page(menuPosition);
                break;
            case 23:
                // An information dialog with a single button; the listener dismisses it whatever
                // item is selected.
                CommWarmInfoDialog dialog = new CommWarmInfoDialog(this);
                dialog.showWithButtons("功能开发中，敬请期待!", "知道了", null);
                dialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List list, int position) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case 25:
                startActivity(new Intent(this, SettingManageActivity.class));
                break;

        }
    }

    /**
     * Opens the menu page only after AppPrefs holds villageId. When it already matches, the page
     * opens at once. Otherwise the server switch runs first, and on failure nothing opens while
     * onFinish still closes the wait dialog.
     */
    private void switchVillageThenOpen(final int menuPosition, final String villageId) {
        if (!AppPrefs.getVillageId().equals(villageId)) {
            showWaitDialog();
            ManageApi.switchVillage(villageId, new ResultCallback<VillageListBean>() {
                @Override
                public void onSuccess(BaseResponse<VillageListBean> response) {
                    // Builds the saved village from the response's id, name and type.
                    VillageListBean bean = new VillageListBean(response.getData().getVillageId(), response.getData().getVillageName(), response.getData().getVillageType());
                    SessionManager.getInstance().saveVillage(bean);
                    // Passes the requested villageId on, not the id returned in the response.
                    openMenuPage(menuPosition, villageId);
                }

                @Override
                public void onFinish() {
                    dismissDialogs();
                }

                @Override
                public void onError(Throwable throwable, String message) {
                }
            });
        } else {
            openMenuPage(menuPosition, villageId);
        }
    }

    private void chooseVillageThenOpen(final int menuPosition) {
        // Precondition: villages was just set by loadVillagesThenOpen. Exactly one village skips
        // the dialog. An empty list or one with several villages shows the dialog.
        if (villages.size() == 1) {
            switchVillageThenOpen(menuPosition, villages.get(0).getId());
        } else {
            if (villageChooseDialog == null) {
                villageChooseDialog = new VillageSelectDialog(this);
                //选择小区的回调
                villageChooseDialog.setOnVillageSelectListener(new VillageSelectDialog.OnVillageSelectListener() {
                    @Override
                    public void onVillageSelected(String villageId, int menuPosition, String villageName) {
                        // The menu code comes from the dialog, which is given it by
                        // setMenuPosition before each show.
                        switchVillageThenOpen(menuPosition, villageId);
                    }
                });
            }
            villageChooseDialog.setVillages(villages);
            // Set before every show because the listener is registered only once and relies on the
            // dialog to hand back the current menu code.
            villageChooseDialog.setMenuPosition(menuPosition);
            villageChooseDialog.show();
        }
    }

    //加载所有小区，弹框显示
    private void loadVillagesThenOpen(final int menuPosition) {
        // The wait dialog stays up until onFinish; chooseVillageThenOpen runs before that, inside
        // onSuccess.
        showWaitDialog();
        ManageApi.getVillageList(new ResultCallback<List<VillageBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<VillageBean>> response) {
                // Stored before the choice is made, since chooseVillageThenOpen reads the field,
                // not the response.
                villages = response.getData();
                chooseVillageThenOpen(menuPosition);
            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }

            @Override
            public void onError(Throwable throwable, String message) {
            }
        });
    }

    /**
     * Shows a wait dialog, fetches an H5 token and opens a page for the given code. Codes with no
     * case here get the token request but open nothing.
     */
    private void openH5Page(final int menuPosition) {
        showWaitDialog();
        ManageApi.getH5Token(new ResultCallback.SimpleCallback<H5TokenResult>() {
            @Override
            public void onSuccess(BaseResponse<H5TokenResult> response) {
                // The response's token id is used only as h5TokenId in the report-center branch;
                // every URL built below carries AppPrefs.getTokenId().
                String code = response.getData().getTokenId();
                switch (menuPosition) {
                    case 5:  //系统报表数据
                        // Agent users in the system group open the server-supplied system data
                        // URL. Everyone else opens the report center, built from string resources.
                        if (AppPrefs.getGroupType().equals(SystemUserGroupTypeEnum.SYSTEM.getType()) &&
                                AppPrefs.getUserType().equals(SystemUserRoleTypeEnum.AGENT.getCode())) {
                            // An empty URL returns without opening a page.
                            if (StringUtils.isEmptyString(response.getData().getSystemDataUrl())) return;
                            String urlData = response.getData().getSystemDataUrl() + "?tokenId=" + AppPrefs.getTokenId() + "&userId=" + AppPrefs.getUserId() +
                                    "&os=0&clientId=" + AppPrefs.getClientId() + "&groupType=" + AppPrefs.getGroupType();
                            Intent intent = new Intent(context, H5ContainerActivity.class);
                            intent.putExtra("urlData", urlData);
                            intent.putExtra("h5ClearCache", true);
                            startActivity(intent);
                        } else {
                            String userAgent = context.getResources().getString(R.string.report_center_user_agent);
                            String urlData = context.getResources().getString(R.string.report_center_data_url);
                            Intent intent = new Intent(context, H5DataCenterActivity.class);
                            // The page address is the data URL resource followed directly by the
                            // user-agent resource string.
                            intent.putExtra("urlData", urlData + userAgent);
                            intent.putExtra("h5TokenId", code);
                            // Type "e" users have no single village here, so "0" is sent; all
                            // other users send the village stored in AppPrefs.
                            if ("e".equals(AppPrefs.getUserType())) {
                                intent.putExtra("villageId", "0");
                            } else {
                                intent.putExtra("villageId", AppPrefs.getVillageId());
                            }
                            intent.putExtra("userId", AppPrefs.getUserId());
                            intent.putExtra("clientId", AppPrefs.getClientId());

                            // clear the H5 cache when the server reports a newer page version
                            if (AppPrefs.getDataH5Version() < response.getData().getH5Version()) {
                                // Example: stored version 3 and server version 4 give true here
                                // and store 4. The next open compares 4 < 4, which is false, so
                                // the cache is kept until the server raises the version.
                                intent.putExtra("h5ClearCache", true);
                                AppPrefs.setDataH5Version(response.getData().getH5Version());
                            } else {
                                intent.putExtra("h5ClearCache", false);
                            }
                            startActivity(intent);
                        }
                        break;
                    case 22: //系统用户信息
                        if (StringUtils.isEmptyString(response.getData().getSystemUserUrl())) return;
                        // Query parameters are tokenId, userId, os=0, clientId and groupType.
                        // Codes 11, 18 and 12 also append villageId; codes 22, 21, 101 and 102 do
                        // not.
                        String urlData = response.getData().getSystemUserUrl() + "?tokenId=" + AppPrefs.getTokenId() + "&userId=" + AppPrefs.getUserId() +
                                "&os=0&clientId=" + AppPrefs.getClientId() + "&groupType=" + AppPrefs.getGroupType();
                        Intent intent = new Intent(context, H5ContainerActivity.class);
                        intent.putExtra("urlData", urlData);
                        intent.putExtra("h5ClearCache", true);
                        startActivity(intent);
                        break;
                    case 11:  //门卡管理
                        if (StringUtils.isEmptyString(response.getData().getCardManagerUrl())) return;
                        // Appends the current AppPrefs village id, which for type "e" users is the
                        // village chosen before this page opened.
                        String url = response.getData().getCardManagerUrl() + "?tokenId=" + AppPrefs.getTokenId() + "&userId=" + AppPrefs.getUserId() +
                                "&os=0&clientId=" + AppPrefs.getClientId() + "&groupType=" + AppPrefs.getGroupType() + "&villageId=" + AppPrefs.getVillageId();
                        Intent intent1 = new Intent(context, H5ContainerActivity.class);
                        intent1.putExtra("urlData", url);
                        intent1.putExtra("h5ClearCache", true);
                        startActivity(intent1);
                        break;
                    case 18:
                        if (StringUtils.isEmptyString(response.getData().getDoorManageUrl())) return;
                        String urlDoor = response.getData().getDoorManageUrl() + "?tokenId=" + AppPrefs.getTokenId() + "&userId=" + AppPrefs.getUserId() +
                                "&os=0&clientId=" + AppPrefs.getClientId() + "&groupType=" + AppPrefs.getGroupType() + "&villageId=" + AppPrefs.getVillageId();
                        Intent intentDoor = new Intent(context, H5ContainerActivity.class);
                        intentDoor.putExtra("urlData", urlDoor);
                        intentDoor.putExtra("h5ClearCache", true);
                        startActivity(intentDoor);
                        break;
                    case 12:
                        if (StringUtils.isEmptyString(response.getData().getApplyCardUrl())) return;
                        String urlCard = response.getData().getApplyCardUrl() + "?tokenId=" + AppPrefs.getTokenId() + "&userId=" + AppPrefs.getUserId() +
                                "&os=0&clientId=" + AppPrefs.getClientId() + "&groupType=" + AppPrefs.getGroupType() + "&villageId=" + AppPrefs.getVillageId();
                        Intent intentCard = new Intent(context, H5ContainerActivity.class);
                        intentCard.putExtra("urlData", urlCard);
                        intentCard.putExtra("h5ClearCache", true);
                        startActivity(intentCard);
                        break;
                    case 21: //新增小区
                        // Clears the cached village list before the URL check, so it is cleared
                        // even when no page opens.
                        villages = null;
                        if (StringUtils.isEmptyString(response.getData().getVillageApplyUrl())) return;
                        String urlApply = response.getData().getVillageApplyUrl() + "?tokenId=" + AppPrefs.getTokenId() + "&userId=" + AppPrefs.getUserId() +
                                "&os=0&clientId=" + AppPrefs.getClientId() + "&groupType=" + AppPrefs.getGroupType();
                        Intent intentApply = new Intent(context, H5ContainerActivity.class);
                        intentApply.putExtra("urlData", urlApply);
                        intentApply.putExtra("h5ClearCache", true);
                        startActivity(intentApply);
                        break;
                    case 101:
                        if (StringUtils.isEmptyString(response.getData().getAgentEarningUrl())) return;
                        String urlEarning = response.getData().getAgentEarningUrl() + "?tokenId=" + AppPrefs.getTokenId() + "&userId=" + AppPrefs.getUserId() +
                                "&os=0&clientId=" + AppPrefs.getClientId() + "&groupType=" + AppPrefs.getGroupType();
                        Intent intentEarning = new Intent(context, H5ContainerActivity.class);
                        intentEarning.putExtra("urlData", urlEarning);
                        intentEarning.putExtra("h5ClearCache", true);
                        startActivity(intentEarning);
                        break;
                    case 102:
                        if (StringUtils.isEmptyString(response.getData().getAgentVillageAdUrl())) return;
                        String urlAd = response.getData().getAgentVillageAdUrl() + "?tokenId=" + AppPrefs.getTokenId() + "&userId=" + AppPrefs.getUserId() +
                                "&os=0&clientId=" + AppPrefs.getClientId() + "&groupType=" + AppPrefs.getGroupType();
                        Intent intentAd = new Intent(context, H5ContainerActivity.class);
                        intentAd.putExtra("urlData", urlAd);
                        intentAd.putExtra("h5ClearCache", true);
                        startActivity(intentAd);
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Runs the base onFinish and then closes the wait dialog shown at the start of
                // this method.
                super.onFinish();
                dismissDialogs();
            }
        });
    }

}
