/*
 * Shows one captured-face record. onCreate reads the record id from the launching intent, and
 * loadFaceRecord fetches the detail through ManageApi; the success callback then fills the text
 * views and hands a one-item image list to the face grid. detailResult is the shared state: it
 * stays null until a fetch succeeds, and both the name and contact tap handlers and finish check
 * it before acting. On close, finish may start a home activity chosen by user type before the
 * activity itself finishes.
 */
package com.calnovia.manage.exception.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.MainHomeActivity;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.result.OpenDoorDetailResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.MyTextView;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class FaceRecordDetailActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    MyTextView tvName;
    @Bind(R.id.tv_contact)
    MyTextView tvContact;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_time_open)
    TextView tvTimeOpen;
    @Bind(R.id.tv_card_id)
    TextView tvCardId;
    @Bind(R.id.layout_card_id)
    LinearLayout layoutCardId;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.layout_id_img)
    LinearLayout layoutIdImg;
    @Bind(R.id.layout_face_layout)
    LinearLayout layoutFaceLayout;
    @Bind(R.id.layout_face_img)
    LinearLayout layoutFaceImg;
    @Bind(R.id.tv_face_count)
    TextView tvFaceCount;
    @Bind(R.id.tv_img_count)
    TextView tvImgCount;
    @Bind(R.id.tv_video_count)
    TextView tvVideoCount;
    @Bind(R.id.tv_open_type)
    TextView tvOpenType;
    @Bind(R.id.layout_door_name)
    LinearLayout layoutDoorName;
    @Bind(R.id.tv_village_name)
    TextView tvVillageName;
    @Bind(R.id.tv_door_name)
    TextView tvDoorName;
    @Bind(R.id.tv_loading_video)
    TextView tvLoadingVideo;
    @Bind(R.id.layout_videos_preview)
    LinearLayout layoutVideosPreview;
    @Bind(R.id.layout_follow_type)
    LinearLayout layoutFollowType;
    @Bind(R.id.tv_follow_type)
    TextView tvFollowType;

    /**
     * Stays null until onSuccess stores the server response; later reads treat null as not loaded
     * yet.
     */
    private OpenDoorDetailResult detailResult;
    /**
     * Holds the record id from the intent extra "id", which is null if the extra is absent. It is
     * passed to the request as is.
     */
    private String faceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_record_detail);
        // Binding must follow setContentView, since the binder looks up every field's view in the
        // inflated layout.
        ButterKnife.bind(this);

        initTitleBar(R.drawable.ic_title_back, getString(R.string.title_face_record_detail), null);
        faceId = getIntent().getStringExtra("id");
        // Runs once per creation; nothing here reloads the record later.
        loadFaceRecord();
    }

    protected void loadFaceRecord() {
        // The dialog opened here is closed by dismissDialogs in the callback's onFinish.
        showLoading("正在请求人脸抓拍信息");
        ManageApi.getFaceRecordInfo(faceId, new HttpCallbacks.ResponseCallback.ResultCallback<OpenDoorDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorDetailResult> response) {
                detailResult = response.getData();
                // The text views are filled before the image grid, and both read the same record
                // object.
                showRecordDetail(detailResult.getRecord());
                List<ImageItemBean> imgList = new ArrayList<>();
                // The face path is used for both constructor arguments, and the list holds a
                // single image. For example, its count label ends in （1）.
                imgList.add(new ImageItemBean(detailResult.getRecord().getFacePath(), detailResult.getRecord().getFacePath()));
                showFaceImages(imgList);
            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reached through the binder's debouncing listeners for these two IDs. Both branches do
     * nothing until detailResult and its record are loaded.
     */
    @OnClick({R.id.tv_name, R.id.tv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                if (detailResult != null && detailResult.getRecord() != null) {
                    // The name goes with type code "1", and the contact below goes with "2". Both
                    // calls pass the record's user and village ids and false.
                    tvName.loadMasked(detailResult.getRecord().getName(), detailResult.getRecord().getUserId(), detailResult.getRecord().getVillageId(), "1", false);
                }
                break;
            case R.id.tv_contact:
                if (detailResult != null && detailResult.getRecord() != null) {
                    tvContact.loadMasked(detailResult.getRecord().getContact(), detailResult.getRecord().getUserId(), detailResult.getRecord().getVillageId(), "2", false);
                }
                break;
            default:
        }
    }

    /**
     * Fills the text fields from one record. The follow-type row is shown only when
     * StringUtils.isEmpty reports its text as non-empty; an empty follow type sets the whole row
     * to GONE, so it takes no space.
     */
    private void showRecordDetail(OpenDoorDetailResult.RecordDetailBean recordDetailBean) {
        tvName.setText(recordDetailBean.getName());
        tvContact.setText(recordDetailBean.getContact());
        tvTimeOpen.setText(recordDetailBean.getOpenTime());
        tvDoorName.setText(recordDetailBean.getDoorName());
        tvVillageName.setText(recordDetailBean.getVillageName());
        if (!StringUtils.isEmpty(recordDetailBean.getFollowType())) {
            layoutFollowType.setVisibility(View.VISIBLE);
            tvFollowType.setText(recordDetailBean.getFollowType());
        } else {
            layoutFollowType.setVisibility(View.GONE);
        }

    }

    /**
     * The label shows the list size in full-width parentheses after the fixed caption; for
     * example, a one-item list gives a caption ending in （1）. A quarter of the screen width is
     * passed for both size arguments of the grid.
     */
    private void showFaceImages(List<ImageItemBean> list) {
        tvFaceCount.setText("抓拍人脸图片（" + list.size() + "）");
        ImageGridUtil.addImages(layoutFaceImg, list, AppConfig.screenWidth / 4, AppConfig.screenWidth / 4, 6, R.drawable.ic_add_images, null);
    }


    @Override
    public void finish() {
        // User types "h" and "g" return to PoliceHomeActivity, and all other types return to
        // MainHomeActivity. For example, type "g" with a loaded record and no PoliceHomeActivity
        // tracked by AppManager starts one before closing.
        if (AppPrefs.getUserType().equals("h") || AppPrefs.getUserType().equals("g")) {
            // No home screen is started if the record never loaded or the chosen home activity
            // already exists, so a second copy is not stacked.
            if (detailResult != null && !AppManager.getInstance().hasActivity(PoliceHomeActivity.class)) {
                startActivity(new Intent(this, PoliceHomeActivity.class));
            }
        } else {
            if (detailResult != null && !AppManager.getInstance().hasActivity(MainHomeActivity.class)) {
                startActivity(new Intent(this, MainHomeActivity.class));
            }
        }
        // Runs on every path, after any startActivity, so this activity always closes.
        super.finish();
    }
}
