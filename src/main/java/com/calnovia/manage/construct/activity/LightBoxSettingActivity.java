/*
 * Lets the user read and change the daily on/off time window of one light box, and trigger a lamp
 * test. onCreate takes the device from the "commBean" extra, and loadLightTime fetches the stored
 * window, shows it and splits it into hour and minute ints. Those ints seed the four-wheel time
 * dialog and the extras passed to the batch screen. The dialog's result fills the startTime and
 * endTime strings, which the save button validates and sends with setLightTime.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.http.LightTimeResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.SelectLightBoxTimeDialog;

/**
 * 灯箱设置
 */

public class LightBoxSettingActivity extends BaseActivity {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tb_light_test)
    ToggleButton tbLightTest;
    /**
     * Only the time dialog sets these, not the loaded window, so save is rejected until the dialog
     * has been confirmed at least once.
     */
    private String startTime;
    private String endTime;

    private DoorDeviceListResult.DoorDeviceBean deviceBean;
    /**
     * These are parsed from the server's colon-separated times, and they stay 0 until
     * loadLightTime succeeds or when parsing fails.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_box_setting);
        ButterKnife.bind(this);
        // loadLightTime reads deviceBean.getId() straight away, so this activity needs the
        // "commBean" extra to hold a DoorDeviceBean.
        deviceBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
        loadLightTime();
    }

    protected void loadLightTime() {
        initTitleBar(R.drawable.arrow_back, "", "");
        ManageApi.getLightTime(deviceBean.getId(), new HttpCallbacks.ResponseCallback<LightTimeResult>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseResponse<LightTimeResult> response) {
                LightTimeResult timeResult = response.getData();
                tvTime.setText(timeResult.getStartTime() + "-" + timeResult.getEndTime());
                try{
                    if (!TextUtils.isEmpty(timeResult.getStartTime())) {
                        // Hour is the text before the first colon and minute is the text after it.
                        // For example, "08:30" gives indexOf 2, "08" becomes 8, and ":30" with the
                        // colon removed becomes 30. A value with no colon makes substring throw,
                        // which the catch below logs, leaving the earlier values.
                        startHour = Integer.parseInt(timeResult.getStartTime().substring(0, timeResult.getStartTime().indexOf(":")));
                        startMinute = Integer.parseInt(timeResult.getStartTime().substring(timeResult.getStartTime().indexOf(":")).replace(":",""));
                    }
                    if (!TextUtils.isEmpty(timeResult.getEndTime())) {
                        endHour = Integer.parseInt(timeResult.getEndTime().substring(0, timeResult.getEndTime().indexOf(":")));
                        endMinute = Integer.parseInt(timeResult.getEndTime().substring(timeResult.getEndTime().indexOf(":")).replace(":",""));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e, String errorInfo) {
                Log.e("errorInfo", String.valueOf(errorInfo), e);
            }
        });
    }


    @OnClick({R.id.tv_batch_setting, R.id.fl_start_time, R.id.tb_light_test, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_light_test:
                // The test request runs only when a device is present, and once the server accepts
                // it the toggle is switched back off, so it acts as a momentary button.
                if (deviceBean != null) {
                    ManageApi.testLightOn(deviceBean.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> response) {
                            tbLightTest.setChecked(false);
                        }
                    });
                }
                break;
            case R.id.tv_batch_setting:
                Intent intent = new Intent(LightBoxSettingActivity.this, BatchSettingActivity.class);
                intent.putExtra("commBean", deviceBean);
                // The loaded hour and minute values are handed on so the batch screen can start
                // from them; they are 0 if the load has not completed.
                intent.putExtra("startHour",startHour);
                intent.putExtra("startMinute",startMinute);
                intent.putExtra("endHour",endHour);
                intent.putExtra("endMinute",endMinute);
                startActivity(intent);
                break;
            case R.id.fl_start_time:
                final SelectLightBoxTimeDialog dialog = new SelectLightBoxTimeDialog(LightBoxSettingActivity.this);
                // Wheels 0 to 3 are start hour, start minute, end hour and end minute, each seeded
                // from the parsed ints. The listener only stores the returned strings and updates
                // the label; nothing is sent until save.
                dialog.loadWheel(0, startHour, AccountUtils.lightHourList());
                dialog.loadWheel(1, startMinute, AccountUtils.lightMinuteList());
                dialog.loadWheel(2, endHour, AccountUtils.lightHourList());
                dialog.loadWheel(3, endMinute, AccountUtils.lightMinuteList());
                dialog.setListener(new SelectLightBoxTimeDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String startTimeStr, String endTimeStr) {
                        startTime = startTimeStr;
                        endTime = endTimeStr;
                        dialog.dismiss();
                        tvTime.setText(startTime + "-" + endTime);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_save:
                // The checks run in order (start time, end time, device id), each returning early
                // with a toast, so the wait dialog appears only when all three are present.
                if (StringUtils.isEmptyString(startTime)) {
                    ToastUtils.showLong("请设置灯箱开始时间！");
                    return;
                }

                if (StringUtils.isEmptyString(endTime)) {
                    ToastUtils.showLong("请设置灯箱结束时间！");
                    return;
                }

                if (StringUtils.isEmptyString(deviceBean.getId())) {
                    ToastUtils.showLong("请选择需要设置的灯箱！");
                    return;
                }

                // onFinish closes the wait dialog. The screen closes only on success; an error is
                // just logged, leaving the user on the form to retry.
                showWaitDialog();
                ManageApi.setLightTime(deviceBean.getId(), startTime, endTime, new HttpCallbacks.ResponseCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("设置成功");
                        LightBoxSettingActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e, String errorInfo) {
                        Log.e("setError", String.valueOf(errorInfo), e);
                    }

                    @Override
                    public void onFinish() {
                        dismissDialogs();
                    }
                });
                break;

        }
    }
}
