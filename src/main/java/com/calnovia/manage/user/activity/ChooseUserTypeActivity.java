/*
 * Lets the operator pick one user type for a person being added to a house, fetches the allowed
 * validity range for that type, then either sends everything on to a remark screen or submits the
 * user directly. onCreate reads the person and house details from intent extras, and the village
 * type in AppPrefs decides which group of options is visible and, later, which path the date
 * dialog takes. onViewClicked keeps all ten type buttons mutually exclusive by hand and records a
 * type code in userType. Submit calls requestTypeTime, whose success opens the date-range dialog,
 * and a chosen range leads to AddRemarkActivity or to submitUser.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.TypeTimeResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage._comm.widget.SelectExpirationDateDialog;
import com.calnovia.manage.card.activity.AddCardActivity;

public class ChooseUserTypeActivity extends BaseActivity {

    /**
     * Bound fields must not be private, because the view binder assigns them directly from the
     * same package.
     */
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rb_employer)
    RadioButton rbEmployer;
    @Bind(R.id.rb_employee)
    RadioButton rbEmployee;
    @Bind(R.id.rb_householder)
    RadioButton rbHouseholder;
    @Bind(R.id.rb_family)
    RadioButton rbFamily;
    @Bind(R.id.rb_tenant)
    RadioButton rbTenant;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    /**
     * tv1 and lay1 form one option group and tv3, lay3, tv4 and lay4 another; onCreate shows
     * exactly one of the two groups.
     */
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_3)
    TextView tv3;
    @Bind(R.id.tv_4)
    TextView tv4;
    @Bind(R.id.lay_1)
    LinearLayout lay1;
    @Bind(R.id.lay_3)
    LinearLayout lay3;
    @Bind(R.id.lay_4)
    LinearLayout lay4;
    @Bind(R.id.bzf_zsqr)
    RadioButton bzfZsqr;
    @Bind(R.id.bzf_gtsqr)
    RadioButton bzfGtsqr;
    @Bind(R.id.bzf_lsjzry)
    RadioButton bzfLsjzry;
    @Bind(R.id.gzf_zsqr)
    RadioButton gzfZsqr;
    @Bind(R.id.gzf_gtsqr)
    RadioButton gzfGtsqr;
    @Bind(R.id.gzf_lsjzry)
    RadioButton gzfLsjzry;

    /**
     * These seven values come unchanged from the launching intent and are only passed on to the
     * next request or screen; any missing extra is null.
     */
    private String mobile;
    private String name;
    private String identity;
    /**
     * addType must be present, because initViews and submitUser call equals on it; "1", "2" and
     * "3" pick the screen opened after a successful add.
     */
    private String addType;
    private String houseId;
    private String address;
    private String realType;
    /**
     * Stays null until a type button is tapped, which is what the submit check relies on; it then
     * holds the code sent to the server.
     */
    private String userType;
    /**
     * Replaced by a new dialog each time showExpirationDialog runs, so the listener always refers
     * to the dialog currently on screen.
     */
    private SelectExpirationDateDialog expirationDialog;
    /**
     * Created on the first add error and reused for later errors.
     */
    private CommWarmPromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user_type);
        // Binding must follow setContentView; before it every bound field is null and the
        // visibility calls below would fail.
        ButterKnife.bind(this);

        mobile = getIntent().getStringExtra("mobile");
        name = getIntent().getStringExtra("name");
        identity = getIntent().getStringExtra("identity");
        addType = getIntent().getStringExtra("addType");
        houseId = getIntent().getStringExtra("houseId");
        address = getIntent().getStringExtra("address");
        realType = getIntent().getStringExtra("realType");

        // Comparing from the literal side treats a null village type like any other value, so null
        // or "1" shows tv1 and lay1, while "4" shows the tv3 and tv4 groups instead.
        if("4".equals(AppPrefs.getVillageType())){
            tv1.setVisibility(View.GONE);
            lay1.setVisibility(View.GONE);
            tv3.setVisibility(View.VISIBLE);
            lay3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
            lay4.setVisibility(View.VISIBLE);
        }else{
            tv1.setVisibility(View.VISIBLE);
            lay1.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.GONE);
            lay3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            lay4.setVisibility(View.GONE);
        }

        // Registering here is what lets finishSecondaryActivities in submitUser close this screen
        // after a successful add.
        App.getInstance().pushSecondaryActivity(this);
        // Runs after the extras are read, since initViews uses address and addType.
        initViews();
    }

    @OnClick({R.id.iv_back, R.id.rb_employer, R.id.rb_employee, R.id.rb_householder, R.id.rb_family, R.id.rb_tenant,
            R.id.bt_submit,R.id.bzf_zsqr,R.id.bzf_gtsqr,R.id.bzf_lsjzry,R.id.gzf_zsqr,R.id.gzf_gtsqr,R.id.gzf_lsjzry})
    public void onViewClicked(View view) {
        // Each type case unchecks the other nine buttons because they do not share one radio
        // group; the tapped button checks itself, so after any case exactly one type is checked.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Type codes: employer 21, employee 22, householder 0, family 1, tenant 2, bzf buttons
            // 31 to 33, gzf buttons 41 to 43. For example, tapping rb_tenant and then bzf_gtsqr
            // unchecks rbTenant and changes userType from "2" to "32".
            case R.id.rb_employer:
                rbEmployee.setChecked(false);
                rbHouseholder.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "21";
                break;
            case R.id.rb_employee:
                rbEmployer.setChecked(false);
                rbHouseholder.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "22";
                break;
            case R.id.rb_householder:
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "0";
                break;
            case R.id.rb_family:
                rbEmployer.setChecked(false);
                rbHouseholder.setChecked(false);
                rbEmployee.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "1";
                break;
            case R.id.rb_tenant:
                rbEmployer.setChecked(false);
                rbHouseholder.setChecked(false);
                rbFamily.setChecked(false);
                rbEmployee.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "2";
                break;

            // The gzf buttons map to codes in the forties in order zsqr, gtsqr, lsjzry; the bzf
            // buttons below use the thirties in the same order.
            case R.id.gzf_zsqr:
                rbEmployer.setChecked(false);
                rbHouseholder.setChecked(false);
                rbFamily.setChecked(false);
                rbEmployee.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "41";
                break;
            case R.id.gzf_gtsqr:
                rbEmployer.setChecked(false);
                rbHouseholder.setChecked(false);
                rbFamily.setChecked(false);
                rbEmployee.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "42";
                break;
            case R.id.gzf_lsjzry:
                rbEmployer.setChecked(false);
                rbHouseholder.setChecked(false);
                rbFamily.setChecked(false);
                rbEmployee.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                userType = "43";
                break;
            case R.id.bzf_zsqr:
                rbEmployer.setChecked(false);
                rbHouseholder.setChecked(false);
                rbFamily.setChecked(false);
                rbEmployee.setChecked(false);
                rbTenant.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "31";
                break;
            case R.id.bzf_gtsqr:
                rbEmployer.setChecked(false);
                rbHouseholder.setChecked(false);
                rbFamily.setChecked(false);
                rbEmployee.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "32";
                break;
            case R.id.bzf_lsjzry:
                rbEmployer.setChecked(false);
                rbHouseholder.setChecked(false);
                rbFamily.setChecked(false);
                rbEmployee.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                userType = "33";
                break;
            // Submit does not send the user at once; it first asks the server for the date range
            // allowed for the chosen type.
            case R.id.bt_submit:
                // Before any type button is tapped userType is null, so this shows the prompt and
                // leaves the screen unchanged.
                if(StringUtils.isEmptyString(userType)) {
                    ToastUtils.showLong("请选择用户类型");
                    return;
                }else{
                    requestTypeTime(userType);
                }
                break;

        }
    }

    /**
     * Shows the wait dialog, then asks the server for the validity range of the given type in the
     * current village; onFinish removes the wait dialog.
     */
    private void requestTypeTime(String type) {
        showWaitDialog();
        ManageApi.getTimeByType(AppPrefs.getVillageId(), type, new HttpCallback<TypeTimeResult>() {
            // The returned min and max dates become the bounds the user may choose between in the
            // expiration dialog.
            @Override
            public void onSuccess(BaseResponse<TypeTimeResult> response) {
                    //显示有效期选择弹窗
                    showExpirationDialog(response.getData().getMinDate(), response.getData().getMaxDate());
            }

            @Override
            public void onStart() {

            }

            // Errors are not reported to the user here; only onFinish reacts, by dismissing the
            // wait dialog.
            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }

            @Override
            public void cancel() {

            }
        });

    }

    /**
     * Sets up the title bar and shows the house address; for addType "1" the submit button text
     * changes, while other values keep the layout's own label.
     */
    protected void initViews() {
        initTitleBar(R.drawable.titlebar_back_selector, "", "");
        tvAddress.setText(address);

        // Called on addType rather than on the literal, so a launch without an addType extra
        // throws here.
        if (addType.equals("1")) {
            btSubmit.setText("提交");
        }
    }

    /**
     * A tap that isFastDoubleClick reports as too quick returns silently, so no second dialog
     * opens on top of the first.
     */
    private void showExpirationDialog(String minDate, String maxDate) {
        if (ClickUtils.isFastDoubleClick())
            return;
        expirationDialog = new SelectExpirationDateDialog(this, minDate, maxDate);
        expirationDialog.setListener(new SelectExpirationDateDialog.OnExpirationRangeListener() {
            @Override
            public void onRangeSelected(String startDate, String endDate) {
                // The dialog is closed before moving on, so it is not left behind on this screen.
                expirationDialog.dismiss();
                // The village type is read again here and gives the same split as in onCreate: "4"
                // goes to the remark screen, any other value submits directly.
                if("4".equals(AppPrefs.getVillageType())){
                    // In this path nothing is sent from this screen; every extra plus the chosen
                    // dates and the type code (under the key "type") are passed on, and this
                    // activity stays open.
                    Intent intent = new Intent(ChooseUserTypeActivity.this, AddRemarkActivity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("name", name);
                    intent.putExtra("addType", addType);
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("address", address);
                    intent.putExtra("identity", identity);
                    intent.putExtra("realType", realType);
                    intent.putExtra("startTime", startDate);
                    intent.putExtra("endTime", endDate);
                    intent.putExtra("type", userType);
                    startActivity(intent);
                }else{
                    submitUser(startDate, endDate);
                }
            }
        });
        expirationDialog.show();
    }

    /**
     * Sends the full user record with the chosen date range; on success the next screen depends on
     * addType.
     */
    private void submitUser(final String startDate, final String endDate) {
        // Uses the same quick-repeat guard as the dialog, so a repeat call inside its window does
        // nothing and no request is made.
        if (ClickUtils.isFastDoubleClick())
            return;
        showWaitDialog();
        ManageApi.addUser(addType, name, identity, houseId, userType, mobile, realType, startDate,
                endDate, null, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        // Other screens are told to refresh before navigation, so their lists
                        // include the new user.
                        RefreshNotifier.notifyRefresh(true);
                        // addType "1" opens the success screen with the card and face flags from
                        // the response, "2" opens card adding and "3" opens face adding; any other
                        // value opens nothing but still closes the secondary screens.
                        if (addType.equals("1")) {
                            Intent intent = new Intent(ChooseUserTypeActivity.this, AddUserSuccessActivity.class);
                            intent.putExtra("cardOpen", response.getData().getCardOpen());
                            intent.putExtra("addType", addType);
                            intent.putExtra("faceOpen", response.getData().getFaceOpen());
                            intent.putExtra("id", response.getData().getId());
                            intent.putExtra("userType", response.getData().getUserType());
                            startActivity(intent);
                        } else if (addType.equals("2")) {
                            Intent intent = new Intent(ChooseUserTypeActivity.this, AddCardActivity.class);
                            intent.putExtra("id", response.getData().getId());
                            intent.putExtra("userType", response.getData().getUserType());
                            intent.putExtra("addType", addType);
                            startActivity(intent);
                        } else if (addType.equals("3")) {
                            Intent intent = new Intent(ChooseUserTypeActivity.this, AddFaceUserActivity.class);
                            intent.putExtra("id", response.getData().getId());
                            intent.putExtra("userType", response.getData().getUserType());
                            intent.putExtra("addType", addType);
                            startActivity(intent);
                        }

                        // This also finishes this activity, because onCreate registered it as a
                        // secondary activity.
                        App.getInstance().finishSecondaryActivities();
                    }

                    @Override
                    public void onError(Throwable error, String msg) {
                        // The parent handling runs first; then a prompt shows the exception's
                        // message rather than the msg argument.
                        super.onError(error, msg);
                        if (promptDialog == null) {
                            promptDialog = new CommWarmPromptDialog(ChooseUserTypeActivity.this);
                        }
                        promptDialog.showWithBackground(R.drawable.img_success, error.getMessage(),
                                "", "知道了");
                        // The listener is set before show, so the single button only dismisses the
                        // prompt and leaves the user on this screen to try again.
                        promptDialog.setListener(new DialogClickListener() {
                            @Override
                            public void onDialogClick(View OKView, View CancelView, int clickItem) {
                                promptDialog.dismiss();
                            }
                        });
                        promptDialog.show();
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the wait dialog opened at the start of submitUser, after both
                        // success and error.
                        super.onFinish();
                        dismissDialogs();
                    }
                });
    }
}
