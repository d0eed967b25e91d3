/*
 * Form for adding a non-local deployment person: name, optional ID number, optional mobile, one of
 * four type options and an optional photo. The "+" tile in the image row opens a gallery crop. The
 * cropped path comes back through onActivityResult and addIdImage, which stores it in
 * identityImages and shows a thumbnail with a delete button. On confirm, the checked option is
 * mapped to identityType, the inputs are validated in order, and submitPerson uploads everything
 * through addFollowUser. On success it deletes the image file, sets the refresh flag and closes
 * the screen.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.result.DeploymentPersonnelListResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.FileUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加非本地区域部署人员
 */
public class AddNonLocalAreaDpActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_identity)
    EditText etIdentity;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    /**
     * The four options map to identityType when confirm is tapped: rbA is "1", rbB "2", rbC "3"
     * and rbD "4".
     */
    @Bind(R.id.rb_b)
    RadioButton rbB;
    @Bind(R.id.rb_c)
    RadioButton rbC;
    @Bind(R.id.rb_d)
    RadioButton rbD;
    @Bind(R.id.rb_a)
    RadioButton rbA;
    @Bind(R.id.layout_idImg)
    LinearLayout layoutIdImg;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Both sizes come from the same item_id_width dimension, so every tile in the row is square.
     */
    private int imageWidth;
    private int imageHeight;
    //增加的身份证照片
    private List<ImagePathItem> identityImages = new ArrayList<>();
    //身份证+1
    private ImageView addImageView;
    /**
     * Assigned only on confirm; it keeps its previous value, or null, if no option is checked.
     */
    private String identityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_non_local_area_dp);
        ButterKnife.bind(this);
        initTitleBar(R.mipmap.ic_comm_back, "", "");
        // rbA is checked up front so a type is normally selected before confirm.
        rbA.setChecked(true);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6: request code of the crop screen
        if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
            // Only the first returned path is used.
            List<String> resultList = Durban.parseResult(data);
            String path = resultList.get(0);
            addIdImage(path);
        }
    }

    /**
     * The "+" tile is created in code and added to layoutIdImg; thumbnails are later inserted in
     * front of it.
     */
    protected void initView() {
        //使用身份证照片
        imageWidth = getResources().getDimensionPixelOffset(R.dimen.item_id_width);
        imageHeight = getResources().getDimensionPixelOffset(R.dimen.item_id_width);
        addImageView = new ImageView(this);
        addImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageView.setImageResource(R.mipmap.add_bg);
        // imageHeight is used for both sides; it equals imageWidth anyway.
        addImageView.setLayoutParams(new LinearLayout.LayoutParams(imageHeight, imageHeight));
        layoutIdImg.addView(addImageView);
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the crop flow, whose result is expected back in onActivityResult.
                openGalleryCrop(AddNonLocalAreaDpActivity.this, "人脸裁剪");
            }
        });

        btnConfirm.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (rbA.isChecked()) {
                    identityType = "1";
                } else if (rbB.isChecked()) {
                    identityType = "2";
                } else if (rbC.isChecked()) {
                    identityType = "3";
                } else if (rbD.isChecked()) {
                    identityType = "4";
                }
                // Only the first stored image is uploaded; with no image, file stays null and the
                // request goes out without a photo.
                File file = null;
                if (identityImages.size() > 0) {
                    String faceImgPath = identityImages.get(0).getDisplayText();
                    file = new File(faceImgPath);
                }

                String name = etName.getText().toString().trim();
                String identity = etIdentity.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();

                // Checks run in order and stop at the first failure: the name is required and must
                // pass isValidName, while ID number and mobile are validated only when non-empty.
                // For example, a valid name, an empty ID and the mobile "123" stop at the phone
                // check.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showLong("姓名为空");
                    return;
                } else if (!StringUtils.isValidName(name)) {
                    ToastUtils.showLong("请输入正确的姓名");
                    return;
                } else if (!TextUtils.isEmpty(identity) && (!StringUtils.isIdCard(identity))) {
                    ToastUtils.showLong("身份证号不合法，请重新输入");
                    return;
                } else if (!TextUtils.isEmpty(mobile)) {
                    if (!StringUtils.isPhone(mobile)) {
                        ToastUtils.showLong("请输入正确的手机号");
                        return;
                    }
                }
                // The mobile is passed as the phone argument; empty optional fields are sent as
                // empty strings.
                submitPerson(name, mobile, identity, file);

            }
        });
    }

    /**
     * Adds a picked image unless the list already contains an equal ImagePathItem, then updates
     * the "+" tile's visibility either way.
     */
    private void addIdImage(String path) {
        final ImagePathItem pathItem = new ImagePathItem(path);
        if (identityImages.contains(pathItem)) {

        } else {
            // The thumbnail is decoded at roughly one eighth of the screen width to keep memory
            // low.
            final Bitmap thumb = BitmapUtils.decodeSampledBitmap(path, AppConfig.screenWidth / 8);
            ImagePathItem item = new ImagePathItem(path, thumb);
            identityImages.add(item);

            final View imageView = getLayoutInflater().inflate(R.layout.item_id_image, null);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
            ImageView imgIcon = (ImageView) imageView.findViewById(R.id.iv_id_image);
            final ImageView imgDelete = (ImageView) imageView.findViewById(R.id.iv_id_delete);
            // The path is kept in the tag so the delete handler can rebuild an equal ImagePathItem
            // to remove it from the list.
            imgDelete.setTag(path);

            imgIcon.setImageBitmap(thumb);
            // Index 0 puts the thumbnail before the "+" tile, so the tile stays last in the row.
            layoutIdImg.addView(imageView, 0);

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) v.getTag();
                    layoutIdImg.removeView(imageView);
                    identityImages.remove(new ImagePathItem(path));
                    // The bitmap is recycled only after its view has left the layout, so the view
                    // no longer draws it.
                    if (thumb != null && !thumb.isRecycled()) {
                        thumb.recycle();
                    }
                    // The "+" tile reappears only when the list is empty again, so while a photo
                    // is shown the tile cannot add another.
                    if (identityImages.size() < 1) {
                        addImageView.setVisibility(View.VISIBLE);
                    } else {
                        addImageView.setVisibility(View.GONE);
                    }
                }
            });
        }

        // This also runs for a duplicate path, where the list is unchanged and the tile keeps its
        // state.
        if (identityImages.size() < 1) {
            addImageView.setVisibility(View.VISIBLE);
        } else {
            addImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 提交新增人员
     */
    private void submitPerson(String name, String phone, String IDNo, final File file) {
        showLoading("正在提交新增人员信息");
        // The constant "2" and the two empty strings go to addFollowUser unchanged; identityType
        // is read from the field set on confirm.
        ManageApi.addFollowUser("2", name, phone, IDNo, identityType, "", "", file, new HttpCallbacks.ResponseCallback.ResultCallback<DeploymentPersonnelListResult>() {

            @Override
            public void onSuccess(BaseResponse<DeploymentPersonnelListResult> response) {
                // The uploaded image file is deleted only after a successful response.
                FileUtils.deleteFile(file);
                ToastUtils.showLong("添加成功");
                // Sets the shared refresh flag before this screen closes.
                RefreshNotifier.setNeedRefresh(true);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }
}
