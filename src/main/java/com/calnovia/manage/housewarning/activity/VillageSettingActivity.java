/*
 * Edits one of two groups of community warning settings, chosen by the "type" extra. "1" shows the
 * house-warning group of six period and count fields. Any other value, including a missing extra,
 * shows four tiered day fields for doors left long unopened. onCreate sets the title and visible
 * group and fills the fields from the JSON in the "params" extra. On confirm, onViewClicked checks
 * the fields of the same group, sends them with the stored village id, and on success passes type
 * and the returned data to RefreshNotifier before closing. The three help views share one prompt
 * dialog that is built on first use.
 */
package com.calnovia.manage.housewarning.activity;

import com.calnovia.manage.R;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小区 参数设置
 */
public class VillageSettingActivity extends BaseActivity {

    @Bind(R.id.house_warn_lay)
    LinearLayout house_warn_lay;
    @Bind(R.id.empty_day_et)
    EditText empty_day_et;
    @Bind(R.id.empty_num_et)
    EditText empty_num_et;
    @Bind(R.id.rent_main_day_et)
    EditText rent_main_day_et;
    @Bind(R.id.rent_main_num_et)
    EditText rent_main_num_et;
    @Bind(R.id.rent_temp_day_et)
    EditText rent_temp_day_et;
    @Bind(R.id.rent_temp_num_et)
    EditText rent_temp_num_et;
    @Bind(R.id.long_open_lay)
    LinearLayout long_open_lay;
    @Bind(R.id.long_day_et1)
    EditText long_day_et1;
    @Bind(R.id.long_day_et2)
    EditText long_day_et2;
    @Bind(R.id.long_day_et3)
    EditText long_day_et3;
    @Bind(R.id.long_day_et4)
    EditText long_day_et4;

    /**
     * Set once in onCreate from the intent and read again on confirm, so the group that is saved
     * is the group that was shown.
     */
    private String type;

