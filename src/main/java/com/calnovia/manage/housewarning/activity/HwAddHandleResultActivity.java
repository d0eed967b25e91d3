/*
 * Records a handling result for an existing event: the user picks a result from a three-option
 * popup, writes a remark and may attach up to four images, then saves. Save checks the result and
 * the remark, disables itself, uploads any images through ImageUploader and passes the returned
 * URL string to saveHandleResult, which calls ManageApi.updateEvent. Success raises
 * RefreshNotifier's refresh flag and closes the screen, while failure re-enables save for a retry.
 * addImage and each thumbnail's delete handler keep selectedImages and the thumbnail views in
 * layoutIdImg in step, and both set the plus button's visibility from the list size.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.ImageUploader;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加处理结果
 */

public class HwAddHandleResultActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through the view binder; they stay null until then
     * and are set back to null on unbind.
     */
    @Bind(R.id.tv_hw_title)
    TextView tvHwTitle;
    @Bind(R.id.tv_task_name)
    TextView tvTaskName;
    @Bind(R.id.tv_handle_result)
    TextView tvHandleResult;
    @Bind(R.id.et_handle_content)
    EditText etHandleContent;
    @Bind(R.id.layout_id_img)
    LinearLayout layoutIdImg;
    /**
     * Created in code rather than bound; it is added first and thumbnails are inserted at index 0,
     * so it stays the last child of layoutIdImg.
     */
    private ImageView addImageButton;           // "+" 添加按钮
    /**
     * Images picked for this result, in pick order; addImage adds a path only when contains finds
     * no equal ImagePathItem, and the delete handler removes it again.
     */
    private List<ImagePathItem> selectedImages = new ArrayList<>();
    private int thumbSize;       // 图片项尺寸
    private int addButtonSize;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_save)
    Button btnSave;


    /**
     * Status sent to updateEvent; the popup sets it to "0", "1" or "2" for list index 0, 1 or 2.
     */
    private String handleStatus = "0";
    /**
     * Read from the intent extras "eventName", "id" and "sysFaultId" in onCreate; each is null
     * when its extra is absent.
     */
    private String eventName, recordId, sysFaultId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_add_handle_result);
        // Binding must follow setContentView so the views exist, and must come before initViews,
        // which uses them.
        ButterKnife.bind(this);

        eventName = getIntent().getStringExtra("eventName");
        recordId = getIntent().getStringExtra("id");
        sysFaultId = getIntent().getStringExtra("sysFaultId");
        initTitleBar(R.mipmap.top_ic_back, "", "");

        // Called after the extras are read because it shows eventName in tvTaskName.
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; picked images arrive through the callback given to openGalleryForResult
        // in initViews.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void initViews() {
        // 初始化尺寸（dp 转 px）
        thumbSize = getResources().getDimensionPixelOffset(R.dimen.space_40);
        // Uses the same dimension as thumbSize, so the plus button and the thumbnails are squares
        // of one size.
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
                // The last argument is the number of slots left out of four, e.g. with one image
                // already chosen it passes 3.
                openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            // addImage skips paths already in selectedImages and refreshes the
                            // plus button after each one.
                            addImage(result.get(i).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, 4 - selectedImages.size());
            }
        });

        tvTaskName.setText(eventName);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the chosen result before the remark, so only the first missing item is
                // reported.
                if (TextUtils.isEmpty(tvHandleResult.getText().toString().trim())) {
                    ToastUtils.showLong("请选择审核结果");
                    return;
                }
                if (TextUtils.isEmpty(etHandleContent.getText().toString().trim())) {
                    ToastUtils.showLong("请填写备注信息");
                    return;
                }
                // Disabled to stop a second submit while the upload and request run; only onError
                // turns it back on, and success closes the screen.
                btnSave.setEnabled(false);

                // 图片
                if (selectedImages.size() > 0) {
                    // The URL string the uploader reports is passed on as is; successCount is not
                    // used.
                    new ImageUploader(HwAddHandleResultActivity.this, selectedImages, new ImageUploader.UploadCallback() {
                        @Override
                        public void onUploadFinished(String imageUrls, int successCount) {
                            saveHandleResult(imageUrls);
                        }
                    }).upload(AppPrefs.getUserId(), "", "");
                } else {
                    // With no images, this sends null.
                    saveHandleResult(null);
                }
            }
        });
        tvHandleResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup with the three fixed options is built on every tap.
                final SelectPopupWindow popup = new SelectPopupWindow(HwAddHandleResultActivity.this);
                List<MultiItemEntity> items = new ArrayList<>();
                items.add(new MultiItemEntity("0", "正常"));
                items.add(new MultiItemEntity("0", "异常"));
                items.add(new MultiItemEntity("0", "待观察"));
                // Popup width is one third of the screen width, e.g. 360 for a screenWidth of
                // 1080.
                popup.show(AppConfig.screenWidth / 3, R.mipmap.ic_select, items);
                popup.showAsDropDown(tvHandleResult, -90, -30);
                popup.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List items, int index){
                        popup.dismiss();
                        // The tapped index sets the shown text, its color and handleStatus
                        // together; any other index changes nothing.
                        switch (index) {
                            case 0:
                                tvHandleResult.setText("正常");
                                tvHandleResult.setTextColor(getResources().getColor(R.color.add));
                                handleStatus="0";
                                break;
                            case 1:
                                tvHandleResult.setText("异常");
                                tvHandleResult.setTextColor(getResources().getColor(R.color.delete));
                                handleStatus="1";
                                break;
                            case 2:
                                tvHandleResult.setText("待观察");
                                tvHandleResult.setTextColor(getResources().getColor(R.color.black));
                                handleStatus="2";
                                break;
                        }
                    }
                });
                // Restores full window opacity whenever the popup closes, including after a
                // selection.
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                });
                // Dims the window to 70% opacity while the popup is open; the dismiss listener
                // above undoes this.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
            }
        });
        // 取消
        btnCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Closes without saving or uploading anything.
                finish();
            }
        });
    }

    // 保存处理结果
    private void saveHandleResult(String img) {
        String text = etHandleContent.getText().toString().trim();
        // Passes the record and fault ids from the intent, the user type, a fixed "4", the user
        // name, an empty string, handleStatus, the remark, the image URLs (null without images)
        // and the user id.
        ManageApi.updateEvent(recordId, sysFaultId,
                AppPrefs.getSysUserType(), "4",
                AppPrefs.getSysUserName(), "",handleStatus,
                text, img, AppPrefs.getUserId(),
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
                        // Lets the user retry; the next save builds a new ImageUploader, so the
                        // images are uploaded again.
                        btnSave.setEnabled(true);
                    }
                });
    }

    /**
     * Adds one picked image: builds its thumbnail, records it, inserts an item view with a delete
     * button, and then sets the plus button's visibility.
     */
    private void addImage(String path) {
        // 检查是否已添加过相同路径的图片
        ImagePathItem
                newItem = new ImagePathItem(path);
        // Relies on ImagePathItem equality for a path-only item; a path already present adds
        // nothing but still reaches the visibility check below.
        if (!selectedImages.contains(newItem)) {
            // 生成缩略图
            final Bitmap thumb = BitmapUtils.getThumbnail(path, AppConfig.screenWidth / 8);

            // 创建 ImagePathItem，包含路径和缩略图
            selectedImages.add(new ImagePathItem(path, thumb));

            // 加载图片项布局
            final View itemView = getLayoutInflater().inflate(R.layout.item_complain_image, null);
            // The item is forced to a thumbSize square, while the bitmap is requested at one
            // eighth of the screen width, e.g. 135 for a screenWidth of 1080.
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
                // Removes this item's view and list entry, recycles its thumbnail, then shows the
                // plus button again when fewer than four images remain.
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
                        // Recycled only after the view has left the layout, so the freed bitmap is
                        // no longer drawn.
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
            // Plus shows while fewer than four images are chosen: at four it is hidden, and
            // deleting one brings it back.
            addImageButton.setVisibility(View.VISIBLE);
        } else {
            addImageButton.setVisibility(View.GONE);
        }
    }


}
