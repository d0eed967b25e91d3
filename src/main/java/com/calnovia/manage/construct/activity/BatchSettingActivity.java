/*
 * Sets the on and off time for one or more light boxes and sends it with ManageApi.setLightTime.
 * onCreate reads the starting door and its current hours and minutes from the intent, and initData
 * lists that door and shows the time range. The time dialog fills startTime and endTime, and
 * ChooseLightBoxActivity, opened for result with request code 7, replaces the selected names and
 * ids. Submission needs both times and the ids before the request is made, and closes the screen
 * on success.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.SelectLightBoxTimeDialog;
import com.calnovia.manage.construct.adapter.SelectedLightBoxAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BatchSettingActivity extends BaseActivity {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_light_box_num)
    TextView tvLightBoxNum;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;

    /**
     * Must be present in the intent; initData reads its name and id without a null check.
     */
    private DoorDeviceListResult.DoorDeviceBean doorBean;
    /**
     * Start and end hour and minute from the intent, defaulting to 0; they only seed the label and
     * the dialog wheels and are not changed by a new selection, so reopening the dialog starts
     * from them again.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Names shown in the list; each chooser result replaces the whole list rather than adding to
     * it.
     */
    private List<String> lightBoxNames = new ArrayList<>();
    private SelectedLightBoxAdapter adapter;
    /**
     * Stay null until the dialog reports a choice, so submit refuses even though the label already
     * shows the intent's times.
     */
    private String startTime;
    private String endTime;
    /**
     * Starts as the door's own id, then holds the ids string from the chooser; it goes to both the
     * chooser and setLightTime unchanged.
     */
    private String lightBoxIds;

    private void showTimeDialog() {
        SelectLightBoxTimeDialog dialog = new SelectLightBoxTimeDialog(this);
        // Wheels 0 and 1 take the start hour and minute, 2 and 3 the end hour and minute, each
        // given the matching intent value along with its list.
        dialog.loadWheel(0, startHour, AccountUtils.getHourList());
        dialog.loadWheel(1, startMinute, AccountUtils.getMinuteList());
        dialog.loadWheel(2, endHour, AccountUtils.getHourList());
        dialog.loadWheel(3, endMinute, AccountUtils.getMinuteList());
        dialog.setListener(new SelectLightBoxTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String start, String end) {
                dialog.dismiss();
                startTime = start;
                endTime = end;
                // The label joins the two strings with a dash, so a start of 08:00 and an end of
                // 20:00 show as 08:00-20:00.
                tvTime.setText(start + "-" + end);
            }
        });
        dialog.show();
    }

    protected void initData() {
        initTitleBar(R.mipmap.back, "", "");
        tvLightBoxNum.setText("已选择(1)个门");
        lightBoxNames.add(doorBean.getName());
        lightBoxIds = doorBean.getId();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new SelectedLightBoxAdapter(this, lightBoxNames);
        recycleView.setAdapter(adapter);
        // Each part goes through DateUtils.padTwoDigits, giving the shape hour:minute-hour:minute.
        tvTime.setText(DateUtils.padTwoDigits(startHour) + ":" + DateUtils.padTwoDigits(startMinute)
                + "-" + DateUtils.padTwoDigits(endHour) + ":" + DateUtils.padTwoDigits(endMinute));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled chooser, leaves the selection
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 7:
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                Log.e("result", bundle.getString("lightNames"));
                // The names arrive as one comma-joined string, so "A,B,C" becomes three entries
                // and the label shows (3); the ids string is kept whole.
                lightBoxNames = Arrays.asList(bundle.getString("lightNames").split(","));
                lightBoxIds = bundle.getString("lightIds");
                tvLightBoxNum.setText("已选择(" + lightBoxNames.size() + ")个门");
                // The adapter is handed the new list object, so this must come before the notify.
                adapter.setNames(lightBoxNames);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.layout_set_time, R.id.tv_select_light_box, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_set_time:
                showTimeDialog();
                break;
            case R.id.tv_select_light_box:
                Intent intent = new Intent(BatchSettingActivity.this, ChooseLightBoxActivity.class);
                intent.putExtra("doorId", lightBoxIds);
                // Request code 7 is the one onActivityResult matches to read the chosen names and
                // ids.
                startActivityForResult(intent, 7);
                break;
            case R.id.btn_submit:
                // Checks run start time, end time, then ids; the first missing one shows its toast
                // and nothing is sent.
                if (StringUtils.isEmptyString(startTime)) {
                    ToastUtils.showLong("请设置灯箱开始时间！");
                    return;
                }
                if (StringUtils.isEmptyString(endTime)) {
                    ToastUtils.showLong("请设置灯箱结束时间！");
                    return;
                }
                if (StringUtils.isEmptyString(lightBoxIds)) {
                    ToastUtils.showLong("请选择需要设置的灯箱！");
                    return;
                }
                showWaitDialog();
                ManageApi.setLightTime(lightBoxIds, startTime, endTime, new HttpCallbacks.ResponseCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("设置成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable error, String e) {
                        // A failure is only logged, and the screen stays open.
                        Log.e("setError", "setLightTime failed", error);
                    }

                    @Override
                    public void onFinish() {
                        dismissDialogs();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_setting);
        ButterKnife.bind(this);
        doorBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
        startHour = getIntent().getIntExtra("startHour", 0);
        startMinute = getIntent().getIntExtra("startMinute", 0);
        endHour = getIntent().getIntExtra("endHour", 0);
        endMinute = getIntent().getIntExtra("endMinute", 0);
        initData();
    }
}
