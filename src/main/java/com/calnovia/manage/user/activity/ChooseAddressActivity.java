/*
 * Picks the house for a user, either from a scanned QR code or through a village and house dialog,
 * and moves on once a house id is known. Extras read in onCreate are carried forward to
 * ChooseUserTypeActivity. Unless a setting flag is on or addType is "1", the next button first
 * asks the server about users at that house. If the server returns a prompt, the operator can
 * either keep adding or jump to the existing user's detail or audit screen. The address text
 * decides whether the next button is enabled.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.RoomBean;
import com.calnovia.manage._comm.entity.result.AddressResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.RoomSelectListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.ChooseVillageHouseDialog;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;

public class ChooseAddressActivity extends BaseActivity {
    @Bind(R.id.tv_village_info)
    TextView tvVillageInfo;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.bt_next)
    Button btNext;

    private String mobile;
    private String name;
    /**
     * Empty until a house is chosen by scan or dialog; the next button refuses to continue while
     * it is empty.
     */
    private String houseId;
    private String address;
    private String identity;
    private String addType;
    private String realType;
    private CommWarmPromptDialog warmPromptDialog;
    private ChooseVillageHouseDialog villageHouseDialog;
    /**
     * Taken from the chosen room and passed back into the dialog, together with houseId, each time
     * the dialog opens.
     */
    private String villageId;


    protected void initViews() {
        initTitleBar(R.drawable.ic_close, "", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any RESULT_OK reply is read as a scan that carries a
        // "scanResult" string.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("scanResult");
            // The house id is whatever follows "?id=", so "x?id=42 " gives "42" once the marker is
            // removed and the rest is trimmed. Without the marker, the user is asked to pick a
            // house by hand.
            int index = result.indexOf("?id=");
            if (index < 0) {
                ToastUtils.showLong("没有找到房屋信息，请手动选择房屋");
                return;
            }
            String houseId = result.substring(index);
            houseId = houseId.replace("?id=", "").trim();
            ManageApi.getAddressByQrCode(houseId, new HttpCallbacks.ResponseCallback.ResultCallback<AddressResult>() {
                @Override
                public void onSuccess(BaseResponse<AddressResult> result) {
                    // Only a type "4" result carries a room; any other type falls back to manual
                    // choice. Building, unit and room names are joined with no separator to form
                    // the address.
                    if (result.getData().getType().equals("4")) {
                        RoomBean roomBean = result.getData().getRoom();
                        tvVillageInfo.setVisibility(View.GONE);
                        tvVillage.setVisibility(View.VISIBLE);
                        tvVillage.setText(AppPrefs.getVillageName());
                        tvAddress.setVisibility(View.VISIBLE);
                        address = roomBean.getBuildingName() + roomBean.getUnitName() + roomBean.getRoomName();
                        // Setting this text fires onTextChanged, which enables the next button.
                        tvAddress.setText(address);
                        villageId = roomBean.getVillageId();
                        // Qualified because the local houseId above shadows the field.
                        ChooseAddressActivity.this.houseId = roomBean.getHouseId();
                    } else {
                        ToastUtils.showLong("没有找到房屋信息，请手动选择房屋");
                    }
                }

            });
        }
    }

    @Override
    @OnClick({R.id.tv_close, R.id.bt_next, R.id.choose_address_click, R.id.choose_address_click_2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.choose_address_click_2:
                // The dialog is created once and reused. It is first given the current ids, then
                // its room listener is replaced, and then it is shown.
                if (villageHouseDialog == null) {
                    villageHouseDialog = new ChooseVillageHouseDialog(this);
                }
                villageHouseDialog.show(villageId, houseId);
                villageHouseDialog.setOnRoomSelectedListener(new RoomSelectListener() {
                    @Override
                    public void onRoomSelected(String villageId, RoomBean roomBean) {
                        ChooseAddressActivity.this.villageId = villageId;
                        houseId = roomBean.getHouseId();
                        tvVillageInfo.setVisibility(View.GONE);
                        tvVillage.setVisibility(View.VISIBLE);
                        tvVillage.setText(AppPrefs.getVillageName());
                        tvAddress.setVisibility(View.VISIBLE);
                        // The size is applied in pixels from a dimension resource, so the value is
                        // already scaled for the device.
                        tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_17));
                        // Same joining as the scan path: building "B1", unit "U2" and room "301"
                        // give "B1U2301".
                        address = String.format("%s%s%s", roomBean.getBuildingName(), roomBean.getUnitName(), roomBean.getRoomName());
                        tvAddress.setText(address);
                        villageHouseDialog.dismiss();
                    }
                });
                villageHouseDialog.show();
                break;
            case R.id.bt_next:
                // The gate is the house id, not the address text.
                if (StringUtils.isEmptyString(houseId)) {
                    ToastUtils.showLong("请选择房屋");
                    return;
                }
                // When the flag is off, addType must be non-null for equals to work. This direct
                // route is the only one that forwards identity and realType.
                if (SettingFlags.isHomeMenuTypeOne() || addType.equals("1")) {
                    Intent intent = new Intent(ChooseAddressActivity.this, ChooseUserTypeActivity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("name", name);
                    intent.putExtra("identity", identity);
                    intent.putExtra("addType", addType);
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("address", address);
                    intent.putExtra("realType", realType);
                    startActivity(intent);
                } else {
                    // The button is disabled and a wait dialog shown so a second tap cannot start
                    // another lookup; onFinish undoes both.
                    btNext.setEnabled(false);
                    showWaitDialog();
                    ManageApi.getUsersByHouseId(name, houseId, addType, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialogs();
                            btNext.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(BaseResponse<CommResult> result) {
                            // A non-empty prompt asks the operator to choose; an empty one goes
                            // straight to ChooseUserTypeActivity.
                            if (!StringUtils.isEmptyString(result.getData().getPrompt())) {
                                if (warmPromptDialog == null) {
                                    warmPromptDialog = new CommWarmPromptDialog(ChooseAddressActivity.this);
                                }
                                // Button position 0 continues to ChooseUserTypeActivity. Any other
                                // position opens the existing user: audit status "1" leads to the
                                // detail screen, and any other status to the audit screen.
                                warmPromptDialog.showPrompt(result.getData().getPrompt(), "否", "是");
                                warmPromptDialog.setListener(new DialogClickListener() {
                                    @Override
                                    public void onButtonClick(View dialog, View view, int position) {
                                        warmPromptDialog.dismiss();
                                        if (position == 0) {
                                            Intent intent = new Intent(ChooseAddressActivity.this, ChooseUserTypeActivity.class);
                                            intent.putExtra("mobile", mobile);
                                            intent.putExtra("name", name);
                                            intent.putExtra("addType", addType);
                                            intent.putExtra("houseId", houseId);
                                            intent.putExtra("address", address);
                                            startActivity(intent);
                                        } else {
                                            if (result.getData().getAuditStatus().equals("1")) {
                                                Intent intent = new Intent(ChooseAddressActivity.this, NewUserDetailActivity.class);
                                                intent.putExtra("id", result.getData().getUserId());
                                                intent.putExtra("userType", result.getData().getUserType());
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(ChooseAddressActivity.this, NewCheckUserActivity.class);
                                                intent.putExtra("id", result.getData().getUserId());
                                                intent.putExtra("userType", result.getData().getUserType());
                                                startActivity(intent);
                                            }
                                            // After jumping to the existing user, every registered
                                            // secondary screen is finished, including this one.
                                            App.getInstance().finishSecondaryActivities();
                                        }
                                    }
                                });
                                warmPromptDialog.show();
                            } else {
                                Intent intent = new Intent(ChooseAddressActivity.this, ChooseUserTypeActivity.class);
                                intent.putExtra("mobile", mobile);
                                intent.putExtra("name", name);
                                intent.putExtra("addType", addType);
                                intent.putExtra("houseId", houseId);
                                intent.putExtra("address", address);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);
        // Registered so that finishSecondaryActivities can close it along with the other steps.
        App.getInstance().pushSecondaryActivity(this);
        mobile = getIntent().getStringExtra("mobile");
        name = getIntent().getStringExtra("name");
        identity = getIntent().getStringExtra("identity");
        addType = getIntent().getStringExtra("addType");
        realType = getIntent().getStringExtra("realType");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnTextChanged(R.id.tv_address)
    public void onTextChanged(CharSequence s) {
        // Text that is only whitespace counts as empty and gives the gray, disabled button. The
        // text colour is set only on the enabled branch.
        if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            btNext.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            btNext.setEnabled(false);
        } else {
            btNext.setBackground(getResources().getDrawable(R.drawable.round_button_bg));
            btNext.setEnabled(true);
            btNext.setTextColor(getResources().getColor(R.color.font_white));
        }
    }
}
