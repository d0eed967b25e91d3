/*
 * Records a note on a fault event for a house. The user edits the event name, picks a result from
 * a popup that sets eventStatus, writes the note text and attaches up to four gallery images as
 * thumbnails. Save checks the name and the text, then disables itself. If images are selected,
 * ImageUploader uploads them first and its URL list is passed to submitNote; otherwise submitNote
 * gets null. A successful request closes the screen and sets the RefreshNotifier flag, and an
 * error re-enables save. onCreate reads the intent extras and binds the views before initViews
 * uses them.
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
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.ImageUploader;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class HwAddNoteActivity extends BaseActivity {
    @Bind(R.id.tv_event_name)
    EditText tvEventName;//事件名称
    @Bind(R.id.tv_event_result)
    TextView tvEventResult;//事件结果
    @Bind(R.id.et_note_content)
    EditText etNoteContent;//备注内容
    @Bind(R.id.layout_id_img)
    LinearLayout layoutIdImg;
    @Bind(R.id.btn_cancel)
    Button btnCancel;//取消
    @Bind(R.id.btn_save)
    Button btnSave;//保存

    /**
     * Both sizes come from the same dimension resource in initViews, so thumbnails and the add
     * button are the same square size.
     */
    private int thumbnailSize;
    private int addButtonSize;
    /**
     * Created in initViews and always the last child of layoutIdImg, because thumbnails are
     * inserted at index 0; it is hidden while four images are selected.
     */
    private ImageView addImageButton;

    /**
     * The duplicate check and the removal both build a new ImagePathItem from the path alone, so
     * they depend on how ImagePathItem compares items.
     */
    private List<ImagePathItem> selectedImages = new ArrayList<>();

    /**
     * Set from the uploader callback's URL list; the same field is also passed to upload as its
     * second argument.
     */
    private String uploadedImages;
    private String sysFaultId;
    private String eventName;
    private String houseId;
    /**
     * Stays "0" if the user never opens the result popup.
     */
    private String eventStatus = "0";//0 正常、1 异常、2 待观察

    /**
     * 选择图片更新预览图view
     */
    private void addImageView(final String imgItem) {
        // This item carries only the path and is used just for the contains check; the stored item
        // also carries the thumbnail.
        final ImagePathItem imagePathItem = new ImagePathItem(imgItem);
        if (!selectedImages.contains(imagePathItem)) {
            // The thumbnail is decoded at one eighth of the screen width, e.g. 1080 / 8 = 135 px.
            final Bitmap thumbnail = BitmapUtils.loadBitmap(imgItem, AppConfig.screenWidth / 8);
            selectedImages.add(new ImagePathItem(imgItem, thumbnail));
            final View itemView = getLayoutInflater().inflate(R.layout.layout_picture_item, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            ImageView iv_upload_picture = (ImageView) itemView.findViewById(R.id.iv_upload_picture);
            ImageView iv_delete_picture = (ImageView) itemView.findViewById(R.id.iv_delete_picture);
            // The tag carries the path so the delete handler can find the matching selected item.
            iv_delete_picture.setTag(imgItem);

            iv_upload_picture.setImageBitmap(thumbnail);
            // Inserting at index 0 keeps the add button as the last view in the row.
            layoutIdImg.addView(itemView, 0);
            iv_delete_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) v.getTag();
                    layoutIdImg.removeView(itemView);
                    selectedImages.remove(new ImagePathItem(path));
                    // The bitmap is recycled only once its view and item are gone, and the check
                    // skips a bitmap that is already recycled.
                    if (thumbnail != null && !thumbnail.isRecycled()) {
                        thumbnail.recycle();
                    }
                    // After a removal, e.g. from 4 images to 3, the add button becomes visible
                    // again.
                    if (selectedImages.size() < 4) addImageButton.setVisibility(View.VISIBLE);
                    else addImageButton.setVisibility(View.GONE);
                }
            });

        }
        // This runs for duplicates too, so the button's state always matches the count; adding the
        // fourth image gives size 4 and hides it.
        if (selectedImages.size() < 4) addImageButton.setVisibility(View.VISIBLE);
        else addImageButton.setVisibility(View.GONE);
    }

    protected void initViews() {
        // initViews relies on ButterKnife.bind having run in onCreate, because it uses the bound
        // views right away.
        initTitleBar(R.mipmap.tit_housing_manager, "", "");
        tvEventName.setText(eventName);
        thumbnailSize = getResources().getDimensionPixelOffset(R.dimen.iv_upload_picture_size);
        addButtonSize = getResources().getDimensionPixelOffset(R.dimen.iv_upload_picture_size);
        addImageButton = new ImageView(this);
        addImageButton.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageButton.setImageResource(R.mipmap.ic_add_img_btn);
        addImageButton.setLayoutParams(new LinearLayout.LayoutParams(addButtonSize, addButtonSize));
        // The add button is added before any thumbnail, so later inserts at index 0 leave it at
        // the end.
        layoutIdImg.addView(addImageButton);
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开图库，多选，最多4张
                int max = 4;
                // The gallery is limited to the images still allowed, e.g. with one selected, 4 -
                // 1 = 3 more.
                openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            // Each returned path goes through addImageView, which skips paths that
                            // are already selected.
                            addImageView(result.get(i).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, max - selectedImages.size());

            }
        });
        tvEventResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SelectPopupWindow popup = new SelectPopupWindow(HwAddNoteActivity.this);
                List<MultiItemEntity> itemList = new ArrayList<>();
                // The switch maps by position (0, 1, 2), so the order of these entries fixes which
                // status code each one sets.
                itemList.add(new MultiItemEntity("0", "正常"));
                itemList.add(new MultiItemEntity("0", "异常"));
                itemList.add(new MultiItemEntity("0", "待观察"));
                popup.show(AppConfig.screenWidth / 3, R.mipmap.bg_spinner_popup, itemList);
                popup.showAsDropDown(tvEventResult, -90, -30);
                popup.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelected(View view, List list, int position) {
                        popup.dismiss();
                        switch (position) {
                            case 0:
                                tvEventResult.setText("正常");
                                tvEventResult.setTextColor(getResources().getColor(R.color.normal));
                                eventStatus = "0";
                                break;
                            case 1:
                                tvEventResult.setText("异常");
                                tvEventResult.setTextColor(getResources().getColor(R.color.error));
                                eventStatus = "1";
                                break;
                            case 2:
                                tvEventResult.setText("待观察");
                                tvEventResult.setTextColor(getResources().getColor(R.color.warning));
                                eventStatus = "2";
                                break;
                        }
                    }
                });
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1;
                        getWindow().setAttributes(params);
                    }
                });
                // The window is dimmed to 0.7 while the popup is open; the dismiss listener above
                // sets alpha back to 1.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
            }
        });
        btnSave.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Name is checked before content, and both are trimmed, so text made only of
                // spaces counts as empty and only the first failing field is reported.
                if (TextUtils.isEmpty(tvEventName.getText().toString().trim())) {
                    ToastUtils.showLong("请填写事件名称");
                    return;
                } else if (TextUtils.isEmpty(etNoteContent.getText().toString().trim())) {
                    ToastUtils.showLong("请填写备注内容");
                    return;
                }
                // Save stays disabled during the upload and the request, which blocks repeated
                // submissions; only onError turns it back on.
                btnSave.setEnabled(false);
                if (selectedImages.size() > 0) {
                    //1.上传图片
                    new ImageUploader(HwAddNoteActivity.this, selectedImages, new ImageUploader.UploadCallback() {
                        @Override
                        public void onUploadFinished(final String fullUrlList, int size) {
                            // The URL list is kept in the field and then sent as the note's image
                            // list.
                            uploadedImages = fullUrlList;
                            //提交信息
                            showWaitDialog();
                            submitNote(uploadedImages);
                        }
                    }).upload(AppPrefs.getUserId(), uploadedImages, "");
                } else {
                    // With no images there is no upload step, so the wait dialog is shown and the
                    // request is sent at once.
                    showWaitDialog();
                    // Without images no image list is sent.
                    submitNote(null);
                }
            }
        });
        btnCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; gallery results come through the callback passed to
        // openGalleryForResult.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_add_note_layout);
        ButterKnife.bind(this);
        // getStringExtra returns null for an absent key, so a missing extra reaches the request or
        // the name field as null.
        sysFaultId = getIntent().getStringExtra("sysFaultId");
        eventName = getIntent().getStringExtra("eventName");
        houseId = getIntent().getStringExtra("houseId");
        initViews();

    }

    /**
     * The parameter hides the field of the same name; the request sends the fault id, the trimmed
     * name, the status code, user data from AppPrefs, the image list, the trimmed content and
     * houseId.
     */
    private void submitNote(String uploadedImages) {
        ManageApi.addFaultRemark(sysFaultId, tvEventName.getText().toString().trim(), eventStatus,
                AppPrefs.getSysUserName(), AppPrefs.getUserId(), "", AppPrefs.getSysUserType(),
                uploadedImages, etNoteContent.getText().toString().trim(), houseId, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        // On success the screen closes, a confirmation is shown and the refresh
                        // flag is set so another screen can reload.
                        finish();
                        ToastUtils.showLong("保存成功");
                        RefreshNotifier.setNeedRefresh(true);
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                        super.onError(e, msg);
                        // Turning save back on lets the user retry after a failed request.
                        btnSave.setEnabled(true);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // dismissDialogs runs after the base onStart behaviour, when the callback
                        // starts.
                        dismissDialogs();
                    }
                });
    }
}
