/*
 * Form screen for adding houses under the address held in AppConfig.houseDetail. onCreate binds
 * the views and shows that address. Four stepper views nudge the floor and house counts within 1
 * to 100. The submit button copies all five inputs into one DetailRequest, validates them in order
 * and posts it with ManageApi.addHouse. On success the screen calls RefreshNotifier.refreshHouses
 * and closes.
 */
package com.calnovia.manage.house.activity;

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

public class AddHouseActivity extends BaseActivity {

	@Bind(R.id.tv_address)
	TextView tvAddress;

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
     * Reused across submits: each press overwrites all five fields before validation, so values
     * from an earlier rejected attempt never carry into the next one.
     */
    private DetailRequest request = new DetailRequest();

    protected void showAddress() {
		// Concatenates village and building names with no separator. AppConfig.houseDetail must be
		// non-null and filled before this screen starts; HouseListActivity.onItemClick is one
		// place that sets its building name.
		tvAddress.setText(AppConfig.houseDetail.getVillageName() + AppConfig.houseDetail.getBuildingName());
	}

    @Override
    @OnClick({R.id.tv_sub_building, R.id.tv_add_building, R.id.tv_sub_house, R.id.tv_add_house,
            R.id.btn_submit})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sub_building:
                // These two locals belong to the whole switch body, so the other cases reuse them;
                // each case assigns them before reading.
                int editFloorText = 0;
                int houseText = 0;
                try {
                    // Text that is empty or not an integer makes the stepper do nothing, with no
                    // message.
                    editFloorText = Integer.parseInt(editFloor.getText().toString().trim());
                } catch (Exception e) {
                    return;
                }
                // Decrement is refused at 1 or below, so 1 is the minimum: 2 becomes 1, while 1
                // shows the out-of-range toast and stays 1.
                if (editFloorText <= 1) {
                    ToastUtils.showLong("超出数值范围");
                    return;
                }
                editFloorText -= 1;
                editFloor.setText(String.valueOf(editFloorText));
                break;
            case R.id.tv_add_building:
                try {
                    editFloorText = Integer.parseInt(editFloor.getText().toString().trim());
                } catch (Exception e) {
                    return;
                }
                // Mirrors the lower bound: 99 steps to 100, while 100 is refused, keeping the
                // stepper within 1 to 100.
                if (editFloorText >= 100) {
                    ToastUtils.showLong("超出数值范围");
                    return;
                }
                editFloorText += 1;
                editFloor.setText(String.valueOf(editFloorText));
                break;
            // The house steppers apply the same 1 to 100 rule to editHouse instead of editFloor.
            case R.id.tv_sub_house:
                try {
                    houseText = Integer.parseInt(editHouse.getText().toString().trim());
                } catch (Exception e) {
                    return;
                }
                if (houseText <= 1) {
                    ToastUtils.showLong("超出数值范围");
                    return;
                }
                houseText -= 1;
                editHouse.setText(String.valueOf(houseText));
                break;
            case R.id.tv_add_house:
                try {
                    houseText = Integer.parseInt(editHouse.getText().toString().trim());
                } catch (Exception e) {
                    return;
                }
                if (houseText >= 100) {
                    ToastUtils.showLong("超出数值范围");
                    return;
                }
                houseText += 1;
                editHouse.setText(String.valueOf(houseText));
                break;
            case R.id.btn_submit:
                // The request's generic fields carry the form: title holds building, content unit,
                // endDate the floor count, location the editHouse count and status the
                // editHouseEnd text.
                request.setTitle(editBuilding.getText().toString().trim());
                request.setContent(editUnit.getText().toString().trim());
                request.setEndDate(editFloor.getText().toString().trim());
                request.setLocation(editHouse.getText().toString().trim());
                request.setStatus(editHouseEnd.getText().toString().trim());
                // Checks run in field order and stop at the first failure, each showing one toast,
                // so only one problem is reported per press.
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
                try {
                    // A floor count such as "abc" or "99999999999" fails parsing and gets the
                    // range toast; a parsed 0 or negative value gets its own message below.
                    editFloorText = Integer.parseInt(request.getEndDate());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("超出数值范围");
                    return;
                }
                if (editFloorText <= 0) {
                    ToastUtils.showLong("楼层数不能为0");
                    return;
                }
                if (StringUtils.isEmptyString(request.getLocation())) {
                    ToastUtils.showLong("请输入单层房间数");
                    return;
                }
                try {
                    houseText = Integer.parseInt(request.getLocation());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("超出数值范围");
                    return;
                }
                if (houseText <= 0) {
                    ToastUtils.showLong("单层房间数不能为0");
                    return;
                }
                // showLoading opens the dialog that onFinish later dismisses.
                showLoading("正在提交新增");
                ManageApi.addHouse(request, new HttpCallbacks.ResponseCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("新增房屋成功");
                        RefreshNotifier.refreshHouses(true);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialogs();
                    }

                    @Override
                    public void onError(Throwable tr, String code) {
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
		// setContentView must come before ButterKnife.bind, since the binder looks up every
		// required view in the inflated layout; showAddress in turn needs tvAddress bound.
		setContentView(R.layout.activity_add_house);
		ButterKnife.bind(this);
		initTitleBar(R.drawable.arrow_left, getString(R.string.add_house), "");
		showAddress();
	}
}
