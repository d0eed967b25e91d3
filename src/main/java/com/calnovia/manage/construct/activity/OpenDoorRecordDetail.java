/*
 * Shows one door-opening record by calling the same getOpenDoorDetail endpoint in up to three
 * stages. Stage "1" fetches the text details. Stage "2" fetches the face and scene image lists
 * when the record asks for pictures to be loaded separately, and stage "3" fetches the video URLs.
 * detailResult keeps the stage "1" record, and later stages merge their lists into it before
 * redrawing. showImageSections draws the image grids and then starts the video request. On launch
 * the screen may switch the saved village to the record's own village, and closing it reopens the
 * matching home screen when that screen is not already open.
 */
package com.calnovia.manage.construct.activity;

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
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.OpenDoorDetailResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.MyTextView;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.umeng.umzid.R;

import java.util.List;

/**
 * isDestroyed, context, showLoading, dismissDialogs and initTitleBar used below are inherited from
 * BaseActivity.
 */
public class OpenDoorRecordDetail extends BaseActivity {

    /**
     * Name and contact are MyTextView so a tap can reload the shown value through loadMasked. The
     * other views are filled once by bindDetail or the image and video steps.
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

    //视频部分
    @Bind(R.id.tv_loading_video)
    TextView tvLoadingVideo;
    /**
     * tvLoadingVideo acts as both the loading text and the "none" label. layoutVideosPreview is
     * shown only once a non-empty URL list has arrived.
     */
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


    private String recordId;
    private String recordType;
    /**
     * The stage sent by loadDetail starts at "1" and moves to "2" after the first success when the
     * record needs its pictures fetched. onRetry resends whichever stage is current.
     */
    private String loadStage = "1";
    private String userType;
    private String villageId;
    /**
     * Holds the last stage "3" list; onFinish checks it to decide whether to reveal the preview
     * container.
     */
    private List<String> videoUrls;
    /**
     * Created once and reused for every 454 retry, so onDestroy can cancel a pending post with a
     * single removeCallbacks.
     */
    private Runnable retryVideoLoad;
    /**
     * Stays false until the first video request finishes; until then, taps on image cells that
     * have no URL do not call loadImageDetails.
     */
    private boolean videosLoaded = false;

    @Override
    public void finish() {
        // User types "h" and "g" go back to PoliceHomeActivity, and every other type goes to
        // MainHomeActivity. The type is read from AppPrefs, not from the userType extra.
        if (AppPrefs.getUserType().equals("h") || AppPrefs.getUserType().equals("g")) {
            // A home screen is started only when the first stage succeeded and that screen is not
            // already in the AppManager stack, so leaving after a failed load starts nothing.
            if (detailResult != null && !AppManager.getInstance().hasActivity(PoliceHomeActivity.class)) {
                Intent intent = new Intent(OpenDoorRecordDetail.this, PoliceHomeActivity.class);
                startActivity(intent);
            }
        } else {
            if (detailResult != null && !AppManager.getInstance().hasActivity(MainHomeActivity.class)) {
                Intent intent = new Intent(OpenDoorRecordDetail.this, MainHomeActivity.class);
                startActivity(intent);
            }
        }
        // Runs after startActivity, so the home screen is launched before this one is removed.
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door_detail);
        // Must follow setContentView so the views exist when they are bound.
        ButterKnife.bind(this);

        // This title is replaced almost at once by the close-icon title set in loadDetail.
        initTitleBar(R.drawable.ic_arrow_back_black_24dp, getString(R.string.string_open_door_record_detail), null);


        // The id and type extras select the record, villageId may trigger a village switch, and a
        // non-empty userType overrides the record's own type when a value is unmasked.
        recordId = getIntent().getStringExtra("id");
        villageId = getIntent().getStringExtra("villageId");
        recordType = getIntent().getStringExtra("type");
        userType = getIntent().getStringExtra("userType");
        loadDetail();

