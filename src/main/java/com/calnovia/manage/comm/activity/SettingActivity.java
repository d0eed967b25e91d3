/*
 * User-centre screen that fetches the manager's profile and shows the name, address, village and
 * phone. It offers village switching, phone editing and logout. initView requests the profile and
 * keeps it in managerInfo; onClick ignores every tap until that field is set. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy. A RefreshEvent with its flag
 * set re-runs initView, reloading the profile and the four text views.
 */
package com.calnovia.manage.comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.event.RefreshEvent;
import com.calnovia.manage.comm.api.ApiClient;
import com.calnovia.manage.comm.base.ApiResponse;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage.comm.callback.RequestCallback2;
import com.calnovia.manage.comm.util.AccountManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.comm.entity.result.ManagerInfo;
import com.calnovia.manage.comm.widget.CommWarnDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Null until the first profile request reaches onSuccess. It is later passed whole to the
     * village-switch screen.
     */
    private ManagerInfo managerInfo;

    /**
     * Writes all four text views from one profile, so each reload replaces every displayed value.
     */
    private void showManagerInfo(ManagerInfo data){
        tvUser.setText(data.getName());
        tvAddress.setText(data.getAddress());
        tvVillage.setText(data.getVillageName());
        tvPhone.setText(data.getPhone());
    }

    @Override
    protected void initView() {
        // Only onSuccess is overridden, so the views change only when a response arrives there.
        ApiClient.getManagerInfo(this, new RequestCallback2<ManagerInfo>() {
            @Override
            public void onSuccess(ApiResponse<ManagerInfo> result) {
                managerInfo = result.getData();
                showManagerInfo(managerInfo);
            }
        });
    }

    /**
     * 加载布局文件，开始布局绘制
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setTitleBar(R.drawable.btn_back, getString(R.string.title_user_center), null);

        // Registration must be paired with the unregister in onDestroy, or EventBus keeps
        // delivering to, and holding, this activity.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    @OnClick({R.id.layout_village,R.id.layout_phone,R.id.tv_logout})
    public void onClick(View v) {
        super.onClick(v);

        // Until the profile has loaded, every button here does nothing, including logout.
        if(managerInfo == null){
            return;
        }
        switch (v.getId()) {
            case R.id.layout_village:
                {
                    // Switching needs at least two villages. A null list, or one with 0 or 1
                    // entry, only shows a toast.
                    if(managerInfo.getVillageList() == null || managerInfo.getVillageList().size() <= 1){
                        ToastUtils.show("没有小区可以切换");
                        return;
                    }
                    Intent intent = new Intent(SettingActivity.this, SwitchVillageActivity.class);
                    // The whole profile travels as an extra, so ManagerInfo must be Serializable
                    // or Parcelable for putExtra to accept it.
                    intent.putExtra("ManagerInfo",managerInfo);
                    startActivity(intent);
                }
                break;
            case R.id.layout_phone:
                {
                    Intent intent = new Intent(SettingActivity.this, UpdateInfoActivity.class);
                    // "UpdateInfoType" tells the edit screen which field it is editing; here it is
                    // always "phone".
                    intent.putExtra("UpdateInfoType","phone");
                    // The current phone is passed only when non-empty, so otherwise the edit
                    // screen gets no "content" extra.
                    if(!StringUtils.isEmpty(managerInfo.getPhone())) {
                        intent.putExtra("content", managerInfo.getPhone());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_logout:
                {
                    final CommWarnDialog commWarnDialog = new CommWarnDialog(SettingActivity.this);
                    commWarnDialog.showContent("你确定要退出登录吗?");
                    commWarnDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onDialogClick(View dialogView, List convertViews, int index) {
                            // Index 0 closes the dialog. Index 1 logs out through the account
                            // manager, then opens the login screen.
                            switch (index){
                                case 0:
                                    commWarnDialog.dismiss();
                                    break;
                                case 1:
                                    AccountManager.getInstance().logout();
                                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                    break;
                            }
                        }
                    });
                    commWarnDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so initView can touch views directly
     * from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event){
        // Events whose flag is false are ignored, and the shown profile stays as it was.
        if(event.isRefresh()){
            initView();
        }
    }
}
