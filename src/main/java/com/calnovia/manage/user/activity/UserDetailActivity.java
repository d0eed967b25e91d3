/*
 * Shows one user's profile, review result, identity photos and assigned devices. It also offers a
 * title-bar menu that opens SetDoorActivity to assign a door, a lock or a monitoring device.
 * onCreate reads the user id and type from the intent. onResume then calls initView, which sends
 * four separate ManageApi requests, so the screen reloads each time it comes back to the front,
 * for example after SetDoorActivity closes. Each response fills only its own views. The settings
 * button starts hidden and is shown only by showUserInfo, when the review result is "1".
 */
package com.calnovia.manage.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage._comm.activity.ImagePreviewActivity;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.MenuPopup;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.StatItem;
import com.calnovia.manage._comm.entity.bean.DeviceListBean;
import com.calnovia.manage._comm.entity.result.AuthDataResult;
import com.calnovia.manage._comm.entity.result.DeviceResult;
import com.calnovia.manage._comm.entity.result.NewUserInfoResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage.comm.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Bind(R.id.tv_auth)
    TextView tvAuth;

    @Bind(R.id.tv_village)
    TextView tvVillage;

    @Bind(R.id.tv_build_num)
    TextView tvBuildNum;

    @Bind(R.id.tv_time_register)
    TextView tvTimeRegister;

    @Bind(R.id.tv_time_start)
    TextView tvTimeStart;

    @Bind(R.id.layout_start_time)
    LinearLayout layoutStartTime;

    @Bind(R.id.tv_time_end)
    TextView tvTimeEnd;

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_type)
    TextView tvType;

    @Bind(R.id.tv_id)
    TextView tvId;

    @Bind(R.id.layout_id_img)
    LinearLayout layoutIdImg;

    @Bind(R.id.tv_lock)
    TextView tvLock;

    @Bind(R.id.tv_monitoring)
    TextView tvMonitoring;

    /**
     * From the "id" extra (null if absent). It is sent with every request and handed on to
     * SetDoorActivity.
     */
    private String userId;
    /**
     * From the "userType" extra, paired with userId in every request and in each SetDoorActivity
     * intent.
     */
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_detail);
        ButterKnife.bind(this);
        // The third icon is the settings button that opens the device menu. It is hidden just
        // below until the user is known to have passed review.
        setTitleBar(R.drawable.btn_back, getString(R.string.title_user_detail), R.drawable.icon_title_set);
        if (rightLayout != null) {
            rightLayout.setVisibility(View.GONE);
        }

        // The extras are read in onCreate, which runs before onResume, so initView never sends a
        // request before userId and userType are set.
        userId = getIntent().getStringExtra("id");
        userType = getIntent().getStringExtra("userType");
    }

    @Override
    @OnClick({R.id.layout_right})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_right://设备
                final MenuPopup menu = new MenuPopup(this);
                List<StatItem> menuItems = new ArrayList<>();
                menuItems.add(new StatItem(0, "分配门"));
                menuItems.add(new StatItem(0, "分配锁"));
                menuItems.add(new StatItem(0, "分配监控"));
                // The menu width is a quarter of the screen, e.g. 1080 px → 270 px.
                menu.showItems(AppConfig.screenWidth / 4, menuItems);
                // The menu drops below the settings icon, shifted left by a sixth of the screen
                // width (1080 → -180 px) and up by 30 px.
                menu.showAsDropDown(rightIconView, -AppConfig.screenWidth / 6, -30);
                menu.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View v, List object, int position) {
                        // Positions follow the order the items were added: 0 door, 1 lock, 2
                        // monitoring. Reordering the list means reordering these cases. Each
                        // deviceType string tells SetDoorActivity which kind to assign.
                        switch (position) {
                            case 0://门
                                Intent intent = new Intent(UserDetailActivity.this, SetDoorActivity.class);
                                intent.putExtra("id", userId);
                                intent.putExtra("userType", userType);
                                intent.putExtra("deviceType", "door");
                                startActivity(intent);
                                break;

                            case 1://锁
                                Intent intent1 = new Intent(UserDetailActivity.this, SetDoorActivity.class);
                                intent1.putExtra("id", userId);
                                intent1.putExtra("userType", userType);
                                intent1.putExtra("deviceType", "smartlock");
                                startActivity(intent1);
                                break;

                            case 2://监控
                                Intent intent2 = new Intent(UserDetailActivity.this, SetDoorActivity.class);
                                intent2.putExtra("id", userId);
                                intent2.putExtra("userType", userType);
                                intent2.putExtra("deviceType", "device");
                                startActivity(intent2);
                                break;
                        }
                        // Runs for every position, even one that matches no case, so any selection
                        // closes the menu.
                        menu.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Runs on every onResume, so each visit re-requests the profile, the identity photos and both
     * device lists.
     */
    @Override
    protected void initView() {
        // A failed request leaves the fields as they were.
        ManageApi.getUserInfo(userId, userType, new HttpCallbacks.ResponseCallback<NewUserInfoResult>() {
            @Override
            public void onSuccess(BaseResponse<NewUserInfoResult> response) {
                showUserInfo(response.getData());
            }
        });
        // The "1" selects which authentication data is fetched. The images in the result go to
        // showIdImages.
        ManageApi.getAuthData(userId, userType, "1", new HttpCallbacks.ResponseCallback<AuthDataResult>() {
            @Override
            public void onSuccess(BaseResponse<AuthDataResult> response) {
                showIdImages(response.getData().getImages());
            }
        });
        // Each list writes to its own TextView, so the two requests may finish in either order.
        loadDevices("door", tvLock);
        loadDevices("device", tvMonitoring);
    }

    /** Shows the names of the devices of this type that the user holds. */
    private void loadDevices(String deviceType, final TextView textView) {
        ManageApi.distributeDevice(userId, userType, deviceType, new HttpCallbacks.ResponseCallback<DeviceResult>() {
            @Override
            public void onSuccess(BaseResponse<DeviceResult> response) {
                // Only devices flagged as held are joined, separated by two spaces. For A (held),
                // B (not held) and C (held) the text is "A  C".
                StringBuilder names = new StringBuilder();
                for (DeviceListBean bean : response.getData().getDevices()) {
                    if (bean.isHave()) {
                        names.append(names.length() > 0 ? "  " : "").append(bean.getName());
                    }
                }
                // An empty builder clears the view, so a user who holds none of this type shows
                // blank text rather than a stale list.
                textView.setText(names);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The full refresh on resume picks up assignments made in SetDoorActivity.
        initView();
    }

    /**
     * Expects the user to be non-null, since it is dereferenced without checks.
     */
    private void showUserInfo(NewUserInfoResult userInfo) {
        // isAuthenticate "1" is passed, "2" refused, anything else not reviewed.
        String auth = userInfo.getIsAuthenticate();
        // Nothing in this class sets the button back to GONE, so once shown it stays for the life
        // of the activity.
        if ("1".equals(auth)) {//授权了才显示设置按钮
            rightLayout.setVisibility(View.VISIBLE);
        }
        tvName.setText(userInfo.getName());
        tvPhone.setText(userInfo.getMobile());
        // Example: "2" gives 未通过, while null or "0" falls through to 未审核. Calling equals on the
        // literal keeps a null value from throwing.
        tvAuth.setText("1".equals(auth) ? "通过" : "2".equals(auth) ? "未通过" : "未审核");
        tvVillage.setText(userInfo.getVillageName());
        tvBuildNum.setText(userInfo.getBuilding());
        // Only "0" counts as normal. Any other value, null included, shows 异常.
        tvStatus.setText("0".equals(userInfo.getStatus()) ? "正常" : "异常");
        tvTimeRegister.setText(userInfo.getAddTime());
        tvTimeStart.setText(userInfo.getStartTime());
        tvTimeEnd.setText(userInfo.getEndTime());
        tvType.setText(userInfo.getTypeText());
        tvId.setText(userInfo.getIdentity());
    }

    /** The identity photos ("1": the real-name data of the user). */
    private void showIdImages(List<String> urls) {
        final ArrayList<ImageItemBean> images = new ArrayList<>();
        for (String url : urls) {
            // The same URL serves as both fields of the item, so the thumbnail and the preview
            // load the same image.
            images.add(new ImageItemBean(url, url));
        }
        // Clearing first keeps repeated onResume refreshes from stacking duplicate thumbnails.
        layoutIdImg.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageItemBean imageItemEntity = images.get(i);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Thumbnails are a sixth of the screen wide and an eighth high, e.g. 1080 → 180 × 135
            // px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppConfig.screenWidth / 6, AppConfig.screenWidth / 8);
            imageView.setLayoutParams(layoutParams);
            Glide.with(this).load(imageItemEntity.getCompressImage()).centerCrop().into(imageView);
            layoutIdImg.addView(imageView);
            // The index stored as the tag is read back on click, so the preview opens at the
            // tapped image.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Intent intent = new Intent(UserDetailActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("Index", position);
                    // The whole list goes to the preview, not just the tapped image, together with
                    // the starting index.
                    intent.putExtra("ImageList", images);
                    startActivity(intent);
                }
            });
        }
    }

}