        // 若传入的小区ID不是当前APP默认小区，则自动切换到传入的小区
        if (!StringUtils.isEmptyString(villageId) && loadStage.equals("1") && !villageId.equals(AppPrefs.getVillageId())) {
            // Runs only when the record's village differs from the saved one. The saved village
            // name falls back to the app name when the server returns an empty one.
            ManageApi.updateHouseUser(new StatusRequest(villageId), new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>() {
                @Override
                public void onSuccess(BaseResponse<ManagerInfoResult> managerInfoResultBaseResponse) {
                    SessionManager.getInstance().saveVillage(new VillageListBean(villageId,
                            !StringUtils.isEmptyString(managerInfoResultBaseResponse.getData().getVillageName()) ?  managerInfoResultBaseResponse.getData().getVillageName() : getString(R.string.app_name), String.valueOf(managerInfoResultBaseResponse.getData().getVillageType())));
                    // Village type "3" gets the company wording in the toast, and every other type
                    // gets the community wording.
                    if (managerInfoResultBaseResponse.getData().getVillageType().equals("3")) {
                        ToastUtils.showLong("已自动切换为当前用户公司");
                    } else {
                        ToastUtils.showLong("已自动切换为当前用户小区");
                    }
                }
            });
        }
    }

    private OpenDoorDetailResult detailResult;

    protected void loadDetail() {
        // Runs on every call, including the stage "2" pass and retries, so the close-icon title is
        // the one left on screen.
        initTitleBar(R.drawable.ic_close_white_24dp, "开门详情", null);
        if (loadStage.equals("1")) {
            // Stage "1" shows a blocking loading dialog. Later stages only append a "loading
            // pictures" hint inside the scene image container.
            showLoading("正在请求开门信息…");
        } else {
            TextView faceImgHint = new TextView(OpenDoorRecordDetail.this);
            faceImgHint.setText("正在加载图片…");
            faceImgHint.setTextColor(getResources().getColor(R.color.text_desc));
            layoutIdImg.addView(faceImgHint);
        }
        ManageApi.getOpenDoorDetail(recordId, recordType, loadStage, new HttpCallbacks.ResponseCallback<OpenDoorDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorDetailResult> openDoorDetailResultBaseResponse) {
                // Responses that arrive after destruction are dropped before any view is touched.
                if (isDestroyed) return;
                if (loadStage.equals("1")) {
                    detailResult = openDoorDetailResultBaseResponse.getData();
                    bindDetail(detailResult.getRecord());
                    // Example: a stage "1" response with needLoadPic true sets loadStage to "2"
                    // and calls loadDetail again. That second response's face and scene lists are
                    // copied into detailResult, so the text fields always come from stage "1".
                    if (detailResult.getRecord().isNeedLoadPic()) {
                        loadStage = "2";
                        loadDetail();
                    } else {
                        showImageSections(detailResult.getRecord());
                    }
                } else if (loadStage.equals("2")) {
                    detailResult.getRecord().setFacePicList(openDoorDetailResultBaseResponse.getData().getRecord().getFacePicList());
                    detailResult.getRecord().setPicList(openDoorDetailResultBaseResponse.getData().getRecord().getPicList());
                    showImageSections(detailResult.getRecord());
                }
            }

            @Override
            public void onError(Throwable e, String code) {
            }

            @Override
            public void onRetry() {
                // Resends the current stage, so retrying stage "2" does not fetch the text details
                // again.
                loadDetail();
            }

            @Override
            public void onFinish() {
                if (isDestroyed) return;
                dismissDialogs();
            }
        });

    }

    private void loadVideoList() {
        // Resets the label to the normal colour, in case an earlier "none" result greyed it,
        // before requesting stage "3".
        tvLoadingVideo.setTextColor(getResources().getColor(R.color.text_desc));
        ManageApi.getOpenDoorDetail(recordId, recordType, "3",
                new HttpCallbacks.ResponseCallback.ResultCallback<OpenDoorDetailResult>() {

                    @Override
                    public void onSuccess(BaseResponse<OpenDoorDetailResult> result) {
                        if (isDestroyed) return;
                        // The list is kept in the field for onFinish and also in the shared
                        // record.
                        videoUrls = result.getData().getRecord().getVideoUrlList();
                        detailResult.getRecord().setVideoUrlList(videoUrls);
                        showVideoPreviews(layoutVideosPreview, videoUrls);
                    }

                    @Override
                    public void onFinish() {
                        if (isDestroyed) return;
                        // The preview container is revealed only for a non-empty list.
                        // videosLoaded is set whatever the outcome, which enables the image
                        // re-fetch on tap.
                        if (videoUrls != null && videoUrls.size() > 0) {
                            tvLoadingVideo.setVisibility(View.GONE);
                            layoutVideosPreview.setVisibility(View.VISIBLE);
                        }
                        videosLoaded = true;
                    }

                    @Override
                    public void onError(Throwable e, String code) {
                        if (isDestroyed) return;
                        // Code 454 repeats the same request after 3000 ms on the label's handler.
                        // Code 453 and every other code show the "none" text in the light colour.
                        if (code.equals("454")) {
                            if (retryVideoLoad == null) {
                                retryVideoLoad = new Runnable() {
                                    @Override
                                    public void run() {
                                        loadVideoList();
                                    }
                                };
                            }
                            tvLoadingVideo.postDelayed(retryVideoLoad, 3000);
                        } else if (code.equals("453")) {
                            tvLoadingVideo.setTextColor(getResources().getColor(R.color.text_light_desc));
                            tvLoadingVideo.setText("无");
                        }else {
                            tvLoadingVideo.setTextColor(getResources().getColor(R.color.text_light_desc));
                            tvLoadingVideo.setText("无");
                        }
                    }
                });
    }



    /**
     * Fills the text fields from the stage "1" record. The house, card and follow-type rows are
     * hidden when their value is empty, so no blank row is shown.
     */
    private void bindDetail(OpenDoorDetailResult.RecordDetailBean bean) {
        tvName.setText(bean.getName());
        tvContact.setText(bean.getContactPhone());
        tvStatus.setText(bean.getStatus());
        tvTimeOpen.setText(bean.getOpenTime());
        tvId.setText(bean.getCode());
        tvOpenType.setText(bean.getSourceName(context));
        tvDoorName.setText(bean.getDoorName());
        tvVillageName.setText(bean.getVillageName());
        if (!StringUtils.isEmptyString(bean.getHouseName())){
            layoutHouseName.setVisibility(View.VISIBLE);
            tvHouseName.setText(bean.getHouseName());
        } else {
            layoutHouseName.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmptyString(bean.getCardId())) {
            layoutCardId.setVisibility(View.VISIBLE);
            tvCardId.setText(bean.getCardId());
        } else {
            layoutCardId.setVisibility(View.GONE);
            tvCardId.setText(bean.getCardId());
        }
        if (!StringUtils.isEmptyString(bean.getFollowType())){
            layoutFollowType.setVisibility(View.VISIBLE);
            tvFollowType.setText(bean.getFollowType());
        } else {
            layoutFollowType.setVisibility(View.GONE);
        }
    }


    /**
     * 显示视频列表
     *
     * @param previewLayout
     * @param videos
     */
    private void showVideoPreviews(final LinearLayout previewLayout, List<String> videos) {
        // Cleared first because loadVideoList can run more than once and would otherwise add
        // duplicate previews.
        previewLayout.removeAllViews();
        if (videos != null && videos.size()>0){
            tvVideoCount.setText("开门视频（" + videos.size() + "）");
        }else {
            tvLoadingVideo.setTextColor(getResources().getColor(R.color.text_light_desc));
            tvLoadingVideo.setText("无");
        }
        // i also counts skipped empty URLs, so each preview stays paired with the scene picture at
        // the same index.
        for (int i = 0; videos != null && i < videos.size(); i++) {
            final String url = videos.get(i);
            // An empty URL is skipped; the videos after it still get their previews.
            if (StringUtils.isEmptyString(url)) {
                continue;
            }
            View view = getLayoutInflater().inflate(R.layout.item_img, null);
            final ImageView tv = (ImageView) view.findViewById(R.id.img);
            // The cover is the scene picture at the same index, or the first scene picture when
            // there are more videos than pictures.
            String imgUrl = getImageUrl(detailResult.getRecord().getPicList(), i);
            if (!StringUtils.isEmptyString(imgUrl)) {
                ((RequestBuilder) Glide.with(this).load(imgUrl).dontAnimate()).into(tv);
            }
            previewLayout.addView(view);

            // The thumbnail is decoded off the UI thread at screenWidth / 3.5 square; for example
            // 1080 / 3.5 = 308.57, which is cast to 308 px. A non-null bitmap that is not recycled
            // is then set on the UI thread.
            AppConfig.executor.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bm = ImageGridUtil.loadThumbBitmap(url, (int) (AppConfig.screenWidth / 3.5), (int) (AppConfig.screenWidth / 3.5));
                    if (bm != null && !bm.isRecycled()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv.setImageBitmap(bm);
                            }
                        });
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhotoClicked(url);
                }
            });
        }
    }


    private void showImageSections(OpenDoorDetailResult.RecordDetailBean bean) {
        // The count label changes only for a non-empty list, so an earlier count stays when the
        // list becomes empty.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            tvImgCount.setText("开门图片（" + bean.getPicList().size() + "）");
        }
        // Cells are screenWidth / 4 square, for example 270 px on a 1080 px screen. The 6 and
        // bg_image are passed unchanged to ImageGridUtil.
        ImageGridUtil.fillImageGrid(layoutIdImg, bean.getPicList(), AppConfig.screenWidth / 4, AppConfig.screenWidth / 4, 6, R.drawable.bg_image, new OnItemSelectListener<ImageItemBean>() {
            @Override
            public void onItemSelect(View view, List<ImageItemBean> items, int position) {
                // Only a tap on a cell whose compressed URL is empty, and only after the video
                // request has finished, re-fetches the scene pictures.
                if (position < items.size() && StringUtils.isEmptyString(items.get(position).getCompressImage())) {    // 图片没URL时需要重新获取
                    if (videosLoaded) {
                        loadImageDetails();
                    }
                }
            }
        });

        // The face section stays hidden when the face list is null or empty, but its grid is still
        // filled.
        if (bean.getFacePicList() != null && bean.getFacePicList().size() > 0) {
            layoutFaceLayout.setVisibility(View.VISIBLE);
            tvFaceCount.setText("开门人脸图片（" + bean.getFacePicList().size() + "）");
        } else {
            layoutFaceLayout.setVisibility(View.GONE);
        }
        ImageGridUtil.fillImageGrid(layoutFaceImg, bean.getFacePicList(), AppConfig.screenWidth / 4, AppConfig.screenWidth / 4, 6, R.drawable.bg_image, new OnItemSelectListener<ImageItemBean>() {
            @Override
            public void onItemSelect(View view, List<ImageItemBean> items, int position) {
                if (position < items.size() && StringUtils.isEmptyString(items.get(position).getCompressImage())) {    // 图片没URL时需要重新获取
                    if (videosLoaded) {
                        loadImageDetails();
                    }
                }
            }
        });
        // Every call starts a new stage "3" request, so a redraw after loadImageDetails also
        // requests the videos again.
        loadVideoList();
    }

    /**
     * 加载图片部分
     */
    private void loadImageDetails() {
        if (isDestroyed) return;
        // Requests stage "2" again, but merges back only picList; the face list already in
        // detailResult is kept.
        ManageApi.getOpenDoorDetail(recordId, recordType, "2", new HttpCallbacks.ResponseCallback.ResultCallback<OpenDoorDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorDetailResult> result) {
                if (isDestroyed) return;
                detailResult.getRecord().setPicList(result.getData().getRecord().getPicList());
                showImageSections(detailResult.getRecord());
            }
        });

    }


    /**
     * Returns the compressed URL at position, the first item's URL when position is past the end,
     * or an empty string for a null or empty list. For example, with three pictures, position 1
     * gives item 1 and position 4 gives item 0.
     */
    private String getImageUrl(List<ImageItemBean> imgList, int position) {
        String defaultString = "";
        if (imgList != null && imgList.size() > 0) {
            defaultString = imgList.get(0).getCompressImage();
            if (position < imgList.size()) {
                return imgList.get(position).getCompressImage();
            } else {
                return defaultString;
            }
        } else {
            return defaultString;
        }
    }


    @OnClick({R.id.tv_name, R.id.tv_contact})
    public void onViewClicked(View view) {
        // loadMasked gets kind "1" for the name and "2" for the phone, and a non-empty userType
        // extra takes precedence over the record's user type. Taps before the first detail has
        // loaded do nothing.
        switch (view.getId()) {
            case R.id.tv_name:
                if (detailResult!= null && detailResult.getRecord()!= null){
                    if (!StringUtils.isEmptyString(userType)){
                        tvName.loadMasked(detailResult.getRecord().getName(), detailResult.getRecord().getUserId(), userType, "1",false);
                    } else {
                        tvName.loadMasked(detailResult.getRecord().getName(), detailResult.getRecord().getUserId(), detailResult.getRecord().getUserType(), "1", false);
                    }
                }
                break;
            case R.id.tv_contact:
                if (detailResult!= null && detailResult.getRecord()!= null){
                    if (!StringUtils.isEmptyString(userType)){
                        tvContact.loadMasked(detailResult.getRecord().getContactPhone(), detailResult.getRecord().getUserId(), userType, "2",false);
                    } else {
                        tvContact.loadMasked(detailResult.getRecord().getContactPhone(), detailResult.getRecord().getUserId(), detailResult.getRecord().getUserType(), "2", false);
                    }
                }
                break;
        }
    }

    private void onPhotoClicked(String url) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending 454 retry so loadVideoList is not called after the activity is gone.
        tvLoadingVideo.removeCallbacks(retryVideoLoad);
        retryVideoLoad = null;
    }
}
