/*
 * Takes a phone number and opens CheckCodeActivity with the number and addType. The code button is
 * enabled as soon as the trimmed field is non-empty. On click the number must pass an emptiness
 * check and then StringUtils.isPhone, each failure showing a toast. The screen registers itself as
 * a secondary activity on creation.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

public class AddPhoneUserActivity extends BaseActivity {

	@Bind(R.id.et_user_phone)
	EditText etUserPhone;
	@Bind(R.id.bt_get_code)
	Button btGetCode;
	/**
	 * Read from the intent and forwarded unchanged to CheckCodeActivity.
	 */
	private String addType;

	@OnTextChanged(R.id.et_user_phone)
	public void onTextChanged(CharSequence text){
		// Any non-empty trimmed text enables the button, whatever its length. Format is left to
		// the click handler.
		if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
			btGetCode.setBackground(getResources().getDrawable(R.drawable.ic_btn_next));
			btGetCode.setEnabled(false);
		} else {
			btGetCode.setBackground(getResources().getDrawable(R.drawable.ic_btn_next_2));
			btGetCode.setEnabled(true);
			btGetCode.setTextColor(getResources().getColor(R.color.color_layout_content));
		}
	}

	@OnClick({R.id.bt_get_code, R.id.iv_back})
    @Override
    public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_get_code:
				// The field is re-read and trimmed at each step, so the number sent is the same
				// trimmed text that passed both checks.
				if (StringUtils.isEmptyString(etUserPhone.getText().toString().trim())) {
					ToastUtils.showLong("请输入手机号");
					return;
				}
				if (!StringUtils.isPhone(etUserPhone.getText().toString().trim())) {
					ToastUtils.showLong("请输入正确的手机号码");
					return;
				}
				Intent intent = new Intent(this, CheckCodeActivity.class);
				intent.putExtra("phone",etUserPhone.getText().toString().trim());
				intent.putExtra("addType", addType);
				startActivity(intent);
				break;
			case R.id.iv_back:
				finish();
				break;
		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_phone_user);
		ButterKnife.bind(this);
		// Registering here lets App finish this screen together with the rest of the add-user
		// flow.
		App.getInstance().pushSecondaryActivity(this);
		addType = getIntent().getStringExtra("addType");
		initTitleBar(R.drawable.warn_user_filter, "", "");
	}

}
