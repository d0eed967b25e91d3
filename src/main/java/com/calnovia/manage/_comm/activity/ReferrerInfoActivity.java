/*
 * Registration step showing referrer name and reason fields. It receives a RegisterRequest under
 * "commBean" and passes it on, under the same key, to AddIdentityPhotoActivity. The next button is
 * disabled on click and enabled again when the user returns, so each press starts at most one
 * photo screen.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.entity.request.RegisterRequest;

public class ReferrerInfoActivity extends BaseActivity {

	@Bind(R.id.et_referrer_name)
	EditText etReferrerName;
	@Bind(R.id.et_referrer_reason)
	EditText etReferrerReason;
	@Bind(R.id.btn_next)
	Button btnNext;

	private RegisterRequest registerRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().pushSecondaryActivity(this);
		setContentView(R.layout.activity_referrer_info);
		ButterKnife.bind(this);

		registerRequest = (RegisterRequest) getIntent().getSerializableExtra("commBean");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The button is re-enabled on return from the next screen, since onViewClicked disabled
		// it. Without this, the user could not move forward a second time.
		btnNext.setEnabled(true);
	}

	@OnClick(R.id.btn_next)
	public void onViewClicked() {
		btnNext.setEnabled(false);
		navigateToPhotoUpload();
	}

	private void navigateToPhotoUpload() {
		Intent intent = new Intent(this, AddIdentityPhotoActivity.class);
		// The request object is forwarded as it was received, under the same "commBean" key the
		// next screen reads.
		intent.putExtra("commBean", registerRequest);
		startActivity(intent);
	}
}
