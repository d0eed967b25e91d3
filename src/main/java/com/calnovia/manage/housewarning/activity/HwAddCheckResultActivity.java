/*
 * Lets the user record or edit an audit result for an event: pick one of three results from a
 * popup, type a remark, attach up to four images, then save to the server. onCreate reads the
 * intent extras before calling initViews. initViews chooses edit mode when a serialized "CommBean"
 * detail is present and add mode otherwise, and wires different add-image and save handlers for
 * each mode. New images live in selectedImages and removed server images in deletedImageIds. On
 * save, these go through ImageUploader first, and the ids it returns are passed to saveNewResult
 * or saveEditResult.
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
import com.calnovia.manage._comm.entity.bean.HwEventDetailBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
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

/**
 * @desc 隐患事件审核结果填写界面
 */
public class HwAddCheckResultActivity extends BaseActivity {
    @Bind(R.id.tv_event_name)
    TextView tvEventName;
    @Bind(R.id.tv_event_result)
    TextView tvEventResult;
    @Bind(R.id.layout_idImg)
    LinearLayout layoutIdImg;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.et_note_content)
    EditText etNoteContent;
    @Bind(R.id.tv_hw_title)
    TextView tvHwTitle;
    /**
     * Side length in pixels of each image cell. addButtonSize is read from the same dimension, so
     * the add button matches the cells.
     */
    private int itemSize;
    private ImageView addImageButton;
    private int addButtonSize;
    private List<ImagePathItem> selectedImages = new ArrayList<>();//要上传的图片列表
    private String resultCode = "0";//默认状态为0-正常、1-异常、2-待观察
    private String eventName;//审核事件名称
    private String recordId;//事件记录ID
    private String sysFaultId;//隐患事件类型Id
    private HwEventDetailBean eventDetail;//列表传入的详情
    /**
     * Built up by the delete buttons in showExistingImages, and stays null until the first
     * removal. Only the edit-mode save hands it to the uploader, and a non-empty value alone is
     * enough to trigger an upload call.
     */
    private String deletedImageIds;//删除的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_add_check_result);
        ButterKnife.bind(this);
        // The extras must be read before initViews, which checks eventDetail for null to choose
        // edit mode over add mode.
        eventDetail = (HwEventDetailBean) getIntent().getSerializableExtra("CommBean");
        eventName = getIntent().getStringExtra("eventName");
        recordId = getIntent().getStringExtra("id");
        sysFaultId = getIntent().getStringExtra("sysFaultId");
        initTitleBar(R.mipmap.close_gray, "", "");
        initViews();
    }

    protected void initViews() {
        itemSize = getResources().getDimensionPixelOffset(R.dimen.medias_item_size);
        addButtonSize = getResources().getDimensionPixelOffset(R.dimen.medias_item_size);
        //动态创建添加图片按钮对象
        addImageButton = new ImageView(this);
        addImageButton.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageButton.setImageResource(R.mipmap.btn_add_image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(addButtonSize, addButtonSize);
        addImageButton.setLayoutParams(params);
        // The button is added before any image cell, and every cell is later inserted at index 0,
        // so the button stays at the end of the row.
        layoutIdImg.addView(addImageButton);
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery limit is four minus the images already picked; for example, with one
                // picked the user may choose three more. Each returned real path is passed to
                // addSelectedImage.
                openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> medias) {
                        for (int i = 0; i < medias.size(); i++) {
                            addSelectedImage(medias.get(i).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, 4 - selectedImages.size());
            }
        });
        //填充审核事件
        tvEventName.setText(eventName);
        // In edit mode the detail prefills name, result, remark and images, and resultCode starts
        // from the stored code instead of the default "0".
        if (eventDetail != null) {//编辑
            tvHwTitle.setText("编辑审核结果");
            tvEventName.setText(eventDetail.getEventName());
            tvEventResult.setText(eventDetail.getResultText());
            resultCode = eventDetail.getResultCode();
            // Only the codes "0", "1" and "2" get a color; any other code keeps the text color
            // from the layout.
            switch (eventDetail.getResultCode()) {
                case "0":
                    tvEventResult.setTextColor(getResources().getColor(R.color.green));
                    break;
                case "1":
                    tvEventResult.setTextColor(getResources().getColor(R.color.menu_red_pressed));
                    break;
                case "2":
                    tvEventResult.setTextColor(getResources().getColor(R.color.yellow));
                    break;
            }
            etNoteContent.setText(eventDetail.getRemark());
            //加载已有图片
            if (eventDetail.getImgList() != null && eventDetail.getImgList().size() > 0) {
                showExistingImages(eventDetail.getImgList());
            }
            //编辑时可选图片数需扣除已有图片
            addImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener replaces the one set above, so the gallery limit also
                    // subtracts the detail's existing images. For example, two existing and one
                    // picked gives 4 - 2 - 1 = 1, and with no existing list only picked images
                    // count.
                    int openMax = 0;
                    if (eventDetail.getImgList() != null) {
                        openMax = 4 - eventDetail.getImgList().size() - selectedImages.size();
                    } else {
                        openMax = 4 - selectedImages.size();
                    }
                    openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> medias) {
                            for (int i = 0; i < medias.size(); i++) {
                                addSelectedImage(medias.get(i).getRealPath());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, openMax);
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result text comes from the stored detail or the popup, and the remark is
                    // trimmed. Either one being blank stops the save with a toast before anything
                    // is sent.
                    if (TextUtils.isEmpty(tvEventResult.getText().toString().trim())) {
                        ToastUtils.showLong("请选择审核结果");
                        return;
                    }
                    if (TextUtils.isEmpty(etNoteContent.getText().toString().trim())) {
                        ToastUtils.showLong("请填写备注信息");
                        return;
                    }
                    // The button is disabled before any network work, so a second tap cannot send
                    // the request twice. saveEditResult re-enables it only on error, and on
                    // success the activity finishes.
                    btnSave.setEnabled(false);
                    // The uploader runs when new images were picked or existing ones were removed.
                    // It receives the detail's image owner id and the comma-separated deleted ids,
                    // and the ids it reports back are what saveEditResult sends. With nothing
                    // picked and nothing removed, an empty string is sent instead.
                    if (selectedImages.size() > 0 || !TextUtils.isEmpty(deletedImageIds)) {
                        new ImageUploader(HwAddCheckResultActivity.this, selectedImages, new ImageUploader.UploadCallback() {
                            @Override
                            public void onUploadFinished(String imageIds, int size) {
                                saveEditResult(imageIds);

                            }
                        }).upload(AppPrefs.getUserId(), eventDetail.getImageOwnerId(), deletedImageIds);
                    } else {
                        saveEditResult("");
                    }
                }
            });
        } else {//新增
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(tvEventResult.getText().toString().trim())) {
                        ToastUtils.showLong("请选择审核结果");
                        return;
                    }
                    if (TextUtils.isEmpty(etNoteContent.getText().toString().trim())) {
                        ToastUtils.showLong("请填写备注信息");
                        return;
                    }
                    btnSave.setEnabled(false);
                    // Add mode has the same checks, but the uploader runs only when images were
                    // picked, and it gets empty owner and deletion arguments because there are no
                    // server images yet.
                    if (selectedImages.size() > 0) {
                        //上传图片
                        new ImageUploader(HwAddCheckResultActivity.this, selectedImages, new ImageUploader.UploadCallback() {
                            @Override
                            public void onUploadFinished(String ids, int size) {
                                saveNewResult(ids);

                            }
                        }).upload(AppPrefs.getUserId(), "", "");
                    } else {
                        // Without images no image ids are sent.
                        saveNewResult(null);
                    }
                }
            });
        }
        // Opens a dropdown of the three results under tvEventResult, a third of the screen wide.
        // The window is dimmed while the popup is open.
        tvEventResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPopupWindow popup = new SelectPopupWindow(HwAddCheckResultActivity.this);
                List<MultiItemEntity> list = new ArrayList<>();
                list.add(new MultiItemEntity("0", "正常"));
                list.add(new MultiItemEntity("0", "异常"));
                list.add(new MultiItemEntity("0", "待观察"));
                popup.show(AppConfig.screenWidth / 3, R.mipmap.bg_popup, list);

                popup.showAsDropDown(tvEventResult, -90, -30);
                popup.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List list, int position) {
                        popup.dismiss();
                        // The handler reads only the clicked position, not the entries' codes.
                        // Positions 0, 1 and 2 set the text, the color and resultCode "0", "1" and
                        // "2" respectively.
                        switch (position) {
                            case 0:
                                tvEventResult.setText("正常");
                                tvEventResult.setTextColor(getResources().getColor(R.color.green));
                                resultCode = "0";
                                break;
                            case 1:
                                tvEventResult.setText("异常");
                                tvEventResult.setTextColor(getResources().getColor(R.color.menu_red_pressed));
                                resultCode = "1";
                                break;
                            case 2:
                                tvEventResult.setText("待观察");
                                tvEventResult.setTextColor(getResources().getColor(R.color.yellow));
                                resultCode = "2";
                                break;
                        }
                    }
                });
                // Selecting an item dismisses the popup, and any dismissal runs this listener,
                // which undoes the dimming applied below.
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                // Dims the activity window to 70% alpha after the popup is shown; the dismiss
                // listener restores it to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
            }
        });
        // Cancel closes the screen without any request, so picked images and removals are dropped.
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
     * 新增审核结果
     *
     * @param imageIds
     */

    private void saveNewResult(String imageIds) {
        // Creates a result for recordId and sysFaultId with the current resultCode, the trimmed
        // remark, the uploaded ids (null when no upload ran) and user data from AppPrefs. On
        // success it sets the refresh flag before finishing; on error it re-enables the save
        // button so the user can retry.
        ManageApi.addCheckResult(recordId, sysFaultId, AppPrefs.getSysUserType(), "6", AppPrefs.getSysUserName(), "", resultCode, etNoteContent.getText().toString().trim(), imageIds, AppPrefs.getUserId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("保存成功");
                RefreshNotifier.setNeedRefresh(true);
                finish();
            }

            @Override
            public void onError(Throwable e, String message) {
                super.onError(e, message);
                btnSave.setEnabled(true);
            }
        });
    }

    /**
     * 显示已有的图片
     *
     * @param imgList 已有的图片
     */
    private void showExistingImages(final List<HwEventDetailBean.ImgListBean> imgList) {
        // Each existing image gets a cell that Glide fills from its URL, showing a loading
        // placeholder and an error image on failure. Each cell is inserted ahead of the add
        // button.
        for (int i = 0; i < imgList.size(); i++) {
            final HwEventDetailBean.ImgListBean item = imgList.get(i);
            //加载每个图片的item layout
            final View itemView = getLayoutInflater().inflate(
                    R.layout.item_add_image, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    itemSize, itemSize));
            final ImageView imageItem = (ImageView) itemView.findViewById(R.id.image_item);
            ImageView imageDel = (ImageView) itemView.findViewById(R.id.image_del);
            //提前load到创建的imageview里面，并且放置到layout_idImg中
            Glide.with(this).load(item.getUrl()).
                    placeholder(R.mipmap.image_loading).
                    error(R.mipmap.image_error).
                    dontAnimate().
                    into(imageItem);
            layoutIdImg.addView(itemView, 0);
            //监听图片item里面的删除按钮
            imageDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //onclick时候链接和加载的matarial需要清除掉
                    layoutIdImg.removeView(itemView);
                    // A delete removes the cell, drops the item from imgList and appends its id.
                    // For example, deleting ids 12 then 15 yields "12,15" for the uploader.
                    imgList.remove(item);
                    if (TextUtils.isEmpty(deletedImageIds)) {
                        deletedImageIds = item.getId();
                    } else {
                        deletedImageIds = deletedImageIds + ","
                                + item.getId();
                    }
                    // Visibility here counts only the remaining existing images; four existing
                    // hides the button, and deleting one brings it back.
                    if (imgList.size() < 4) {
                        addImageButton.setVisibility(View.VISIBLE);
                    } else {
                        addImageButton.setVisibility(View.GONE);
                    }
                }
            });
        }
        // This runs once after all cells are built, so a detail that arrives with four images
        // starts with the add button hidden.
        if (imgList.size() < 4) {
            addImageButton.setVisibility(View.VISIBLE);
        } else {
            addImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示新增的图片
     *
     * @param path
     */
    private void addSelectedImage(String path) {
        // A path that is already picked, as judged by ImagePathItem equality, is not added twice.
        // The visibility check at the end still runs either way.
        if (!selectedImages.contains(new ImagePathItem(path))) {
            // The thumbnail is decoded scaled against one eighth of the screen width. It is stored
            // with its path, shown in the cell, and recycled when the cell is deleted.
            final Bitmap thumb = BitmapUtils.decodeScaledBitmap(path, AppConfig.screenWidth / 8);
            selectedImages.add(new ImagePathItem(path, thumb));
            //加载每个图片的item layout
            final View itemView = getLayoutInflater().inflate(
                    R.layout.item_add_image, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    itemSize, itemSize));
            ImageView imageItem = (ImageView) itemView.findViewById(R.id.image_item);
            ImageView imageDel = (ImageView) itemView.findViewById(R.id.image_del);
            imageDel.setTag(path);    //用tag标签来记录该item对应的图片path
            imageItem.setImageBitmap(thumb);
            layoutIdImg.addView(itemView, 0);
            //监听图片item里面的删除按钮
            imageDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //onclick时候链接和加载的matarial需要清除掉
                    String delPath = (String) v.getTag();
                    layoutIdImg.removeView(itemView);
                    selectedImages.remove(new ImagePathItem(delPath));
                    // The bitmap is recycled only after its cell has left the layout; a null
                    // result from decoding is skipped.
                    if (thumb != null && !thumb.isRecycled()) {
                        thumb.recycle();     //释放内存
                    }
                    // When the detail has an image list, the four-image cap covers existing plus
                    // picked images, so three existing and one picked hides the button. Otherwise
                    // only picked images count.
                    if (eventDetail != null && eventDetail.getImgList() != null) {
                        if (selectedImages.size() + eventDetail.getImgList().size() < 4) {
                            addImageButton.setVisibility(View.VISIBLE);
                        } else {
                            addImageButton.setVisibility(View.GONE);
                        }
                    } else {
                        if (selectedImages.size() < 4) {
                            addImageButton.setVisibility(View.VISIBLE);
                        } else {
                            addImageButton.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        // The same cap is applied after every add. In add mode, for example, the fourth picked
        // path hides the button, so the gallery cannot be reopened with a limit of zero.
        if (eventDetail != null && eventDetail.getImgList() != null) {
            if (selectedImages.size() + eventDetail.getImgList().size() < 4) {
                addImageButton.setVisibility(View.VISIBLE);
            } else {
                addImageButton.setVisibility(View.GONE);
            }
        } else {
            if (selectedImages.size() < 4) {
                addImageButton.setVisibility(View.VISIBLE);
            } else {
                addImageButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新审核数据
     */
    private void saveEditResult(String imageIds) {
        // Updates the detail's record by its id with the current resultCode, the trimmed remark
        // and the ids from the uploader, or "" when no upload ran. On success it sets the refresh
        // flag and closes; on error it re-enables save for a retry.
        ManageApi.updateCheckResult(eventDetail.getId(), resultCode, etNoteContent.getText().toString().trim(), imageIds, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("保存成功");
                RefreshNotifier.setNeedRefresh(true);
                finish();
            }

            @Override
            public void onError(Throwable e, String message) {
                super.onError(e, message);
                btnSave.setEnabled(true);
            }
        });
    }

}
