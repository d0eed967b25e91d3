/*
 * Registration step where the user enters a mobile number. The number is validated, stored on the
 * RegisterRequest from the "commBean" extra, and handed on to SetPasswordActivity or
 * RegisterEnterCodeActivity. A number equal to the one saved under the "check_mobile" preference
 * skips the code screen. The clear icon shows only while the field has text, and the two policy
 * links open H5ContainerActivity with a URL from a string resource and a title.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.util.SharedPrefUtils;
import com.calnovia.manage._comm.entity.request.RegisterRequest;

public class AddPhoneActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.btn_next)
    Button btnNext;

    private RegisterRequest registerRequest;


    /**
     * Checks run in order: empty after trimming, then format via StringUtils.isPhone. Each failure
     * shows its own toast and leaves the request and the button untouched.
     */
    private void checkPhone() {
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isEmptyString(phone)) {
            ToastUtils.showLong("请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.showLong("请输入正确的手机号");
            return;
        }
        registerRequest.setMobile(phone);
        // Disabled before the next screen starts and re-enabled in onRestart when the user comes
        // back.
        btnNext.setEnabled(false);
        // 已验证过的手机号跳过验证码，直接设置密码
        String lastMobile = SharedPrefUtils.getDefaultString(App.getInstance(), "check_mobile", "");
        // Example: if "check_mobile" holds the same number as typed, SetPasswordActivity opens.
        // Any other stored value leads to RegisterEnterCodeActivity.
        if (phone.equals(lastMobile)) {
            Intent intent = new Intent(AddPhoneActivity.this, SetPasswordActivity.class);
            intent.putExtra("commBean", registerRequest);
            startActivity(intent);
        } else {
            Intent intent = new Intent(AddPhoneActivity.this, RegisterEnterCodeActivity.class);
            intent.putExtra("commBean", registerRequest);
            startActivity(intent);
        }
    }

    protected void initData() {
        initTitleBar(R.drawable.ic_back, "", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().pushSecondaryActivity(this);
        setContentView(R.layout.activity_add_phone);
        ButterKnife.bind(this);
        registerRequest = (RegisterRequest) getIntent().getSerializableExtra("commBean");
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        btnNext.setEnabled(true);
    }

    @OnClick({R.id.btn_next, R.id.iv_clear, R.id.tv_policy2, R.id.tv_policy1})
    public void onViewClicked(View view) {
        // A second guard on top of the binder's debouncing. Clicks that isFastClick reports as too
        // close together are ignored for all four views.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_next:
                checkPhone();
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                break;
            case  R.id.tv_policy2:
                Intent intent = new Intent(AddPhoneActivity.this, H5ContainerActivity.class);
                // The page address comes from a string resource and the title from the literal,
                // passed as the "urlData" and "title" extras.
                intent.putExtra("urlData", context.getResources().getString(R.string.service_agreement));
                intent.putExtra("title", "使用条款");
                startActivity(intent);
                break;
            case  R.id.tv_policy1:
                Intent intent2 = new Intent(AddPhoneActivity.this, H5ContainerActivity.class);
                intent2.putExtra("urlData", context.getResources().getString(R.string.privacy_policy));
                intent2.putExtra("title", "隐私政策");
                startActivity(intent2);
                break;
        }
    }

    @OnTextChanged({R.id.et_phone})
    public void onTextChange(CharSequence s) {
        // The clear icon shows only while the field holds text. It is set to GONE when the field
        // is empty, so it also leaves the layout.
        if (!StringUtils.isEmptyString(s.toString())) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
        }
    }
}
