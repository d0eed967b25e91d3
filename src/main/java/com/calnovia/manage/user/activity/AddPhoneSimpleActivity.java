/*
 * Collects a phone number, or lets the user go on without one, and opens AuthInfoActivity with
 * addType and, when entered, the mobile. The text watcher enables the next button only for an
 * 11-character trimmed entry. onClick then checks emptiness and format before passing the number
 * on. The screen registers as a secondary activity and forces the soft keyboard visible on every
 * resume.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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

public class AddPhoneSimpleActivity extends BaseActivity {

	@Bind(R.id.et_user_phone)
	EditText etUserPhone;
	@Bind(R.id.btn_next)
	Button btnNext;
	@Bind(R.id.btn_submit)
	Button btnSubmit;
	/**
	 * Read from the intent and forwarded unchanged to the next screen.
	 */
	private String addType;

	@OnTextChanged(R.id.et_user_phone)
	public void onTextChanged(CharSequence text){
		String str = etUserPhone.getText().toString().trim();
		if (TextUtils.isEmpty(str)) {
			btnNext.setBackground(getResources().getDrawable(R.drawable.ic_btn_next));
			btnNext.setEnabled(false);
		} else if (str.length() == 11) {
			btnNext.setBackground(getResources().getDrawable(R.drawable.ic_btn_next_2));
			btnNext.setEnabled(true);
			// The text colour is set only on enabling. Disabling does not restore it.
			btnNext.setTextColor(getResources().getColor(R.color.color_layout_content));
		} else {
			btnNext.setBackground(getResources().getDrawable(R.drawable.ic_btn_next));
			btnNext.setEnabled(false);
		}
	}

	@OnClick({R.id.btn_next, R.id.iv_back, R.id.btn_submit})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_next_2:
				// The checks run in order, empty first and then format. Each shows its own toast
				// and returns before any navigation.
				String phone = etUserPhone.getText().toString().trim();
				if (StringUtils.isEmptyString(phone)) {
					ToastUtils.showLong("请输入手机号");
					return;
				}
				if (!StringUtils.isPhone(phone)) {
					ToastUtils.showLong("请输入正确的手机号码");
					return;
				}
				Intent intent = new Intent(this, AuthInfoActivity.class);
				intent.putExtra("addType", addType);
				intent.putExtra("mobile", phone);
				startActivity(intent);
				break;
			case R.id.bt_submit:
				// Reuses the intent variable declared in the earlier case, since both cases share
				// the switch's scope. No mobile extra is sent here.
				intent = new Intent(this, AuthInfoActivity.class);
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
		setContentView(R.layout.activity_add_phone_simple);
		ButterKnife.bind(this);
		App.getInstance().pushSecondaryActivity(this);
		addType = getIntent().getStringExtra("addType");
		initTitleBar(R.drawable.warn_user_filter, "", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Focus and the always-visible soft input mode are set in onResume, so the keyboard also
		// appears when the user returns to this screen.
		etUserPhone.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
