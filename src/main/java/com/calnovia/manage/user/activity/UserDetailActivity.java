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
import com.calnovia.manage.comm.activity.ImagePreviewActivity;
import com.calnovia.manage.comm.api.ApiClient;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage.comm.base.ApiResponse;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage.comm.base.DropDownMenu;
import com.calnovia.manage.comm.entity.ImageItemEntity;
import com.calnovia.manage.comm.entity.MenuItemEntity;
import com.calnovia.manage.comm.entity.result.UserInfoResult;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage.comm.listener.RequestCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one user's details, loaded by the "id" extra. The title bar's right button opens a menu
 * for assigning doors, locks or monitoring to that user.
 */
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

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_detail);
        ButterKnife.bind(this);
        setTitleBar(R.drawable.btn_back, getString(R.string.title_user_detail), R.drawable.icon_title_set);
        // The right button starts hidden. showUserInfo shows it only when the loaded user is
        // authorized.
        if (rightLayout != null) {
            rightLayout.setVisibility(View.GONE);
        }

        // onResume runs after onCreate, so userId is set before initView sends the first request.
        userId = getIntent().getStringExtra("id");
    }

    @Override
    @OnClick({R.id.layout_right})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_right://设备
                final DropDownMenu menu = new DropDownMenu(this);
                List<MenuItemEntity> menuItems = new ArrayList<>();
                menuItems.add(new MenuItemEntity(0, "分配门"));
                menuItems.add(new MenuItemEntity(0, "分配锁"));
                menuItems.add(new MenuItemEntity(0, "分配监控"));
                // The menu is a quarter of the screen wide and shifted left by a sixth. For
                // example, 1080 px gives a 270 px menu with a -180 px x offset and a -30 px y
                // offset.
                menu.setData(AppConfig.screenWidth / 4, menuItems);
                menu.showAsDropDown(rightIconView, -AppConfig.screenWidth / 6, -30);
                menu.setOnItemClickListener(new DialogClickListener() {
                    @Override
                    public void onItemClick(View v, List object, int position) {
                        // Positions follow the order the items were added: 0 door, 1 lock, 2
                        // monitoring. Reordering the list means reordering these cases. Each
                        // deviceType string tells SetDeviceActivity which kind to assign.
                        switch (position) {
                            case 0://门
                                Intent intent = new Intent(UserDetailActivity.this, SetDeviceActivity.class);
                                intent.putExtra("id", userId);
                                intent.putExtra("deviceType", "door");
                                startActivity(intent);
                                break;

                            case 1://锁
                                Intent intent1 = new Intent(UserDetailActivity.this, SetDeviceActivity.class);
                                intent1.putExtra("id", userId);
                                intent1.putExtra("deviceType", "smartlock");
                                startActivity(intent1);
                                break;

                            case 2://监控
                                Intent intent2 = new Intent(UserDetailActivity.this, SetDeviceActivity.class);
                                intent2.putExtra("id", userId);
                                intent2.putExtra("deviceType", "device");
                                startActivity(intent2);
                                break;
                        }
                        // Dismissed for every position, including ones with no case.
                        menu.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void initView() {
        // onStart and onFailure do nothing, so a failed request leaves the fields as they were.
        ApiClient.getUserInfo(this, userId, new RequestCallback<UserInfoResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiResponse<UserInfoResult> response) {
                showUserInfo(response.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {

            }
        });
    }

    /**
     * Reloading on every resume picks up assignments made in SetDeviceActivity after returning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    /**
     * Expects baseResult, its user and its device to be non-null, since all three are dereferenced
     * without checks.
     */
    private void showUserInfo(UserInfoResult baseResult) {
        final UserInfoResult.UserInfo userInfo = baseResult.getUser();
        if (userInfo.isAuthorized()) {//授权了才显示设置按钮
            rightLayout.setVisibility(View.VISIBLE);
        }
        tvName.setText(userInfo.getName());
        tvPhone.setText(userInfo.getMobile());
        tvAuth.setText(userInfo.getAuthText());
        tvVillage.setText(userInfo.getVillageName());
        tvBuildNum.setText(userInfo.getBuilding());
        tvStatus.setText(userInfo.getStatusText());
        tvTimeRegister.setText(userInfo.getAddTime());
        tvTimeStart.setText(userInfo.getStartTime());
        tvTimeEnd.setText(userInfo.getEndTime());
        tvType.setText(userInfo.getUvTypeName());
        tvId.setText(userInfo.getIdentity());

        // This runs on every resume, so old thumbnails are cleared first; otherwise they would
        // pile up.
        layoutIdImg.removeAllViews();
        // A null image list adds no thumbnails. The null check is repeated on each pass.
        for (int i = 0; userInfo.getZjImageList() != null && i < userInfo.getZjImageList().size(); i++) {
            ImageItemEntity imageItemEntity = userInfo.getZjImageList().get(i);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Thumbnails are a sixth by an eighth of the screen width, e.g. 180 x 135 px at 1080
            // px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppConfig.screenWidth / 6, AppConfig.screenWidth / 8);
            imageView.setLayoutParams(layoutParams);
            Glide.with(this).load(imageItemEntity.getCompressImage()).centerCrop().into(imageView);
            layoutIdImg.addView(imageView);
            // The tag stores the index, so the click handler knows which thumbnail was tapped.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Intent intent = new Intent(UserDetailActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("Index", position);
                    // The cast throws at runtime if the returned list does not implement
                    // Serializable.
                    intent.putExtra("ImageList", (Serializable) userInfo.getZjImageList());
                    startActivity(intent);
                }
            });
        }

        UserInfoResult.DeviceBean deviceBean = baseResult.getDevice();
        // Entries are joined with two spaces.
        tvLock.setText(StringUtils.join(deviceBean.getDoorList(), "  "));
        tvMonitoring.setText(StringUtils.join(deviceBean.getDeviceList(), "  "));
    }

}
