/*
 * Collects a new user's name, ID number, phone, password and optional photos, and sends them to
 * the server. Photos chosen from the gallery or the camera come back through onActivityResult and
 * become thumbnails ahead of the add button in layoutIdImg. On save, onClick checks the inputs and
 * then either submits the user at once or uploads the images one by one under a shared upload id.
 * Each upload callback starts the next upload, and the last one calls submitUser.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.PhotoSourceOptions;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage.comm.util.ImageUtil;
import com.calnovia.manage.comm.util.TempFiles;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.comm.util.helper.CameraPathProvider;
import com.calnovia.manage._comm.util.IdCardValidator;
import com.calnovia.manage.comm.entity.ImageItem;
import com.calnovia.manage.comm.entity.request.AddUserRequest;
import com.calnovia.manage.comm.entity.request.ImageUploadRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.widget.ActionSheetDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class AddUserActivity extends BaseActivity {

	@Bind(R.id.edit_name)
	EditText editName;
	@Bind(R.id.edit_id)
	EditText editId;
	@Bind(R.id.edit_phone)
	EditText editPhone;
	@Bind(R.id.edit_pwd)
	EditText editPwd;
	@Bind(R.id.layout_id_img)
	LinearLayout layoutIdImg;

	/**
	 * This is the add button. It is added once in initView, and thumbnails are inserted at index
	 * 0, so it stays the last child of layoutIdImg.
	 */
	private ImageView addImageView;
	/**
	 * Both sizes are read from dimension resources in onCreate before initView runs, so they are
	 * set by the time either one is used.
	 */
	private int addButtonSize;
	private int thumbnailSize;
	/**
	 * Set when the camera is launched from the action sheet, and read in onActivityResult for
	 * request code 1.
	 */
	private String cameraImagePath;

	private AddUserRequest userRequest = new AddUserRequest();// 提交内容
	private List<ImageItem>imageItems = new ArrayList<ImageItem>();// 缩略图
	private ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
	/**
	 * Created on the first upload and then kept, so the retry, the later images and any later
	 * saves all reuse the same id.
	 */
	private String uploadId;// 上传id
	/**
	 * Lets a failed image upload be sent once more. It is cleared when the retry is sent and set
	 * again after an upload succeeds or the retry also fails.
	 */
	private boolean canRetry = true;// 允许重试
	/**
	 * Set by the first successful upload and never cleared in this class; submitUser reads it.
	 */
	private boolean imagesUploaded = false;// 图片已上传
	/**
	 * Index into imageItems of the image being uploaded. It is reset to 0 when the user submit
	 * finishes or is skipped.
	 */
	private int currentImageIndex = 0;// 当前图片位置

	// 添加缩略图,并显示到布局
	private void addImage(final String path) {
		// A repeat pick of the same path is ignored. This check and the removal in the delete
		// listener both compare against a new ImageItem built from the path alone.
		if (imageItems.contains(new ImageItem(path)))
			return;
		// For a screen 1080 pixels wide, this passes 135 to decodeThumbnail.
		int scale = AppConfig.screenWidth/8;
		final Bitmap bitmap = ImageUtil.decodeThumbnail(path, scale);
		imageItems.add(new ImageItem(path, bitmap));// 缩略对象

		final View convertView = getLayoutInflater().inflate(
				R.layout.item_new_img, null);// 图片项
		// 设置缩略控件大小
		convertView
				.setLayoutParams(new LinearLayout.LayoutParams(
						thumbnailSize, thumbnailSize));
		// 缩略图
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.iv_new_image);
		// 删除按钮
		ImageView delImg = (ImageView) convertView
				.findViewById(R.id.iv_del);
		delImg.setTag(path);
		imageView.setImageBitmap(bitmap);

		// Inserting at index 0 puts the newest thumbnail first and leaves the add button at the
		// end.
		layoutIdImg.addView(convertView, 0);
		delImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String imgPath = (String) v.getTag();
				layoutIdImg.removeView(convertView);
				imageItems.remove(new ImageItem(imgPath));
				if (bitmap != null && !bitmap.isRecycled())bitmap.recycle();// 回收
			}
		});
	}

	// 提交用户
	private void submitUser(String id) {
		// 有图片但一张都未上传成功时不提交用户
		if(imageItems.size()>0&&!imagesUploaded){
			dismissProgress();
			// Resetting the index lets a later save start uploading again from the first image.
			currentImageIndex = 0;
		}else{
			userRequest.setUploadId(id);
			showProgress("正在上传用户信息");
			// addUser has no field for the password or the upload id; "1" marks a resident added in this app.
			ManageApi.addUser("1", userRequest.getName(), userRequest.getIdCard(), null, null, userRequest.getPhone(), null, null, null, null,
					new ResultCallback<CommResult>() {
						@Override
						public void onFinish() {
							dismissProgress();
							currentImageIndex = 0;
						}

						@Override
						public void onSuccess(BaseResponse<CommResult> resp) {
							// 提交成功
							ToastUtils.show("添加用户成功");
						}
						

						@Override
						public void onError(Throwable error, String msg) {
							// An error whose msg is "-2" shows no toast; any other error shows the
							// exception's message.
							if (!"-2".equals(msg)) ToastUtils.show(error.getMessage());
							
						}
					});
		}
		
	}

	// 提交图片
	private void uploadImages() {
		// Only the first upload creates the id and sets type "1"; retries and the following images
		// keep both.
		if (StringUtils.isEmpty(uploadId)) {// 第一次上传图片
			uploadId = StringUtils.generateId();
			imageUploadRequest.setId(uploadId);
			imageUploadRequest.setType("1");
		}
		//压缩
		ImageItem imageItem = imageItems.get(currentImageIndex);
		// Every attempt, retries included, compresses the source image again, with 75 passed to
		// compressImage.
		String newFile = ImageUtil.compressImage(imageItem.getPath(), imageItem.getBitmap(), 75);
		imageUploadRequest.setFile(new File(newFile));
		// With three images, the first upload shows (1/3) and the last shows (3/3).
		showProgress("正在上传图片(" + (currentImageIndex + 1) + "/" + imageItems.size()
				+ ")");
		// 上传服务端
		ManageApi.uploadOtherImage(imageUploadRequest.getId(), imageUploadRequest.getType(), imageUploadRequest.getFile(), new ResponseCallback<CommResult>() {
							@Override
							public void onSuccess(BaseResponse<CommResult> resp) {
								imagesUploaded = true;
								canRetry = true;
								if (currentImageIndex < imageItems.size() - 1) {// 有多张时循环上传
									currentImageIndex++;// 自增
									uploadImages(); // 递归
								} else {// 上传完成
									submitUser(uploadId);
								}
							}

							@Override
							public void onError(Throwable error, String msg) {
								// A failure is retried once. With images A, B and C, if B fails
								// twice, canRetry goes back to true and the index moves on to C.
								// After C the user is submitted, and imagesUploaded is still true
								// from A, so the submit goes ahead.
								if (canRetry) {// 允许重试一次
									canRetry = false;// 重试一次
									uploadImages();
									return;
								}

								// 默认重试失败,跳过当前异常,自增递加
								canRetry = true;

								if (currentImageIndex < imageItems.size() - 1) {
									currentImageIndex++;
									uploadImages();
								} else {// 上传完成，提交用户
									submitUser(uploadId);
								}
							}
						});
	}

	@Override
	protected void initView() {
		// 添加图片的布局按钮
		addImageView = new ImageView(this);
		addImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addImageView.setImageResource(R.drawable.img_add_new);
		addImageView.setLayoutParams(new LinearLayout.LayoutParams(
				addButtonSize, addButtonSize));
		layoutIdImg.addView(addImageView);
		// The activity itself handles this click. onClick tells the button apart by comparing the
		// view with addImageView, because no id is set on it.
		addImageView.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			final Intent data) {
		// Cancelled or failed picks are dropped. Request codes 0 and 1 match the ones passed to
		// pickImage and takePhoto in onClick.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
			case 0:// 相册
				String imgPath = null;// 图片路径
				if (data != null) {
					Uri uri = data.getData();
					imgPath = ImageUtil.getPathFromUri(this, uri);
				}
				if (!StringUtils.isEmpty(imgPath)) {
					File file = new File(imgPath);
					if (file.exists()) {
						addImage(imgPath);
					}
				}
				break;
			case 1:// 拍照
				if (!StringUtils.isEmpty(cameraImagePath)) {
					File file = new File(cameraImagePath);
					if (file.exists()) {
						addImage(cameraImagePath);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	@OnClick(R.id.layout_right)
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.layout_right:
				// All four inputs are copied into userRequest before any check, so a save that
				// fails a check still leaves them stored there.
				userRequest.setName(editName.getText().toString());
				userRequest.setIdCard(editId.getText().toString());
				userRequest.setPhone(editPhone.getText().toString());
				userRequest.setPassword(editPwd.getText().toString());

				if(StringUtils.isEmpty(userRequest.getName())){
					ToastUtils.show("请输入用户真实姓名");
					return;
				}
				// An exception thrown by the validator is treated the same as an invalid number.
				try {
					if(!IdCardValidator.isValid(userRequest.getIdCard())){
						ToastUtils.show("请输入正确的身份证号");
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.show("请输入正确的身份证号");
					return;
				}
				if(!StringUtils.isValidPhone(userRequest.getPhone())){
					ToastUtils.show("请输入正确的用户手机号");
					return;
				}
				if(!StringUtils.isValidPassword(userRequest.getPassword())){
					ToastUtils.show("请设置一个密码");
					return;
				}
				// 无图片直接提交
				if (imageItems.size()==0) {
					// With no images, submitUser gets an empty upload id. Otherwise uploadImages
					// ends by calling submitUser itself.
					this.submitUser("");
				} else {
					// 上传服务器,提交用户
					this.uploadImages();
				}
				break;
		}
		if (v == addImageView) {
			// The action sheet lists the photo sources. Position 0 opens the gallery with request
			// code 0, position 1 opens the camera with request code 1, and the dialog closes after
			// either choice.
			final ActionSheetDialog dialog = new ActionSheetDialog(AddUserActivity.this);
			dialog.setItems(PhotoSourceOptions.getOptions());
			dialog.setOnItemClickListener(new OnItemSelectListener() {
				@Override
				public void onItemClick(View view, List items, int position) {
					switch (position) {
						case 0:// 相册
							ImageUtil.pickImage(AddUserActivity.this, 0);
							break;
						case 1:// 拍摄
							cameraImagePath = ImageUtil.takePhoto(AddUserActivity.this, 1, CameraPathProvider.getPath());
							break;
					}
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_add);
		ButterKnife.bind(this);
		setTitleBar(R.drawable.btn_back, getString(R.string.title_add_user),getString(R.string.title_save));
		thumbnailSize = getResources().getDimensionPixelOffset(R.dimen.add_image_layout);
		addButtonSize = getResources().getDimensionPixelOffset(R.dimen.add_image_wh);
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears TempFiles.tempDir when the activity is destroyed.
		TempFiles.delete(new File(TempFiles.tempDir));//删除临时文件
	}
}
