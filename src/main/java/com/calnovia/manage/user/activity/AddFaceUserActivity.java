/*
 * Lets a face photo be taken or picked from the gallery, cropped, and uploaded for the user whose
 * id and type arrive in the launching intent. A click on the camera or gallery button stores the
 * choice in cropType and shows a consent dialog. Confirming the dialog starts the matching crop
 * flow. When onActivityResult receives request code 6 with OK and data, it uploads the first
 * returned file. On success it deletes the file and finishes the secondary activities. It then
 * either shows a toast and signals a refresh (edit mode) or opens the success screen with the
 * server's card and face flags.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.FaceAgreeInfoDialog;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;

/**
 * 添加人脸业主
 */
public class AddFaceUserActivity extends BaseActivity {

	/**
	 * Static, so it is shared by all instances. It holds 0 for camera and 1 for gallery. The
	 * dialog listener is created once and reads it at click time, so it cannot capture the type
	 * argument of a later call.
	 */
	private static int cropType;

	/**
	 * Built on the first showAgreeDialog call and reused afterwards.
	 */
	private FaceAgreeInfoDialog agreeDialog;
	/**
	 * Comes from the "id" extra. It is sent with the upload and forwarded to the success screen,
	 * as userType is.
	 */
	private String userId;
	private String userType;
	/**
	 * Decides what a successful upload does: a toast and refresh signal when true, the success
	 * screen when false.
	 */
	private boolean isEdit;
	/**
	 * Used only to forward unchanged to the success screen.
	 */
	private String addType;

	protected void initToolbar() {
		initTitleBar(R.drawable.warn_user_filter, "", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4) {
			if (resultCode == RESULT_OK) {
				if (data == null)
					return;

			}

		} else if (requestCode == 6) {
			// cropped face image returned, upload it
			if (resultCode == RESULT_OK) {
				if (data == null) {
					return;
				}

				// Durban.parseResult returns the output paths. Only the first one is used.
				ArrayList<String> pathList = Durban.parseResult(data);
				final File file = new File(pathList.get(0));
				// The wait dialog shown here is dismissed in the callback's onFinish.
				showWaitDialog();
				ManageApi.uploadFace(userId, userType, file, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
					@Override
					public void onSuccess(BaseResponse<CommResult> baseResponse) {
						// The cropped file is deleted only on success. A failed upload leaves it
						// on disk.
						FileUtils.deleteFile(file);
						// Pairs with pushSecondaryActivity in onCreate. It runs before either
						// branch, so the flow's screens are finished ahead of the toast or the new
						// screen.
						App.getInstance().finishSecondaryActivities();
						if (isEdit) {
							ToastUtils.showLong("人脸认证成功");
							RefreshNotifier.notifyRefresh(2);
						} else {
							Intent intent = new Intent(AddFaceUserActivity.this, AddUserSuccessActivity.class);
							intent.putExtra("id", userId);
							intent.putExtra("userType", userType);
							intent.putExtra("addType", addType);
							// The card and face flags come from the upload response, not from this
							// screen's intent.
							intent.putExtra("cardOpen", baseResponse.getData().getCardOpen());
							intent.putExtra("faceOpen", baseResponse.getData().getFaceOpen());
							startActivity(intent);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						dismissDialogs();
					}
				});
			}
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_face_user);
		ButterKnife.bind(this);
		// Registers this screen with App so that finishSecondaryActivities after a successful
		// upload includes it.
		App.getInstance().pushSecondaryActivity(this);
		userId = getIntent().getStringExtra("id");
		userType = getIntent().getStringExtra("userType");
		// Defaults to false when the extra is missing, so a plain launch takes the new-user path.
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		addType = getIntent().getStringExtra("addType");
		initToolbar();
	}

	/**
	 * Back finishes the screen. The two action buttons both go through the consent dialog, with
	 * type 0 for camera and 1 for gallery.
	 */
	@OnClick({R.id.iv_back, R.id.btn_crop_face, R.id.btn_open_gallery})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_crop_face:
				showAgreeDialog(0);
				break;
			case R.id.btn_open_gallery:
				showAgreeDialog(1);
				break;
		}
	}

	/**
	 * Stores the type before showing, so the reused dialog acts on the latest choice. Example:
	 * gallery is tapped first, so cropType becomes 1 and the dialog is built. Confirming calls
	 * openGalleryCrop. Camera is tapped later, so cropType becomes 0 and the same dialog
	 * reappears. Confirming now calls takePhotoAndCrop.
	 */
	private void showAgreeDialog(int type) {
		cropType = type;
		if (agreeDialog == null) {
			agreeDialog = new FaceAgreeInfoDialog(this);
			agreeDialog.setListener(new DialogClickListener() {
				@Override
				public void onDialogClick(View convertView, View itemView, int position) {
					// Position 0 only closes the dialog. Any other position closes it and starts
					// the crop flow chosen by cropType.
					if (position == 0) {
						agreeDialog.dismiss();
					} else {
						agreeDialog.dismiss();
						if (cropType == 0)
							takePhotoAndCrop(AddFaceUserActivity.this, "人脸裁剪");
						else
							openGalleryCrop(AddFaceUserActivity.this, "人脸裁剪");
					}
				}
			});
			agreeDialog.show();
		} else {
			agreeDialog.show();
		}
	}

}
