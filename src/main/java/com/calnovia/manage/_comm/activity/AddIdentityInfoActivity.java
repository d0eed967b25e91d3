/*
 * First identity step of registration. It shows the name and ID number already held in the passed
 * RegisterRequest. On next it checks both, stores them back into that request and forwards the
 * request to AddPhoneActivity under the same extra key.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.entity.request.RegisterRequest;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

/**
 * 注册: name and ID number (filled from the ID card photo when it was read), then the phone step.
 * The register request travels on as "commBean".
 */
public class AddIdentityInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_identity_info);
        initTitleBar(R.drawable.ic_back, "身份信息", null);
        // The extra must be present; without it the setText calls below throw
        // NullPointerException.
        final RegisterRequest registerRequest = (RegisterRequest) getIntent().getSerializableExtra("commBean");
        final EditText etName = findViewById(R.id.et_name);
        final EditText etIdentity = findViewById(R.id.et_identity);
        etName.setText(registerRequest.getName());
        etIdentity.setText(registerRequest.getIdentity());
        // Both values are trimmed before they are checked and stored. The name is checked first,
        // so each tap shows at most one toast.
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String identity = etIdentity.getText().toString().trim();
            if (StringUtils.isEmptyString(name)) {
                ToastUtils.showLong("请输入姓名");
                return;
            }
            if (StringUtils.isEmptyString(identity)) {
                ToastUtils.showLong("请输入身份证号");
                return;
            }
            // The request is updated in place before it goes into the intent, so its earlier
            // fields travel on with the two new ones.
            registerRequest.setName(name);
            registerRequest.setIdentity(identity);
            startActivity(new Intent(this, AddPhoneActivity.class).putExtra("commBean", registerRequest));
        });
    }
}
