/*
 * Shows one door-opening record, fetched in stages by the intent's record id and type. Stage "1"
 * returns the base details, which are kept in recordDetail. If its pictures are not ready,
 * requestStage switches to "2" and loadRecord runs again to fetch the picture lists. showImages
 * fills the opening and face grids and then requests the videos as stage "3" for showVideos,
 * retrying that request after 3 seconds while it fails with "454". The success and finish
 * callbacks check isDestroyed before touching views.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.MainHomeActivity;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.result.OpenDoorDetailResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class OpenDoorRecordDetail extends BaseActivity {
    /**
     * Record id from the intent's "id" extra; every request on this screen sends it.
     */
    private String recordId;
    private String villageId;
    /**
     * Taken from the intent's "type" extra and sent alongside recordId on every request.
     */
    private String recordType;//询单类型
    /**
     * Null until stage 1 succeeds. The picture and video callbacks write their lists into its
     * record, and finish() opens a home screen only once it is set.
     */
    private OpenDoorDetailResult recordDetail;
    /**
     * Only "1" and "2" are ever assigned. Once stage 1 moves it to "2" it stays there, so any
     * later loadRecord call fetches pictures rather than base info.
     */
    private String requestStage = "1";//1请求开门基本信息，2请求开门图片和人脸图片
    /**
     * Stays false until the first video request's onFinish runs, and until then taps on grid
     * images never call loadOpenImages.
     */
    private boolean imagesLoaded = false;
    private List<String> videoUrls;
    @Bind(R.id.tv_village_name)
    TextView tvVillageName;
    @Bind(R.id.tv_door_name)
    TextView tvDoorName;
    @Bind(R.id.tv_open_type)
    TextView tvOpenType;
    @Bind(R.id.tv_open_status)
    TextView tvOpenStatus;
    @Bind(R.id.tv_open_time)
    TextView tvOpenTime;
    @Bind(R.id.tv_pic_title)
    TextView tvPicTitle;
    @Bind(R.id.tv_pic_num)
    TextView tvPicNum;
    @Bind(R.id.layout_open_img)
    LinearLayout layoutOpenImg;
    @Bind(R.id.tv_face_title)
    TextView tvFaceTitle;
    @Bind(R.id.tv_face_num)
    TextView tvFaceNum;
    @Bind(R.id.layout_face_img)
    LinearLayout layoutFaceImg;
    @Bind(R.id.tv_video_title)
    TextView tvVideoTitle;
    @Bind(R.id.tv_video_num)
    TextView tvVideoNum;
    @Bind(R.id.layout_video_img)
    LinearLayout layoutVideoImg;
    @Bind(R.id.tv_loading_video)
    TextView tvLoadingVideo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.tv_houseName)
    TextView tvHouseName;
    @Bind(R.id.tv_cardId)
    TextView tvCardId;
    @Bind(R.id.layout_cardId)
    RelativeLayout layoutCardId;

    /**
     * Puts a home screen underneath before closing. User types "h" and "g" get PoliceHomeActivity
     * and every other type gets MainHomeActivity, each started only if AppManager does not already
     * track one. While recordDetail is null, nothing is started.
     */
    @Override
    public void finish() {
        if (AppPrefs.getUserType().equals("h") || AppPrefs.getUserType().equals("g")) {
            if (recordDetail != null && !AppManager.getInstance().hasActivity(PoliceHomeActivity.class)) {
                startActivity(new Intent(this, PoliceHomeActivity.class));
            }
        } else {
            if (recordDetail != null && !AppManager.getInstance().hasActivity(MainHomeActivity.class)) {
                startActivity(new Intent(this, MainHomeActivity.class));
            }
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opendoor_record_detail);
        // Must come after setContentView, because binding looks the views up in the layout just
        // set.
        ButterKnife.bind(this);

        recordId = getIntent().getStringExtra("id");
        villageId = getIntent().getStringExtra("villageId");
        recordType = getIntent().getStringExtra("type");
        initTitleBar(R.drawable.icon_back, "开门记录详情", "");
        loadRecord();
    }

    /**
     * A single Runnable is kept for the delayed video retry, so onDestroy can remove exactly the
     * callback that was posted.
     */
    private Runnable retryRunnable;//视频图片一次捞不到，延迟3秒重新请求

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tvLoadingVideo.removeCallbacks(retryRunnable);
        retryRunnable = null;
    }

    /**
     * Requests the video list as stage "3". On success the URLs go into videoUrls and recordDetail
     * and are rendered. Code "454" posts the same request again after 3000 ms, and any other code
     * shows "无" in the text_5 colour. Success dereferences recordDetail, so this must run only
     * after stage 1 has set it.
     */
    private void loadVideoList() {
        //请求开门视频地址
        tvLoadingVideo.setTextColor(getResources().getColor(R.color.text_3));
        ManageApi.getOpenDoorDetail(recordId, recordType, "3", new HttpCallbacks.ResponseCallback.ResultCallback<OpenDoorDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorDetailResult> response) {
                if (isDestroyed) return;
                videoUrls = response.getData().getRecord().getVideoUrlList();
                recordDetail.getRecord().setVideoUrlList(videoUrls);
                showVideos(layoutVideoImg, videoUrls);
            }

            @Override
            public void onError(Throwable e, String errorEvent) {
                if (isDestroyed) return;
                if (errorEvent.equals("454")) {
                    if (retryRunnable == null) {
                        retryRunnable = new Runnable() {
                            @Override
                            public void run() {
                                loadVideoList();
                            }
                        };
                    }
                    tvLoadingVideo.postDelayed(retryRunnable, 3000);
                } else if (errorEvent.equals("453")) {
                    tvLoadingVideo.setTextColor(getResources().getColor(R.color.text_5));
                    tvLoadingVideo.setText("无");
                } else {
                    tvLoadingVideo.setTextColor(getResources().getColor(R.color.text_5));
                    tvLoadingVideo.setText("无");
                }
            }

            @Override
            public void onFinish() {
                if (isDestroyed) return;
                if (videoUrls != null && videoUrls.size() > 0) {
                    tvLoadingVideo.setVisibility(View.GONE);
                    layoutVideoImg.setVisibility(View.VISIBLE);
                }
                // From here on, tapping a grid image that has no compressed URL may call
                // loadOpenImages.
                imagesLoaded = true;
            }
        });
    }

    /*重新请求开门图片*/
    private void loadOpenImages() {
        // Re-requests stage "2" but replaces only the opening picture list. showImages then
        // redraws both grids and requests the videos again.
        if (isDestroyed) return;
        ManageApi.getOpenDoorRecordDetail(recordId, recordType, "2", new HttpCallbacks.ResponseCallback.ResultCallback<OpenDoorDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorDetailResult> response) {
                if (isDestroyed) return;
                recordDetail.getRecord().setPicList(response.getData().getRecord().getPicList());
                showImages(recordDetail.getRecord());
            }
        });
    }

    /**
     * Runs the request for the current requestStage. Stage 1 shows a loading dialog, while stage 2
     * adds two grey placeholder labels to the picture and face layouts instead. When isNotImage
     * reports that the stage 1 pictures are not ready, the stage moves to "2" before this method
     * calls itself, so that call sends "2". Otherwise the pictures are taken straight from the
     * stage 1 result.
     */
    protected void loadRecord() {
        if (requestStage.equals("1")) showLoading("正在请求开门信息…");
        else {
            TextView tv1 = new TextView(this);
            tv1.setText("正在加载开门图片…");
            tv1.setTextColor(getResources().getColor(R.color.text_3));
            TextView tv2 = new TextView(this);
            tv2.setText("正在加载人脸图片…");
            tv2.setTextColor(getResources().getColor(R.color.text_3));
            layoutOpenImg.addView(tv1);
            layoutFaceImg.addView(tv2);
        }

        ManageApi.getOpenDoorRecordDetail(recordId, recordType, requestStage, new HttpCallbacks.ResponseCallback<OpenDoorDetailResult>() {
            @Override
            public void onRetry() {
                loadRecord();
            }

            @Override
            public void onSuccess(BaseResponse<OpenDoorDetailResult> response) {
                if (isDestroyed) return;
                if (requestStage.equals("1")) {
                    recordDetail = response.getData();
                    showBaseInfo(recordDetail.getRecord());
                    if (recordDetail.getRecord().isNotImage()) {//图片尚未处理时，显示加载中
                        requestStage = "2";
                        loadRecord();
                    } else showImages(recordDetail.getRecord());
                } else if (requestStage.equals("2")) {
                    recordDetail.getRecord().setFacePicList(response.getData().getRecord().getFacePicList());
                    recordDetail.getRecord().setPicList(response.getData().getRecord().getPicList());
                    showImages(recordDetail.getRecord());
                }
            }

            @Override
            public void onError(Throwable e, String errorEvent) {

            }

            @Override
            public void onFinish() {
                if (isDestroyed) return;
                dismissDialogs();
            }
        });
    }

    private void showBaseInfo(OpenDoorDetailResult.RecordDetailBean record) {
        tvName.setText(record.getName());
        tvContact.setText(record.getMobile());
        tvVillageName.setText(record.getVillageName());
        tvDoorName.setText(record.getDoorName());
        tvHouseName.setText(record.getHouseName());
        tvOpenType.setText(record.getSourceName(context));
        tvOpenStatus.setText(record.getStatusText());
        tvOpenTime.setText(record.getAddTime());

        // The card id row is shown only for a non-empty card id, but its text is set in both
        // branches.
        if (!StringUtils.isEmptyString(record.getCardId())) {
            layoutCardId.setVisibility(View.VISIBLE);
            tvCardId.setText(record.getCardId());
        } else {
            layoutCardId.setVisibility(View.GONE);
            tvCardId.setText(record.getCardId());
        }
    }

    /**
     * Rebuilds the video row by clearing old items, setting the count header (or "无" for a null or
     * empty list) and inflating one tappable item per non-empty URL. Each item first shows an
     * opening picture as its poster. A thumbnail is then decoded from the video URL on
     * AppConfig.executor and set through runOnUiThread.
     */
    private void showVideos(final LinearLayout layoutImages, List<String> videoUrls) {
        layoutImages.removeAllViews();
        if (null != videoUrls && videoUrls.size() > 0) {
            // The count uses the full list size, empty URLs included: ["a", "", "b"] shows (3) but
            // adds only two items.
            tvVideoNum.setText("开门视频（" + videoUrls.size() + "）");
        } else {
            tvLoadingVideo.setTextColor(getResources().getColor(R.color.text_5));
            tvLoadingVideo.setText("无");
        }
        if (videoUrls == null) return;

        for (int i = 0; i < videoUrls.size(); i++) {
            final String videoUrl = videoUrls.get(i);
            if (StringUtils.isEmptyString(videoUrl)) continue;
            View view = getLayoutInflater().inflate(R.layout.layout_base_video_item, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);


            //取一张开门图片作为视频图片
            String logoUrl = getImageUrl(recordDetail.getRecord().getPicList(), i);
            // The poster follows the loop index rather than the number of items added. With ["a",
            // "", "b"], "b" is at i = 2 and takes picture 2.
            if (!StringUtils.isEmptyString(logoUrl)) {
                ((RequestBuilder) Glide.with(this)
                        .load(logoUrl)
                        .dontAnimate())
                        .into(imageView);
            }
            layoutImages.addView(view);
            //加载视频第一帧图片
            AppConfig.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The thumbnail is a square of screenWidth / 3.5, truncated: a 1080-pixel
                    // screen gives 308 by 308.
                    final Bitmap bitmap = ImageGridUtil.loadThumbnail(videoUrl, (int) (AppConfig.screenWidth / 3.5), (int) (AppConfig.screenWidth / 3.5));
                    if (bitmap != null && !bitmap.isRecycled())
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideo(videoUrl);
                }
            });
        }
    }

    /**
     * Fills both grids with square cells a quarter of the screen wide, so a 1080-pixel screen
     * gives 270 by 270. Each count header is updated only for a non-empty list. Tapping a cell
     * whose compressed image is empty refetches the pictures, but only once imagesLoaded is set.
     */
    private void showImages(OpenDoorDetailResult.RecordDetailBean record) {
        if (record.getPicList() != null && record.getPicList().size() > 0) {
            tvPicNum.setText("开门图片（" + record.getPicList().size() + "）");
        }
        ImageGridUtil.showImageGrid(layoutOpenImg, record.getPicList(), AppConfig.screenWidth / 4, AppConfig.screenWidth / 4, 6, R.drawable.ic_launcher, new OnItemSelectListener<ImageItemBean>() {
            @Override
            public void onItemSelect(View view, List<ImageItemBean> dataList, int position) {
                if (position < dataList.size() && StringUtils.isEmptyString(dataList.get(position).getCompressImage()) && imagesLoaded)
                    loadOpenImages();
            }
        });

        if (record.getFacePicList() != null && record.getFacePicList().size() > 0) {
            tvFaceNum.setText("开门人脸图片（" + record.getFacePicList().size() + "）");
        }
        ImageGridUtil.showImageGrid(layoutFaceImg, record.getFacePicList(), AppConfig.screenWidth / 4, AppConfig.screenWidth / 4, 6, R.drawable.ic_launcher, new OnItemSelectListener<ImageItemBean>() {
            @Override
            public void onItemSelect(View view, List<ImageItemBean> dataList, int position) {
                if (position < dataList.size() && StringUtils.isEmptyString(dataList.get(position).getCompressImage()) && imagesLoaded)
                    loadOpenImages();
            }
        });
        // Every call ends with a new video request, so stage 1, stage 2 and each picture refetch
        // all request the videos again.
        loadVideoList();
    }

    /**
     * Picks the compressed image at index and falls back to the first one when index is past the
     * end; a null or empty list gives "". With three pictures, index 1 returns the second picture
     * and index 5 returns the first.
     */
    private String getImageUrl(List<ImageItemBean> list, int index) {
        String logoUrl = "";
        if (list != null && list.size() > 0) {
            logoUrl = list.get(0).getCompressImage();
            if (index < list.size()) logoUrl = list.get(index).getCompressImage();
        }
        return logoUrl;
    }

    private void openVideo(String videoUrl) {
    }

}
