/*
 * Adds a new event for a house: houseId comes from the intent, and the user enters an event name,
 * a description and up to four images. Save checks the name and then the description, disables
 * itself, uploads any images through ImageUploader and passes the returned URL string to
 * saveEvent, which calls ManageApi.addFault. Success raises RefreshNotifier's refresh flag and
 * closes the screen, while failure re-enables save. addImage and each thumbnail's delete handler
 * keep selectedImages and the thumbnail views in layoutIdImg in step and set the plus button's
 * visibility from the list size.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.ImageUploader;
import com.calnovia.manage._comm.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加故障
 */

public class HwAddHouseEventActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and nulled on unbind; tvEventName is read as the
     * event name at save time.
     */
    @Bind(R.id.tv_event_name)
    TextView tvEventName;
    @Bind(R.id.et_note_content)
    EditText etNoteContent;
    @Bind(R.id.layout_id_img)
    LinearLayout layoutIdImg;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * Built in code and added before any thumbnail; thumbnails go in at index 0, so it stays last
     * in the row.
     */
    private ImageView addImageButton;           // "+" 添加按钮
    /**
     * Chosen images in pick order; addImage rejects a path when contains finds an equal
     * ImagePathItem.
     */
    private List<ImagePathItem> selectedImages = new ArrayList<>();
    private int thumbSize;       // 图片项尺寸
    private int addButtonSize;

    /**
     * From the intent extra "houseId"; null when absent, and sent to addFault as is.
     */
    private String houseId;
    /**
     * Holds the URL string from the last finished upload; it is passed back as upload's second
     * argument on the next save, so after a failed save the earlier result goes to the uploader.
     */
    private String uploadedUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_add_house_event);
        // Must follow setContentView so the views exist, and come before initViews, which uses
        // them.
        ButterKnife.bind(this);

        initTitleBar(R.mipmap.top_ic_back, "", "");

        // Read before initViews, though only saveEvent uses it.
        houseId = getIntent().getStringExtra("houseId");
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; picked images arrive through the callback passed to
        // openGalleryForResult.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void initViews() {
        // 初始化尺寸（dp 转 px）
        thumbSize = getResources().getDimensionPixelOffset(R.dimen.space_40);
        // Same dimension as thumbSize, so the plus button matches the thumbnail squares.
        addButtonSize = getResources().getDimensionPixelOffset(R.dimen.space_40);

        // 初始化"+"按钮
        addImageButton = new ImageView(this);
        addImageButton.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageButton.setImageResource(R.mipmap.motion_add);
        LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(addButtonSize, addButtonSize);
        addImageButton.setLayoutParams(addParams);
        layoutIdImg.addView(addImageButton);

        // 添加图片
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is the count of slots left out of four, e.g. 4 - 3 = 1 when
                // three images are chosen.
                openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            // addImage ignores paths already chosen and updates the plus button
                            // after each one.
                            addImage(result.get(i).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, 4 - selectedImages.size());
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the description, so only the first missing field is
                // reported.
                if (TextUtils.isEmpty(tvEventName.getText().toString().trim())) {
                    ToastUtils.showLong("请填写事件名称");
                    return;
                }
                if (TextUtils.isEmpty(etNoteContent.getText().toString().trim())) {
                    ToastUtils.showLong("请填写事件描述");
                    return;
                }
                // Stays disabled through the upload and the request; only onError enables it
                // again.
                btnSave.setEnabled(false);

                // 图片
                if (selectedImages.size() > 0) {
                    // On the first save uploadedUrl is still null when passed to upload; the
                    // callback stores the new URL string before saving with it.
                    new ImageUploader(HwAddHouseEventActivity.this, selectedImages, new ImageUploader.UploadCallback() {
                        @Override
                        public void onUploadFinished(String imageUrls, int successCount) {
                            uploadedUrl = imageUrls;
                            saveEvent(uploadedUrl);
                        }
                    }).upload(AppPrefs.getUserId(), uploadedUrl, "");
                } else {
                    // With no images, this sends null.
                    saveEvent(null);
                }
            }
        });

        // 取消
        btnCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Closes without saving.
                finish();
            }
        });
    }

    // 保存事件
    private void saveEvent(String img) {
        // Read at save time, after any upload has finished; addFault gets the trimmed name, a
        // fixed "0", houseId, the user name, an empty string, the user type, the image URLs (null
        // without images) and this description.
        String content = etNoteContent.getText().toString().trim();
        // 保存数据
        ManageApi.addFault(tvEventName.getText().toString().trim(),
                "0", houseId, AppPrefs.getSysUserName(), "",
                AppPrefs.getSysUserType(), img, content,
                new ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("保存成功");
                        RefreshNotifier.setNeedRefresh(true);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                        super.onError(e, msg);
                        // Re-enabled so the user can retry; uploadedUrl keeps the last URL string.
                        btnSave.setEnabled(true);
                    }
                });
    }

    /**
     * Adds one picked image as a thumbnail with its own delete button, placed left of earlier
     * ones, then updates the plus button.
     */
    private void addImage(String path) {
        // 检查是否已添加过相同路径的图片
        ImagePathItem
                newItem = new ImagePathItem(path);
        // A repeated path adds nothing but still reaches the visibility check at the end.
        if (!selectedImages.contains(newItem)) {
            // 生成缩略图
            final Bitmap thumb = BitmapUtils.getThumbnail(path, AppConfig.screenWidth / 8);

            // 创建 ImagePathItem，包含路径和缩略图
            selectedImages.add(new ImagePathItem(path, thumb));

            // 加载图片项布局
            final View itemView = getLayoutInflater().inflate(R.layout.item_complain_image, null);
            // Each item is a thumbSize square; the bitmap itself is made at one eighth of the
            // screen width, e.g. 135 for a screenWidth of 1080.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            itemView.setLayoutParams(itemParams);

            final ImageView itemImage = itemView.findViewById(R.id.iv_complain_img);
            final ImageView itemDelete = itemView.findViewById(R.id.iv_complain_del);

            // 设置图片路径为Tag，方便删除时获取
            itemDelete.setTag(path);

            // 设置缩略图
            itemImage.setImageBitmap(thumb);

            // 将图片项添加到 layout_id_img 的开头（最左边）
            layoutIdImg.addView(itemView, 0);

            // 为"-"按钮设置点击事件
            itemDelete.setOnClickListener(new View.OnClickListener() {
                // Removes the item view and its list entry, recycles the thumbnail after the view
                // is gone so it is not drawn, then shows plus if fewer than four remain.
                @Override
                public void onClick(View v) {
                    // 获取要删除的图片路径
                    String imagePath = (String) v.getTag();
                    // 从布局中移除图片项
                    layoutIdImg.removeView(itemView);
                    // 从图片列表中移除对应的 ImagePathItem
                    selectedImages.remove(new ImagePathItem(imagePath));
                    // 回收Bitmap，释放内存
                    if (thumb != null && !thumb.isRecycled()) {
                        thumb.recycle();
                    }
                    // 如果图片数量小于4，显示"+"按钮
                    if (selectedImages.size() < 4) {
                        addImageButton.setVisibility(View.VISIBLE);
                    } else {
                        addImageButton.setVisibility(View.GONE);
                    }
                }
            });
        }
        // 如果图片数量小于4，显示"+"按钮
        if (selectedImages.size() < 4) {
            // Hidden at four images: e.g. picking a fourth hides it, and deleting one shows it
            // again.
            addImageButton.setVisibility(View.VISIBLE);
        } else {
            addImageButton.setVisibility(View.GONE);
        }
    }

}
