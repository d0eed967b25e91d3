/*
 * Records or edits the result of a trouble-shooting check: the user picks one of three result
 * types from a popup, writes a required note and attaches up to four images. The intent's
 * "CommBean" extra decides the mode. When it is present, the form is filled from that event detail
 * and Save goes through submitWithoutImages (updateEventDetail); otherwise Save goes through
 * submitTroubleResult (updateEvent) for the intent's "id". In both modes, picked images are
 * uploaded first by ImageUploader and the id string it returns is sent with the form. Save is
 * disabled while a request runs and enabled again on error; success sets the refresh flag and
 * closes the screen.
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
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.bean.HwEventDetailBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.ImageUploader;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class HwAddTroubleShootResultActivity extends BaseActivity {
    @Bind(R.id.tvHwTitle)
    TextView tvHwTitle;
    @Bind(R.id.tvTroubleShootResult)
    TextView tvTroubleShootResult;
    @Bind(R.id.etNoteContent)
    EditText etNoteContent;
    @Bind(R.id.layoutIdImg)
    LinearLayout layoutIdImg;
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.btnSave)
    Button btnSave;

    /**
     * Local images picked on this screen, each path at most once; they back the thumbnails and the
     * upload.
     */
    private List<ImagePathItem> selectedImages = new ArrayList<>();
    /**
     * Comma-joined ids of server images removed in edit mode, e.g. removing ids 7 then 9 gives
     * "7,9"; null until the first removal.
     */
    private String removedImageIds;
    /**
     * Result code sent to the server, "0", "1" or "2", matching popup positions 0 to 2; starts as
     * "0" and is overwritten from the event detail in edit mode.
     */
    private String resultType = "0";
    /**
     * Ids returned by the last upload in create mode; null until then, and handed to upload as its
     * existing ids.
     */
    private String uploadedImageIds;
    private String troubleId;
    private int thumbSize;
    private int addButtonSize;
    private ImageView addImageButton;
    /**
     * Non-null only when editing; it picks the branch in initViews and is read again by
     * addLocalImage for the image limit.
     */
    private HwEventDetailBean eventDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trouble_shoot_detail);
        // Binding must follow setContentView so the ids resolve, and must come before initViews
        // reads the bound fields.
        ButterKnife.bind(this);
        initTitleBar(R.drawable.icon_back_orange, "", "");
        // Both extras are read before initViews, which branches on eventDetail.
        eventDetail = (HwEventDetailBean) getIntent().getSerializableExtra("CommBean");
        troubleId = getIntent().getStringExtra("id");
        initViews();
    }

    protected void initViews() {
        // Thumbnails and the add button share the same 50dp dimension, converted to pixels.
        thumbSize = getResources().getDimensionPixelOffset(R.dimen.dp_50);
        addButtonSize = getResources().getDimensionPixelOffset(R.dimen.dp_50);
        addImageButton = new ImageView(this);
        addImageButton.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageButton.setImageResource(R.drawable.img_add_pic);
        addImageButton.setLayoutParams(new LinearLayout.LayoutParams(addButtonSize, addButtonSize));
        // The add button goes in first; every thumbnail is later inserted at index 0, so the add
        // button stays at the end of the row.
        layoutIdImg.addView(addImageButton);
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker may return at most 4 minus the images already picked, e.g. with 1
                // picked, up to 3 more.
                openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            addLocalImage(result.get(i).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, 4 - selectedImages.size());
            }
        });
        if (eventDetail != null) {
            tvHwTitle.setText("编辑排查结果");
            tvTroubleShootResult.setText(eventDetail.getResultText());
            // Copying the stored type means saving without reopening the popup keeps it. The
            // switch only picks the label colour, and any other code leaves the colour unchanged.
            resultType = eventDetail.getResultType();
            switch (eventDetail.getResultType()) {
                case "0":
                    tvTroubleShootResult.setTextColor(getResources().getColor(R.color.stateNormal));
                    break;
                case "1":
                    tvTroubleShootResult.setTextColor(getResources().getColor(R.color.stateAbnormal));
                    break;
                case "2":
                    tvTroubleShootResult.setTextColor(getResources().getColor(R.color.stateWatch));
                    break;
            }
            etNoteContent.setText(eventDetail.getNoteContent());
            if (eventDetail.getImgList() != null && eventDetail.getImgList().size() > 0) {
                showExistingImages(eventDetail.getImgList());
            }
            // Replaces the listener set above, so that in edit mode the limit also counts server
            // images: 2 server images and 1 picked leave 1 slot.
            addImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int remainingSlots = eventDetail.getImgList() != null ?
                            (4 - eventDetail.getImgList().size() - selectedImages.size()) :
                            (4 - selectedImages.size());
                    openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            for (int i = 0; i < result.size(); i++) {
                                addLocalImage(result.get(i).getRealPath());
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, remainingSlots);
                }
            });


            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode checks resultType, which is already filled from the event detail,
                    // rather than the label text.
                    if (TextUtils.isEmpty(resultType)) {
                        ToastUtils.showLong("请选择排查结果");
                        return;
                    }
                    if (TextUtils.isEmpty(etNoteContent.getText().toString().trim())) {
                        ToastUtils.showLong("请填写处理描述");
                        return;
                    }
                    // Disabled before any network work so a second tap cannot send twice; the
                    // onError handlers enable it again.
                    btnSave.setEnabled(false);

                    // Uploads when there are new images or removals, passing the event's current
                    // image ids and the removal list so the uploader returns the final id string.
                    // With neither, an empty id string is sent.
                    if (selectedImages.size() > 0 || !TextUtils.isEmpty(removedImageIds)) {
                        new ImageUploader(HwAddTroubleShootResultActivity.this, selectedImages, new ImageUploader.UploadCallback() {
                            @Override
                            public void onUploadFinished(String uploadedIds, int count) {
                                submitWithoutImages(uploadedIds);
                            }
                        }).upload(AppPrefs.getUserId(), eventDetail.getImgIds(), removedImageIds);
                    } else {
                        submitWithoutImages("");
                    }
                }
            });
        } else {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Create mode checks the label text, which stays empty until the popup sets
                    // it.
                    if (TextUtils.isEmpty(tvTroubleShootResult.getText().toString().trim())) {
                        ToastUtils.showLong("请选择排查结果");
                        return;
                    }
                    if (TextUtils.isEmpty(etNoteContent.getText().toString().trim())) {
                        ToastUtils.showLong("请填写处理描述");
                        return;
                    }
                    btnSave.setEnabled(false);

                    if (selectedImages.size() > 0) {
                        new ImageUploader(HwAddTroubleShootResultActivity.this, selectedImages, new ImageUploader.UploadCallback() {
                            @Override
                            public void onUploadFinished(String uploadedIds, int count) {
                                uploadedImageIds = uploadedIds;
                                submitTroubleResult(uploadedImageIds);
                            }
                        }).upload(AppPrefs.getUserId(), uploadedImageIds, "");
                    } else {
                        // With no picked images, no image ids are sent.
                        submitTroubleResult(null);
                    }
                }
            });
        }

        tvTroubleShootResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only the selected position is read below; it maps to the result code and label.
                final SelectPopupWindow popup = new SelectPopupWindow(HwAddTroubleShootResultActivity.this);
                List<MultiItemEntity> itemList = new ArrayList<>();
                itemList.add(new MultiItemEntity("0", "正常"));
                itemList.add(new MultiItemEntity("0", "异常"));
                itemList.add(new MultiItemEntity("0", "待观察"));
                popup.show(AppConfig.screenWidth / 3, R.drawable.select_popup_window_root, itemList);
                // The popup is shown first, and the window is dimmed to 0.7 alpha afterwards; the
                // dismiss listener restores alpha 1.
                popup.showAsDropDown(tvTroubleShootResult, -90, -30);
                popup.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelected(View itemView, List list, int position) {
                        popup.dismiss();
                        switch (position) {
                            case 0:
                                tvTroubleShootResult.setText("正常");
                                tvTroubleShootResult.setTextColor(getResources().getColor(R.color.stateNormal));
                                resultType = "0";
                                break;
                            case 1:
                                tvTroubleShootResult.setText("异常");
                                tvTroubleShootResult.setTextColor(getResources().getColor(R.color.stateAbnormal));
                                resultType = "1";
                                break;
                            case 2:
                                tvTroubleShootResult.setText("待观察");
                                tvTroubleShootResult.setTextColor(getResources().getColor(R.color.stateWatch));
                                resultType = "2";
                                break;
                        }
                    }
                });
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                        layoutParams.alpha = 1f;
                        getWindow().setAttributes(layoutParams);
                    }
                });

                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 0.7f;
                getWindow().setAttributes(layoutParams);
            }
        });

        // Cancel closes the screen without sending anything.
        btnCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds one thumbnail per server image. Glide loads each from its URL, with a placeholder while
     * loading and a fallback image on failure. Because each view is inserted at index 0, the row
     * shows the list in reverse with the add button last. A remove tap drops the view, deletes the
     * entry from imageList and appends its id to removedImageIds.
     */
    private void showExistingImages(final List<HwEventDetailBean.ImgListBean> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            final HwEventDetailBean.ImgListBean imageBean = imageList.get(i);
            final View imageItemView = getLayoutInflater().inflate(R.layout.item_imgs, null);
            imageItemView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
            ImageView image = (ImageView) imageItemView.findViewById(R.id.add_iamge);
            ImageView remove = (ImageView) imageItemView.findViewById(R.id.remove_image);
            Glide.with(HwAddTroubleShootResultActivity.this)
                    .load(imageBean.getUrl())
                    .placeholder(R.drawable.ic_add_images)
                    .error(R.drawable.search_no_thumb)
                    .dontAnimate()
                    .into(image);
            layoutIdImg.addView(imageItemView, 0);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutIdImg.removeView(imageItemView);
                    imageList.remove(imageBean);
                    if (TextUtils.isEmpty(removedImageIds)) {
                        removedImageIds = imageBean.getId();
                    } else {
                        removedImageIds = removedImageIds + "," + imageBean.getId();
                    }
                    // This visibility check counts only the remaining server images.
                    if (imageList.size() < 4) {
                        addImageButton.setVisibility(View.VISIBLE);
                    } else {
                        addImageButton.setVisibility(View.GONE);
                    }
                }
            });
        }
        if (imageList.size() < 4) {
            addImageButton.setVisibility(View.VISIBLE);
        } else {
            addImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * 新增排查结果
     */
    private void submitTroubleResult(String uploadedImageIds) {
        // Create request: it sends the trouble id, the current user's type, name and id from
        // AppPrefs, the result code, the trimmed note and the image id string, with the fixed
        // arguments "", "2" and "" in their positions.
        ManageApi.updateEvent(troubleId, "", AppPrefs.getSysUserType(), "2", AppPrefs.getSysUserName(), "", resultType,
                etNoteContent.getText().toString().trim(), uploadedImageIds, AppPrefs.getUserId(),
                new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("保存成功");
                        RefreshNotifier.setNeedRefresh(true);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e, String httpCode) {
                        super.onError(e, httpCode);
                        btnSave.setEnabled(true);
                        // A "529" code also closes the screen and sets the refresh flag, as
                        // success does; any other error only enables Save again.
                        if (httpCode.equals("529")) {
                            finish();
                            RefreshNotifier.setNeedRefresh(true);
                        }
                    }
                });
    }

    /**
     * Duplicates are found by comparing against a new ImagePathItem built from the path alone, so
     * adding and removing depend on ImagePathItem's equality for that form.
     */
    private void addLocalImage(final String imagePath) {
        if (!selectedImages.contains(new ImagePathItem(imagePath))) {
            // The thumbnail is scaled to one eighth of the screen width, e.g. 135 px on a 1080 px
            // screen.
            final Bitmap thumb = BitmapUtils.getThumbnail(imagePath, AppConfig.screenWidth / 8);
            selectedImages.add(new ImagePathItem(imagePath, thumb));
            final View imageItemView = getLayoutInflater().inflate(R.layout.item_imgs, null);
            imageItemView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
            ImageView image = (ImageView) imageItemView.findViewById(R.id.add_iamge);
            ImageView remove = (ImageView) imageItemView.findViewById(R.id.remove_image);
            // The path is stored as the remove button's tag so the handler can rebuild the
            // matching item.
            remove.setTag(imagePath);
            image.setImageBitmap(thumb);
            layoutIdImg.addView(imageItemView, 0);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) v.getTag();
                    layoutIdImg.removeView(imageItemView);
                    selectedImages.remove(new ImagePathItem(path));
                    // The bitmap is recycled only after its view is removed, since a recycled
                    // bitmap must not be drawn.
                    if (thumb != null && !thumb.isRecycled()) {
                        thumb.recycle();
                    }
                    if (selectedImages.size() < 4) {
                        addImageButton.setVisibility(View.VISIBLE);
                    } else {
                        addImageButton.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The final visibility counts both server and local images, e.g. 3 server plus 1 local
        // makes 4 and hides the add button.
        int serverImageCount = eventDetail != null && eventDetail.getImgList() != null ? eventDetail.getImgList().size() : 0;
        if (selectedImages.size() + serverImageCount < 4) {
            addImageButton.setVisibility(View.VISIBLE);
        } else {
            addImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Edit request for the event detail's id, sending the result code, the trimmed note and the
     * image id string. It is reached only from the edit branch, so eventDetail is non-null here.
     */
    private void submitWithoutImages(String uploadedImageIds) {
        ManageApi.updateEventDetail(eventDetail.getId(), resultType, etNoteContent.getText().toString().trim(),
                uploadedImageIds, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("保存成功");
                        RefreshNotifier.setNeedRefresh(true);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e, String httpCode) {
                        super.onError(e, httpCode);
                        btnSave.setEnabled(true);
                    }
                });
    }

}
