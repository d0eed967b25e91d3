/*
 * One-button message dialog. The constructor inflates and binds the layout, sizes the window,
 * blocks outside-touch cancelling and shows the given message. The button dismisses the dialog and
 * then notifies any registered listener.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.listener.DialogClickListener;

/**
 * 提示框
 * */
public class ToDoDialog extends BaseDialog {

	@Bind(R.id.btn_know)
	Button btn_know;
	@Bind(R.id.common_content1)
	TextView commonContent1;

	private DialogClickListener listener;

	public ToDoDialog(Context context, String message) {
		super(context, R.style.baseDialogTheme);
		View rootView = inflater.inflate(R.layout.dialog_warn, null);
		ButterKnife.bind(this, rootView);
		setContentView(rootView);
		// Width is three quarters of AppConfig.screenWidth, so 1080 gives 810. The -2 is
		// ViewGroup.LayoutParams.WRAP_CONTENT for the height.
		getWindow().setLayout(AppConfig.screenWidth * 3 / 4, -2);
		setCanceledOnTouchOutside(false);

		commonContent1.setText(message);
		btn_know.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before the callback, so the listener runs with the dialog already
				// closing. It receives nulls and 0 because there is only one choice.
				dismiss();
				if (listener != null) {
					listener.onDialogClick(null, null, 0);
				}
			}
		});
	}

	public void setListener(DialogClickListener listener) {
		this.listener = listener;
	}

}
