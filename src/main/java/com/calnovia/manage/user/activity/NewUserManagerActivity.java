/*
 * Shows resident counts for one village and links to the unchecked list, the audited list and the
 * add-user options. onCreate resolves the village id, styles the title bar and calls
 * loadUserCount. That method fetches the counts under a wait dialog and writes them into five text
 * views. The screen stays registered on the default EventBus from onCreate to onDestroy, and a
 * RefreshEvent5 that asks for a refresh runs loadUserCount again.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshEvent5;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.entity.UserCountResult;
import com.calnovia.manage._comm.view.ActivityHelper;
import com.calnovia.manage._comm.view.StatusBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewUserManagerActivity extends BaseActivity {

    @Bind(R.id.mStatusBarView)
    StatusBarView mStatusBarView;
    @Bind(R.id.tv_user_num)
    TextView uncheckUserNum;
    @Bind(R.id.tvTodayUserNum)
    TextView todayAddUserNum;
    @Bind(R.id.tvYestorDayUserNum)
    TextView yesterdayAddUserNum;
    @Bind(R.id.tvCheckUserNum)
    TextView checkUserNum;
    @Bind(R.id.tvCheckUserNum2)
    TextView latestCheckUserNum;
    /**
     * Latest counts from the server, kept as the source for the text views.
     */
    private UserCountResult userCount;
    private String villageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.initStatusBar(this);
        setContentView(R.layout.activity_new_user_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // An explicit villageId extra wins; without one, the id stored in AppPrefs is used.
        villageId = getIntent().getStringExtra("villageId");
        if (villageId == null)
            villageId = AppPrefs.getVillageId();
        initTitleBar();
        loadUserCount();
    }

    private void initTitleBar() {
        // Calls the base three-argument version with the user manager icon and null texts, then
        // overrides the bar's background.
        initTitleBar(R.drawable.ic_bg_user_mgr,null,null);
        // The int carries a full alpha byte, so this color value is opaque light gray.
        titleBar.setBackgroundColor(0xFFFAFAFA);
    }


    /**
     * Taps closer together than ClickUtils allows are dropped before the switch.
     */
    @Override
    @OnClick({R.id.ibBack, R.id.ll_uncheck_user,R.id.ll_checked_user,R.id.ll_add_user})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.ll_add_user:
                startActivity(new Intent(this,NewAddUserActivity.class));
                break;
            case R.id.ll_uncheck_user:
                startActivity(new Intent(this, UncheckUserListActivity.class));
                break;
            case  R.id.ll_checked_user:
                startActivity(new Intent(this, AuditedUserListActivity.class));
                break;
        }
    }

    protected void loadUserCount() {
        showWaitDialog();
        ManageApi.getUserCount(villageId,new ResponseCallback.ResultCallback<UserCountResult>(){

            @Override
            public void onSuccess(BaseResponse<UserCountResult> response) {
                userCount = response.getData();
                // A null payload leaves the previous texts in place.
                if (userCount != null) {
                    // Appending "" turns each count into a String, so setText shows the number
                    // itself.
                    uncheckUserNum.setText(userCount.getUnAuthNum()+"");
                    todayAddUserNum.setText("今日新增住户 " + userCount.getTAddNum() + "");
                    yesterdayAddUserNum.setText("昨日新增住户 " + userCount.getYAddNum() + "");
                    checkUserNum.setText("已审核住户 " + userCount.getAuthNum() + "");
                    latestCheckUserNum.setText("今日审核 " + userCount.getTAuthNum() + "，昨日审核 " + userCount.getYAuthNum());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the wait dialog that loadUserCount opened before the request.
                dismissDialogs();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent5 event5) {
        // Only events whose shouldRefresh is true reload the counts; others are ignored.
        if (event5.shouldRefresh()) {
            loadUserCount();
        }
    }
}
