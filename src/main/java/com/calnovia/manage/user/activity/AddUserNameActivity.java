/*
 * Collects the name for a door-access user being added: it reads the phone number and add type
 * passed in, checks the typed name, and forwards all three to ChooseAddressActivity.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

/**
 * 添加门禁用户
 * 填写姓名界面
 */

public class AddUserNameActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    private String mobile;
    private String addType;//1--添加住户，跳转 2--添加卡，跳转 3--添加面容，跳转
    private String userName;

    protected void initTitleBar() {
        initTitleBar(R.drawable.icon_back, "", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_name);
        ButterKnife.bind(this);
        // The screen is registered through App.pushSecondaryActivity, the counterpart of the
        // finishSecondaryActivities call that AddUserSuccessActivity makes when the flow is done.
        App.getInstance().pushSecondaryActivity(this);
        // Either extra may be null if absent; both are forwarded unchanged and are not checked
        // here.
        mobile = getIntent().getStringExtra("mobile");
        addType = getIntent().getStringExtra("addType");
        initTitleBar();
    }

    @OnClick({R.id.view_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_left:
                finish();
                break;
            case R.id.bt_submit:
                // The name is trimmed first, so input of only spaces counts as empty; each failed
                // check shows a toast and returns, leaving the screen open for correction.
                userName = etName.getText().toString().trim();
                if (StringUtils.isEmptyString(userName)) {
                    ToastUtils.showLong("请输入姓名");
                    return;
                } else {
                    if (!StringUtils.isValidName(userName)) {
                        ToastUtils.showLong("姓名不允许输入特殊符号");
                        return;
                    }
                }
                // This screen is not finished here, so going back from the next screen returns to
                // this filled-in form.
                Intent intent = new Intent(this, ChooseAddressActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("addType", addType);
                intent.putExtra("name", userName);
                startActivity(intent);
                break;
        }
    }
}
