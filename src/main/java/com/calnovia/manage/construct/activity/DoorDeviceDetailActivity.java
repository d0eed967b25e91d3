/*
 * Shows one door device's details, fetched with ManageApi.getDoorDetail by doorType and doorId and
 * written into a shared detail layout. The loaded bean is kept in doorDevice and is what the edit
 * icon passes on, so the icon does nothing until it arrives. Subclasses can supply doorType before
 * onCreate, change the edit target through editClass, or override loadDoorDetail. A
 * DoorRefreshEvent with its flag set reloads the data.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult.DoorDeviceBean;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.calnovia.manage._comm.event.DoorRefreshEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail of a door device without a screen of its own (DoorDeviceHolder sends "doorType", "doorId",
 * "status"); the edit icon opens DoorDeviceEditActivity with the loaded record.
 */
public class DoorDeviceDetailActivity extends BaseActivity {
    /**
     * Protected so subclasses can read and set the door identity and the loaded record.
     */
    protected String doorId;
    protected String doorType;
    protected DoorDeviceBean doorDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.construct_activity_door_a5_detail);
        EventBus.getDefault().register(this);
        doorId = getIntent().getStringExtra("doorId");
        // Takes the intent's doorType only when none is set, so a subclass that assigns doorType
        // before calling super.onCreate keeps its own value.
        if (doorType == null) doorType = getIntent().getStringExtra("doorType");
        // The shared detail layout's open and card entries are handled only by A5DetailActivity.
        findViewById(R.id.layout_open_net).setVisibility(View.GONE);
        findViewById(R.id.layout_issue_card).setVisibility(View.GONE);
        findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until loadDoorDetail has stored a record.
                if (doorDevice == null) return;
                // editClass() lets a subclass route the edit to another screen; the loaded bean
                // and doorType travel as extras.
                Intent intent = new Intent(DoorDeviceDetailActivity.this, editClass());
                intent.putExtra("commBean", doorDevice);
                intent.putExtra("doorType", doorType);
                startActivity(intent);
            }
        });
        loadDoorDetail();
    }

    protected Class<?> editClass() {
        // Default edit target; subclasses override this to change it.
        return DoorDeviceEditActivity.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on create and on each refresh event, setting the title bar each time; protected so a
     * subclass can replace the request.
     */
    protected void loadDoorDetail() {
        initTitleBar(R.drawable.arrow_back_white_24dp, "门禁机详情", null);
        showWaitDialog();
        ManageApi.getDoorDetail(doorType, doorId, new ResultCallback<DoorDeviceBean>() {
            @Override
            public void onSuccess(BaseResponse<DoorDeviceBean> data) {
                // The record is stored before the fields are written, so the edit icon works from
                // here on.
                doorDevice = data.getData();
                setText(R.id.tv_device_name, doorDevice.getName());
                setText(R.id.tv_device_code, doorDevice.getCode());
                // doorType must be an integer string; a null or non-numeric value makes
                // Integer.valueOf throw here, inside onSuccess.
                setText(R.id.tv_device_type, DoorTypeEnum.getTypeName(Integer.valueOf(doorType)));
                setText(R.id.tv_building, doorDevice.getBuildingName());
                setText(R.id.tv_unit, doorDevice.getUnitName());
                // Written only when both coordinates are present, as "longitude,latitude" with the
                // address on a second line if there is one, e.g. "120.1,30.2\nGate 3"; otherwise
                // the view keeps its earlier text.
                if (!StringUtils.isEmptyString(doorDevice.getLongitude()) && !StringUtils.isEmptyString(doorDevice.getLatitude())) {
                    setText(R.id.tv_address, doorDevice.getLongitude() + "," + doorDevice.getLatitude() + (StringUtils.isEmptyString(doorDevice.getAddress()) ? "" : "\n" + doorDevice.getAddress()));
                }
                setText(R.id.tv_name, doorDevice.getSysUserName());
                setText(R.id.tv_time, doorDevice.getAddTime());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    /**
     * Every id passed must name a TextView in the layout, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Subscribe
    public void onEventMainThread(DoorRefreshEvent event) {
        // Events whose isRefresh is false are ignored.
        if (event.isRefresh()) {
            loadDoorDetail();
        }
    }
}
