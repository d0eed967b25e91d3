/*
 * Passes a registration request on to ReferrerInfoActivity: onCreate reads the RegisterRequest
 * from the commBean extra, and tapping next forwards that same object under the same key.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.entity.request.RegisterRequest;

public class ChooseManageUserTypeActivity extends BaseActivity {

    @Bind(R.id.btnNext)
    Button btnNext;
    private RegisterRequest registerRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().pushSecondaryActivity(this);
        setContentView(R.layout.activity_choose_manage_user_type);
        ButterKnife.bind(this);

        // The cast expects a RegisterRequest under commBean; what the previous screen stored is
        // forwarded unchanged.
        registerRequest = (RegisterRequest) getIntent().getSerializableExtra("commBean");

        setupTitle();
    }

    protected void setupTitle() {
        initTitleBar(R.drawable.back, "", "");
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        // Disabled on launch and re-enabled in onRestart when the user returns, so repeated taps
        // do not start ReferrerInfoActivity more than once.
        btnNext.setEnabled(false);
        Intent intent = new Intent(this, ReferrerInfoActivity.class);
        intent.putExtra("commBean", registerRequest);
        startActivity(intent);
    }

    @OnCheckedChanged({R.id.rb1, R.id.rb2, R.id.rb3})
    public void onRadioCheck(CompoundButton btn) {
        switch (btn.getId()) {
            case R.id.rb1:
                break;
            case R.id.rb2:
                break;
            case R.id.rb3:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        btnNext.setEnabled(true);
    }

}
