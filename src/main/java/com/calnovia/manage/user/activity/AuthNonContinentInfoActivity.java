/*
 * Collects a person's name and document number for real-name verification, then either submits
 * them or looks up an existing registration. onCreate reads the intent extras, and isEdit decides
 * both the button label in initViews and the branch commit takes. In edit mode submitAuthInfo
 * updates the record identified by userId. Otherwise getUserByIdentity checks the document number,
 * and its result routes to ChooseAddressActivity, NewUserDetailActivity or NewCheckUserActivity.
 * btnCommit is disabled while a request runs and re-enabled in that request's onFinish, so a
 * second request cannot start until the first finishes.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.NetworkUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;

/**
 * 非大陆人员身份认证
 */
public class AuthNonContinentInfoActivity extends BaseActivity {

    @Bind(R.id.tv_auth_name)
    EditText tvAuthName;
    @Bind(R.id.tv_auth_info)
    EditText tvAuthInfo;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /*** 用户id  修改类型 */
    private String userId;
    /**
     * Passed unchanged to updateReal in edit mode.
     */
    private String userType;
    /*** 名字 */
    private String userName;
    /*** 证件号码 */
    private String identityNumber;

    /**
     * Created on the first lookup that returns a prompt and reused afterwards; its listener is
     * replaced on every use.
     */
    private CommWarmPromptDialog warmPromptDialog;

    /**
     * addType and mobile come from the launching intent and are forwarded untouched to the lookup
     * and to ChooseAddressActivity.
     */
    private String addType;
    private String mobile;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_non_continent_info);
        ButterKnife.bind(this);

        // Registers this screen with the app-wide instance, whose finishSecondaryActivities is
        // called once the flow ends.
        App.getInstance().pushSecondaryActivity(this);

        userId = getIntent().getStringExtra("id");
        userType = getIntent().getStringExtra("userType");
        // Defaults to false, so when the extra is missing the screen runs the lookup flow.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        addType = getIntent().getStringExtra("addType");
        mobile = getIntent().getStringExtra("mobile");

        initViews();
    }

    protected void initViews() {
        initTitleBar(R.drawable.bg_toolbar, "","");
        if (isEdit)
            btnCommit.setText("提交");
        else
            btnCommit.setText("下一步");
    }

    @OnClick({R.id.ll_left, R.id.btn_commit})
    @Override
    public void onClick(View view) {
        // A tap that ClickUtils reports as a fast repeat is dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // An id that matches neither case falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                commit();
                break;
        }
    }

    public void commit() {
        userName = tvAuthName.getText().toString().trim();
        identityNumber = tvAuthInfo.getText().toString().trim();

        // The checks run in this order, and each failure toasts and returns before the button is
        // disabled, so a rejected entry leaves it clickable; for example, a blank name stops at
        // this first check even when the document number is also blank.
        if (StringUtils.isEmptyString(userName)) {
            ToastUtils.showLong("请输入姓名");
            return;
        }
        if (!StringUtils.isValidName(userName)) {
            ToastUtils.showLong("输入的姓名不允许包含特殊字符");
            return;
        }
        if (StringUtils.isEmptyString(identityNumber)) {
            ToastUtils.showLong("请输入证件号码");
            return;
        }
        // Because the network is checked last, input errors are reported even when offline.
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(AuthNonContinentInfoActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled here and re-enabled in the onFinish of whichever request follows, which blocks
        // a second submission while one is pending.
        btnCommit.setEnabled(false);

        if (isEdit)
            submitAuthInfo();
        else {
            // Only the lookup path shows a wait dialog; dismissDialogs in its onFinish removes it.
            showWaitDialog();

            // 按证件号查询已登记的用户
            ManageApi.getUserByIdentity(identityNumber,addType,new ResultCallback<CommResult>() {

                @Override
                public void onSuccess(final BaseResponse<CommResult> response) {
                    // A non-empty promptMsg makes the user confirm in the dialog before
                    // continuing. An empty one goes straight to ChooseAddressActivity with the
                    // same extras.
                    if (!StringUtils.isEmptyString(response.getData().getPromptMsg())) {
                        if (warmPromptDialog == null)
                            warmPromptDialog = new CommWarmPromptDialog(context);
                        // The second and third arguments are the labels of the dialog's two
                        // buttons.
                        warmPromptDialog.showPrompt(response.getData().getPromptMsg(),"否", "是");
                        warmPromptDialog.setListener(new DialogClickListener() {

                            @Override
                            public void onDialogClick(View btn1, View btn2, int position) {
                                warmPromptDialog.dismiss();
                                // Position 0 continues as a new entry with realType "6". Any other
                                // position opens the record returned by the lookup: the detail
                                // screen when checkStatus is "1", the check screen otherwise.
                                if (position == 0) {
                                    Intent intent = new Intent(context, ChooseAddressActivity.class);
                                    intent.putExtra("mobile",mobile);
                                    intent.putExtra("name", userName);
                                    intent.putExtra("identity", identityNumber);
                                    intent.putExtra("addType", addType);
                                    intent.putExtra("realType", "6");
                                    startActivity(intent);
                                } else {
                                    if (response.getData().getCheckStatus().equals("1")) {
                                        Intent intent = new Intent(AuthNonContinentInfoActivity.this, NewUserDetailActivity.class);
                                        intent.putExtra("id", (response.getData()).getId());
                                        intent.putExtra("userType", (response.getData()).getUserType());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(AuthNonContinentInfoActivity.this, NewCheckUserActivity.class);
                                        intent.putExtra("id", (response.getData()).getId());
                                        intent.putExtra("userType", (response.getData()).getUserType());
                                        startActivity(intent);
                                    }
                                    // Runs only in the existing-record branch; choosing position 0
                                    // leaves this screen open behind the next one.
                                    App.getInstance().finishSecondaryActivities();
                                }
                            }
                        });
                        warmPromptDialog.show();
                    } else {
                        Intent intent = new Intent(context, ChooseAddressActivity.class);
                        intent.putExtra("mobile",mobile);
                        intent.putExtra("addType", addType);
                        intent.putExtra("name", userName);
                        intent.putExtra("identity", identityNumber);
                        intent.putExtra("realType", "6");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clearing the dialog and re-enabling the button here, rather than in
                    // onSuccess, keeps that cleanup out of each routing branch.
                    dismissDialogs();
                    btnCommit.setEnabled(true);
                }
            });
        }

    }

    /**
     * 提交人员实名认证信息
     */
    private void submitAuthInfo() {
        // Sends the record id, userType, name, the fixed real type "6", the document number and an
        // empty string as the last value.
        ManageApi.updateReal(userId, userType, userName, "6", identityNumber, "", new ResultCallback<CommResult>() {

            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("实名认证提交成功");
                // After success, listeners are told the auth state changed and refresh code 1 is
                // sent before the secondary screens are closed.
                RefreshNotifier.notifyAuthChanged(true);
                RefreshNotifier.notifyRefresh(1);
                App.getInstance().finishSecondaryActivities();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // No wait dialog was shown on this path, so only the button is restored.
                btnCommit.setEnabled(true);
            }
        });
    }

}
