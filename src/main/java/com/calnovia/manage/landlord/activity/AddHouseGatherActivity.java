/*
 * A form screen for adding houses in bulk for a building. The user enters building, unit, floor
 * count, rooms per floor and a last value, and can use plus/minus buttons to step the floor and
 * rooms counts within 1 to 100. onCreate binds the views, sets the title bar and fills the address
 * and village from AppConfig.houseDetail. On commit, onClick copies the five trimmed fields into
 * the shared request, rejects the first one that fails, and posts the request with
 * ManageApi.addHouse. On success it raises the RefreshNotifier flag and closes.
 */
package com.calnovia.manage.landlord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.request.DetailRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

public class AddHouseGatherActivity extends BaseActivity {
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.edit_building)
    EditText editBuilding;
    @Bind(R.id.edit_unit)
    EditText editUnit;
    @Bind(R.id.tv_sub_building)
    TextView tvSubBuilding;
    @Bind(R.id.edit_floor)
    EditText editFloor;
    @Bind(R.id.tv_add_building)
    TextView tvAddBuilding;
    @Bind(R.id.tv_sub_house)
    TextView tvSubHouse;
    @Bind(R.id.edit_house)
    EditText editHouse;
    @Bind(R.id.tv_add_house)
    TextView tvAddHouse;
    @Bind(R.id.edit_house_end)
    EditText editHouseEnd;

    /**
     * Reused across commit taps. Each tap overwrites all five values before they are checked.
     */
    private DetailRequest request = new DetailRequest();

    /**
     * Needs ButterKnife.bind to have run. It also needs AppConfig.houseDetail to be non-null, or
     * getAddress fails.
     */
    protected void initView() {
        tvAddress.setText(AppConfig.houseDetail.getAddress());
        tvVillage.setText(AppConfig.houseDetail.getVillage());
    }

    @Override
    @OnClick({R.id.tv_sub_building, R.id.tv_add_building, R.id.tv_sub_house, R.id.tv_add_house, R.id.btn_right_text})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each stepper parses its field, refuses to go below 1 or above 100, and writes the
            // new value back. Non-numeric or empty text throws inside the try and is swallowed, so
            // the tap does nothing.
            case R.id.tv_sub_building:
                try {
                    int buildingCount = Integer.parseInt(editFloor.getText().toString().trim());
                    // For example, "5" becomes "4", while "1" or "0" shows the range toast and
                    // leaves the text unchanged.
                    if (buildingCount <= 1) {
                        ToastUtils.showLong("超出数值范围");
                        return;
                    }

                    // Pre-decrement, so the value written back is the new count.
                    editFloor.setText(String.valueOf(--buildingCount));
                } catch (Exception e) {
                }
                break;
            case R.id.tv_add_building:
                try {
                    int buildingCount = Integer.parseInt(editFloor.getText().toString().trim());
                    // For example, "99" becomes "100", while "100" or "150" shows the range toast
                    // and stays as typed.
                    if (buildingCount >= 100) {
                        ToastUtils.showLong("超出数值范围");
                        return;
                    }

                    editFloor.setText(String.valueOf(++buildingCount));
                } catch (Exception e) {
                }
                break;
            // The same 1 to 100 stepping applies to editHouse.
            case R.id.tv_sub_house:
                try {
                    int houseCount = Integer.parseInt(editHouse.getText().toString().trim());
                    if (houseCount <= 1) {
                        ToastUtils.showLong("超出数值范围");
                        return;
                    }

                    editHouse.setText(String.valueOf(--houseCount));
                } catch (Exception e) {
                }
                break;
            case R.id.tv_add_house:
                try {
                    int houseCount = Integer.parseInt(editHouse.getText().toString().trim());
                    if (houseCount >= 100) {
                        ToastUtils.showLong("超出数值范围");
                        return;
                    }

                    editHouse.setText(String.valueOf(++houseCount));
                } catch (Exception e) {
                }
                break;
            case R.id.btn_right_text:
                // Only building, unit, floor and rooms per floor are checked below. The value from
                // editHouseEnd is sent as entered after trimming.
                request.setTitle(editBuilding.getText().toString().trim());
                request.setContent(editUnit.getText().toString().trim());
                request.setEndDate(editFloor.getText().toString().trim());
                request.setLocation(editHouse.getText().toString().trim());
                request.setStatus(editHouseEnd.getText().toString().trim());

                // The first failing check shows its toast and returns, in this order: building,
                // unit, floor, rooms per floor.
                if (StringUtils.isEmptyString(request.getTitle())) {
                    ToastUtils.showLong("请输入楼号");
                    return;
                }

                if (StringUtils.containsSpecialChars(request.getTitle())) {
                    ToastUtils.showLong("楼号格式不正确");
                    return;
                }

                if (StringUtils.isEmptyString(request.getContent())) {
                    ToastUtils.showLong("请输入单元");
                    return;
                }

                if (StringUtils.containsSpecialChars(request.getContent())) {
                    ToastUtils.showLong("单元格式不正确");
                    return;
                }

                if (StringUtils.isEmptyString(request.getEndDate())) {
                    ToastUtils.showLong("请输入楼层");
                    return;
                }

                // Text that does not parse as an int is rejected with a toast. Empty input is
                // rejected just above, and zero or negative values are stopped here.
                try {
                    if (Integer.parseInt(request.getEndDate()) <= 0) {
                        ToastUtils.showLong("楼层数不能为0");
                        return;

                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("超出数值范围");
                    return;
                }

                // Rooms per floor goes through the same three steps as the floor count: empty,
                // numeric, then greater than zero.
                if (StringUtils.isEmptyString(request.getLocation())) {
                    ToastUtils.showLong("请输入单层房间数");
                    return;
                }

                // For example, "0" shows the cannot-be-zero toast. "99999999999" overflows int,
                // throws NumberFormatException, and shows the range toast instead.
                try {
                    if (Integer.parseInt(request.getLocation()) <= 0) {
                        ToastUtils.showLong("单层房间数不能为0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("超出数值范围");
                    return;
                }

                // The loading view is closed in onFinish, not in onSuccess.
                showLoading("正在提交新增");
                ManageApi.addHouse(request, new HttpCallbacks.ResponseCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("新增房屋成功");
                        // Raised before finish(), so the flag is already set when this screen
                        // closes.
                        RefreshNotifier.setNeedRefresh(true);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable, String errorMsg) {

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
        // The layout must be inflated before bind, and bind must run before initView writes to the
        // fields.
        setContentView(R.layout.activity_add_house_gather);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.icon_back_gray, getString(R.string.house_source), getString(R.string.floor_info));
        initView();
    }
}
