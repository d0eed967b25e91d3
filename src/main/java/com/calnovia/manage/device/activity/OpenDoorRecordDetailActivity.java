/*
 * Shows one door-opening record and loads its parts in stages over several requests. onCreate
 * reads the record id, type, village id and user type from the intent and calls loadDetail for
 * stage "1" text fields; a record marked lazy triggers a second stage "2" request for face and
 * scene pictures. showImages renders both picture grids and then starts loadVideos, which repeats
 * its stage "3" request every 3 seconds while the server answers error code "454". detailResult is
 * set by the first response and later responses merge lists into its record, so those steps depend
 * on stage "1" having succeeded. switchVillageIfNeeded runs alongside, and finish reopens a home
 * screen chosen by the stored user type.
 */
package com.calnovia.manage.device.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.activity.MainHomeActivity;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.OpenDoorDetailResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.MyTextView;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;
import com.bumptech.glide.Glide;
import com.umeng.umzid.R;

import java.util.List;

/**
 * 描述：开门记录详情
 */
public class OpenDoorRecordDetailActivity extends BaseActivity {
    /**
     * These fields are package-private so the generated binder in the same package can assign them
     * in bind and null them in unbind.
     */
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

    @Bind(R.id.layout_house_name)
    LinearLayout layoutHouseName;
    @Bind(R.id.tv_house_name)
    TextView tvHouseName;

    /**
     * Read from the intent extra "id" and sent with every detail, picture and video request.
     */
    private String recordId;
    /**
     * Compared with the stored village id to decide whether switchVillageIfNeeded must change the
     * current village.
     */
    private String villageId;//开门小区ID
    /**
     * Read from the intent extra "type" and passed unchanged to each request.
     */
    private String recordType;
    /**
     * When non-empty, it overrides the record's own user type in the name and contact loadMasked
     * calls.
     */
    private String userType;
    /**
     * Assigned only from the stage "1" response; the stage "2", picture reload and video responses
     * write their lists into its record instead of replacing it.
     */
    private OpenDoorDetailResult detailResult;
    /**
     * Read at response time to pick the callback branch. It becomes "2" before the second request
     * and stays there, so a retry repeats stage "2".
     */
    private String loadStage = "1";//加载阶段
    /**
     * Replaced by each successful video response and checked in onFinish to decide whether the
     * preview row replaces the loading label.
     */
    private List<String> videoUrls;//视频地址集合

    /**
     * A home screen is started only when the detail loaded and that home activity is not already
     * tracked by AppManager. User types "h" and "g" go to PoliceHomeActivity and any other goes to
     * MainHomeActivity; with detailResult still null the screen just closes.
     */
    @Override
    public void finish() {
        // getUserType() is the receiver of equals, so it must return non-null here.
        if (AppPrefs.getUserType().equals("h") || AppPrefs.getUserType().equals("g")){
            if (detailResult != null && !AppManager.getInstance().hasActivity(PoliceHomeActivity.class))//防止跳入两次
                this.startActivity(new Intent(this, PoliceHomeActivity.class));
        } else {
            if (detailResult != null && !AppManager.getInstance().hasActivity(MainHomeActivity.class))
                this.startActivity(new Intent(this, MainHomeActivity.class));
        }
        // The home activity is started before super.finish, so it is launched while this screen is
        // still closing.
        super.finish();
    }

