/*
 * A form screen for adding one house. The user picks one of two rent tabs, fills in building,
 * unit, house name, rent and deposit, then taps the title-bar commit button. onCreate inflates the
 * layout, binds the views, sets up the title bar and calls initView, which limits the money fields
 * and shows the address and village from AppConfig.houseDetail. onClick sends tab taps to
 * toggleRentMode. A commit tap fills the shared request, checks it field by field and posts it
 * with ManageApi.addHouse, and on success the screen raises the RefreshNotifier flag and closes.
 */
package com.calnovia.manage.landlord.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

public class AddHouseDistributeActivity extends BaseActivity {
    @Bind(R.id.tv_rent_joint)
    TextView tvRentJoint;
    @Bind(R.id.tv_rent_all)
    TextView tvRentAll;
    @Bind(R.id.edit_building)
    EditText editBuilding;
    @Bind(R.id.edit_unit)
    EditText editUnit;
    @Bind(R.id.edit_house_name)
    EditText editHouseName;
    @Bind(R.id.edit_rent)
    EditText editRent;
    @Bind(R.id.edit_deposit)
    EditText editDeposit;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.layout_house_count)
    LinearLayout layoutHouseCount;

    /**
     * One instance is reused for every commit tap. Each tap overwrites the same five values before
     * checking them, so nothing left over from a rejected attempt is checked again.
     */
    private DetailRequest request = new DetailRequest();
    /**
     * Starts false. onClick calls toggleRentMode only when the tapped tab is not the side this
     * flag already marks, so each tab tap flips it at most once.
     */
    private boolean rentAllMode;

    //true：合租  false：整租
    private void toggleRentMode() {
        if (rentAllMode) {
            tvRentJoint.setBackgroundColor(getResources().getColor(R.color.trans));
            tvRentAll.setBackgroundColor(getResources().getColor(R.color.yellow));
            tvRentJoint.setTextColor(getResources().getColor(R.color.light_gray));
            tvRentAll.setTextColor(getResources().getColor(R.color.blue));
            ImageGridUtil.setVisible(false, layoutHouseCount);
        } else {
            tvRentJoint.setBackgroundColor(getResources().getColor(R.color.yellow));
            tvRentAll.setBackgroundColor(getResources().getColor(R.color.trans));
            tvRentJoint.setTextColor(getResources().getColor(R.color.blue));
            tvRentAll.setTextColor(getResources().getColor(R.color.light_gray));
            ImageGridUtil.setVisible(true, layoutHouseCount);
        }

        tvRentJoint.requestLayout();
        // Flipped after styling, so the branch above acts on the value from before this tap and
        // highlights the tab the tap moves to. From false, 合租 is highlighted, layoutHouseCount is
        // shown and the flag ends true. From true, 整租 is highlighted, it is hidden and the flag
        // ends false.
        rentAllMode = !rentAllMode;
    }

    /**
     * Must run after ButterKnife.bind because it writes to bound views. AppConfig.houseDetail must
     * be set before this screen opens, or getAddress is called on null.
     */
    protected void initView() {
        // Each money field gets its own filter instance. setFilters replaces every filter already
        // on the field, including a maxLength set in the layout.
        editRent.setFilters(new InputFilter[]{new StringUtils.DecimalInputFilter(6)});
        editDeposit.setFilters(new InputFilter[]{new StringUtils.DecimalInputFilter(6)});

        tvAddress.setText(AppConfig.houseDetail.getAddress());
        tvVillage.setText(AppConfig.houseDetail.getVillage());
    }

    @Override
    @OnClick({R.id.btn_right_text, R.id.tv_rent_joint, R.id.tv_rent_all})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_rent_joint:
                // Tapping tv_rent_joint while the flag is true, or tv_rent_all while it is false,
                // breaks out with no restyle. Only a tap on the other side calls toggleRentMode.
                if (rentAllMode)
                    break;

                toggleRentMode();
                break;
            case R.id.tv_rent_all:
                if (!rentAllMode)
                    break;

                toggleRentMode();
                break;
            case R.id.btn_right_text:
                // Values are copied into request before any check. All are trimmed except the
                // house name, which is stored as typed, and rent and deposit pass through
                // StringUtils.formatNumber.
                request.setTitle(editBuilding.getText().toString().trim());
                request.setContent(editUnit.getText().toString().trim());
                request.setStartDate(editHouseName.getText().toString());
                request.setOrganizer(StringUtils.formatNumber(editRent.getText().toString().trim()));
                request.setCategory(StringUtils.formatNumber(editDeposit.getText().toString().trim()));

                // Checks run in this order: building, unit, house name, rent. The first failure
                // shows its toast and returns, so one tap reports one problem. The deposit has no
                // check of its own.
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

                if (StringUtils.isEmptyString(request.getStartDate())) {
                    ToastUtils.showLong("房号不能为空");
                    return;
                }

                // This tests the formatNumber result, not the raw text the user typed.
                if (StringUtils.isEmptyString(request.getOrganizer())) {
                    ToastUtils.showLong("租金不能为空");
                    return;
                }

                // The loading view shown here is closed in onFinish, not in onSuccess.
                showLoading("正在提交新增");
                ManageApi.addHouse(request, new HttpCallbacks.ResponseCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("新增房屋成功");
                        // The flag is raised before finish(), so it is already set when this
                        // activity closes.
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
        // The layout must be set before ButterKnife.bind, and bind must run before initView
        // touches the fields.
        setContentView(R.layout.activity_add_house_distribute);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.icon_back_gray, getString(R.string.house_source), getString(R.string.commit));
        initView();
    }
}
