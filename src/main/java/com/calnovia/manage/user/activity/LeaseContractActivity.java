/*
 * Shows and replaces one stored authentication image for a user whose id, user type, auth type and
 * data type arrive as intent extras. onCreate reads them and calls loadContract, which sets the
 * title and caption from type and dataType, fetches the auth data and hands it to
 * showContractImage. When type is "2", the add button opens the face entry screen in edit mode.
 * Otherwise it lets the user pick one gallery image, which uploadContract compresses and uploads,
 * then calls loadContract so the new image shows.
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.AuthDataResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.view.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

public class LeaseContractActivity extends BaseActivity {


    @Bind(R.id.ivContract)
    PhotoView ivContract;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    private String type;
    private String dataType;
    private String userId;
    private String userType;
    /**
     * Last auth data received; it stays null until a fetch returns data, and showContractImage
     * changes nothing while it is null.
     */
    private AuthDataResult authResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_contract);
        ButterKnife.bind(this);
        App.getInstance().pushSecondaryActivity(this);

        Intent intent = getIntent();
        userId = intent.getStringExtra("id");
        userType = intent.getStringExtra("userType");
        type = intent.getStringExtra("type");
        // These fields must be set before loadContract runs, since it calls equals on type and
        // switches on dataType.
        dataType = intent.getStringExtra("dataType");
        loadContract();

    }

    @OnClick({R.id.iv_back, R.id.imgbtn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imgbtn_add:
                // Face entries are edited on their own screen; every other type goes through the
                // gallery pick below.
                if (type.equals("2")) {//刷人脸
                    Intent intent = new Intent(this, AddFaceUserActivity.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("userType", userType);
                    intent.putExtra("isEdit", true);
                    startActivity(intent);
                } else {//上传合同或在职证明
                    openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first picked item is used; its real path is the source that
                            // uploadContract compresses.
                            String path = result.get(0).getRealPath();
                            uploadContract(path);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, 1);
                }
                break;
            default:
                break;
        }
    }

    private void uploadContract(final String path) {
        showWaitDialog();
        // The compressed copy keeps the original file name inside the compress folder, e.g. a path
        // ending in /DCIM/a.jpg gives <compress folder>/a.jpg.
        String imagePath = FileUtils.getCompressImgPath(context) + "/" + StringUtils.getFileNameFromPath(path);
        // The file uploaded and later deleted is the path compressImage returns, not imagePath
        // itself.
        final String compressImage = BitmapUtils.compressImage(path, imagePath, 75);
        ManageApi.uploadOtherImage(userId, userType, new File(compressImage), new ResponseCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("提交成功");
                // Reloading refreshes the view with the newly uploaded image. The compressed copy
                // is deleted here and on error.
                loadContract();
                FileUtils.deleteFile(compressImage);
            }

            @Override
            public void onError(Throwable t, String errorMsg) {
                FileUtils.deleteFile(compressImage);
            }

            @Override
            public void onFinish() {
                // Closes the wait dialog that uploadContract opened before the request.
                dismissDialogs();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showContractImage() {
        if (authResult != null) {

            // An empty image list shows the add icon instead, and only the first image is ever
            // displayed. Images load with both Glide caches skipped, so the reload after an upload
            // fetches the image again rather than a cached copy.
            if (authResult.getImages().size() > 0) {
                // load the first stored image into the contract view
                Glide.with(this).load(authResult.getImages().get(0))
                        .placeholder(R.drawable.place_holder_square).error(R.drawable.img_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivContract);
            } else {
                ivContract.setImageResource(R.drawable.icon_add);
            }
        }
    }

    protected void loadContract() {
        // Type "3" picks its title by dataType: "21" and "2" share the lease contract title, "22"
        // gets the employment proof title, and any other dataType sets no title. Type "2" gets the
        // face title; any other type sets none.
        if (type.equals("3")) {
            switch (dataType) {
                case "21":
                case "2":
                    initTitleBar(R.drawable.icon_back, "租赁合同", "上传");
                    tvDesc.setText("租赁合同图片");
                    break;
                case "22"://在职证明
                    initTitleBar(R.drawable.icon_back, "在职证明", "上传");
                    tvDesc.setText("在职证明图片");
                    break;
                default:
                    break;
            }
        } else if (type.equals("2")) {
            initTitleBar(R.drawable.icon_back, "人脸认证", "上传");
            tvDesc.setText("人脸照片");
        }
        // The fetch passes type through unchanged and shows no wait dialog of its own; after an
        // upload it runs inside uploadContract's dialog.
        ManageApi.getAuthData(userId, userType, type, new ResponseCallback.ResultCallback<AuthDataResult>() {
            @Override
            public void onSuccess(BaseResponse<AuthDataResult> response) {
                authResult = response.getData();
                showContractImage();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