    /**
     * Built on the first help click and reused after that. Each help click sets its text and
     * listener again before showing it.
     */
    private CommWarmPromptDialog warnDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_setting);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        String params = getIntent().getStringExtra("params");
        if ("1".equals(type)) {
            initTitleBar(R.drawable.warn_user_filter, "房屋预警设置", "");
            house_warn_lay.setVisibility(View.VISIBLE);
            // long_open_lay is hidden only in this branch. In the other branch it keeps whatever
            // visibility the layout gives it.
            long_open_lay.setVisibility(View.GONE);
            //设置参数
            if (!StringUtils.isEmptyString(params)) {
                try {
                    // getString also accepts numbers, so a JSON value of 7 shows as "7". A missing
                    // key throws JSONException.
                    JSONObject jsonObject = new JSONObject(params);
                    empty_day_et.setText(jsonObject.getString("emptyDay"));
                    empty_num_et.setText(jsonObject.getString("emptyNum"));
                    rent_main_day_et.setText(jsonObject.getString("mainDay"));
                    rent_main_num_et.setText(jsonObject.getString("mainNum"));
                    rent_temp_day_et.setText(jsonObject.getString("tempDay"));
                    rent_temp_num_et.setText(jsonObject.getString("tempNum"));
                } catch (JSONException e) {
                    // Malformed params or a missing key is rethrown unchecked and ends onCreate.
                    // Fields set before the failing key keep their text.
                    throw new RuntimeException(e);
                }
            }
        } else {
            // Any type other than "1", null included, lands in this branch.
            initTitleBar(R.drawable.warn_user_filter, "长时间未开门设置", "");
            house_warn_lay.setVisibility(View.GONE);
            if (!StringUtils.isEmptyString(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    // Keys are the tier numbers "1" to "4". getInt also accepts numeric strings,
                    // so "15" becomes 15, and + "" turns it back into text.
                    long_day_et1.setText(jsonObject.getInt("1") + "");
                    long_day_et2.setText(jsonObject.getInt("2") + "");
                    long_day_et3.setText(jsonObject.getInt("3") + "");
                    long_day_et4.setText(jsonObject.getInt("4") + "");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

    }

    /**
     * All five ids go through this one method, and the switch picks the action by id.
     */
    @OnClick({R.id.iv_back, R.id.bt_confirm, R.id.village_setting_click, R.id.village_setting_click_2, R.id.village_setting_click_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                // 保存修改
                // Fields are checked in screen order. The first empty one shows a toast and
                // returns before any request is made. Values go out as trimmed strings with no
                // numeric check here.
                if ("1".equals(type)) {
                    String emptyDay = empty_day_et.getText().toString().trim();
                    if (StringUtils.isEmptyString(emptyDay)) {
                        ToastUtils.showLong("请输入空置计算周期");
                        return;
                    }
                    String emptyNum = empty_num_et.getText().toString().trim();
                    if (StringUtils.isEmptyString(emptyNum)) {
                        ToastUtils.showLong("请输入空置计算开门次数");
                        return;
                    }
                    String mainDay = rent_main_day_et.getText().toString().trim();
                    if (StringUtils.isEmptyString(mainDay)) {
                        ToastUtils.showLong("请输入转租主申请人计算周期");
                        return;
                    }
                    String mainNum = rent_main_num_et.getText().toString().trim();
                    if (StringUtils.isEmptyString(mainNum)) {
                        ToastUtils.showLong("请输入转租主申请人开门次数");
                        return;
                    }
                    String tempDay = rent_temp_day_et.getText().toString().trim();
                    if (StringUtils.isEmptyString(tempDay)) {
                        ToastUtils.showLong("请输入转租临时居住人计算周期");
                        return;
                    }
                    String tempNum = rent_temp_num_et.getText().toString().trim();
                    if (StringUtils.isEmptyString(tempNum)) {
                        ToastUtils.showLong("请输入转租临时居住人开门次数");
                        return;
                    }
                    // The wait dialog opens only after every field is non-empty, so an early
                    // return above leaves no dialog to close.
                    showWaitDialog();
                    // The six values are sent in the order they were read: the period and then the
                    // count for each case, in screen order.
                    ManageApi.setSecurityHouse(AppPrefs.getVillageId(), emptyDay, emptyNum, mainDay, mainNum, tempDay, tempNum, new HttpCallbacks.ResponseCallback.ResultCallback<String>() {
                        @Override
                        public void onSuccess(BaseResponse<String> result) {
                            ToastUtils.showLong("修改成功");
                            // type tells the notifier which of the two groups the returned data
                            // belongs to.
                            RefreshNotifier.refresh(type, result.getData());
                            // finish is called only from onSuccess here, so the screen closes only
                            // after a successful save.
                            finish();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Closes the wait dialog opened before the request. Nothing here
                            // closes the screen.
                            dismissDialogs();
                        }
                    });
                } else {
                    // Same check-then-send order as the other group, with the four tier fields
                    // checked first to fourth.
                    String day1 = long_day_et1.getText().toString().trim();
                    if (StringUtils.isEmptyString(day1)) {
                        ToastUtils.showLong("请输入一档天数");
                        return;
                    }
                    String day2 = long_day_et2.getText().toString().trim();
                    if (StringUtils.isEmptyString(day2)) {
                        ToastUtils.showLong("请输入二档天数");
                        return;
                    }
                    String day3 = long_day_et3.getText().toString().trim();
                    if (StringUtils.isEmptyString(day3)) {
                        ToastUtils.showLong("请输入三档天数");
                        return;
                    }
                    String day4 = long_day_et4.getText().toString().trim();
                    if (StringUtils.isEmptyString(day4)) {
                        ToastUtils.showLong("请输入四档天数");
                        return;
                    }
                    showWaitDialog();
                    // The tiers are sent as typed strings, and nothing here compares their order,
                    // so 30, 10, 20, 5 is sent as entered.
                    ManageApi.setLongNoOpenTime(AppPrefs.getVillageId(), day1, day2, day3, day4, new HttpCallbacks.ResponseCallback.ResultCallback<String>() {
                        @Override
                        public void onSuccess(BaseResponse<String> result) {
                            ToastUtils.showLong("修改成功");
                            RefreshNotifier.refresh(type, result.getData());
                            finish();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialogs();
                        }
                    });
                }
                break;
            case R.id.village_setting_click:
                // Created lazily on the first help click and kept for later clicks.
                if (warnDialog == null) {
                    warnDialog = new CommWarmPromptDialog(this);
                }
                warnDialog.showPrompt("一个计算周期内房屋内所有人员的开门次数总数少于设置的开门次数阈值则产生预警消息", "", "知道了");
                // The listener only dismisses the dialog, whatever button index which carries.
                warnDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View v, View anchorView, int which) {
                        warnDialog.dismiss();
                    }
                });
                warnDialog.show();
                break;
            case R.id.village_setting_click_2:
                if (warnDialog == null) {
                    warnDialog = new CommWarmPromptDialog(this);
                }
                warnDialog.showPrompt("房屋所有的主申请人和共同申请人的开门次数总数少于设置的开门次数阈值并且所有临时居住人的开门次数总数大于设置的开门次数阈值则产生预警消息", "", "知道了");
                warnDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View v, View anchorView, int which) {
                        warnDialog.dismiss();
                    }
                });
                warnDialog.show();
                break;
            case R.id.village_setting_click_3:
                if (warnDialog == null) {
                    warnDialog = new CommWarmPromptDialog(this);
                }
                warnDialog.showPrompt("", "", "知道了");
                warnDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(View v, View anchorView, int which) {
                        warnDialog.dismiss();
                    }
                });
                warnDialog.show();
                break;
        }
    }
}
