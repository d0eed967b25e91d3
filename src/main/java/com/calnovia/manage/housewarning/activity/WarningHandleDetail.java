/*
 * Shows the handling records of one warning, identified by the sysFaultId passed in the launching
 * Intent. onCreate reads the Intent extras and starts loadData, whose callback overwrites the
 * house fields, warnType, phone, status and checkIsShow from the fetched records and then calls
 * initViews when the request finishes. initViews picks the action button's target screen from the
 * user type in AppPrefs and checkIsShow, and replaces that setup with a task handling action (plus
 * an SMS reminder for type "g") when warnType is "4" and status is "3" or "8". A ReloadEvent, or a
 * successful result chosen from an item's popup, runs loadData again, which rebuilds the views.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.event.ReloadEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.HwEventDetailBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.HwDetailListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage._comm.widget.CommWarnDialog;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.calnovia.manage.housewarning.adapter.HandleDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 告警详情处理
 */
public class WarningHandleDetail extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.tvHouseName)
    TextView tvHouseName;
    @Bind(R.id.tvHouseType)
    TextView tvHouseType;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.btnCheck)
    Button btnCheck;
    @Bind(R.id.tvEventName)
    TextView tvEventName;
    @Bind(R.id.layoutToHouseDetail)
    LinearLayout layoutToHouseDetail;
    @Bind(R.id.btnMsg)
    Button btnMsg;

    /**
     * Filled in place by clear and addAll, so the adapter built on this same list sees each
     * reload.
     */
    private List<HwEventDetailBean> detailList = new ArrayList<>();
    private HandleDetailAdapter adapter;
    private String eventId;
    private String houseId;
    private String eventName;
    private boolean checkIsShow;//是否显示审核按钮
    private String houseName;
    private String houseType;
    /**
     * Set from the popup choice in onItemChildClick just before it is sent to the server.
     */
    private String handleResult;
    private String sysFaultId;
    private boolean fromPushMsg;
    private String warnType;
    private String status;
    /**
     * Taken from the first fetched record and sent with the SMS request; stays null until a fetch
     * returns at least one record.
     */
    private String phone;
    /**
     * Created on the first SMS button press and reused after that.
     */
    private CommWarmPromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warming_handle_detail);
        // Fills the @Bind fields, so it must run before any view field is touched.
        ButterKnife.bind(this);

        // Registered so onEventMainThread receives ReloadEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        // eventId is only forwarded to the follow-up screens, while sysFaultId is the key loadData
        // queries.
        eventId = getIntent().getStringExtra("id");
        sysFaultId = getIntent().getStringExtra("sysFaultId");
        eventName = getIntent().getStringExtra("eventName");
        houseId = getIntent().getStringExtra("houseId");
        houseName = getIntent().getStringExtra("houseName");
        houseType = getIntent().getStringExtra("houseType");
        checkIsShow = getIntent().getBooleanExtra("checkIsShow", false);
        fromPushMsg = getIntent().getBooleanExtra("fromPushMsg", false);
        warnType = getIntent().getStringExtra("warnType");
        status = getIntent().getStringExtra("status");

        // Views are not set up here; initViews runs from the request's onFinish, after the fetched
        // values have replaced these extras.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ReloadEvent event) {
        // Only a ReloadEvent whose flag is true triggers a new fetch.
        if (event.isReload()) {
            loadData();
        }
    }

    /**
     * Runs after every fetch, so it builds a new adapter and re-applies all button visibility,
     * text and listeners from the current field values.
     */
    private void initViews() {
        tvHouseName.setText(houseName);
        tvHouseType.setText(houseType);
        tvEventName.setText(eventName);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        adapter = new HandleDetailAdapter(this, detailList, eventName);
        recycleView.setAdapter(adapter);

        // Example: user type "g" with checkIsShow true shows "去审核" and opens
        // HwAddCheckResultActivity.
        if(AppPrefs.getUserType().equals("g") && checkIsShow) {
            btnCheck.setVisibility(View.VISIBLE);
            btnCheck.setText("去审核");
            btnCheck.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    Intent intent = new Intent(WarningHandleDetail.this, HwAddCheckResultActivity.class);
                    intent.putExtra("eventName", eventName);
                    // Push-launched screens pass only sysFaultId; the others pass only id.
                    if (!fromPushMsg) {
                        intent.putExtra("id", eventId);
                    } else {
                        intent.putExtra("sysFaultId", sysFaultId);
                    }
                    startActivity(intent);
                }
            });
        } else if(AppPrefs.getUserType().equals("h") && checkIsShow) {
            btnCheck.setText("添加核查结果");
            btnCheck.setVisibility(View.VISIBLE);
            btnCheck.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    Intent intent = new Intent(WarningHandleDetail.this, HwAddHandleResultActivity.class);
                    if (!fromPushMsg) {
                        intent.putExtra("id", eventId);
                    } else {
                        intent.putExtra("sysFaultId", sysFaultId);
                    }
                    intent.putExtra("eventName", eventName);
                    startActivity(intent);
                }
            });
        } else if(AppPrefs.getUserType().equals("a") && checkIsShow) {
            btnCheck.setText("添加排查结果");
            btnCheck.setVisibility(View.VISIBLE);
            btnCheck.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Type "a" always passes id, even when the screen came from a push message.
                    Intent intent = new Intent(WarningHandleDetail.this, HwAddTroubleShootResultActivity.class);
                    intent.putExtra("id", eventId);
                    intent.putExtra("eventName", eventName);
                    startActivity(intent);
                }
            });
        } else {
            // btnMsg is hidden only on this path; in the three branches above its visibility is
            // left as it was.
            btnCheck.setVisibility(View.GONE);
            btnMsg.setVisibility(View.GONE);
        }

        // Overrides the user type setup above with a new title, text and listener. Example:
        // warnType "4", status "8", checkIsShow true and user type "h" gives "去处理", opening
        // TaskHandleResultActivity, with btnMsg left untouched.
        if (!StringUtils.isEmptyString(warnType) && warnType.equals("4") && (status.equals("3") || status.equals("8"))){
            if (checkIsShow) {
                // This runs after loadData set the "告警处理详情" title, so this title replaces it.
                initTitleBar(R.drawable.house_warming, "任务详情", "");
                btnCheck.setVisibility(View.VISIBLE);
                btnCheck.setText("去处理");
                btnCheck.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        Intent intent = new Intent(WarningHandleDetail.this, TaskHandleResultActivity.class);
                        intent.putExtra("eventName", eventName);

                        if (!fromPushMsg) {
                            intent.putExtra("id", eventId);
                        } else {
                            intent.putExtra("sysFaultId", sysFaultId);
                        }

                        startActivity(intent);
                    }
                });
                // Only user type "g" gets the SMS reminder button.
                if (AppPrefs.getUserType().equals("g")) {
                    btnMsg.setVisibility(View.VISIBLE);
                    btnMsg.setOnClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (promptDialog == null) {
                                promptDialog = new CommWarmPromptDialog(WarningHandleDetail.this);
                            }
                            promptDialog.showWithBackground(R.drawable.notice, "是否发送短信提醒", "取消", "确认");
                            // The listener is set again on every press, replacing the one on the
                            // reused dialog.
                            promptDialog.setListener(new DialogClickListener() {
                                @Override
                                public void onDialogClick(View parent, View v, int which) {
                                    // which 0 only closes the dialog; any other value closes it
                                    // and sends the SMS.
                                    if (which == 0) {
                                        promptDialog.dismiss();
                                    } else {
                                        promptDialog.dismiss();

                                        // The wait dialog is closed in this request's onFinish.
                                        showWaitDialog();
                                        ManageApi.sendMsg(phone, new ResultCallback<CommResult>() {
                                            @Override
                                            public void onSuccess(BaseResponse<CommResult> response) {
                                                ToastUtils.showLong("短信发送成功");
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                dismissDialogs();
                                            }
                                        });
                                    }
                                }
                            });
                            promptDialog.show();
                        }
                    });
                }
            }

        }

        layoutToHouseDetail.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // When warnType is "3" a tap does nothing; an empty or null warnType still opens
                // the house detail.
                if (StringUtils.isEmptyString(warnType) || !warnType.equals("3")) {
                    Intent intent = new Intent(WarningHandleDetail.this, HwHouseDetailActivity.class);
                    intent.putExtra("sysFaultId", sysFaultId);
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("houseName", houseName);
                    startActivity(intent);
                }
            }
        });
    }

    protected void loadData() {
        // The title is reset on every load, before the request starts.
        initTitleBar(R.drawable.house_warming, "告警处理详情", "");
        showWaitDialog();
        ManageApi.getFaultDetail(sysFaultId, new ResultCallback<HwDetailListResult>() {
            @Override
            public void onSuccess(BaseResponse<HwDetailListResult> response) {
                // Only a non-empty result replaces the list; eventName and phone come from the
                // first record.
                if (response.getData().getList().size() > 0) {
                    detailList.clear();
                    detailList.addAll(response.getData().getList());
                    eventName = detailList.get(0).getEventName();
                    phone = detailList.get(0).getPhone();
                    // Each pass overwrites the house fields and warnType, so the last record's
                    // values are kept. Example: with three records, houseName is the third
                    // record's.
                    for (HwEventDetailBean detailBean : detailList) {
                        houseId = detailBean.getHouseId();
                        houseName = detailBean.getHouseName();
                        houseType = detailBean.getHouseType();
                        warnType = detailBean.getWarnType();

                        // For "g" and "a" these checks can only turn checkIsShow off, never on.
                        if (AppPrefs.getUserType().equals("g")) {
                            if (detailBean.getStatus().equals("6")) {
                                checkIsShow = false;
                            }

                        } else if (AppPrefs.getUserType().equals("h")){
                            if (detailBean.getStatus().equals("4")) {
                                checkIsShow = false;
                            }

                            // With exactly one record, user type "h" re-enables the button for
                            // status "8" or "3", even after a "4" check turned it off, and this is
                            // the only place status is updated from the server. Example: one
                            // record with status "3" gives checkIsShow true and status "3".
                            if (detailList.size() == 1) {
                                if (detailBean.getStatus().equals("8") || detailBean.getStatus().equals("3")){
                                    checkIsShow = true;
                                }
                                status = detailBean.getStatus();
                            }

                        } else if (AppPrefs.getUserType().equals("a")) {
                            if (detailBean.getStatus().equals("2")) {
                                checkIsShow = false;
                            }
                        }
                    }
                } else {
                    detailList.clear();
                    // With no records, the button's top margin is set to 50, in the layout's pixel
                    // units; the cast assumes btnCheck sits in a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)btnCheck.getLayoutParams();
                    params.topMargin = 50;
                    btnCheck.setLayoutParams(params);
                }

                // On the first load the adapter is still null because initViews has not run yet;
                // it then builds the adapter from the filled list.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, String code) {
                super.onError(throwable, code);
                // Code "542" shows the server message in a dialog and closes the screen when its
                // button is pressed; other codes get only the base handling.
                if (code.equals("542")) {
                    CommWarnDialog dialog = new CommWarnDialog(WarningHandleDetail.this);
                    dialog.showWithButtons(throwable.getMessage(), "确定", "");
                    dialog.setListener(new OnItemSelectListener() {
                        @Override
                        public void onItemSelect(View view, List selectedDatas, int action) {
                            finish();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
                // The views are built here, so they also appear when the fetch fails, using the
                // Intent values.
                initViews();
            }
        });
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder viewHolder, View view) {
        // The record is looked up by the holder's adapter position in the same list the adapter
        // shows.
        final HwEventDetailBean bean = detailList.get(viewHolder.getAdapterPosition());
        // Only records with status "7" open the result picker; taps on other items do nothing.
        if (bean.getStatus().equals("7")) {
            final SelectPopupWindow window = new SelectPopupWindow(WarningHandleDetail.this);
            List<MultiItemEntity> menuItems = new ArrayList<>();
            menuItems.add(new MultiItemEntity("0", "正常"));
            menuItems.add(new MultiItemEntity("0", "异常"));
            menuItems.add(new MultiItemEntity("0", "待观察"));
            // The popup is a third of the screen wide and is placed with pixel offsets of -90 and
            // -30 from the tapped view.
            window.show(AppConfig.screenWidth / 3, R.drawable.bg_select_popup, menuItems);
            window.showAsDropDown(view, -90, -30);
            window.setSelectListener(new OnItemSelectListener() {
                @Override
                public void onItemSelect(View view, List selectedDatas, int action) {
                    window.dismiss();
                    // Actions 0, 1 and 2 map to handleResult "0", "1" and "2". Example: choosing
                    // "待观察" gives action 2 and "2". Any other action keeps the previous value,
                    // which is null if nothing was chosen before.
                    switch (action) {
                        case 0:
                            handleResult = "0";
                            break;
                        case 1:
                            handleResult = "1";
                            break;
                        case 2:
                            handleResult = "2";
                            break;
                    }

                    // The two empty strings are sent as they are; a successful update reloads the
                    // list and rebuilds the views.
                    ManageApi.updateEventDetail(bean.getId(), handleResult, "", "", new ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> response) {
                            loadData();
                        }
                    });
                }
            });
            // Restores full window opacity however the popup is closed.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.alpha = 1.0f;
                    getWindow().setAttributes(attrs);
                }
            });

            // Dims the window to 0.7 while the popup is open; the dismiss listener above undoes
            // this.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.alpha = 0.7f;
            getWindow().setAttributes(attrs);
        }
    }
}
