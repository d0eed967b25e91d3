/*
 * Shows one property or parking fee bill and lets the user edit and save its amount, payment
 * method and status, or send a payment notice. onCreate reads the list item and its type from the
 * intent, sets up editing through setupActions, and loads full details with loadDetail, whose
 * result fills the text views in bindDetail. Edits made in two wheel dialogs, and in the text
 * screen opened for the amount, are collected in one ProfileRequest. onClick checks that request
 * before sending it with updatePay.
 */
package com.calnovia.manage.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.ChangeTextActivity;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.request.ProfileRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.FeedBackResult;
import com.calnovia.manage._comm.entity.result.PropertyFeeDetailResult;
import com.calnovia.manage._comm.entity.result.PropertyFeeResult;
import com.calnovia.manage._comm.widget.CommWheelDialog;

/**
 * 物业费和停车费详情页
 */
public class PropertyFeeDetailActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_car_num)
    TextView tvCarNum;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_payWay)
    TextView tvPayWay;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_payFee)
    TextView tvPayFee;
    @Bind(R.id.btn_send)
    Button btnSend;

    /**
     * This is the bill passed in from the list; a null or closed bill makes onClick ignore every
     * tap.
     */
    private PropertyFeeResult.PropertyFeeListBean feeBean;
    /**
     * Compared against "1" and "2" to hide or fill the car number row; onCreate calls equals on it
     * directly.
     */
    private String feeType;
    private CommWheelDialog payWayDialog;
    private CommWheelDialog statusDialog;

    /**
     * Wheel positions are kept between dialog openings, so a reopened dialog starts on the last
     * choice; cancelling resets a position to 0.
     */
    private int payWayIndex;
    private int statusIndex;
    /**
     * Accumulates the save payload under reused field names: name holds the bill id, gender the
     * amount, email the payment method code and birthday the status code.
     */
    private ProfileRequest request = new ProfileRequest();

    /**
     * The dialog and its listener are built once and reused; later calls only reset the wheel
     * items and the selection.
     */
    private void showStatusDialog() {
        if (statusDialog == null) {
            statusDialog = new CommWheelDialog(this);
            statusDialog.setTitleAndColumns(null, 1);
            statusDialog.setListener(new CommWheelDialog.WheelResultListener() {

                @Override
                public void onWheelSelected(int index, int position) {
                    statusIndex = position;
                }

                @Override
                public void onButtonClicked(View v, int index) {
                    statusDialog.dismiss();
                    // Button index 0 acts as cancel: it drops the scrolled position without
                    // touching the request or the label.
                    if (index == 0) {
                        statusIndex = 0;
                    } else {
                        // Position 0 maps to status code "1" and any other position to "0"; for
                        // example, choosing the second item stores "0" and shows that item's
                        // label.
                        if (statusIndex == 0) {
                            request.setBirthday("1");
                        } else {
                            request.setBirthday("0");
                        }

                        tvStatus.setText(AccountUtils.getStatusItems()[statusIndex]);
                    }
                }
            });
        }
        statusDialog.setWheelItems(0, statusIndex, AccountUtils.getStatusItems());
        statusDialog.show();
    }

    private void showPayWayDialog() {
        if (payWayDialog == null) {
            payWayDialog = new CommWheelDialog(this);
            payWayDialog.setTitleAndColumns(null, 1);

            payWayDialog.setListener(new CommWheelDialog.WheelResultListener() {

                @Override
                public void onWheelSelected(int index, int position) {
                    payWayIndex = position;
                }

                @Override
                public void onButtonClicked(View v, int index) {
                    payWayDialog.dismiss();
                    if (index == 0) {
                        payWayIndex = 0;
                    } else {
                        // Position 0 maps to payment code "1" and any other position to "2".
                        if (payWayIndex == 0) {
                            request.setEmail("1");
                        } else {
                            request.setEmail("2");
                        }

                        tvPayWay.setText(AccountUtils.getPayWayItems()[payWayIndex]);
                    }
                }
            });
        }
        payWayDialog.setWheelItems(0, payWayIndex, AccountUtils.getPayWayItems());
        payWayDialog.show();
    }

    protected void loadDetail() {
        // Only a successful response is handled here; the fetched entity replaces the labels with
        // server values.
        ManageApi.getPropertyFeeDetail(feeBean.getId(), new ResponseCallback<PropertyFeeDetailResult>() {

            @Override
            public void onSuccess(BaseResponse<PropertyFeeDetailResult> response) {
                PropertyFeeDetailResult result = response.getData();
                bindDetail(result.getEntity());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent leaves the amount unchanged.
        if (data == null) {
            return;
        }

        // Request code 1 matches the amount editor opened from the fee row; the returned text
        // becomes both the shown price and the request's amount.
        if (requestCode == 1) {
            String content = data.getStringExtra("ChangeText");
            tvPayFee.setText("¥" + content);
            request.setGender(content);
        }
    }

    @Override
    @OnClick({R.id.ll_right, R.id.ll_payWay, R.id.ll_status, R.id.ll_payFee, R.id.btn_send})
    public void onClick(View view) {
        super.onClick(view);
        // A missing or closed bill makes every action here do nothing, including send.
        if (feeBean == null || feeBean.isClosed()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_right:
                if (StringUtils.isEmptyString(request.getGender())) {
                    ToastUtils.showLong("金额不能为空");
                    return;
                }

                // The amount must parse as a float no greater than 10000; for example, 10000
                // passes and 10000.5 is rejected.
                if (Float.parseFloat(request.getGender()) > 10000) {
                    ToastUtils.showLong("金额超出数字范围");
                    return;
                }

                if (StringUtils.isEmptyString(request.getEmail())) {
                    ToastUtils.showLong("请选择支付方式");
                    return;
                }

                if (StringUtils.isEmptyString(request.getBirthday())) {
                    ToastUtils.showLong("请选择状态");
                    return;
                }

                // The wait dialog is closed in the callback's onFinish.
                showWaitDialog();
                ManageApi.updatePay(request, new ResponseCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("保存账单信息成功");
                        RefreshNotifier.refresh(false, true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;
            case R.id.ll_payWay:
                showPayWayDialog();
                break;
            case R.id.ll_status:
                showStatusDialog();
                break;
            case R.id.ll_payFee:
                // When the flag check passes, tapping the amount row does nothing.
                if (!SettingFlags.isFlagEOnly4()) {
                    Intent intent = new Intent(this, ChangeTextActivity.class);
                    intent.putExtra("UpdateInfoType", "price");
                    // The current amount is passed as the editor's starting content only when one
                    // is set.
                    if (!StringUtils.isEmptyString(request.getGender())) {
                        intent.putExtra("content", request.getGender());
                    }
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.btn_send:
                showWaitDialog();
                ManageApi.noticePay(feeBean.getId(), new ResponseCallback<FeedBackResult>() {
                    @Override
                    public void onSuccess(BaseResponse<FeedBackResult> response) {
                        ToastUtils.showLong("发送缴费通知成功");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_fee_detail_activity_layout);
        ButterKnife.bind(this);
        // The caller must supply a CommBean extra and a type extra, since both are used directly
        // below.
        feeBean = (PropertyFeeResult.PropertyFeeListBean) getIntent().getSerializableExtra("CommBean");
        feeType = getIntent().getStringExtra("type");

        // 物业费不显示车牌
        if (feeType.equals("1")) {
            findViewById(R.id.ll_carNum).setVisibility(View.GONE);
        }

        // setupActions runs before the detail request, so on editable bills the request already
        // holds the list item's id, status and price.
        setupActions(feeBean);
        loadDetail();
    }


    private void setupActions(PropertyFeeResult.PropertyFeeListBean bean) {
        // Editing is enabled only for open bills when the flag check fails. Otherwise the title
        // bar has no save or send actions, the edit arrows are removed and the send button is
        // hidden.
        if (!bean.isClosed() && !SettingFlags.isFlagEOnly4()) {
            initTitleBar(R.drawable.title_back, getString(R.string.save), getString(R.string.send));
            btnSend.setVisibility(View.VISIBLE);

            request.setName(bean.getId());
            request.setBirthday(bean.getStatus());
            request.setGender(bean.getPrice());
        } else {
            initTitleBar(R.drawable.title_back, "", null);
            tvStatus.setCompoundDrawables(null, null, null, null);
            tvPayWay.setCompoundDrawables(null, null, null, null);
            tvPayFee.setCompoundDrawables(null, null, null, null);
            btnSend.setVisibility(View.GONE);
        }
    }

    private void bindDetail(PropertyFeeDetailResult.PropertyFeeEntity entity) {
        tvName.setText(entity.getName());
        tvContact.setText(entity.getContact());
        tvAddress.setText(entity.getAddress());
        tvOrderNum.setText(entity.getOrderNum());
        tvTime.setText(entity.getTime());
        tvPayWay.setText(entity.getPayWay());
        tvStatus.setText(entity.getStatus());
        tvPayFee.setText("¥" + entity.getPayFee());

        // 只有停车费显示车牌
        if (feeType.equals("2")) {
            tvCarNum.setText(entity.getCarNum());
        }

        // Only a non-empty payment method from the server overwrites the request's email field, so
        // a value chosen before the response arrives can be replaced.
        if (!StringUtils.isEmptyString(entity.getEmail())) {
            request.setEmail(entity.getEmail());
        }
    }
}
