/*
 * Lets a user record the result of handling a task by picking one of three outcomes, writing a
 * required note, attaching up to four photos and saving. onCreate reads the eventName, id and
 * sysFaultId extras and calls initViews, which builds the add-photo button and wires the outcome
 * popup, save and cancel. Picked photos pass through addImageThumb into selectedImages and the
 * thumbnail strip. On save, photos are uploaded first with ImageUploader, and the returned URL
 * string goes to submitResult. submitResult posts the update through ManageApi and closes the
 * screen on success.
 */
package com.calnovia.manage.housewarning.activity;

import com.calnovia.manage.R;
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

import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.BitmapUtils;
import com.calnovia.manage._comm.util.ImageUploader;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.ImagePathItem;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class TaskHandleResultActivity extends BaseActivity {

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
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * Both are read from the intent in onCreate; eventName is shown as the task name and
     * sysFaultId goes to the update call.
     */
    private String eventName;
    private String sysFaultId;

    /**
     * Both sizes come from the same dimension resource, so thumbnails and the add button are
     * squares of equal size.
     */
    private int thumbSize;
    private int addButtonSize;
    /**
     * Created in initViews and kept last in layoutIdImg because thumbnails are inserted at index
     * 0; hidden once four images are selected.
     */
    private ImageView addImageView;
    /**
     * The duplicate check and removal each build a new ImagePathItem from the path, so they depend
     * on ImagePathItem equality comparing paths; the list size drives the four-image limit.
     */
    private List<ImagePathItem> selectedImages = new ArrayList<>();
    private String selectedValue;
    private String handleResult = "0";  //正常 0     异常 1     待观察 2
    private String taskId;
    private String roleType;


    /**
     * Maps user type "g" to role "6" and "h" to role "4"; any other type leaves roleType as it
     * was, which is null on a first save.
     */
    private void submitResult(String selectedValue) {
        if (AppPrefs.getUserType().equals("g")) {
            roleType = "6";
        } else if (AppPrefs.getUserType().equals("h")) {
            roleType = "4";
        }

        // The wait dialog stays up until the callback's onFinish dismisses it.
        showWaitDialog();
        // selectedValue is the URL string returned by the image upload, or null when no images
        // were chosen.
        ManageApi.updateEvent(taskId, sysFaultId, AppPrefs.getSysUserType(), roleType, AppPrefs.getSysUserName(), "", handleResult,
                etHandleContent.getText().toString().trim(), selectedValue,AppPrefs.getUserId(),
                new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        // On success, the method sets the shared RefreshNotifier flag and then
                        // closes the activity; the activity finishes only on this path, so the
                        // screen stays open when the call does not succeed.
                        ToastUtils.showLong("保存成功");
                        //刷新
                        RefreshNotifier.setRefresh(true);
                        finish();
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    protected void initViews() {
        thumbSize = this.getResources().getDimensionPixelOffset(R.dimen.task_handle_result_size);

        addButtonSize = this.getResources().getDimensionPixelOffset(R.dimen.task_handle_result_size);
        addImageView = new ImageView(this);
        addImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageView.setImageResource(R.drawable.ic_iv_door);
        addImageView.setLayoutParams(new LinearLayout.LayoutParams(addButtonSize, addButtonSize));
        // Added first, so thumbnails inserted ahead of it at index 0 keep this button at the end
        // of the row.
        layoutIdImg.addView(addImageView);

        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker limit is 4 minus the images already chosen; for example, one chosen
                // image allows three more. Each returned real path goes through addImageThumb,
                // which skips duplicates.
                openGalleryForResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selectedMediaList) {
                        for (int i = 0; i < selectedMediaList.size(); i++) {
                            addImageThumb(selectedMediaList.get(i).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, 4 - selectedImages.size());
            }
        });

        //任务名
        tvTaskName.setText(eventName);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requires visible outcome text, which only the popup sets together with
                // handleResult, so the user must choose an outcome even though handleResult has a
                // default.
                if (TextUtils.isEmpty(tvHandleResult.getText().toString().trim())) {
                    ToastUtils.showLong("请选择审核结果");
                    return;
                }
                if (TextUtils.isEmpty(etHandleContent.getText().toString().trim())) {
                    ToastUtils.showLong("请填写备注信息");
                    return;
                }

                // With images, submission waits for the upload and sends the returned URL string
                // whatever resultCode is. Without images, selectedValue is cleared and passed.
                if (selectedImages.size() > 0) {
                    new ImageUploader(TaskHandleResultActivity.this, selectedImages,
                            new ImageUploader.UploadCallback() {
                                @Override
                                public void onUploadFinished(String imgUrls, int resultCode) {
                                    selectedValue = imgUrls;
                                    submitResult(selectedValue);
                                }
                            }).upload(AppPrefs.getUserId(), "", "");
                } else {
                    selectedValue = null;
                    submitResult(selectedValue);
                }
            }
        });

        tvHandleResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item ids are not read; the select handler maps positions 0, 1 and 2 to
                // handleResult "0", "1" and "2", matching the field's comment.
                final SelectPopupWindow popupWindow = new SelectPopupWindow(TaskHandleResultActivity.this);
                List<MultiItemEntity> items = new ArrayList<>();

                items.add(new MultiItemEntity("0", "正常"));
                items.add(new MultiItemEntity("0", "异常"));
                items.add(new MultiItemEntity("0", "待观察"));
                popupWindow.show(AppConfig.screenWidth / 3, R.drawable.bg_select_popup, items);
                // Anchors the popup under tvHandleResult, shifted 90 px left and 30 px up.
                popupWindow.showAsDropDown(tvHandleResult, -90, -30);
                popupWindow.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List items, int position) {
                        popupWindow.dismiss();
                        switch (position) {
                            case 0:
                                //正常
                                tvHandleResult.setText("正常");
                                tvHandleResult.setTextColor(getResources().getColor(R.color.color_tv_status));
                                handleResult = "0";
                                break;
                            case 1:
                                //异常
                                tvHandleResult.setText("异常");
                                tvHandleResult.setTextColor(getResources().getColor(R.color.color_tv_status_4));
                                handleResult = "1";
                                break;
                            case 2:
                                //待观察
                                tvHandleResult.setText("待观察");
                                tvHandleResult.setTextColor(getResources().getColor(R.color.color_tv_handle_result));
                                handleResult = "2";
                                break;
                            default:
                                break;
                        }
                    }
                });
                // The window is dimmed to alpha 0.7 when the popup opens and restored to 1 on
                // dismiss, whether the popup closes by a selection or otherwise.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);

            }
        });

        // Closes without saving and without uploading any selected images.
        btnCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_handle_result);
        ButterKnife.bind(this);

        eventName = getIntent().getStringExtra("eventName");
        taskId = getIntent().getStringExtra("id");
        sysFaultId = getIntent().getStringExtra("sysFaultId");

        initTitleBar(R.drawable.arrow_back, "", "");
        initViews();

    }

    //添加图片
    private void addImageThumb(final String imgUrl) {
        // A path already in selectedImages adds nothing, but the add button's visibility is still
        // recomputed below.
        if (!selectedImages.contains(new ImagePathItem(imgUrl))) {
            // Decodes a downsampled bitmap with a target of screenWidth / 8 (e.g. 135 on a
            // 1080-pixel-wide screen) and keeps it in the ImagePathItem.
            final Bitmap thumbBitmap = BitmapUtils.decodeSampled(imgUrl, AppConfig.screenWidth / 8);
            selectedImages.add(new ImagePathItem(imgUrl, thumbBitmap));

            final View itemView = getLayoutInflater().inflate(R.layout.item_task_handle_result, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
            ImageView thumbImage = itemView.findViewById(R.id.thumb_image);
            ImageView deleteBtn = itemView.findViewById(R.id.delete_btn);
            // The tag carries the path so the delete handler can remove the matching entry.
            deleteBtn.setTag(imgUrl);

            thumbImage.setImageBitmap(thumbBitmap);
            layoutIdImg.addView(itemView, 0);

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tagObj = (String) v.getTag();
                    layoutIdImg.removeView(itemView);
                    selectedImages.remove(new ImagePathItem(tagObj));
                    // The bitmap is recycled only after its view has left the layout, so no view
                    // still draws it.
                    if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
                        thumbBitmap.recycle();
                    }
                    if (selectedImages.size() < 4) {
                        addImageView.setVisibility(View.VISIBLE);
                    } else {
                        addImageView.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Example: adding the fourth image hides the add button, and deleting any one of them
        // shows it again.
        if (selectedImages.size() < 4) {
            addImageView.setVisibility(View.VISIBLE);
        } else {
            addImageView.setVisibility(View.GONE);
        }
    }


}
