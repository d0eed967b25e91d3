/*
 * Shows one camera record, loaded by the id passed in the intent, and lets the user open its
 * images, edit it or delete it. onCreate binds the views, registers on EventBus, reads "id" and
 * calls loadDetail. Its success callback refills snapList and clears imageItems, then showBoltInfo
 * fills the text fields, loads the panorama, the detail image and up to four snapshot thumbnails,
 * and rebuilds imageItems for full-size preview. onViewClicked works from the shared fields bolt,
 * detailResult and imageItems set by that load. A RefreshEvent9 carrying true runs loadDetail
 * again, and a successful delete finishes the screen.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.ImagePreviewActivity;
import com.calnovia.manage._comm.event.RefreshEvent9;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.bean.BoltBean;
import com.calnovia.manage._comm.entity.result.BoltDetailResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.CommWarmInfoDialog;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 枪机详情
 */
public class BoltDetailActivity extends BaseActivity {
    /**
     * Views filled by ButterKnife.bind in onCreate through the view binder; they are set back to
     * null when the binder's unbind runs.
     */
    @Bind(R.id.tv_bolt_name)
    TextView tvBoltName;
    @Bind(R.id.tv_bolt_code)
    TextView tvBoltCode;
    @Bind(R.id.tv_bolt_manufacture)
    TextView tvBoltManufacture;
    @Bind(R.id.tv_direction)
    TextView tvDirection;
    @Bind(R.id.tv_bind_door)
    TextView tvBindDoor;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_bolt_panorama)
    ImageView ivBoltPanorama;
    @Bind(R.id.iv_bolt_detail)
    ImageView ivBoltDetail;
    @Bind(R.id.snap_image_one)
    ImageView snapImageOne;
    @Bind(R.id.tv_time_one)
    TextView tvTimeOne;
    @Bind(R.id.snap_image_two)
    ImageView snapImageTwo;
    @Bind(R.id.tv_time_two)
    TextView tvTimeTwo;
    @Bind(R.id.snap_image_three)
    ImageView snapImageThree;
    @Bind(R.id.tv_time_three)
    TextView tvTimeThree;
    @Bind(R.id.snap_image_four)
    ImageView snapImageFour;
    @Bind(R.id.tv_time_four)
    TextView tvTimeFour;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;

    /**
     * Device part of the last successful response; null until the first load succeeds, which is
     * why the panorama and detail click cases check it.
     */
    private BoltBean bolt;
    /**
     * The whole last response, handed as-is to the edit screen under the "commBean" extra.
     */
    private BoltDetailResult detailResult;
    /**
     * Read once from the "id" extra and reused for every reload.
     */
    private String boltId;
    /**
     * Snapshot records from the last response; positions 0 to 3 feed slots one to four.
     */
    private List<BoltDetailResult.ImgListBean> snapList = new ArrayList<>();
    /**
     * Full-size preview images built from snapList in the same order, so slot N opens the preview
     * at index N.
     */
    private List<ImageItemBean> imageItems = new ArrayList<>();

    /**
     * setContentView must come before ButterKnife.bind so the views exist to be found. The
     * EventBus registration here is paired with unregister in onDestroy; without that the bus
     * would keep delivering to a destroyed activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolt_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        boltId = getIntent().getStringExtra("id");
        // Starts with the face camera title; showBoltInfo swaps it to the vehicle title when the
        // type is "7".
        initTitleBar(R.drawable.arrow_back, "人脸枪机详情", "");
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a wait dialog that the callback's onFinish closes. On success it stores the response
     * and redraws the screen.
     */
    protected void loadDetail() {
        showWaitDialog();
        ManageApi.getDoorFaceDetail(boltId, new HttpCallbacks.ResponseCallback.ResultCallback<BoltDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<BoltDetailResult> result) {
                detailResult = result.getData();
                bolt = result.getData().getBolt();
                // Both lists are cleared before refilling so that a reload replaces the last
                // entries rather than adding to them. For example, a reload returning 2 snapshots
                // after one that returned 3 leaves 2 entries, not 5; imageItems is rebuilt in
                // showBoltInfo from snapList.
                snapList.clear();
                imageItems.clear();
                snapList.addAll(result.getData().getImgList());
                showBoltInfo();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    /**
     * Needs bolt to be set, so it is called only from the load success path. It also rebuilds
     * imageItems.
     */
    private void showBoltInfo() {
        // The name label is filled from getAddress, not from a name getter.
        tvBoltName.setText(bolt.getAddress()); //显示枪机名
        tvBoltCode.setText(bolt.getCode());
        // The type code chooses the manufacturer label, and "7" also retitles the screen as a
        // vehicle camera. A code not listed leaves the label with whatever text it had before.
        switch (bolt.getType()) {
            case "7":
                tvBoltManufacture.setText("海康");
                initTitleBar(R.drawable.arrow_back, "车辆枪机详情", "");
                break;
            case "4":
                tvBoltManufacture.setText("大华");
                break;
            case "5":
                tvBoltManufacture.setText("海康");
                break;
            case "6":
                tvBoltManufacture.setText("华为");
                break;
            case "2":
                tvBoltManufacture.setText("瑞为");
                break;
            case "8":
                tvBoltManufacture.setText("其他");
                break;
        }
        // As with the type, a direction value other than "0" or "1" leaves the label unchanged.
        switch (bolt.getDirection()) {  //0 进 1 出
            case "0":
                tvDirection.setText("进");
                break;
            case "1":
                tvDirection.setText("出");
                break;
        }
        tvBindDoor.setText(bolt.getDoorNames());  //绑定的门
        // An empty URL shows a local drawable without calling Glide; otherwise the placeholder
        // shows until the image loads.
        if (!StringUtils.isEmptyString(bolt.getBgImage())) {
            Glide.with(this).load(bolt.getBgImage())
                    .placeholder(R.drawable.search_no_thumb)
                    .into(ivBoltPanorama);
        }else {
            ivBoltPanorama.setImageResource(R.drawable.ic_iv_bolt_panorama);
        }
        if (!StringUtils.isEmptyString(bolt.getImage())) {
            Glide.with(this).load(bolt.getImage())
                    .placeholder(R.drawable.search_no_thumb)
                    .into(ivBoltDetail);
        }else {
            ivBoltDetail.setImageResource(R.drawable.ic_iv_bolt_panorama);
        }
        // Shows "longitude,latitude" only when both are present, for example "120.1,30.2"; if
        // either is empty the field is cleared.
        if(!StringUtils.isEmptyString(bolt.getLongitude()) && !StringUtils.isEmptyString(bolt.getLatitude())){
            tvAddress.setText(bolt.getLongitude() + "," + bolt.getLatitude());   //地址(经纬度)
        }else {
            tvAddress.setText("");
        }

        // The first snapList.size() slots get a thumbnail and a time, and the other slots get the
        // stock drawable, are disabled and show a centred "暂无图片". For example, 2 records fill
        // slots one and two and disable three and four. All four slots are first enabled so that a
        // reload with more records reopens slots that an earlier load disabled. A size above 4
        // matches no case, so the switch changes no slot, though every record still goes into
        // imageItems.
        if (snapList.size()>0){
            snapImageOne.setEnabled(true);
            snapImageTwo.setEnabled(true);
            snapImageThree.setEnabled(true);
            snapImageFour.setEnabled(true);
            switch (snapList.size()) {
                case 1:
                    Glide.with(this).load(snapList.get(0).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageOne);
                    snapImageTwo.setImageResource(R.drawable.ic_iv_bolt_panorama);
                    snapImageTwo.setEnabled(false);
                    snapImageThree.setImageResource(R.drawable.ic_iv_bolt_panorama);
                    snapImageThree.setEnabled(false);
                    snapImageFour.setImageResource(R.drawable.ic_iv_bolt_panorama);
                    snapImageFour.setEnabled(false);

                    tvTimeOne.setText(snapList.get(0).getTime());
                    tvTimeTwo.setGravity(Gravity.CENTER);
                    tvTimeTwo.setText("暂无图片");
                    tvTimeThree.setGravity(Gravity.CENTER);
                    tvTimeThree.setText("暂无图片");
                    tvTimeFour.setGravity(Gravity.CENTER);
                    tvTimeFour.setText("暂无图片");
                    break;
                case 2:
                    Glide.with(this).load(snapList.get(0).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageOne);
                    Glide.with(this).load(snapList.get(1).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageTwo);
                    snapImageThree.setImageResource(R.drawable.ic_iv_bolt_panorama);
                    snapImageThree.setEnabled(false);
                    snapImageFour.setImageResource(R.drawable.ic_iv_bolt_panorama);
                    snapImageFour.setEnabled(false);

                    tvTimeOne.setText(snapList.get(0).getTime());
                    tvTimeTwo.setText(snapList.get(1).getTime());
                    tvTimeThree.setGravity(Gravity.CENTER);
                    tvTimeThree.setText("暂无图片");
                    tvTimeFour.setGravity(Gravity.CENTER);
                    tvTimeFour.setText("暂无图片");
                    break;
                case 3:
                    Glide.with(this).load(snapList.get(0).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageOne);
                    Glide.with(this).load(snapList.get(1).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageTwo);
                    Glide.with(this).load(snapList.get(2).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageThree);
                    snapImageFour.setImageResource(R.drawable.ic_iv_bolt_panorama);
                    snapImageFour.setEnabled(false);

                    tvTimeOne.setText(snapList.get(0).getTime());
                    tvTimeTwo.setText(snapList.get(1).getTime());
                    tvTimeThree.setText(snapList.get(2).getTime());
                    tvTimeFour.setGravity(Gravity.CENTER);
                    tvTimeFour.setText("暂无图片");
                    break;
                case 4:
                    Glide.with(this).load(snapList.get(0).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageOne);
                    Glide.with(this).load(snapList.get(1).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageTwo);
                    Glide.with(this).load(snapList.get(2).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageThree);
                    Glide.with(this).load(snapList.get(3).getThumbnail())
                            .placeholder(R.drawable.search_no_thumb)
                            .into(snapImageFour);

                    tvTimeOne.setText(snapList.get(0).getTime());
                    tvTimeTwo.setText(snapList.get(1).getTime());
                    tvTimeThree.setText(snapList.get(2).getTime());
                    tvTimeFour.setText(snapList.get(3).getTime());
                    break;
            }
            // The preview uses the full image from getImage, while the slots above show
            // getThumbnail; the first constructor argument is always empty here.
            for (BoltDetailResult.ImgListBean boltBean : snapList) {  //抓拍记录
                ImageItemBean imageItem = new ImageItemBean("", boltBean.getImage());
                imageItems.add(imageItem);
            }
        }else {  //没有抓拍记录
            snapImageOne.setImageResource(R.drawable.ic_iv_bolt_panorama);
            snapImageOne.setEnabled(false);
            snapImageTwo.setImageResource(R.drawable.ic_iv_bolt_panorama);
            snapImageTwo.setEnabled(false);
            snapImageThree.setImageResource(R.drawable.ic_iv_bolt_panorama);
            snapImageThree.setEnabled(false);
            snapImageFour.setImageResource(R.drawable.ic_iv_bolt_panorama);
            snapImageFour.setEnabled(false);

            tvTimeOne.setGravity(Gravity.CENTER);
            tvTimeOne.setText("暂无图片");
            tvTimeTwo.setGravity(Gravity.CENTER);
            tvTimeTwo.setText("暂无图片");
            tvTimeThree.setGravity(Gravity.CENTER);
            tvTimeThree.setText("暂无图片");
            tvTimeFour.setGravity(Gravity.CENTER);
            tvTimeFour.setText("暂无图片");
        }
        // Creator and time added are shown for every load, whatever the snapshot count.
        tvName.setText(bolt.getSysUserName());  //创建人
        tvTime.setText(bolt.getAddTime()); //添加时间
    }

    /**
     * Reloads only when the event's flag is true; a false flag is ignored.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent9 event) {
        if (event.isRefresh()) {
            loadDetail();
        }
    }

    /**
     * The ids here match the eight listeners the binder sets up. When ClickUtils.isFastClick
     * reports a fast click, the whole click is dropped before any branch runs, on top of the
     * listener's own debounce.
     */
    @OnClick({R.id.iv_edit_2, R.id.btn_delete,
            R.id.iv_bolt_panorama, R.id.iv_bolt_detail, R.id.snap_image_one,
            R.id.snap_image_two, R.id.snap_image_three, R.id.snap_image_four})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_edit_2:  //编辑
                Intent intent = new Intent(this, BoltEditActivity.class);
                // The edit screen gets the whole last response; if no load has succeeded yet,
                // detailResult is still null.
                intent.putExtra("commBean", detailResult);
                startActivity(intent);
                break;
            case R.id.btn_delete:  //删除
                // The dialog reports a choice by id: 0 only closes it, and any other id sends the
                // delete for bolt.getId(). On success the screen finishes, shows a toast and calls
                // RefreshNotifier.notifyRefresh(true) for screens that listen for it.
                CommWarmInfoDialog dialog = new CommWarmInfoDialog(this);
                dialog.showMessage("确认删除该枪机吗？");
                dialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View v, List result, int id) {
                        if (id==0){
                            dialog.dismiss();
                        }else {
                            ManageApi.deleteDoorFace(bolt.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> response) {
                                    finish();
                                    ToastUtils.showLong("删除成功");
                                    RefreshNotifier.notifyRefresh(true);
                                }
                            });
                        }
                    }
                });
                dialog.show();
                break;
            // Builds a one-item preview list from the panorama URL on the spot, with no "Index"
            // extra. Nothing opens while bolt is null or the URL is empty.
            case R.id.iv_bolt_panorama:  //全景图
                if (bolt != null && !StringUtils.isEmptyString(bolt.getBgImage())) {
                    List<ImageItemBean> imageItems = new ArrayList<>();
                    ImageItemBean imageItem = new ImageItemBean("", bolt.getBgImage());
                    imageItems.add(imageItem);
                    Intent snapImage1 = new Intent(this, ImagePreviewActivity.class);
                    snapImage1.putExtra("ImageList", (Serializable) imageItems);
                    startActivity(snapImage1);
                }
                break;
            // Same one-item preview as the panorama, but for the detail image from getImage.
            case R.id.iv_bolt_detail:  //枪机图
                if (bolt != null && !StringUtils.isEmptyString(bolt.getImage())) {
                    List<ImageItemBean> imageItems = new ArrayList<>();
                    ImageItemBean imageItem = new ImageItemBean("", bolt.getImage());
                    imageItems.add(imageItem);
                    Intent snapImage2 = new Intent(this, ImagePreviewActivity.class);
                    snapImage2.putExtra("ImageList", (Serializable) imageItems);
                    startActivity(snapImage2);
                }
                break;
            // Each snapshot slot passes its position as "Index" into the shared imageItems. Slots
            // past the record count were disabled in showBoltInfo, so they take no clicks. For
            // example, with 3 records slot four is disabled and index 3 is never sent.
            case R.id.snap_image_one:
                Intent snapImage1 = new Intent(this, ImagePreviewActivity.class);
                snapImage1.putExtra("Index", 0);
                snapImage1.putExtra("ImageList", (Serializable) imageItems);
                startActivity(snapImage1);
                break;
            case R.id.snap_image_two:
                Intent snapImage2 = new Intent(this, ImagePreviewActivity.class);
                snapImage2.putExtra("Index", 1);
                snapImage2.putExtra("ImageList", (Serializable) imageItems);
                startActivity(snapImage2);
                break;
            case R.id.snap_image_three:
                Intent snapImage3 = new Intent(this, ImagePreviewActivity.class);
                snapImage3.putExtra("Index", 2);
                snapImage3.putExtra("ImageList", (Serializable) imageItems);
                startActivity(snapImage3);
                break;
            case R.id.snap_image_four:
                Intent snapImage4 = new Intent(this, ImagePreviewActivity.class);
                snapImage4.putExtra("Index", 3);
                snapImage4.putExtra("ImageList", (Serializable) imageItems);
                startActivity(snapImage4);
                break;
        }
    }
}
