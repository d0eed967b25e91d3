/*
 * Collects both sides of an identity card for registration, then moves on to
 * AddIdentityInfoActivity. Each image view opens a camera-or-gallery sheet. A gallery pick goes
 * through recognizeIdentity, which sends the file to the OCR SDK and stores the path and shows the
 * image only when the needed fields are read. An IdentityEvent can supply both paths plus the name
 * and ID number at once. The RegisterRequest from the "commBean" extra gathers the recognized name
 * and ID number and, on commit, the compressed images. Commit needs both paths; otherwise a dialog
 * lets the user continue without images or stay.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.event.IdentityEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.request.RegisterRequest;
import com.calnovia.manage._comm.ocr.CardVideoActivity;
import com.calnovia.manage._comm.widget.ActionSheetDialog;
import com.calnovia.manage._comm.widget.ConfirmDialog;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import lib.toast.core.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddIdentityPhotoActivity extends BaseActivity {

    /**
     * Set by the view binder from the layout and cleared by its unbind. Clicks on all three views
     * are sent to onViewClicked.
     */
    @Bind(R.id.iv_identity_front)
    ImageView ivIdentityFront;
    @Bind(R.id.iv_identity_back)
    ImageView ivIdentityBack;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Registration data received under the "commBean" extra. It is filled with the recognized
     * name, ID number and compressed image paths, then passed on under the same key.
     */
    private RegisterRequest registerRequest;
    /**
     * Paths of the accepted front and back images. Each stays null until its side passes
     * recognition or arrives in an IdentityEvent, and the commit branch checks both.
     */
    private String frontImagePath;
    private String backImagePath;
    /**
     * Created on first need by the commit branch and reused on later clicks.
     */
    private ConfirmDialog tipDialog;

    /**
     * @description 初始化OCR库
     */
    private void initOcr() {
        // Requests an access token asynchronously. The token is only logged here, and nothing
        // waits for it before the user can pick images.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                Log.i("onResult", token);
            }

            @Override
            public void onError(OCRError ocrError) {
                Log.d("onError", ocrError.getMessage());
            }
        }, getApplicationContext());
    }

    protected void initData() {
        initTitleBar(R.drawable.ic_back, "", "");
        initOcr();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().pushSecondaryActivity(this);
        setContentView(R.layout.activity_add_identity_photo);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so IdentityEvents are received for the
        // whole life of the screen, including while another activity is in front.
        EventBus.getDefault().register(this);
        // A missing extra leaves registerRequest null, yet every later setter call on it expects a
        // request to be present.
        registerRequest = (RegisterRequest) getIntent().getSerializableExtra("commBean");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes both image paths plus the name and ID number from one IdentityEvent. A single event
     * therefore fills both sides and overwrites paths chosen earlier from the gallery.
     */
    @Subscribe
    public void onEventMainThread(IdentityEvent event) {
        frontImagePath = event.getFrontImage();
        backImagePath = event.getBackImage();
        // Memory and disk caches are skipped, so Glide decodes the file again each time and shows
        // its current content even when a path is reused.
        Glide.with(this).load(frontImagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivIdentityFront);
        Glide.with(this).load(backImagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivIdentityBack);
        registerRequest.setName(event.getName());
        registerRequest.setIdentity(event.getIdNumber());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The commit branch disables the button before starting AddIdentityInfoActivity. Returning
        // to this screen restarts it, which makes the button usable again.
        btnCommit.setEnabled(true);
    }


    @OnClick({R.id.iv_identity_front, R.id.iv_identity_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        // All three bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_identity_front:
                // Items are listed camera first, then gallery, so position 0 means camera and any
                // other position means gallery.
                final ActionSheetDialog actionSheet = new ActionSheetDialog(this);
                actionSheet.setItems(new String[]{"拍照", "相册"});
                actionSheet.setOnItemClickListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View v, List obj, int position) {
                        actionSheet.dismiss();
                        if (position == 0) {
                            // Once permission is granted, CardVideoActivity starts with type 0 for
                            // the front side. This path does not call recognizeIdentity here.
                            requestCameraPermission(AddIdentityPhotoActivity.this, new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Intent intent = new Intent(AddIdentityPhotoActivity.this, CardVideoActivity.class);
                                    intent.putExtra("type", 0);
                                    startActivity(intent);
                                }
                            }, "没有拍照权限，无法识别身份证");
                        } else {
                            openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Only the first selected item is used. Its real path is sent
                                    // for recognition as the "front" side.
                                    String imagePath = result.get(0).getRealPath();
                                    recognizeIdentity(imagePath, "front");
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, 1);
                        }
                    }
                });
                actionSheet.show();
                break;
            case R.id.iv_identity_back:
                // Same flow as the front case, but the camera gets type 1 and gallery recognition
                // uses side "back".
                final ActionSheetDialog actionSheet2 = new ActionSheetDialog(this);
                actionSheet2.setItems(new String[]{"拍照", "相册"});
                actionSheet2.setOnItemClickListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View v, List obj, int position) {
                        actionSheet2.dismiss();
                        if (position == 0) {
                            requestCameraPermission(AddIdentityPhotoActivity.this, new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Intent intent = new Intent(AddIdentityPhotoActivity.this, CardVideoActivity.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                }
                            }, "没有拍照权限，无法识别身份证");

                        } else {
                            openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    String imagePath = result.get(0).getRealPath();
                                    recognizeIdentity(imagePath, "back");
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, 1);
                        }
                    }
                });
                actionSheet2.show();
                break;
            case R.id.btn_commit:
                // Both sides must have passed recognition, or arrived by event, before any image
                // is compressed.
                if (StringUtils.isEmptyString(frontImagePath) || StringUtils.isEmptyString(backImagePath)) {
                    if (tipDialog == null) {
                        tipDialog = new ConfirmDialog(this);
                    }
                    // The texts are set on every show because the dialog instance is reused.
                    tipDialog.setDialogTexts("温馨提示", "实名认证信息未上传，账号审核无法通过", "不上传", "上传");
                    tipDialog.show();

                    // Position 0 moves on to AddIdentityInfoActivity with the request and no
                    // images. Any other position only closes the dialog and leaves the user here
                    // to add photos.
                    tipDialog.setOnItemClickListener(new OnItemSelectListener() {
                        @Override
                        public void onItemSelect(View view, List obj, int position) {
                            tipDialog.dismiss();
                            if (position == 0) {
                                Intent intent = new Intent(AddIdentityPhotoActivity.this, AddIdentityInfoActivity.class);
                                intent.putExtra("commBean", registerRequest);
                                startActivity(intent);
                            }
                        }
                    });
                    return;
                }
                showProgressDialog();
                // Stays disabled until onRestart, so a second tap cannot start the next screen
                // twice while compression runs synchronously on the main thread.
                btnCommit.setEnabled(false);
                // The target path is the compress directory joined with the file name that
                // getFileNameFromPath takes from the source path.
                String targetImageFile1 = FileUtils.getCompressImgPath(context) + "/" + StringUtils.getFileNameFromPath(frontImagePath);
                try {
                    // compressImage returns the path that is stored on the request. Front and back
                    // sit in separate try blocks, so a failure on one side only shows a toast and
                    // the other side is still attempted.
                    String frontImage = BitmapUtils.compressImage(frontImagePath, targetImageFile1, 75);
                    registerRequest.setFaceImage(frontImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("人像面图片压缩失败，请重新选择图片");
                }
                String targetImageFile2 = FileUtils.getCompressImgPath(context) + "/" + StringUtils.getFileNameFromPath(backImagePath);
                try {
                    String backImage = BitmapUtils.compressImage(backImagePath, targetImageFile2, 75);
                    registerRequest.setFrontImage(backImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("国徽面图片压缩失败，请重新选择图片");
                }
                dismissDialogs();
                Intent intent = new Intent(this, AddIdentityInfoActivity.class);
                intent.putExtra("commBean", registerRequest);
                startActivity(intent);
                break;
        }
    }

    /**
     * @description 识别身份证照片
     */
    public void recognizeIdentity(final String imagePath, final String side) {
        // side is "front" or "back" as passed by the callers. It sets the card side sent to the
        // SDK and decides which fields must be read back.
        Log.e("TAG", "recognizeIdentity: " + imagePath);
        IDCardParams param = new IDCardParams();
        // 设置图片质量
        param.setImageQuality(30);
        // 设置本地图片路径
        param.setImageFile(new File(imagePath));
        // 设置身份证正反面
        param.setIdCardSide(side);
        // The loading dialog stays up until either callback calls dismissDialogs.
        showLoading("身份证照片识别中");
        // 调用身份证识别服务
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                dismissDialogs();
                Log.e("身份证信息", result.toString());
                // Front side: the name and ID number are both required. If either is missing, a
                // toast names the first missing one (name is checked before ID number) and
                // frontImagePath keeps its old value. Example: the name is read but getIdNumber()
                // returns null, so the ID-number hint shows and the request is left unchanged.
                if (side.equals("front")) {
                    if (result.getName() == null || result.getIdNumber() == null
                            || StringUtils.isEmptyString(result.getName().getWords())
                            || StringUtils.isEmptyString(result.getIdNumber().getWords())) {
                        String errorHint;
                        if (result.getName() == null || StringUtils.isEmptyString(result.getName().getWords())) {
                            errorHint = "名字无法识别，请注意拍摄时名字校准是否反光或不清晰";
                        } else if (result.getIdNumber() == null || StringUtils.isEmptyString(result.getIdNumber().getWords())) {
                            errorHint = "身份证号无法识别，请注意拍摄时身份证号校准是否反光或不清晰";
                        } else {
                            errorHint = "";
                        }
                        ToastUtils.showLong(errorHint);
                        return;
                    }
                    // Values are copied and the path accepted only after both checks pass, so a
                    // rejected image never satisfies the commit check.
                    registerRequest.setName(result.getName().getWords());
                    registerRequest.setIdentity(result.getIdNumber().getWords());
                    frontImagePath = imagePath;
                    Glide.with(AddIdentityPhotoActivity.this).load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivIdentityFront);
                } else {
                    // Back side: the issuing authority and expiry date must both be read, with the
                    // same first-missing hint order. Their values are only checked, not stored on
                    // the request.
                    if (result.getIssueAuthority() == null || result.getExpiryDate() == null
                            || StringUtils.isEmptyString(result.getIssueAuthority().getWords())
                            || StringUtils.isEmptyString(result.getExpiryDate().getWords())) {
                        String errorHint;
                        if (result.getIssueAuthority() == null || StringUtils.isEmptyString(result.getIssueAuthority().getWords())) {
                            errorHint = "签发机关无法识别，请注意拍摄时签发机关校准是否反光或不清晰";
                        } else if (result.getExpiryDate() == null || StringUtils.isEmptyString(result.getExpiryDate().getWords())) {
                            errorHint = "有效期限无法识别，请注意拍摄时有效期限校准是否反光或不清晰";
                        } else {
                            errorHint = "";
                        }
                        ToastUtils.showLong(errorHint);
                        return;
                    }

                    backImagePath = imagePath;
                    Glide.with(AddIdentityPhotoActivity.this).load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivIdentityBack);
                }
            }

            @Override
            public void onError(OCRError error) {
                // The SDK's message is used when it is not empty, otherwise the cause's message.
                // Either one gets the retry suffix appended.
                dismissDialogs();
                String errorHint;
                if (!StringUtils.isEmptyString(error.getMessage())) {
                    errorHint = error.getMessage();
                } else {
                    errorHint = error.getCause().getMessage();
                }
                ToastUtils.showLong(errorHint + "请重试！");
            }
        });
    }
}
