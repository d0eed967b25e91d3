/*
 * Entry screen that sends the user either to registration or to login. Before leaving, it makes
 * sure a client id is stored, fetching one from the server first if the stored one is empty.
 * Navigation runs only once that id is in place. Pressing back twice within two seconds finishes
 * every activity held by AppManager.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

public class LoginAndRegisterActivity extends BaseActivity {

	/**
	 * Time of the last back press. It starts at 0, so the first press only shows the warning
	 * toast.
	 */
	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_and_register);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.btn_register, R.id.btn_login})
	public void onViewClicked(View view) {
		// This is a second guard on top of the binder's debouncing. A click the utility reports as
		// a fast repeat is ignored completely.
		if (ClickUtils.isFastDoubleClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.btn_register:
				// Type 1 means register and type 2 means login. These codes must match the
				// branches in navigateByType.
				checkNetworkThenNavigate(1);
				break;
			case R.id.btn_login:
				checkNetworkThenNavigate(2);
				break;
		}
	}

	private void checkNetworkThenNavigate(int type) {
		// An empty client id triggers a request first, and navigation happens only in onSuccess
		// after the id is saved. The next screen therefore finds the id set. If an id already
		// exists, no request is made.
		if (StringUtils.isEmptyString(AppPrefs.getClientId())) {
			showWaitDialog();
			ManageApi.startClient(new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
				@Override
				public void onSuccess(BaseResponse<CommResult> response) {
					AppPrefs.setClientId(response.getData().getValue());
					navigateByType(type);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					dismissDialogs();
				}

				@Override
				public void onError(Throwable error, String content) {
					super.onError(error, content);
					// On error nothing is stored and no navigation happens. The user stays here
					// and can tap again to retry.
					ToastUtils.showLong("网络连接异常，请检查网络");
				}
			});
		} else {
			navigateByType(type);
		}
	}

	/**
	 * Any type other than 1 or 2 starts nothing.
	 */
	private void navigateByType(int type) {
		if (type == 1) {
			startActivity(new Intent(this, ChooseAddressActivity.class));
		} else if (type == 2) {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void onBackPressed() {
		// Example: presses at 10000 ms and 11500 ms differ by 1500, which is under 2000, so
		// everything closes. Presses at 10000 ms and 13000 ms differ by 3000, so the toast shows
		// again and the timestamp resets.
		if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
			AppManager.getInstance().finishAllActivities();
		} else {
			ToastUtils.showLong("再按一次退出");
			lastBackPressTime = System.currentTimeMillis();
		}
	}
}
