/*
 * Shows the door devices of the current village on three swipeable tabs: all devices, face devices
 * and ordinary devices. A name or number search and an online/offline filter apply across all
 * three tabs. loadDevices fetches the full list, splits it by the face flag and hands each part to
 * its holder together with the current search text and filterType. Each holder reports its result
 * count back through one shared callback, which rewrites its tab title. The title-bar right text
 * opens the status filter popup, the add button opens a popup that starts the add screen for the
 * chosen device kind, and a refresh event triggers a reload.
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
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.calnovia.manage._comm.event.RefreshEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;
import com.calnovia.manage._comm.widget.AddPopupWindow;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.calnovia.manage.construct.viewholder.DoorDeviceHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 门禁设备管理
 */
public class DoorDeviceManageActivity extends BaseActivity {
    /**
     * These four fields are assigned by the generated ViewBinder during ButterKnife.bind and are
     * only valid after onCreate binds them.
     */
    @Bind(R.id.indicatorBar)
    IndicatorBar indicatorBar;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.viewLeft)
    View viewLeft;
    @Bind(R.id.addDoorDevice)
    ImageView addDoorDevice;

    /**
     * This is the base activity's title text view cast to EditText in initView, so the title bar
     * itself serves as the search box.
     */
    private EditText searchEdit;

    /**
     * Page order here must match the indicator titles, because the pager index is the tab index.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * allDevices holds the whole fetched list; faceDevices and normalDevices partition it by the
     * isFace flag, so their sizes sum to allDevices' size.
     */
    private List<DoorDeviceListResult.DoorDeviceBean> allDevices;
    private List<DoorDeviceListResult.DoorDeviceBean> faceDevices;
    private List<DoorDeviceListResult.DoorDeviceBean> normalDevices;
    /**
     * There is one holder per tab, created with type "1", "2" and "3" so the shared count callback
     * can tell which tab to retitle.
     */
    private DoorDeviceHolder allHolder;
    private DoorDeviceHolder faceHolder;
    private DoorDeviceHolder normalHolder;
    private DoorDeviceHolder.DataCallback countListener;
    private int onlineCount;
    private int onlineFaceCount;
    private int onlineNormalCount;
    private int currentPage;
    private String filterType = "";//空-全部；0-在线；1-掉线；

    /**
     * The lists are created and initView runs before loadDevices, because the load callback fills
     * these lists and uses the holders and searchEdit that initView sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_device_manage);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        allDevices = new ArrayList<>();
        faceDevices = new ArrayList<>();
        normalDevices = new ArrayList<>();

        setTitleBar(R.drawable.icon_left_back, "", "", "全部", R.drawable.paixu_default);
        initView();
        loadDevices();
    }

    /**
     * This unregister pairs with the register in onCreate, so the destroyed activity stops
     * receiving refresh events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only events whose refresh flag is set trigger a reload; other RefreshEvents are ignored.
        if (event.isRefresh()) {
            loadDevices();
        }
    }

    @OnClick({R.id.viewLeft, R.id.rightText, R.id.addDoorDevice})
    public void onViewClicked(View view) {
        // A second tap that comes too soon after the first is dropped here, so a fast double tap
        // cannot open two popups or start two add screens.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.viewLeft:
                finish();
                break;
            case R.id.rightText:
                SelectPopupWindow selectPopup = new SelectPopupWindow(this);
                List<MultiItemEntity> selectList = new ArrayList<>();
                // All three items carry the same id "0", so the listener tells them apart only by
                // position: 0 is all, 1 is online, 2 is offline.
                selectList.add(new MultiItemEntity("0", "全部"));
                selectList.add(new MultiItemEntity("0", "在线"));
                selectList.add(new MultiItemEntity("0", "掉线"));
                selectPopup.show(AppConfig.screenWidth / 3, R.drawable.bg_select_popup, selectList);
                // The anchored drop-down call is made only on KitKat and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    selectPopup.showAsDropDown(rightIcon, 20, -30, 5);
                }
                selectPopup.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List datas, int position) {
                        selectPopup.dismiss();
                        // Positions map to filterType as 0 to "", 1 to "0" and 2 to "1", and the
                        // right text is updated to match, e.g. picking offline sets "1" and shows
                        // 掉线.
                        switch (position) {
                            case 0:
                                filterType = "";
                                rightText.setText("全部");
                                break;
                            case 1:
                                filterType = "0";
                                rightText.setText("在线");
                                break;
                            case 2:
                                filterType = "1";
                                rightText.setText("掉线");
                                break;
                        }
                        // The new status filter is applied to all three holders with the current
                        // trimmed search text, not just to the visible tab.
                        filterDevices(searchEdit.getText().toString().trim());
                    }
                });
                // Restores full window opacity when the popup closes, undoing the 0.7 dimming set
                // below.
                selectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        DoorDeviceManageActivity.this.getWindow().setAttributes(lp);
                    }
                });
                // The window is dimmed to 70% opacity while the popup is open.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                break;
            case R.id.addDoorDevice:
                // Positions 0 to 2 all open AddCloudBoxActivity, told apart by isLightBox "0", "1"
                // or "2". Positions 3 to 6 open a separate add screen per device type, whose label
                // comes from DoorTypeEnum. Every branch passes addType "0".
                AddPopupWindow addPopup = new AddPopupWindow(this);
                List<String> addList = new ArrayList<>();
                addList.add("云盒");
                addList.add("广告灯箱");
                addList.add("卷帘门");
                addList.add(DoorTypeEnum.getTypeName(DoorTypeEnum.VILLAGE_FACE_DEVICE.getIntType()));
                addList.add(DoorTypeEnum.getTypeName(DoorTypeEnum.VILLAGE_EHOME_DEVICE.getIntType()));
                addList.add(DoorTypeEnum.getTypeName(DoorTypeEnum.VILLAGE_HQ.getIntType()));
                addList.add(DoorTypeEnum.getTypeName(DoorTypeEnum.VILLAGE_XM.getIntType()));
                addPopup.showList(AppConfig.screenWidth * 2 / 3, addList);
                addPopup.setOnItemClickListener(new DialogClickListener() {
                    @Override
                    public void onItemClick(View dialog, View view, int position) {
                        addPopup.dismiss();
                        switch (position) {
                            case 0:
                                Intent cloudIntent = new Intent(DoorDeviceManageActivity.this, AddCloudBoxActivity.class);
                                cloudIntent.putExtra("isLightBox", "0");
                                cloudIntent.putExtra("addType", "0");
                                startActivity(cloudIntent);
                                break;
                            case 1:
                                Intent oneIntent = new Intent(DoorDeviceManageActivity.this, AddCloudBoxActivity.class);
                                oneIntent.putExtra("isLightBox", "1");
                                oneIntent.putExtra("addType", "0");
                                startActivity(oneIntent);
                                break;
                            case 2:
                                Intent twoIntent = new Intent(DoorDeviceManageActivity.this, AddCloudBoxActivity.class);
                                twoIntent.putExtra("isLightBox", "2");
                                twoIntent.putExtra("addType", "0");
                                startActivity(twoIntent);
                                break;
                            case 3:
                                Intent face1403Intent = new Intent(DoorDeviceManageActivity.this, Add1403AActivity.class);
                                face1403Intent.putExtra("addType", "0");
                                startActivity(face1403Intent);
                                break;
                            case 4:
                                Intent ehome1403Intent = new Intent(DoorDeviceManageActivity.this, Add1403ISUPActivity.class);
                                ehome1403Intent.putExtra("addType", "0");
                                startActivity(ehome1403Intent);
                                break;
                            case 5:
                                Intent hq1403Intent = new Intent(DoorDeviceManageActivity.this, Add1403A5Activity.class);
                                hq1403Intent.putExtra("addType", "0");
                                startActivity(hq1403Intent);
                                break;
                            case 6:
                                Intent xm2102Intent = new Intent(DoorDeviceManageActivity.this, Add2102E3Activity.class);
                                xm2102Intent.putExtra("addType", "0");
                                startActivity(xm2102Intent);
                                break;
                        }
                    }
                });
                // The popup sits centred at the bottom, lifted by the button height plus 10 plus
                // the navigation bar height. For example, a 120 px button and a 96 px bar put it
                // 226 px above the bottom.
                addPopup.showAtLocation(addDoorDevice, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, addDoorDevice.getHeight() + 10 + BaseActivity.getNavigationBarHeight(this));
                addPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        DoorDeviceManageActivity.this.getWindow().setAttributes(lp);
                    }
                });
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 0.7f;
                getWindow().setAttributes(layoutParams);
                break;
        }
    }

    /**
     * Applies the search text and status filter to every tab at once, so switching tabs shows
     * results consistent with the active filter.
     */
    private void filterDevices(String filter) {
        allHolder.filter(filter, filterType);
        faceHolder.filter(filter, filterType);
        normalHolder.filter(filter, filterType);
    }

    private void loadDevices() {
        // The wait dialog shown here is dismissed in onFinish.
        showWaitDialog();
        ManageApi.getAllDoorList(AppPrefs.getVillageId(),
                new HttpCallbacks.ResponseCallback.ResultCallback<DoorDeviceListResult>() {
                    @Override
                    public void onSuccess(BaseResponse<DoorDeviceListResult> result) {
                        // The lists are cleared before refilling, so repeated loads from refresh
                        // events or holder reloads do not duplicate devices.
                        allDevices.clear();
                        faceDevices.clear();
                        normalDevices.clear();
                        allDevices.addAll(result.getData().getList());
                        // Only an isFace of exactly "1" goes to the face list; any other value,
                        // including null, goes to the normal list. For example, 5 devices with 2
                        // marked "1" give all 5, face 2 and normal 3.
                        for (DoorDeviceListResult.DoorDeviceBean deviceBean : allDevices) {
                            if ("1".equals(deviceBean.getIsFace())) {
                                faceDevices.add(deviceBean);
                                if (deviceBean.isOnline()) {
                                    onlineFaceCount++;
                                    onlineCount++;
                                }
                            } else {
                                normalDevices.add(deviceBean);
                                if (deviceBean.isOnline()) {
                                    onlineNormalCount++;
                                    onlineCount++;
                                }
                            }
                        }

                        // Each holder receives its list with the current search text and
                        // filterType, so newly loaded data already respects the active filters.
                        allHolder.setDevices(allDevices, searchEdit.getText().toString().trim(), filterType);
                        faceHolder.setDevices(faceDevices, searchEdit.getText().toString().trim(), filterType);
                        normalHolder.setDevices(normalDevices, searchEdit.getText().toString().trim(), filterType);
                    }

                    @Override
                    public void onError(Throwable ex, String error) {

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
    }

    protected void initView() {
        // titleText must be an EditText in this layout, otherwise this cast fails.
        searchEdit = (EditText) titleText;
        setHideKeyboardOnTouch(true);
        searchEdit.setHint("请输入门禁机名称或者编号");
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("人脸门禁机");
        titles.add("普通门禁");
        indicatorBar.setTitles(titles);

        // The holder type maps to a tab: "1" to tab 0 and "2" to tab 1, while anything else goes
        // to tab 2. For example, holder "2" reporting 7 sets tab 1 to 人脸门禁机 with 7 on a second
        // line. reload lets any holder trigger a full loadDevices.
        countListener = new DoorDeviceHolder.DataCallback() {
            @Override
            public void onResultCount(String type, int size) {
                if ("1".equals(type)) {
                    indicatorBar.setTabTitle(0, "全部\n" + size);
                } else if ("2".equals(type)) {
                    indicatorBar.setTabTitle(1, "人脸门禁机\n" + size);
                } else {
                    indicatorBar.setTabTitle(2, "普通门禁\n" + size);
                }
            }

            @Override
            public void reload() {
                loadDevices();
            }
        };
        allHolder = new DoorDeviceHolder(this, "1", countListener);
        faceHolder = new DoorDeviceHolder(this, "2", countListener);
        normalHolder = new DoorDeviceHolder(this, "3", countListener);
        // Only the first tab's holder is asked to ensureLoaded here, at creation.
        allHolder.ensureLoaded();

        // Added in the same order as the titles, so pager page 0 is all, 1 is face and 2 is
        // normal.
        pageViews.add(allHolder.getRootView());
        pageViews.add(faceHolder.getRootView());
        pageViews.add(normalHolder.getRootView());
        viewpager.setAdapter(new ViewPagerAdapter(this, pageViews));
        indicatorBar.setViewPager(viewpager);

        setEditTextListener(searchEdit, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(searchEdit);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the search filter; otherwise the trimmed text is used, so
                // spaces alone act like an empty search.
                if (StringUtils.isEmptyString(searchEdit.getText().toString())) {
                    filterDevices("");
                } else {
                    filterDevices(searchEdit.getText().toString().trim());
                }
            }
        });
        indicatorBar.setOnPageScrollListener(new IndicatorBar.OnPageScrollListener() {
            @Override
            public void onPageSelected(int position) {
                // On a tab change, only the newly shown holder is refiltered with the current
                // search text and filterType.
                currentPage = position;
                switch (currentPage) {
                    case 0:
                        allHolder.filter(searchEdit.getText().toString().trim(), filterType);
                        break;
                    case 1:
                        faceHolder.filter(searchEdit.getText().toString().trim(), filterType);
                        break;
                    case 2:
                        normalHolder.filter(searchEdit.getText().toString().trim(), filterType);
                        break;
                }
            }
        });
    }
}
