/*
 * Edits the standard coded address of a house or village record, given by the id extra. The
 * starting value comes from the qrCodeId extra; when it is empty, the QR scanner is launched once
 * the activity has finished creating. A scan result fills the text box with the id query parameter
 * of the scanned string. Saving sends the trimmed text to updateHouse for a house or to
 * updateHouseUser for a village, then flags the matching data as changed and closes.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

public class UpdateAddressQRActivity extends BaseActivity {

    @Bind(R.id.editContent)
    EditText editContent;

    private String recordId; // 编辑对象的id
    private String qrContent; // 标准编码地址
    private boolean fromVillage;// 是否为小区

    protected void setupContent() {
        if (!StringUtils.isEmptyString(qrContent)) {
            editContent.setText(qrContent);
        } else {
            // Posting defers the scanner launch until after onCreate has returned.
            editContent.post(new Runnable() {
                @Override
                public void run() {
                    // Removes any further queued copy of this runnable from the view.
                    editContent.removeCallbacks(this);
                    Intent intent = new Intent(UpdateAddressQRActivity.this, CaptureActivity.class);//Intent跳转
                    startActivityForResult(intent, 0x05);//拉起二维码扫描
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x05 is the request code of both scanner launches; a null data intent is ignored.
        if (requestCode == 0x05 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 takes the id query parameter of result_string; 2 shows a parse-error
            // toast; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                qrContent = StringUtils.getQueryParam(bundle.getString("result_string"), "id");
                editContent.setText(qrContent);
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showLong("二维码解析错误！");
            }
        }
    }

    @Override
    @OnClick({R.id.imgRight, R.id.rightLayout})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgRight:
                startActivityForResult(new Intent(this, CaptureActivity.class), 0x05);//拉起二维码扫描
                break;
            case R.id.rightLayout:
                // The edited text replaces qrContent before validation, so both save branches send
                // this value.
                qrContent = editContent.getText().toString().trim();
                if (StringUtils.isEmptyString(qrContent)) {
                    ToastUtils.showLong("请补充标准编码地址信息");
                    return;
                }
                if (!fromVillage){// 非小区时更新房屋的标准编码地址
                    ManageApi.updateHouse(recordId, "", qrContent, new ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> response) {
                            ToastUtils.showLong("标准编码地址信息编辑成功");
                            // The house detail held in AppConfig is updated to the saved value on
                            // success.
                            AppConfig.houseDetail.setQrCodeId(qrContent);
                            RefreshNotifier.setHouseInfoChanged(true);
                            finish();
                        }
                    });
                }else{// 更新小区的标准编码地址
                    // The record id goes in through the constructor, and only the QR code id is
                    // set on top of it.
                    StatusRequest statusRequest = new StatusRequest(recordId);
                    statusRequest.setQrCodeId(qrContent);//设置请求体中的二维码
                    ManageApi.updateHouseUser(statusRequest, new ResultCallback<ManagerInfoResult>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // dismissDialogs runs when the request ends, after the parent's
                            // onFinish.
                            dismissDialogs();
                        }

                        @Override
                        public void onSuccess(BaseResponse<ManagerInfoResult> response) {
                            ToastUtils.showLong("标准编码地址信息编辑成功");//提示更新成功
                            RefreshNotifier.setManagerInfoChanged(true);//刷新前一页面的有关数据
                            finish();//销毁当前页面
                        }
                    });
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ajhy_comm_activity_update_address_qr);

        ButterKnife.bind(this);
        initTitleBar(R.drawable.comm_icon_back, getString(R.string.comm_gongx_bianjibiaozhundizhibianma),//编辑标准地址编码
                getString(R.string.comm_gongx_baocun));//保存
        // Extras are read before setupContent, which needs qrContent to decide whether to open the
        // scanner.
        fromVillage= getIntent().getBooleanExtra("isVillage",false);
        recordId = getIntent().getStringExtra("id");
        qrContent = getIntent().getStringExtra("qrCodeId");

        setHideKeyboardOnTouch(true);

        setupContent();
    }
}
