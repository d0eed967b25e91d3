/*
 * Last step of adding a user. It takes the details gathered by earlier screens from the intent,
 * lets the user type a remark of up to 15 characters into the field named etUserPhone, and submits
 * everything through ManageApi.addUser. On success it sets the refresh flag and opens the next
 * screen by addType: "1" goes to the success screen, "2" to the card screen and "3" to the face
 * screen, each with the server-returned id and userType. It then finishes the secondary
 * activities. Errors appear in a reusable prompt dialog, and the wait dialog is dismissed in
 * onFinish.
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
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.card.activity.AddCardActivity;

public class AddRemarkActivity extends BaseActivity {

	@Bind(R.id.et_user_phone)
	EditText etUserPhone;
	@Bind(R.id.btn_next)
	Button btnNext;
	@Bind(R.id.btn_submit)
	Button btnSubmit;
	/**
	 * Selects the screen opened after a successful add, compared with "1", "2" and "3".
	 */
	private String addType;
	/**
	 * These strings all come from intent extras in onCreate and are null when an extra is missing.
	 * Most are passed as-is to addUser.
	 */
	private String houseId;
	private String realType;
	private String address;
	private String startTime;
	private String endTime;
	private String type;
	private String mobile;
	private String name;
	private String identity;
	/**
	 * Created on the first error and reused for later ones.
	 */
	private CommWarmPromptDialog warnDialog;

	@OnTextChanged(R.id.et_user_phone)
	public void onTextChanged(CharSequence text) {
		String str = etUserPhone.getText().toString().trim();
		if (TextUtils.isEmpty(str) || (str.length() > 15)) {
			btnNext.setBackground(getResources().getDrawable(R.drawable.ic_btn_next));
			btnNext.setEnabled(false);
		} else {
			btnNext.setBackground(getResources().getDrawable(R.drawable.ic_btn_next_2));
			btnNext.setEnabled(true);
			btnNext.setTextColor(getResources().getColor(R.color.color_layout_content));

		}
	}

	/**
	 * 添加用户
	 *
	 * @param remark 备注，可为 null
	 */

	private void submit(String remark) {
		// isFastClick drops rapid repeat taps before any request is sent, so one tap produces one
		// addUser call.
		if (ClickUtils.isFastClick()) {
			return;
		}
		showWaitDialog();
		// remark may be null. Every other argument is the value read from the intent.
		ManageApi.addUser(addType, name, identity, houseId, type, mobile, realType, startTime, endTime, remark, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
			@Override
			public void onSuccess(BaseResponse<CommResult> baseResponse) {
				// The flag is set before navigating so that other screens can see it.
				RefreshNotifier.setNeedRefresh(true);
				// A value other than the three listed opens no screen, but the secondary
				// activities are still finished below.
				if (addType.equals("1")) {
					Intent intent = new Intent(AddRemarkActivity.this, AddUserSuccessActivity.class);
					intent.putExtra("cardOpen", baseResponse.getData().getCardOpen());
					intent.putExtra("addType", addType);
					intent.putExtra("faceOpen", baseResponse.getData().getFaceOpen());
					intent.putExtra("id", baseResponse.getData().getId());
					intent.putExtra("userType", baseResponse.getData().getUserType());
					startActivity(intent);
				} else if (addType.equals("2")) {
					Intent intent = new Intent(AddRemarkActivity.this, AddCardActivity.class);
					intent.putExtra("id", baseResponse.getData().getId());
					intent.putExtra("userType", baseResponse.getData().getUserType());
					intent.putExtra("addType", addType);
					startActivity(intent);
				} else if (addType.equals("3")) {
					Intent intent = new Intent(AddRemarkActivity.this, AddFaceUserActivity.class);
					intent.putExtra("id", baseResponse.getData().getId());
					intent.putExtra("userType", baseResponse.getData().getUserType());
					intent.putExtra("addType", addType);
					startActivity(intent);
				}

				// Runs after startActivity, so the next screen is launched before the flow's
				// screens, including this one, are closed.
				App.getInstance().finishSecondaryActivities();
			}

			@Override
			public void onError(Throwable e, String code) {
				super.onError(e, code);
				// The listener is set again on each error and only dismisses. The exception
				// message becomes the dialog text.
				if (warnDialog == null)
					warnDialog = new CommWarmPromptDialog(AddRemarkActivity.this);
				warnDialog.showWithBackground(R.drawable.ic_dialog_icon, e.getMessage(), "", "知道了");
				warnDialog.setListener(new DialogClickListener() {
					@Override
					public void onDialogClick(View convertView, View itemView, int position) {
						warnDialog.dismiss();
					}
				});
				warnDialog.show();

			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissDialogs();
			}
		});

	}

	@OnClick({R.id.btn_next, R.id.iv_back, R.id.btn_submit})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// This path requires a remark and repeats the 15-character limit, with a toast for
			// each failure.
			case R.id.btn_next_2:
				String str = etUserPhone.getText().toString().trim();
				if (StringUtils.isEmptyString(str)) {
					ToastUtils.showLong("请输入备注信息");
					return;
				}
				if (str.length() > 15) {
					ToastUtils.showLong("备注信息最多15个字");
					return;
				}
				submit(str);
				break;
			case R.id.bt_submit:
				// An empty remark is sent as null rather than an empty string. Any other remark is
				// sent without a length check.
				str = etUserPhone.getText().toString().trim();
				if (StringUtils.isEmptyString(str)) {
					submit(null);
				} else submit(str);
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_remark);
		ButterKnife.bind(this);
		// Registers with App so that finishSecondaryActivities after a successful add closes this
		// screen too.
		App.getInstance().pushSecondaryActivity(this);
		mobile = getIntent().getStringExtra("mobile");
		name = getIntent().getStringExtra("name");
		identity = getIntent().getStringExtra("identity");
		addType = getIntent().getStringExtra("addType");
		houseId = getIntent().getStringExtra("houseId");
		address = getIntent().getStringExtra("address");
		realType = getIntent().getStringExtra("realType");
		startTime = getIntent().getStringExtra("startTime");
		endTime = getIntent().getStringExtra("endTime");
		type = getIntent().getStringExtra("type");
		initTitleBar(R.drawable.warn_user_filter, "", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refocusing on every resume, with the always-visible mode, brings the keyboard back when
		// the user returns here.
		etUserPhone.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
