/*
 * Edits a door device's cloud box settings and submits them to the server. The device bean passed
 * in the intent is copied into a DeviceRequest by initSettings, which then checks the radio
 * buttons. Because views are bound before that, each check change runs onRadioCheck and writes the
 * choice back into the same request. Taps, radio changes and Bluetooth events from EventBus keep
 * updating that one request until submit validates it and sends it through updateDoor; after that
 * a refresh is signalled and the screen closes.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.request.DeviceRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.event.BluetoothDeviceEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudBoxSettingActivity extends BaseActivity {

	@Bind(R.id.tv_signal)
	TextView tvSignal;
	@Bind(R.id.open_delay)
	EditText openDelay;
	@Bind(R.id.rb_strong)
	RadioButton rbStrong;
	@Bind(R.id.rb_weak)
	RadioButton rbWeak;
	@Bind(R.id.rb_net)
	RadioButton rbNet;
	@Bind(R.id.rb_bluetooth)
	RadioButton rbBluetooth;
	@Bind(R.id.layout_choose_bluetooth)
	RelativeLayout layoutChooseBluetooth;
	@Bind(R.id.tv_bluetooth)
	TextView tvBluetooth;

	/**
	 * One request shared by every handler; it is created in initSettings and must exist before any
	 * radio check change reaches onRadioCheck.
	 */
	private DeviceRequest request;
	private DoorDeviceListResult.DoorDeviceBean deviceBean ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_box_setting);
		ButterKnife.bind(this);
		// Registration is paired with the unregister in onDestroy, so Bluetooth events reach this
		// screen only while it is alive.
		EventBus.getDefault().register(this);

		// initSettings dereferences this bean right away, so the caller must supply the commBean
		// extra.
		deviceBean = (DoorDeviceListResult.DoorDeviceBean) getIntent().getSerializableExtra("commBean");
		initSettings();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@OnClick({R.id.tv_signal, R.id.layout_choose_bluetooth, R.id.btn_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_signal:
				showWaitDialog();
				// Queries the device's signal by its serial, shows the returned value in the
				// signal label, and dismisses the wait dialog in onFinish.
				ManageApi.getSignal(deviceBean.getSerial(), new HttpCallbacks.ResponseCallback<CommResult>() {
					@Override
					public void onSuccess(BaseResponse<CommResult> response) {
						tvSignal.setText(response.getData().getValue());
					}

					@Override
					public void onFinish() {
						super.onFinish();
						dismissDialogs();
					}
				});
				break;
			case R.id.layout_choose_bluetooth:
				startActivity(new Intent(this, NewChooseBleActivity.class));
				break;
			case R.id.btn_submit:
				// An empty delay skips the range check and is sent as an empty value; otherwise it
				// must be from 1 to 15, so 0 or 16 stops the submit with a toast.
				if (!StringUtils.isEmptyString(openDelay.getText().toString().trim())){
					int delay = Integer.parseInt(openDelay.getText().toString().trim());
					if (delay < 1 || delay > 15){
						ToastUtils.showLong("开门延迟时间必须是1-15秒");
						return;
					}
				}
				// Title holds the open mode, and mode "3" needs a Bluetooth name in notes, so
				// choosing Bluetooth without picking a device blocks the submit.
				if (request.getTitle().equals("3") && StringUtils.isEmptyString(request.getNotes())){
					ToastUtils.showLong("请选择蓝牙设备");
					return;
				}
				// Region carries the open delay, overwriting the value copied from the device in
				// initSettings.
				request.setRegion(openDelay.getText().toString().trim());
				showWaitDialog();
				ManageApi.updateDoor(request, new HttpCallbacks.ResponseCallback<String>() {
					@Override
					public void onSuccess(BaseResponse<String> response) {
						ToastUtils.showLong("设置成功");
						RefreshNotifier.notifyRefresh(true);
						finish();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						dismissDialogs();
					}
				});
				break;
		}
	}

	/**
	 * Puts the chosen device name both on screen and in the request's notes, which the submit
	 * check for mode "3" reads.
	 */
	@Subscribe
	public void onEventMainThread(BluetoothDeviceEvent event) {
		tvBluetooth.setText(event.getName());
		request.setNotes(event.getName());
	}

	@OnCheckedChanged({R.id.rb_strong, R.id.rb_weak, R.id.rb_net, R.id.rb_bluetooth, R.id.rb_sound})
	public void onRadioCheck(CompoundButton button, boolean isChecked) {
		switch (button.getId()) {
			case R.id.rb_strong:// 1-强，2-弱
				if (isChecked){
					request.setOrderNo("1");
				}
				break;
			case R.id.rb_weak:
				if (isChecked){
					request.setOrderNo("2");
				}
				break;
			case R.id.rb_net:// 1-联网, 3-蓝牙
				if (isChecked) {
					request.setTitle("1");
					layoutChooseBluetooth.setVisibility(View.GONE);
				}
				break;
			case R.id.rb_bluetooth:
				if (isChecked) {
					request.setTitle("3");
					layoutChooseBluetooth.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.rb_sound:
				if (isChecked){
					request.setYear("2");
				}else {
					request.setYear("0");
				}
				break;
		}
	}

	/**
	 * The request is built before any radio is checked, because setChecked notifies onRadioCheck
	 * when the state changes, and that handler writes into the request.
	 */
	protected void initSettings() {
		initTitleBar(R.drawable.back, "", "");
		request = new DeviceRequest();
		// Device fields map onto request setters with unrelated names; this mapping is what
		// updateDoor receives, so each pair must stay in step.
		request.setAccountName(deviceBean.getId());
		request.setCityName(deviceBean.getSerial());
		request.setFlag(deviceBean.getStyle());
		request.setQuota(deviceBean.getChanNo());
		request.setAreaCode(deviceBean.getName());
		request.setMobile(deviceBean.getAddress());
		request.setPrice(deviceBean.getLongitude());
		request.setAmount(deviceBean.getLatitude());
		request.setRemark(deviceBean.getVillageId());
		request.setTitle(deviceBean.getOpenType());
		request.setWidth(deviceBean.getDoorType());
		request.setDistrictName(deviceBean.getType());
		request.setEmail(deviceBean.getBuildingId());
		request.setZone(deviceBean.getImage());
		request.setHint(deviceBean.getUnitId());
		request.setNotes(deviceBean.getBluetoothName());
		request.setOrderNo(deviceBean.getSignalInt());
		request.setRank(deviceBean.getIsLightBox());
		request.setRegion(deviceBean.getDelaytime());
		// 1-强，2-弱
		if (StringUtils.isEmptyString(deviceBean.getSignalInt())) {
			rbStrong.setChecked(true);
		} else {
			switch (deviceBean.getSignalInt()) {
				case "1":
					rbStrong.setChecked(true);
					break;
				case "2":
					rbWeak.setChecked(true);
					break;
			}
		}
		// 1-联网, 3-蓝牙
		if (StringUtils.isEmptyString(deviceBean.getOpenType())) {
			rbNet.setChecked(true);
		} else {
			switch (deviceBean.getOpenType()) {
				case "1":
					rbNet.setChecked(true);
					layoutChooseBluetooth.setVisibility(View.GONE);
					break;
				case "3":
					rbBluetooth.setChecked(true);
					layoutChooseBluetooth.setVisibility(View.VISIBLE);
					tvBluetooth.setText(deviceBean.getBluetoothName());
					request.setNotes(deviceBean.getBluetoothName());
					break;
				default:
					rbNet.setChecked(true);
					break;
			}
		}
		// An empty stored delay leaves the field blank, which submit accepts.
		if (!StringUtils.isEmptyString(deviceBean.getDelaytime())) {
			openDelay.setText(deviceBean.getDelaytime());
		}
	}
}
