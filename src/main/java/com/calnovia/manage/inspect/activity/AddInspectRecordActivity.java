/*
 * Adds an inspection record for one vacant house. The screen shows the current community and the
 * house, takes a single location fix, collects door photos into a horizontal strip and submits
 * them with the coordinates. onCreate reads the intent extras before initView, so the house name
 * is available, then starts location. The photoPaths list and the thumbnail views in layoutIdImg
 * change together: addPhoto inserts a thumbnail just before the add tile and appends its path, and
 * deleting removes both. A successful submit raises the refresh flag, may open the record detail
 * screen, then finishes.
 */
package com.calnovia.manage.inspect.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseLocationActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddInspectRecordActivity extends BaseLocationActivity {
    @Bind(R.id.hsv_image)
    HorizontalScrollView hsv_image;
    @Bind(R.id.tvVillage)
    TextView tvVillage;
    @Bind(R.id.tv_house_name)
    TextView tv_house_name;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.layoutIdImg)
    LinearLayout layoutIdImg;

    /**
     * vacantId and vacantAddr identify the house and are passed on to the submit call and the
     * detail screen. addAgain decides what happens after a successful submit.
     */
    private String vacantId, vacantAddr, addAgain;
    /**
     * Filled as strings only by the location listener. They stay null until the first fix arrives.
     */
    private String lon, lat;
    /**
     * The tap-to-add tile. It always sits after every thumbnail, because addPhoto inserts each new
     * thumbnail at the index equal to the current photo count.
     */
    private ImageView addImageView;
    private int itemWidth, itemHeight;
    /**
     * Holds file paths in the same order as the thumbnails in layoutIdImg. The submit check
     * requires it to be non-empty.
     */
    private List<String> photoPaths = new ArrayList<>();

    /**
     * Called at startup and from the right title button, so each call asks for a fresh location
     * and address.
     */
    private void refreshData() {
        loadData();
    }

    /**
     * Shows where the phone is (the first address line the geocoder gives, else the coordinates)
     * once the location permission is granted; the first fix stops the updates.
     */
    @Override
    protected void loadData() {
        requestLocation(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        stopLocation();
                        lon = String.valueOf(location.getLongitude());
                        lat = String.valueOf(location.getLatitude());
                        // Default text is the coordinates joined as "longitude,latitude". It is
                        // replaced only when the geocoder returns a non-null first address line.
                        String address = lon + "," + lat;
                        try {
                            // Geocoder asks for at most one result. It can throw, for example when
                            // no geocoding service is reachable, and then the coordinate text is
                            // shown instead.
                            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null)
                                address = addresses.get(0).getAddressLine(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvAddress.setText(address);
                    }
                };
                startLocation();
            }
        }, "请打开位置权限以获取当前位置");
    }

    private void scrollToEnd() {
        // The 100 ms delay gives a just-inserted thumbnail time to be laid out, so fullScroll
        // reaches the real right edge.
        hsv_image.postDelayed(new Runnable() {
            @Override
            public void run() {
                hsv_image.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }

    private void pickPhoto() {
        // The compressed photo's path goes straight to addPhoto, which adds both the list entry
        // and the thumbnail.
        takePhotoAndCompress(new BaseActivity.PathCallback() {
            @Override
            public void onPathReady(String path) {
                addPhoto(path);
            }
        }, 75);
    }

    protected void initView() {
        initTitleBar(R.drawable.arrow_back, "", "");
        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
        tv_house_name.setText(vacantAddr);

        // Width and height come from the same dimension, so the add tile and the thumbnails are
        // squares.
        itemWidth = getResources().getDimensionPixelOffset(R.dimen.task_handle_result_size);
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.task_handle_result_size);

        addImageView = new ImageView(this);
        addImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageView.setImageResource(R.drawable.ic_iv_door);
        addImageView.setLayoutParams(new LinearLayout.LayoutParams(itemHeight, itemHeight));
        // Added while the strip is empty, so the tile starts at index 0 and later photos push it
        // right.
        layoutIdImg.addView(addImageView);
        addImageView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                pickPhoto();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspect_record);
        ButterKnife.bind(this);

        // These must be read before initView, which puts vacantAddr on screen.
        vacantId = getIntent().getStringExtra("vacantId");
        vacantAddr = getIntent().getStringExtra("vacantAddr");
        addAgain = getIntent().getStringExtra("addAgain");
        initView();
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ib_back, R.id.tv_right, R.id.bt_submit})
    public void onViewClicked(View view) {
        // 防止快速重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_right:
                refreshData();
                break;
            case R.id.bt_submit:
                // At least one door photo is needed. Without one, a toast is shown and no request
                // is sent.
                if (photoPaths.size() < 1) {
                    ToastUtils.showLong("请选择门照片");
                    return;
                }
                // The wait dialog is closed in both onError and onSuccess, because onFinish does
                // nothing here.
                showWaitDialog();
                ManageApi.addInspectRecord(AppPrefs.getVillageId(), vacantId, lon, lat, photoPaths, new HttpCallback<CommResult>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable throwable, String errorMsg) {
                        dismissDialogs();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        dismissDialogs();
                        // Sets the shared refresh flag before this screen closes.
                        RefreshNotifier.setNeedRefresh(true);
                        // Only the exact string "0" opens the detail screen for this house. "1",
                        // which the detail screen sends, or a missing extra just finishes and
                        // returns to the caller.
                        if ("0".equals(addAgain)) {
                            Intent intent = new Intent(context, InspectRecordDetailActivity.class);
                            intent.putExtra("vacantId", vacantId);
                            intent.putExtra("vacantAddr", vacantAddr);
                            startActivity(intent);
                        }
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Example: with two photos, the thumbnails are at indices 0 and 1 and the add tile at 2. index
     * is 2, so the new thumbnail goes in at 2 and pushes the tile to 3.
     */
    private void addPhoto(String path) {
        final int index = photoPaths.size();

        final View view = getLayoutInflater().inflate(R.layout.item_task_handle_result, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
        ImageView img_thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
        ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);
        // The path is kept on the delete icon, so the click handler can remove the matching list
        // entry without knowing the thumbnail's current position.
        img_delete.setTag(path);

        photoPaths.add(path);
        ((RequestBuilder) Glide.with(this).load(new File(path)).error(R.drawable.search_no_thumb)).into(img_thumbnail);
        layoutIdImg.addView(view, index);

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pathImg = (String) v.getTag();
                layoutIdImg.removeView(view);
                // remove(Object) drops the first entry equal to the path. Duplicate paths
                // therefore still leave a list whose contents match the remaining thumbnails.
                photoPaths.remove(pathImg);
                // After a deletion the count is below nine again, so the add tile becomes visible.
                if (photoPaths.size() < 9) {
                    addImageView.setVisibility(View.VISIBLE);
                } else {
                    addImageView.setVisibility(View.GONE);
                }
            }
        });

        // Nine photos is the cap. Adding the ninth makes the size 9 and hides the add tile, and
        // with eight or fewer it stays visible.
        if (photoPaths.size() < 9) {
            addImageView.setVisibility(View.VISIBLE);
        } else {
            addImageView.setVisibility(View.GONE);
        }
        scrollToEnd();
    }
}
