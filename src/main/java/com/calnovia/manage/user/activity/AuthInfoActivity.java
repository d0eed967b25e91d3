/*
 * Collects a real name and a mainland ID number, either typed in or filled from an ID card scan.
 * It then submits them as a correction for an existing user, or checks them before a new
 * registration. A scan started from the camera row comes back as an IdentityEvent that fills both
 * fields. Submit validates both fields, and isEdit then picks the path: an update request that
 * ends the whole flow on success, or a lookup that continues to address selection or jumps to a
 * matching account. The screen joins the app's secondary stack so that either ending can close it
 * along with the screens before it.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.event.IdentityEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.util.IdCardValidator;
import com.calnovia.manage._comm.entity.request.AuthNameRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.ocr.CardVideoActivity;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 填写姓名及身份证号
 */
public class AuthInfoActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_identity)
    EditText etIdentity;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * Holds the value from the last scan event, which is passed to FileUtils.deleteFile.
     */
    private String token;
    private String userId;
    private String userType;
    /**
     * One request object is reused across taps; only its name and identity are read back here.
     */
    private AuthNameRequest authRequest = new AuthNameRequest();
    /**
     * Taken from the caller's extras and false when absent, which selects the new-registration
     * path.
     */
    private boolean isEdit;  //是否是修改认证信息
    private String addType;
    private String mobile;
    /**
     * Created at the first duplicate prompt and reused after that; its listener is replaced on
     * each submit.
     */
    private CommWarmPromptDialog warmPromptDialog;

    private void initOcr() {
        // Requests the OCR access token up front so scanning can run. The result is only logged,
        // so a failure does not block typing the data by hand.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.i("onResult", "OCR access token initialized");
            }
            @Override
            public void onError(OCRError ocrError) {
                Log.d("onError", ocrError.getMessage());
            }
        }, getApplicationContext());
    }

    protected void refreshView() {
        initTitleBar(R.drawable.back_icon, "", "");
        // The button label matches the path that submit will take.
        if(isEdit) {
            btSubmit.setText("提交");
        }else{
            btSubmit.setText("下一步");
        }
        initOcr();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_authinfo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Registering here lets finishSecondaryActivities close this screen together with the rest
        // of the flow.
        App.getInstance().pushSecondaryActivity(this);
        // All extras are read before refreshView, which depends on isEdit.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        userId = getIntent().getStringExtra("id");
        userType = getIntent().getStringExtra("userType");
        addType = getIntent().getStringExtra("addType");
        mobile = getIntent().getStringExtra("mobile");
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(IdentityEvent event) {
        token = event.getToken();
        // Deletes the file named by the token once the event is handled, then overwrites both
        // fields, replacing anything typed before.
        FileUtils.deleteFile(token);
        etName.setText(event.getName());
        etIdentity.setText(event.getIdentity());
    }

    @OnClick({R.id.iv_back, R.id.rl_exp_continental, R.id.tv_other_identity,  R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                finish();
                break;
            case R.id.rl_exp_continental:
                // The scanner opens only after camera permission is granted; the last argument is
                // a message about the missing camera permission.
                requestCameraPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //启动身份证扫描
                        Intent intent = new Intent(AuthInfoActivity.this,
                                CardVideoActivity.class);
                        intent.putExtra("justFirst", true);
                        startActivity(intent);
                    }
                }, "没有拍照权限，无法识别身份证");
                break;
            case R.id.bt_submit: //确定
                if (isEdit) {
                    // This path sends no photo, so the image id is empty; it passes the same
                    // realType value as the registration path.
                    authRequest.setImageUuid("");
                    authRequest.setName(etName.getText().toString().trim());
                    authRequest.setIdentity(etIdentity.getText().toString().trim());
                    // The checks run after the request is filled, so it holds the trimmed text
                    // even when a check fails. An empty name stops before the ID check, and an ID
                    // rejected by IdCardValidator stops before any request is sent.
                    if (StringUtils.isEmptyString(authRequest.getName())) {
                        ToastUtils.showLong("请补充真实姓名");
                        return;
                    }
                    if (!IdCardValidator.isValid(authRequest.getIdentity())) {
                        ToastUtils.showLong("请填写正确的身份证信息");
                        return;
                    }
                    //提交身份证信息及姓名
                    showLoading("正在提交实名认证信息");
                    ManageApi.updateReal(userId, userType, authRequest.getName(),
                            "10", authRequest.getIdentity(), "",
                            new ResponseCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> response) {
                            ToastUtils.showLong("实名认证提交成功");
                            // Tells the lists to reload and passes a count change of 1, then
                            // closes every secondary activity, this one included.
                            RefreshNotifier.notifyRefresh(true);
                            RefreshNotifier.notifyCount(1);
                            App.getInstance().finishSecondaryActivities();
                        }

                        @Override
                        public void onError(Throwable t, String responseStr) { }

                        @Override
                        public void onFinish() {
                            dismissDialogs();
                        }
                    });
                }else{
                    authRequest.setName(etName.getText().toString().trim());
                    authRequest.setIdentity(etIdentity.getText().toString().trim());
                    if (StringUtils.isEmptyString(authRequest.getName())) {
                        ToastUtils.showLong("请补充真实姓名");
                        return;
                    }
                    if (!IdCardValidator.isValid(authRequest.getIdentity())) {
                        ToastUtils.showLong("请填写正确的身份证信息");
                        return;
                    }
                    //判断账号是否已存在
                    btSubmit.setEnabled(false);
                    showWaitDialog();
                    ManageApi.getUserByIdentity(authRequest.getIdentity(), addType,
                            new ResponseCallback.ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> response) {
                            // A non-empty message means the server found a matching account. An
                            // empty one goes straight to address selection with the same extras as
                            // the continue branch.
                            if(!StringUtils.isEmptyString(response.getData().getMessage())) {
                                if(warmPromptDialog == null){
                                    warmPromptDialog = new CommWarmPromptDialog(AuthInfoActivity.this);
                                }
                                warmPromptDialog.showPrompt(response.getData().getMessage(), "否", "是");
                                warmPromptDialog.setListener(new DialogClickListener() {
                                    @Override
                                    public void onDialogClick(View v1, View v2, int position) {
                                        warmPromptDialog.dismiss();
                                        // Position 0 continues the registration with the typed
                                        // data. Any other position opens the existing account: the
                                        // detail screen when authStatus is "1", and the review
                                        // screen otherwise. That branch then ends the flow.
                                        if (position == 0) {
                                            Intent intent = new Intent(AuthInfoActivity.this,
                                                    ChooseAddressActivity.class);
                                            intent.putExtra("mobile", mobile);
                                            intent.putExtra("name", authRequest.getName());
                                            intent.putExtra("identity", authRequest.getIdentity());
                                            intent.putExtra("addType", addType);
                                            intent.putExtra("realType", "10");
                                            startActivity(intent);
                                        }else{
                                            if(response.getData().getAuthStatus().equals("1")){
                                                Intent intent1 = new Intent(AuthInfoActivity.this,
                                                        NewUserDetailActivity.class);
                                                intent1.putExtra("id", response.getData().getUserId());
                                                intent1.putExtra("userType", response.getData().getUserType());
                                                startActivity(intent1);
                                            }else{
                                                Intent intent1 = new Intent(AuthInfoActivity.this,
                                                        NewCheckUserActivity.class);
                                                intent1.putExtra("id", response.getData().getUserId());
                                                intent1.putExtra("userType", response.getData().getUserType());
                                                startActivity(intent1);
                                            }
                                            App.getInstance().finishSecondaryActivities();
                                        }
                                    }
                                });
                                warmPromptDialog.show();
                            }else{
                                Intent intent = new Intent(AuthInfoActivity.this,
                                        ChooseAddressActivity.class);
                                intent.putExtra("mobile", mobile);
                                intent.putExtra("addType", addType);
                                intent.putExtra("name", authRequest.getName());
                                intent.putExtra("identity", authRequest.getIdentity());
                                intent.putExtra("realType", "10");
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Runs the base callback's finish handling before closing the dialogs
                            // and re-enabling the button.
                            super.onFinish();
                            dismissDialogs();
                            btSubmit.setEnabled(true);
                        }
                    });
                }
                break;
            case R.id.tv_other_identity: //其他证件提交
                // Switches to the non-mainland document form and forwards every extra this screen
                // received, so that form can take the same edit or registration path.
                Intent intent = new Intent(this, AuthNonContinentInfoActivity.class);
                intent.putExtra("id", userId);
                intent.putExtra("userType", userType);
                intent.putExtra("isEdit", isEdit);
                intent.putExtra("addType", addType);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
