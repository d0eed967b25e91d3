/*
 * A version-update prompt. The constructor inflates and binds the layout, makes the dialog
 * non-cancelable and sizes it to three quarters of the screen width. showWarning fills in the
 * content from a VersionInfo, sets cancelability by whether the update is forced, and attaches the
 * button handlers. Those handlers report code 0 for left and 1 for right to whichever listener is
 * set when the click happens.
 */
package com.calnovia.manage.comm.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage.comm.callback.OnDialogClickListener;
import com.calnovia.manage.comm.entity.result.VersionInfo;

public class UpdateWarnDialog extends BaseDialog {

	@Bind(R.id.tv_dialog_title)
	TextView tvDialogTitle;
	@Bind(R.id.tv_dialog_content)
	TextView tvDialogContent;
	@Bind(R.id.tv_left_btn)
	TextView tvLeftBtn;
	@Bind(R.id.tv_right_btn)
	TextView tvRightBtn;
	private OnDialogClickListener listener;

	public UpdateWarnDialog(Context context) {
		super(context, R.style.CommDialog);
		View layout = inflate(R.layout.dialog_update, null);
		setContentView(layout);
		ButterKnife.bind(this, layout);

		setCancelable(false);
		getWindow().setLayout(App.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
	}


	public void setListener(OnDialogClickListener listener) {
		this.listener = listener;
	}

	public void showWarning(VersionInfo versionInfo) {
		// a forced update turns the right button into "exit app"
		if (versionInfo.isForceUpdate()) {
			tvRightBtn.setText("退出应用");
			// Only the forced branch changes the right button's text, so a non-forced call leaves
			// whatever text the button already had.
			setCancelable(false);
		} else {
			setCancelable(true);
		}
		tvDialogContent.setText(versionInfo.getContent());
		tvLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(null, null, 0);
				}
			}
		});
		tvRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(null, null, 1);
				}
			}
		});
	}

}
