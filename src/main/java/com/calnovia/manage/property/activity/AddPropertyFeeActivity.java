/*
 * Lets staff create a property-fee bill for one resident and submit it through ManageApi.addPay.
 * The resident comes back from ChooseUserActivity through onActivityResult, while month, payment
 * status and payment method are picked in three wheel dialogs that are built on first use. Each
 * confirmed choice is written straight into the shared ProfileRequest, whose fields are reused as
 * carriers. onClick for btn_commit reads price and content, checks every required value in a fixed
 * order, fills the last two request fields and sends the request, closing the screen on success.
 */
package com.calnovia.manage.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.activity.ChooseUserActivity;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.entity.request.ProfileRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.CommWheelDialog;

import java.util.Calendar;

public class AddPropertyFeeActivity extends BaseActivity {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.layout_user_msg)
    RelativeLayout layoutUserMsg;
    @Bind(R.id.edit_price)
    EditText editPrice;
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_pay_way)
    TextView tvPayWay;

    /**
     * Index into the year wheel; the chosen year is the current year minus 10 plus this value, so
     * the default 10 means the current year and 0 means ten years back.
     */
    private int yearOffset = 10;
    /**
     * Zero-based index into the month wheel.
     */
    private int monthIndex = 0;
    private CommWheelDialog timeDialog;
    private int payWayIndex = 0;
    private CommWheelDialog payWayDialog;
    private int statusIndex = 0;
    private CommWheelDialog statusDialog;

    private UserManageBean selectedUser;
    /**
     * One request serves the whole screen: idCard holds the user id, address the chosen month as
     * year-month, birthday the status code, email the pay-way code, gender the amount and phone
     * the remark.
     */
    private ProfileRequest request = new ProfileRequest();

    private void showTimeDialog() {
        // The dialog is built once and reused; its listener writes into the same index fields the
        // wheels are seeded from, so it reopens at the last choice.
        if (timeDialog == null) {
            timeDialog = new CommWheelDialog(this);
            timeDialog.setTitleAndColumns("选择缴费月份", 2);
            timeDialog.setListener(new CommWheelDialog.WheelResultListener() {
                @Override
                public void onWheelSelected(int column, int index) {
                    if (column == 0) {
                        yearOffset = index;
                    } else {
                        monthIndex = index;
                    }
                }

                @Override
                public void onButtonClicked(View dialog, int button) {
                    timeDialog.dismiss();
                    // Button 0 resets the indexes to their defaults but leaves any month already
                    // stored in request, so cancelling after an earlier confirm keeps that earlier
                    // month.
                    if (button == 0) {
                        // 重置自变量值
                        yearOffset = 10;
                        monthIndex = 0;
                    } else {
                        // 显示文字更改
                        tvTime.setText(AccountUtils.getYearItems()[yearOffset]
                                + AccountUtils.getMonthItems()[monthIndex]);
                        // 生成需要的格式
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR) - 10 + yearOffset;
                        String newDate = currentYear
                                + "-" + ImageGridUtil.formatTwoDigits(monthIndex + 1);
                        request.setAddress(newDate);
                    }
                }
            });
        }

        // Seeding both columns on every show also brings back the defaults after a cancel.
        timeDialog.setWheelItems(0, yearOffset, AccountUtils.getYearItems());
        timeDialog.setWheelItems(1, monthIndex, AccountUtils.getMonthItems());
        timeDialog.show();
    }

    private void showStatusDialog() {
        if (statusDialog == null) {
            statusDialog = new CommWheelDialog(this);
            statusDialog.setTitleAndColumns(null, 1);
            statusDialog.setListener(new CommWheelDialog.WheelResultListener() {
                @Override
                public void onWheelSelected(int column, int index) {
                    statusIndex = index;
                }

                @Override
                public void onButtonClicked(View dialog, int button) {
                    statusDialog.dismiss();
                    // Cancel only resets the index; a status confirmed earlier stays in request.
                    if (button == 0) {
                        statusIndex = 0;
                    } else {
                        // Status wheel index 0 is sent as "1" and any other index as "0".
                        if (statusIndex == 0) {
                            request.setBirthday("1");
                        } else {
                            request.setBirthday("0");
                        }
                        tvStatus.setText(AccountUtils.getPayStatusItems()[statusIndex]);
                    }
                }
            });
        }

        statusDialog.setWheelItems(0, statusIndex, AccountUtils.getPayStatusItems());
        statusDialog.show();
    }

    private void showPayWayDialog() {
        if (payWayDialog == null) {
            payWayDialog = new CommWheelDialog(this);
            payWayDialog.setTitleAndColumns(null, 1);
            payWayDialog.setListener(new CommWheelDialog.WheelResultListener() {
                @Override
                public void onWheelSelected(int column, int index) {
                    payWayIndex = index;
                }

                @Override
                public void onButtonClicked(View dialog, int button) {
                    payWayDialog.dismiss();
                    if (button == 0) {
                        payWayIndex = 0;
                    } else {
                        // Pay-way index 0 is sent as "1" and every other index as "2".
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is nothing to read, so the current selection stays.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 2 matches the one used to start ChooseUserActivity in onClick; the
            // result code is not checked.
            case 2: // 选择用户
                selectedUser = (UserManageBean) data.getSerializableExtra("CommBean");
                if (selectedUser != null) {
                    layoutUserMsg.setVisibility(View.VISIBLE);
                    tvName.setText(selectedUser.getName());
                    tvPhone.setText(selectedUser.getMobile());
                    tvAddress.setText(selectedUser.getBuilding());

                    // The stored user id is what the first commit check looks for.
                    request.setIdCard(selectedUser.getUserId());
                }
                break;
        }
    }

    @OnClick({R.id.btn_commit, R.id.layout_choose_person,
            R.id.layout_time, R.id.layout_status, R.id.layout_pay_way})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_choose_person:
                startActivityForResult(new Intent(this, ChooseUserActivity.class), 2);
                break;
            case R.id.layout_time:
                showTimeDialog();
                break;
            case R.id.layout_status:
                showStatusDialog();
                break;
            case R.id.layout_pay_way:
                showPayWayDialog();
                break;
            case R.id.btn_commit:
                String money = StringUtils.formatNumber(editPrice.getText().toString().trim());
                String remark = editContent.getText().toString().trim();
                // Checks run in the order user, amount, amount limit, content, status, month, pay
                // way; the first failure shows a toast and stops, so each tap shows at most one
                // message.
                if (StringUtils.isEmptyString(request.getIdCard())) {
                    ToastUtils.showLong("请选择要缴费的人员");
                    return;
                }
                if (StringUtils.isEmptyString(money)) {
                    ToastUtils.showLong("请输入金额");
                    return;
                }
                // 限制数字范围
                float maxF = Float.parseFloat(money);
                // The limit is inclusive: 10000 passes while 10000.01 is rejected.
                if (maxF > 10000) {
                    ToastUtils.showLong("金额超出数字范围");
                    return;
                }
                if (StringUtils.isEmptyString(remark)) {
                    ToastUtils.showLong("请输入账单内容");
                    return;
                }
                if (StringUtils.isEmptyString(request.getBirthday())) {
                    ToastUtils.showLong("请选择状态");
                    return;
                }
                if (StringUtils.isEmptyString(request.getAddress())) {
                    ToastUtils.showLong("请选择缴费月份");
                    return;
                }
                if (StringUtils.isEmptyString(request.getEmail())) {
                    ToastUtils.showLong("请选择支付方式");
                    return;
                }
                // Amount and remark are written only after every check passes, carried in gender
                // and phone.
                request.setGender(money);
                request.setPhone(remark);

                showLoading("正在提交新增");
                ManageApi.addPay(request, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("新增账单成功");
                        // Signals a refresh through RefreshNotifier with (true, false) before this
                        // screen closes.
                        RefreshNotifier.notifyRefresh(true, false);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the loading shown by showLoading once the call finishes.
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Must run after ButterKnife.bind, since editPrice is null until then; onCreate keeps that
     * order.
     */
    protected void initInputFilters() {
        editPrice.setFilters(new InputFilter[]{new StringUtils.DecimalInputFilter(6)});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_property_fee);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.icon_back, getString(R.string.add_property_fee), getString(R.string.cancel));
        initInputFilters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