    /**
     * Views are bound before loadDetail because its callbacks write into them.
     * switchVillageIfNeeded is called after loadDetail but sees loadStage still "1", since the
     * request returns later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door_detail);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_back, getString(R.string.entry_exit_detail), null);
        recordId = getIntent().getStringExtra("id");
        villageId = getIntent().getStringExtra("villageId");
        recordType = getIntent().getStringExtra("type");
        userType = getIntent().getStringExtra("userType");
        loadDetail();
        switchVillageIfNeeded();
    }

    /**
     * Becomes true when the first video request finishes, on success or error. Until then, tapping
     * a placeholder picture does not trigger a picture reload.
     */
    private boolean videoLoaded = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending video retry so loadVideos is not rerun after the screen is gone.
        tvLoadingVideo.removeCallbacks(loadVideoRetry);
        loadVideoRetry = null;
    }

    /**
     * Does nothing before the stage "1" response arrives. Otherwise it passes the record's value,
     * its user id, a user type and a field selector ("1" for name, "2" for contact) to loadMasked;
     * the user type is the intent's when non-empty, else the record's.
     */
    @OnClick({R.id.tv_name, R.id.tv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                if (detailResult != null && detailResult.getRecord() != null) {
                    if (!StringUtils.isEmptyString(userType)){
                        tvName.loadMasked(detailResult.getRecord().getName(), detailResult.getRecord().getUserId(), userType, "1", false);
                    } else {
                        tvName.loadMasked(detailResult.getRecord().getName(), detailResult.getRecord().getUserId(), detailResult.getRecord().getUserType(), "1", false);
                    }
                }
                break;
            case R.id.tv_contact:
                if (detailResult != null && detailResult.getRecord() != null){
                    if (!StringUtils.isEmptyString(userType)){
                        tvContact.loadMasked(detailResult.getRecord().getContact(), detailResult.getRecord().getUserId(), userType, "2", false);
                    } else {
                        tvContact.loadMasked(detailResult.getRecord().getContact(), detailResult.getRecord().getUserId(), detailResult.getRecord().getUserType(), "2", false);
                    }
                }
                break;
        }
    }

    /**
     * Created lazily on the first "454" error and reused afterwards, so each retry posts the same
     * Runnable, which onDestroy can remove.
     */
    private Runnable loadVideoRetry;

    private void openVideo(String url) {
    }

    /**
     * Asks for stage "3" of the record and tints the loading label first. On success the video
     * list is merged into detailResult, so detailResult must already be set.
     */
    private void loadVideos() {
        tvLoadingVideo.setTextColor(getResources().getColor(R.color.gradient_main_start));
        ManageApi.getOpenDoorDetail(recordId, recordType, "3", new HttpCallbacks.ResponseCallback.ResultCallback<OpenDoorDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorDetailResult> response) {
                if (isDestroyed)
                    return;
                // Stored in the shared field as well, because onFinish checks it after this
                // callback.
                videoUrls = response.getData().getRecord().getVideoUrlList();
                detailResult.getRecord().setVideoUrlList(videoUrls);
                showVideos(layoutVideosPreview, videoUrls);
            }

            @Override
            public void onError(Throwable e, String errorCode) {
                if (isDestroyed)
                    return;
                // For "454" the request is reposted after 3000 ms on tvLoadingVideo, and each
                // retry reruns loadVideos, so it repeats every 3 seconds while the server keeps
                // answering "454". "453" and every other code show a red "无".
                if (errorCode.equals("454")) {
                    if (loadVideoRetry == null) {
                        loadVideoRetry = new Runnable() {
                            @Override
                            public void run() {
                                loadVideos();
                            }
                        };
                    }
                    // Posting on the view lets onDestroy remove the same callback from the same
                    // view.
                    tvLoadingVideo.postDelayed(loadVideoRetry, 3000);
                } else if (errorCode.equals("453")) {
                    tvLoadingVideo.setTextColor(getResources().getColor(R.color.red));
                    tvLoadingVideo.setText("无");
                } else {
                    tvLoadingVideo.setTextColor(getResources().getColor(R.color.red));
                    tvLoadingVideo.setText("无");
                }
            }

            @Override
            public void onFinish() {
                if (isDestroyed)
                    return;
                // The preview row replaces the label only when at least one URL arrived; otherwise
                // the label keeps its red "无" or loading text. videoLoaded is set either way.
                if (videoUrls != null && videoUrls.size() > 0) {
                    tvLoadingVideo.setVisibility(View.GONE);
                    layoutVideosPreview.setVisibility(View.VISIBLE);
                }
                videoLoaded = true;
            }
        });
    }

    /**
     * Refetches stage "2" and replaces only the scene picture list. showImages then rebuilds both
     * grids, and because it ends in loadVideos, each reload also issues another video request.
     */
    private void loadImageDetail() {
        if (isDestroyed)
            return;
        ManageApi.getOpenDoorRecordDetail(recordId, recordType, "2", new HttpCallbacks.ResponseCallback.ResultCallback<OpenDoorDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorDetailResult> response) {
                if (isDestroyed)
                    return;
                detailResult.getRecord().setPicList(response.getData().getRecord().getPicList());
                showImages(detailResult.getRecord());
            }
        });
    }


    /**
     * 开门所在小区不是当前管理的小区
     */
    private void switchVillageIfNeeded() {
        // Runs only when the intent carried a village id that differs from the stored one and
        // stage "1" is still current.
        if (!StringUtils.isEmptyString(villageId) && loadStage.equals("1") && !villageId.equals(AppPrefs.getVillageId())) {
            ManageApi.updateHouseUser(new StatusRequest(villageId), new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>() {
                @Override
                public void onSuccess(BaseResponse<ManagerInfoResult> response) {
                    // The saved village takes the returned name, or the app name when that is
                    // empty, plus the village type as a string; type "3" gives the company-switch
                    // toast and any other type the village-switch toast.
                    SessionManager.getInstance().saveVillage(new VillageListBean(villageId,
                            !StringUtils.isEmptyString(response.getData().getVillageName()) ? response.getData().getVillageName() : getString(R.string.app_name), String.valueOf(response.getData().getVillageType())));
                    if (response.getData().getVillageType().equals("3")) {
                        ToastUtils.showLong("已自动切换为当前用户公司");
                    } else {
                        ToastUtils.showLong("已自动切换为当前用户小区");
                    }
                }
            });
        }
    }


    /**
     * Stage "1" shows a blocking loading dialog. Stage "2" instead appends a placeholder text view
     * to the picture container, so the text fields already shown stay visible.
     */
    protected void loadDetail() {
        if (loadStage.equals("1")) {
            showLoading("正在请求开门信息…");
        } else {
            TextView tvTemp = new TextView(this);
            tvTemp.setText("正在加载图片…");
            tvTemp.setTextColor(getResources().getColor(R.color.gradient_main_start));
            layoutIdImg.addView(tvTemp);
        }
        // The full ResponseCallback is used here so onRetry can rerun the request with whatever
        // stage is current.
        ManageApi.getOpenDoorRecordDetail(recordId, recordType, loadStage, new HttpCallbacks.ResponseCallback<OpenDoorDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorDetailResult> response) {
                if (isDestroyed)
                    return;
                if (loadStage.equals("1")) {
                    detailResult = response.getData();
                    showDetail(detailResult.getRecord());
                    // Lazy record: the stage switches to "2" and a second request follows, and the
                    // stage-2 branch makes no further request. Trace: stage 1 → showDetail → stage
                    // 2 → merge lists → showImages → loadVideos. A record not marked lazy goes
                    // straight to showImages with its stage-1 lists.
                    if (detailResult.getRecord().isLazyLoad()) {

                        loadStage = "2";
                        loadDetail();

                    } else {

                        showImages(detailResult.getRecord());

                    }
                } else if (loadStage.equals("2")) {

                    // Only the face and picture lists are copied from the stage-2 response, so the
                    // text fields from stage 1 are kept.
                    detailResult.getRecord().setFacePicList(response.getData().getRecord().getFacePicList());
                    detailResult.getRecord().setPicList(response.getData().getRecord().getPicList());
                    showImages(detailResult.getRecord());

                }
            }

            @Override
            public void onError(Throwable e, String errorCode) {
            }

            @Override
            public void onRetry() {
                // Reruns with the current stage, so a retry in stage "2" appends another
                // placeholder label.
                loadDetail();
            }

            @Override
            public void onFinish() {
                if (isDestroyed)
                    return;
                // Closes the stage-1 dialog when the request finishes, unless the screen is
                // already destroyed.
                dismissDialogs();
            }
        });
    }


    /**
     * Fills the text fields from the record. The house name, card id and follow type rows are
     * hidden when their value is empty.
     */
    private void showDetail(OpenDoorDetailResult.RecordDetailBean record) {
        tvName.setText(record.getName());
        tvContact.setText(record.getContact());
        tvStatus.setText(record.getStatus());
        tvTimeOpen.setText(record.getOpenTime());
        tvId.setText(record.getCode());
        tvOpenType.setText(record.getSourceName(context));
        tvDoorName.setText(record.getDoorName());
        tvVillageName.setText(record.getVillageName());

        if (!StringUtils.isEmptyString(record.getHouseName())) {
            layoutHouseName.setVisibility(View.VISIBLE);
            tvHouseName.setText(record.getHouseName());
        } else {
            layoutHouseName.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmptyString(record.getCardId())) {
            layoutCardId.setVisibility(View.VISIBLE);
            tvCardId.setText(record.getCardId());
        } else {
            layoutCardId.setVisibility(View.GONE);
            tvCardId.setText(record.getCardId());
        }
        if (!StringUtils.isEmptyString(record.getFollowType())) {
            layoutFollowType.setVisibility(View.VISIBLE);
            tvFollowType.setText(record.getFollowType());
        } else {
            layoutFollowType.setVisibility(View.GONE);
        }


    }

    /**
     * 显示开门视频
     */
    private void showVideos(LinearLayout layoutVideos, List<String> videos) {
        // Clears the container, then sets the count title or a red "无". For each non-empty URL it
        // inflates an item, shows the picture at the same index as a placeholder thumbnail, and
        // swaps in a decoded video frame when one arrives. Skipped empty URLs still advance i, so
        // each thumbnail index matches the video's original position.
        layoutVideos.removeAllViews();
        if (videos != null && videos.size() > 0) {
            tvVideoCount.setText("开门视频（" + videos.size() + "）");
        } else {
            tvLoadingVideo.setTextColor(getResources().getColor(R.color.red));
            tvLoadingVideo.setText("无");
        }
        if (videos == null)
            return;
        for (int i = 0; i < videos.size(); i++) {
            final String url = videos.get(i);
            if (StringUtils.isEmptyString(url))
                continue;
            View inVideoView = getLayoutInflater().inflate(R.layout.layout_video_item_square, null);
            final ImageView thumb = (ImageView) inVideoView.findViewById(R.id.iv_preview);

            // Uses the picture at the video's index, or the first picture when there are fewer
            // pictures than videos.
            String imgUrl = getImageUrl(detailResult.getRecord().getPicList(), i);
            if (!StringUtils.isEmptyString(imgUrl))
                Glide.with(this).load(imgUrl).dontAnimate().into(thumb);
            layoutVideos.addView(inVideoView);
            AppConfig.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Decoding runs on the shared executor, off the main thread, at a square size
                    // of screenWidth / 3.5 cast to int; for example 1080 / 3.5 = 308.57 gives 308.
                    // A null or recycled bitmap leaves the placeholder thumbnail in place.
                    final Bitmap bitmap = ImageGridUtil.loadVideoThumbnail(url, (int) (AppConfig.screenWidth / 3.5), (int) (AppConfig.screenWidth / 3.5));
                    if (bitmap == null || bitmap.isRecycled())
                        return;
                    // The bitmap is set through runOnUiThread because views are only changed on
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            thumb.setImageBitmap(bitmap);
                        }
                    });
                }
            });
            inVideoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openVideo(url);
                }
            });
        }
    }

    /**
     * The picture count title is updated only when the list is non-empty. Both grids use cells of
     * screenWidth / 4, and the face section is hidden when it has no pictures.
     */
    private void showImages(OpenDoorDetailResult.RecordDetailBean record) {

        if (record.getPicList() != null && record.getPicList().size() > 0)
            tvImgCount.setText("开门图片（" + record.getPicList().size() + "）");

        ImageGridUtil.loadImageGrid(layoutIdImg,
                record.getPicList(),
                AppConfig.screenWidth / 4,
                AppConfig.screenWidth / 4,
                6,
                R.drawable.default_image,
                new OnItemSelectListener<ImageItemBean>() {
                    @Override
                    public void onItemSelect(View view, List<ImageItemBean> list, int index) {
                        // The index check guards the get. A tap on a placeholder cell, which has
                        // no compressed image, reloads pictures only after the first video request
                        // has finished.
                        if (index < list.size() && StringUtils.isEmptyString(list.get(index).getCompressImage())) {//点击到默认图片则重新加载
                            if (videoLoaded) {
                                loadImageDetail();
                            }
                        }
                    }
                });

        if (record.getFacePicList() != null && record.getFacePicList().size() > 0) {
            layoutFaceLayout.setVisibility(View.VISIBLE);
            tvFaceCount.setText("开门人脸图片（" + record.getFacePicList().size() + "）");
        } else {
            layoutFaceLayout.setVisibility(View.GONE);
        }

        ImageGridUtil.loadImageGrid(layoutFaceImg,
                record.getFacePicList(),
                AppConfig.screenWidth / 4,
                AppConfig.screenWidth / 4,
                6,
                R.drawable.default_image,
                new OnItemSelectListener<ImageItemBean>() {
                    @Override
                    public void onItemSelect(View view, List<ImageItemBean> list, int index) {
                        // Same rule as the picture grid, but it reloads through loadImageDetail,
                        // which replaces only the scene pictures.
                        if (index < list.size() && StringUtils.isEmptyString(list.get(index).getCompressImage())) {//点击到默认图片则重新加载
                            if (videoLoaded) {
                                loadImageDetail();
                            }
                        }
                    }
                });

        // Every call starts a video request, including the calls after stage "2" and after each
        // picture reload.
        loadVideos();
    }

    /**
     * Returns "" for a null or empty list. With 2 pictures, index 1 returns picture 1, and index 3
     * falls back to picture 0.
     */
    private String getImageUrl(List<ImageItemBean> images, int index) {
        if (images != null && images.size() > 0) {
            String firstUrl = images.get(0).getCompressImage();
            return index < images.size() ? images.get(index).getCompressImage() : firstUrl;
        }
        return "";
    }


}
