/*
 * Lets a manager view, add or delete the face image of one user. onCreate reads the user id and an
 * optional prefetched UserFaceResult from the intent. loadFaceData then renders that result or
 * fetches it through ManageApi, and renderFaces switches the screen between the stored face with a
 * delete button and an add tile with a save button. A cropped result from Durban arrives in
 * onActivityResult and adds thumbnails to faceImages. Save uploads exactly one picked image path;
 * delete asks for confirmation, calls the server, then re-renders the empty state.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.request.DocumentRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.UserFaceResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommWarnDialog;
import com.yanzhenjie.durban.Durban;

import java.util.ArrayList;
import java.util.List;

public class UserFaceActivity extends BaseActivity {

    @Bind(R.id.layout_image)
    LinearLayout layoutImage;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.btn_delete)
    TextView btnDelete;
    @Bind(R.id.tv_warn)
    TextView tvWarn;

    /**
     * Set by renderFaces only when no face is stored; onClick compares the clicked view against it
     * to recognise the add tile.
     */
    ImageView addImageView;
    /**
     * Images picked on this screen, filled through addImageThumb. The save handler needs exactly
     * one entry, and the count is compared with 3 to decide whether the add tile stays visible.
     */
    private List<ImagePathItem> faceImages;
    private DocumentRequest faceRequest;
    private UserFaceResult faceResult;
    private String userId;

    /**
     * Creating these in the constructor means faceRequest and faceImages exist before any
     * lifecycle callback reads them.
     */
    public UserFaceActivity() {
        faceRequest = new DocumentRequest();
        faceImages = new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 6 with RESULT_OK is handled; a cancelled or other result leaves
        // the image list unchanged.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            if (intent != null) {
                // Durban.parseResult gives the cropped file paths, and each path becomes one
                // thumbnail through addImageThumb, which receives faceImages and the image row.
                ArrayList<String> paths = Durban.parseResult(intent);
                for (int i1 = 0; i1 < paths.size(); ++i1) {
                    addImageThumb(layoutImage, faceImages, paths.get(i1), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // a removed thumbnail may free a slot for the add button
                            if (view.getId() == R.id.iv_image_delete) {
                                if (faceImages.size() < 3) {
                                    addImageView.setVisibility(View.VISIBLE);
                                } else {
                                    addImageView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
                // With 3 or more entries in faceImages the add tile is hidden, and with 2 it stays
                // visible; for example, adding a third image hides it.
                if (faceImages.size() < 3) {
                    addImageView.setVisibility(View.VISIBLE);
                } else {
                    addImageView.setVisibility(View.GONE);
                }

            }

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the add tile is handled here, because renderFaces registers this activity as that
        // tile's click listener.
        if (view == addImageView) {
            openGalleryCrop(this, "人脸裁剪");
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_face);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.arrow_back, getString(R.string.title_user_face), null);
        userId = getIntent().getStringExtra("userId");
        // When the caller passes a UserFaceResult under this key, loadFaceData renders it without
        // a network request.
        faceResult = (UserFaceResult) getIntent().getSerializableExtra("CommBeanList");
        // Must come after ButterKnife.bind, because renderFaces writes to the bound views.
        loadFaceData();
    }


    @OnClick({R.id.btn_save, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Exactly one image is accepted. With zero, or with two or more, a toast asks for
                // a single face image and nothing is sent.
                if (faceImages == null || faceImages.size() != 1) {
                    ToastUtils.showLong("请上传一张人脸图片");
                    return;
                }
                //保存用户人脸信息
                showWaitDialog();
                // The request carries the image paths in list order; after the check above this is
                // a single path.
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < faceImages.size(); i++) {
                    stringList.add(faceImages.get(i).getPath());
                }
                faceRequest.setImageUrls(stringList);
                ManageApi.addFaceImages(userId, faceRequest, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> baseResponse) {
                        ToastUtils.showLong("人脸添加成功");
                        finish();
                        // The local file of the single uploaded image is deleted on success, after
                        // finish has been requested.
                        FileUtils.deleteFile(faceImages.get(0).getPath());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the wait dialog opened by showWaitDialog before the request.
                        dismissDialogs();
                    }
                });
                break;
            case R.id.btn_delete:
                //删除该用户人脸信息
                final CommWarnDialog warnDialog = new CommWarnDialog(this);
                warnDialog.showMessage("是否删除该用户人脸信息？");
                warnDialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view1, List list, int position) {
                        warnDialog.dismiss();
                        // The dialog is dismissed for every choice, but only position 1 starts the
                        // deletion request.
                        if (position == 1) {
                            showWaitDialog();
                            ManageApi.deleteFace(userId, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> baseResponse) {
                                    ToastUtils.showLong("人脸删除成功");
                                    // Clearing faceResult makes renderFaces show the add tile and
                                    // save button, so a new face can be picked without reopening
                                    // the screen.
                                    faceResult = null;
                                    renderFaces(faceResult);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    dismissDialogs();
                                }
                            });
                        }

                    }
                });
                warnDialog.show();
                break;
        }
    }

    /**
     * Uses the result passed in the intent when there is one. Otherwise it shows a loading
     * indicator and fetches the user's faces, then renders whatever data the response carries,
     * including null.
     */
    protected void loadFaceData() {
        if (faceResult != null) {
            renderFaces(faceResult);
        } else {
            showLoading("正在请求用户人脸数据");
            ManageApi.getFaceList(userId, new HttpCallbacks.ResponseCallback.ResultCallback<UserFaceResult>() {
                @Override
                public void onSuccess(BaseResponse<UserFaceResult> response) {
                    renderFaces(response.getData());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialogs();
                }
            });
        }
    }

    /**
     * Clears the image row first, so repeated calls don't stack views. When getFaceList has at
     * least one entry, getImageList is shown at the user_face_size dimension, with delete and the
     * warning visible and save hidden. A null result or an empty list builds the add tile instead.
     */
    private void renderFaces(UserFaceResult result) {
        layoutImage.removeAllViews();
        if (result != null && result.getFaceList() != null && result.getFaceList().size() > 0) {
            ImageGridUtil.showImages(layoutImage, result.getImageList(), getResources().getDimensionPixelOffset(R.dimen.user_face_size), getResources().getDimensionPixelOffset(R.dimen.user_face_size), 0);
            btnSave.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
            tvWarn.setVisibility(View.VISIBLE);
        } else {
            // no face yet: show an add button that opens the crop picker
            addImageView = new ImageView(this);
            addImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addImageView.setImageResource(R.drawable.ic_add_image_view);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.user_face_size), getResources().getDimensionPixelOffset(R.dimen.user_face_size));
            addImageView.setLayoutParams(params);
            layoutImage.addView(addImageView);
            addImageView.setOnClickListener(this);
            btnSave.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            tvWarn.setVisibility(View.GONE);
        }
    }

}
