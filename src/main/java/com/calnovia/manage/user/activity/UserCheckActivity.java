/*
 * Drives the review of one pending user. It loads the user's details and ID photos, shows them,
 * and prefills a single AuthUserRequest, which the reviewer completes through wheel, date and
 * warning dialogs before approving or rejecting it with authUser. Choices cascade: the building
 * dialog loads units and clears house and type, the house dialog loads houses for the chosen unit
 * and clears type, and the type dialog reads the relation list stored on userInfo. Until
 * getUserInfo succeeds, userInfo stays null and onClick ignores every tap. After a successful
 * submit the screen sets the refresh flag and finishes once its result dialog is clicked.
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
import com.calnovia.manage._comm.activity.MainHomeActivity;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.bean.UnitListBean;
import com.calnovia.manage._comm.entity.request.AuthUserRequest;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.AuthDataResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.NewUserInfoResult;
import com.calnovia.manage._comm.entity.result.UnitListResult;
import com.calnovia.manage.comm.widget.CommWarnDialog;
import com.calnovia.manage.comm.widget.CommWheelDialog;
import com.calnovia.manage.comm.widget.DatePickerDialog;
import com.calnovia.manage.comm.callback.OnDialogClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用户信息审核
 */
public class UserCheckActivity extends BaseActivity {

    @Bind(R.id.layout_building_num)
    LinearLayout layoutBuildingNum;
    @Bind(R.id.layout_house_num)
    LinearLayout layoutHouseNum;
    @Bind(R.id.layout_user_type)
    LinearLayout layoutUserType;
    @Bind(R.id.layout_start_time)
    LinearLayout layoutStartTime;
    @Bind(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    @Bind(R.id.layout_status)
    LinearLayout layoutStatus;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.tv_build_num)
    TextView tvBuildNum;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_time_register)
    TextView tvTimeRegister;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.layout_id_img)
    LinearLayout layoutIdImg;
    @Bind(R.id.tv_building_choose)
    TextView tvBuildingChoose;
    @Bind(R.id.tv_house_num)
    TextView tvHouseNum;
    @Bind(R.id.tv_type_choose)
    TextView tvTypeChoose;
    @Bind(R.id.tv_time_start)
    TextView tvTimeStart;
    @Bind(R.id.tv_time_end)
    TextView tvTimeEnd;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.btn_agree)
    TextView btnAgree;
    @Bind(R.id.btn_disagree)
    TextView btnDisagree;

    /**
     * Null until the first getUserInfo success. onClick returns early while it is null, the load
     * error handler finishes the screen only while it is null, and onDestroy opens the home screen
     * only once it is set.
     */
    private NewUserInfoResult userInfo;
    private String userId; //用户审核id
    /**
     * Sent with both info requests and copied into the request's name field by populateRequest.
     */
    private String userType;
    private String villageId; //默认用户数据小区id

    private DatePickerDialog datePickerDialog;//日期选择
    private CommWheelDialog typeDialog;//属性选择
    private CommWheelDialog houseDialog;//房号选择
    private CommWheelDialog buildingDialog;//楼栋单元选择
    private CommWarnDialog warnDialog;//提示dialog
    /**
     * Read again at each opening of a date dialog, so the picker starts at the current date.
     */
    private Calendar calendar;

    /**
     * Position in the type wheel; reset to 0 when the type dialog is cancelled or when the
     * relation list is fetched again.
     */
    private int typeIndex = 0;
    /**
     * Position in the house wheel; reset to 0 by loadUnits and by cancelling the house dialog,
     * because a new unit brings a new house list.
     */
    private int houseIndex;
    /**
     * Wheel positions for building and unit. The building position persists between openings of
     * the building dialog; the unit position restarts at 0 whenever units are loaded.
     */
    private int buildingIndex, unitIndex; //索引

    /**
     * Null until the building dialog loads the units of a building. While it is null, or holds no
     * entry at unitIndex, house lookups fall back to the user's own unit id.
     */
    private List<UnitListBean> units;
    /**
     * The last list received for the house dialog; its confirm button reads the entry at
     * houseIndex.
     */
    private List<MultiItemEntity> houseList; //房号列表

    /**
     * One request object for the life of the screen: populateRequest seeds it, each dialog writes
     * its pick into it, and submitReview sends it as it stands.
     */
    private AuthUserRequest reviewRequest; //审核信息

    {
        // Created in the initializer, so the field is non-null before onCreate and before any
        // click handler reads it.
        reviewRequest = new AuthUserRequest();
    }

    /**
     * Runs each time user info arrives. A field whose source value is empty is left as it was
     * (null on the first load), so a missing house, type, status or date makes the agree checks
     * ask the reviewer for it.
     */
    private void populateRequest(NewUserInfoResult userInfo) {
        // authUser sends id, name (the userType), startTime (the user's name), cardNo (houseId),
        // phone (uvType), roomId (startTime) and ownerId (endTime); deviceId holds the status.
        reviewRequest.setId(userId);
        reviewRequest.setName(userType);
        reviewRequest.setStartTime(userInfo.getName());
        if (!StringUtils.isEmpty(userInfo.getHouseId()))
            reviewRequest.setCardNo(userInfo.getHouseId());
        if (!StringUtils.isEmpty(userInfo.getType()))
            reviewRequest.setPhone(userInfo.getType());
        if (!StringUtils.isEmpty(userInfo.getStatus()))
            reviewRequest.setDeviceId(userInfo.getStatus());
        if (!StringUtils.isEmpty(userInfo.getStartTime()))
            reviewRequest.setRoomId(userInfo.getStartTime());
        if (!StringUtils.isEmpty(userInfo.getEndTime()))
            reviewRequest.setOwnerId(userInfo.getEndTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_check);
        ButterKnife.bind(this);
        setTitleBar(R.drawable.btn_back, getString(R.string.title_user_check), null);

        // The id and userType extras drive both info requests; a missing extra reaches the API as
        // null.
        userId = getIntent().getStringExtra("id");
        userType = getIntent().getStringExtra("userType");
        //自动切换小区
        villageId = getIntent().getStringExtra("villageId");
        // The switch is tried only when the intent names a village other than the stored one, and
        // the stored id changes only after the server accepts the switch.
        if (!StringUtils.isEmpty(villageId) && !villageId.equals(AppPrefs.getVillageId())) {
            StatusRequest updateRequest = new StatusRequest(villageId);
            ManageApi.updateHouseUser(updateRequest, new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>() {
                @Override
                public void onSuccess(BaseResponse<ManagerInfoResult> response) {
                    AppPrefs.setVillageId(villageId);
                    ToastUtils.show("已自动切换为当前用户小区");
                }
            });
        }

        // Loading starts at once and does not wait for the village switch to finish.
        initView();
    }

    @Override
    protected void initView() {
        // Two requests go out together: this one fills the form and unlocks the dialogs, while
        // getAuthData only fills the photo strip.
        ManageApi.getUserInfo(userId, userType, new HttpCallbacks.ResponseCallback<NewUserInfoResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse<NewUserInfoResult> response) {
                showUserInfo(response.getData());
            }

            @Override
            public void onError(Throwable throwable, String errorMsg) {
                // Finishes only when nothing has been shown yet; if a later load fails, the screen
                // keeps its earlier data.
                if (userInfo == null) {
                    finish();
                }
            }

            @Override
            public void onRetry() {
                // Retrying reruns all of initView, so the ID photo request is sent again as well.
                initView();
            }
        });
        // The ID photos come with the real-name data ("1"), not with the user info.
        ManageApi.getAuthData(userId, userType, "1", new HttpCallbacks.ResponseCallback<AuthDataResult>() {
            @Override
            public void onSuccess(BaseResponse<AuthDataResult> response) {
                // showIdImages rebuilds the strip from scratch, so a repeated load does not stack
                // a second set of thumbnails.
                showIdImages(response.getData().getImages());
            }
        });
    }

    private void showUserInfo(NewUserInfoResult userInfo) {
        // Storing the result here is what unlocks onClick; everything after this reads the same
        // object through the local user.
        this.userInfo = userInfo;
        final NewUserInfoResult user = userInfo;
        populateRequest(user);
        tvName.setText(user.getName());
        tvPhone.setText(user.getMobile());
        tvVillage.setText(user.getVillageName());
        tvBuildNum.setText(user.getBuilding());
        // Status "0" reads as normal and any other value, null included, reads as abnormal. The
        // status dialog writes the same codes into the request ("0" normal, "1" abnormal).
        tvStatus.setText("0".equals(user.getStatus()) ? "正常" : "异常");
        tvTimeRegister.setText(user.getAddTime());
        tvTimeStart.setText(user.getStartTime());
        tvTimeEnd.setText(user.getEndTime());
        tvType.setText(user.getTypeText());
        tvId.setText(user.getIdentity());
        // The user info names building and unit in one text (the building dialog joins its names
        // with two spaces).
        tvBuildingChoose.setText(user.getBuilding());
        // An empty house name leaves the label unchanged instead of blanking it.
        if (!StringUtils.isEmpty(user.getHouseName())) {
            tvHouseNum.setText(user.getHouseName());
        }
        tvTypeChoose.setText(user.getTypeText());
    }

    /**
     * Each URL serves as both the compressed and the full image of its ImageItemBean. Thumbnails
     * are a sixth of screenWidth wide and an eighth high, so a screenWidth of 1080 gives 180 by
     * 135.
     */
    private void showIdImages(List<String> urls) {
        final ArrayList<ImageItemBean> zjImageList = new ArrayList<>();
        for (String url : urls) zjImageList.add(new ImageItemBean(url, url));
        // Removes earlier thumbnails so that a repeated load replaces them instead of appending.
        layoutIdImg.removeAllViews();
        for (int i = 0; i < zjImageList.size(); i++) {
            final ImageItemBean item = zjImageList.get(i);
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new LinearLayout.LayoutParams(
                    AppConfig.screenWidth / 6, AppConfig.screenWidth / 8));
            Glide.with(this).load(item.getCompressImage()).centerCrop().into(iv);
            layoutIdImg.addView(iv);
            // The tag holds the thumbnail's position, which the click handler reads back to tell
            // the preview which image was tapped.
            iv.setTag(i);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    Intent intent = new Intent(UserCheckActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("Index", pos); //选择哪一张图片
                    // The preview gets the whole list together with the tapped position.
                    intent.putExtra("ImageList", zjImageList);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Every bound click view lands here. super.onClick runs first, and then each tap is ignored
     * until userInfo is loaded, because the dialogs and checks below read it.
     */
    @OnClick({R.id.layout_building_num, R.id.layout_house_num, R.id.layout_user_type,
            R.id.layout_start_time, R.id.layout_end_time, R.id.layout_status,
            R.id.btn_agree, R.id.btn_disagree
    })
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (null == userInfo) return;
        switch (v.getId()) {
            case R.id.layout_building_num:
                showBuildingDialog();
                break;
            case R.id.layout_house_num:
                // Choosing a house needs a unit: either the user's own unitId or a unit list
                // loaded by the building dialog.
                if (StringUtils.isEmpty(userInfo.getUnitId())
                        && (units == null || units.size() == 0)) {
                    ToastUtils.show("请先选择楼号单元");
                    return;
                }
                showHouseDialog();
                break;
            case R.id.layout_user_type:
                // Choosing a type needs a house id in the request. The building dialog clears that
                // id, so after a building change the house has to be picked again first.
                if (StringUtils.isEmpty(reviewRequest.getCardNo())) {
                    ToastUtils.show("请先选择房号");
                    return;
                }
                // The house and building dialogs set the relation list to null, so in that case it
                // is fetched again here before the wheel opens.
                if (userInfo.getRelationList() == null || userInfo.getRelationList().size() == 0) {
                    // The relation types come with the user info (there is no request by house).
                    ManageApi.getUserInfo(userId, userType,
                            new HttpCallbacks.ResponseCallback.ResultCallback<NewUserInfoResult>() {
                                @Override
                                public void onSuccess(BaseResponse<NewUserInfoResult> response) {
                                    // A freshly fetched list starts the wheel at its first entry.
                                    typeIndex = 0;
                                    userInfo.setRelationList(response.getData().getRelationList());
                                    showTypeDialog();
                                }
                            });
                } else {
                    showTypeDialog();
                }
                break;
            case R.id.layout_start_time:
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(this);
                }
                // Calendar months run from 0 to 11, hence the +1 that passes a 1-based month to
                // the picker.
                calendar = Calendar.getInstance();
                datePickerDialog.initDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH), new OnDialogClickListener() {
                            @Override
                            public void onClick(View view, View selectList, int type) {
                                // Only type 1 takes the picked date; any other type does nothing
                                // in this listener.
                                if (type == 1) {
                                    tvTimeStart.setText(datePickerDialog.getDate());
                                    datePickerDialog.dismiss();
                                    // The start date travels in the request's roomId field.
                                    reviewRequest.setRoomId(datePickerDialog.getDate());
                                }
                            }
                        });
                datePickerDialog.show();
                break;
            case R.id.layout_end_time:
                // The start and end rows share one picker instance. Each opening installs a new
                // listener, so the date goes to the row that opened the picker last.
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(this);
                }
                calendar = Calendar.getInstance();
                datePickerDialog.initDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH), new OnDialogClickListener() {
                            @Override
                            public void onClick(View view, View selectList, int type) {
                                if (type == 1) {
                                    tvTimeEnd.setText(datePickerDialog.getDate());
                                    datePickerDialog.dismiss();
                                    // The end date travels in ownerId, and the agree check
                                    // compares it with roomId.
                                    reviewRequest.setOwnerId(datePickerDialog.getDate());
                                }
                            }
                        });
                datePickerDialog.show();
                break;
            case R.id.layout_status:
                // warnDialog is shared by the status, agree and disagree prompts, and each opening
                // replaces its listener with its own.
                if (warnDialog == null) {
                    warnDialog = new CommWarnDialog(this);
                }
                warnDialog.showWithButtons("当前账号是否正常", "否", "是");
                warnDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View view, View selectList, int type) {
                        // Type 0 sets the account to abnormal with code "1", type 1 sets it to
                        // normal with code "0", and any other type only closes the dialog.
                        switch (type) {
                            case 0:
                                tvStatus.setText("异常");
                                reviewRequest.setDeviceId("1");
                                break;
                            case 1:
                                tvStatus.setText("正常");
                                reviewRequest.setDeviceId("0");
                                break;
                        }
                        warnDialog.dismiss();
                    }
                });
                warnDialog.show();
                break;
            case R.id.btn_agree:
                // The checks run in this order: house, type, start, end, date order, status. The
                // first one that fails shows its toast and stops. compareDate above 0 means the
                // start lies after the end, so equal dates pass.
                if (StringUtils.isEmpty(reviewRequest.getCardNo())) {
                    ToastUtils.show("请选择房号");
                    return;
                }
                if (StringUtils.isEmpty(reviewRequest.getPhone())) {
                    ToastUtils.show("请选择类型");
                    return;
                }
                if (StringUtils.isEmpty(reviewRequest.getRoomId())) {
                    ToastUtils.show("请选择开始时间");
                    return;
                }
                if (StringUtils.isEmpty(reviewRequest.getOwnerId())) {
                    ToastUtils.show("请选择结束时间");
                    return;
                }
                if (StringUtils.compareDate(reviewRequest.getRoomId(),
                        reviewRequest.getOwnerId(), StringUtils.DATE_PATTERN) > 0) {
                    ToastUtils.show("开始时间不能大于结束时间");
                    return;
                }
                if (StringUtils.isEmpty(reviewRequest.getDeviceId())) {
                    ToastUtils.show("请选择状态");
                    return;
                }
                if (warnDialog == null) {
                    warnDialog = new CommWarnDialog(this);
                }
                // Only type 1 submits the approval; every button closes the dialog.
                warnDialog.showContent("信息确认无误通过审核");
                warnDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View view, View selectList, int type) {
                        switch (type) {
                            case 1:
                                submitReview(true);
                                break;
                        }
                        warnDialog.dismiss();
                    }
                });
                warnDialog.show();
                break;
            case R.id.btn_disagree:
                if (warnDialog == null) {
                    warnDialog = new CommWarnDialog(this);
                }
                // Rejection skips all field checks and sends the request with whatever it holds.
                warnDialog.showContent("是否确定不通过此用户");
                warnDialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View view, View selectList, int type) {
                        switch (type) {
                            case 1:
                                submitReview(false);
                                break;
                        }
                        warnDialog.dismiss();
                    }
                });
                warnDialog.show();
                break;
        }
    }

    /**
     * 加载单元数据
     */
    private void loadUnits(String buildId) {
        // A new unit means a new house list, so the house position goes back to the first entry
        // before the request is sent.
        houseIndex = 0;
        ManageApi.getUnitList(buildId, new HttpCallbacks.ResponseCallback.ResultCallback<UnitListResult>() {
            @Override
            public void onSuccess(BaseResponse<UnitListResult> response) {
                // Replacing units and resetting unitIndex together keeps the index inside the new
                // list. The unit wheel (wheel 1) of buildingDialog is then refilled at position 0;
                // buildingDialog already exists whenever this runs, since only showBuildingDialog
                // calls loadUnits.
                units = response.getData().getList();
                unitIndex = 0;
                buildingDialog.setWheelItems(1, 0, units);
            }
        });
    }

    /**
     * 房号选择
     */
    private void showHouseDialog() {
        if (houseDialog == null) {
            houseDialog = new CommWheelDialog(this);
            houseDialog.setTitleAndWheelCount(getString(R.string.warn_choose_house), 1);
        }
        // Uses the picked unit when units holds an entry at unitIndex, and otherwise the user's
        // own unit id. With 3 units and unitIndex 1, for example, the houses of units[1] are
        // requested.
        ManageApi.getHouseList(units != null && units.size() > unitIndex ?
                units.get(unitIndex).getId() : userInfo.getUnitId(),
                new HttpCallbacks.ResponseCallback.ResultCallback<List<MultiItemEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MultiItemEntity>> response) {
                        // The list arrives after show, so the wheel is filled while the dialog may
                        // already be open.
                        houseList = response.getData();
                        houseDialog.setWheelItems(0, houseIndex, houseList);
                    }
                });
        houseDialog.setCallback(new CommWheelDialog.WheelCallback() {
            @Override
            public void onWheelChanged(int wheelIndex, int index, String item) {
                switch (wheelIndex) {
                    case 0:
                        houseIndex = index;
                        break;
                }
            }

            @Override
            public void onButtonClick(View dialogView, int which) {
                houseDialog.dismiss();
                // which 0 cancels and rewinds the wheel. Any other button stores the id and name
                // of the house at houseIndex, when the list holds one there.
                if (which == 0) {
                    houseIndex = 0;
                } else {
                    if (houseList != null && houseList.size() > houseIndex) {
                        reviewRequest.setCardNo(houseList.get(houseIndex).getId());
                        tvHouseNum.setText(houseList.get(houseIndex).getName());
                    }
                }
                // Runs for every button, so even a cancel clears the chosen type and forces a new
                // type choice.
                userInfo.setRelationList(null);
                reviewRequest.setPhone(null);
                tvTypeChoose.setText("");
            }
        });
        houseDialog.show();
    }

    /**
     * 楼栋单元选择
     */
    private void showBuildingDialog() {
        // The buildings of the user's village.
        ManageApi.getBuildingList(userInfo.getVillageId(),
                new HttpCallbacks.ResponseCallback.ResultCallback<List<MultiItemEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MultiItemEntity>> response) {
                        showBuildingDialog(response.getData());
                    }
                });
    }

    /**
     * A reused dialog with two wheels: buildings on wheel 0 at buildingIndex, and units on wheel
     * 1, which loadUnits fills asynchronously for the building under the cursor.
     */
    private void showBuildingDialog(final List<MultiItemEntity> buildingList) {
        if (buildingDialog == null) {
            buildingDialog = new CommWheelDialog(this);
            buildingDialog.setTitleAndWheelCount(getString(R.string.warn_choose_num), 2);
        }
        buildingDialog.setWheelItems(0, buildingIndex, buildingList);
        loadUnits(buildingList.get(buildingIndex).getId());
        buildingDialog.setCallback(new CommWheelDialog.WheelCallback() {
            @Override
            public void onWheelChanged(int wheelIndex, int index, String item) {
                switch (wheelIndex) {
                    case 0:
                        // Each building change reloads units, and that also rewinds unitIndex and
                        // houseIndex.
                        buildingIndex = index;
                        loadUnits(buildingList.get(buildingIndex).getId());
                        break;
                    case 1:
                        unitIndex = index;
                        break;
                }
            }

            @Override
            public void onButtonClick(View dialogView, int which) {
                buildingDialog.dismiss();
                if (which == 0) {
                    buildingIndex = 0;
                } else {
                    // The label changes only on confirm and only when a unit is loaded at
                    // unitIndex. The request itself gets no building or unit id here; only the
                    // house picked next writes to it.
                    if (units != null && unitIndex < units.size())
                        tvBuildingChoose.setText(buildingList.get(buildingIndex).getName()
                                + "  " + units.get(unitIndex).getName());
                }
                // Both buttons clear house and type, so once this dialog closes, even by cancel,
                // the house and type have to be picked again.
                reviewRequest.setCardNo(null);
                tvHouseNum.setText("");
                userInfo.setRelationList(null);
                reviewRequest.setPhone(null);
                tvTypeChoose.setText("");
            }
        });
        buildingDialog.show();
    }

    /**
     * 属性选择
     */
    private void showTypeDialog() {
        if (typeDialog == null) {
            typeDialog = new CommWheelDialog(this);
            typeDialog.setTitleAndWheelCount(getString(R.string.warn_choose_type), 1);
        }
        // The wheel shows the relation list stored on userInfo at typeIndex, and the confirm
        // branch checks the index against that list again before reading from it.
        typeDialog.setWheelItems(0, typeIndex, userInfo.getRelationList());
        typeDialog.setCallback(new CommWheelDialog.WheelCallback() {
            @Override
            public void onWheelChanged(int wheelIndex, int index, String item) {
                switch (wheelIndex) {
                    case 0:
                        typeIndex = index;
                        break;
                }
            }

            @Override
            public void onButtonClick(View dialogView, int which) {
                typeDialog.dismiss();
                if (which == 0) {
                    typeIndex = 0;
                } else {
                    if (userInfo.getRelationList() != null && userInfo.getRelationList().size() > typeIndex) {
                        tvTypeChoose.setText(userInfo.getRelationList().get(typeIndex).getLabel());
                        // The label goes on screen and the value from getVals goes into the
                        // request's phone field, which the agree check requires.
                        reviewRequest.setPhone(userInfo.getRelationList().get(typeIndex).getVals());
                    }
                }
            }
        });
        typeDialog.show();
    }

    /**
     * 提交审核
     */
    private void submitReview(final boolean typeAction) {
        // The progress shown here is dismissed in onFinish. isAuth is "1" for approval and "2" for
        // rejection.
        showProgress("正在提交审核信息…");
        if (typeAction)
            reviewRequest.setIsAuth("1");
        else
            reviewRequest.setIsAuth("2");
        ManageApi.authUser(reviewRequest, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                // Sets the shared refresh flag before the result dialog; a click on that dialog
                // dismisses it and finishes the activity.
                RefreshNotifier.setNeedRefresh(true);
                final CommWarnDialog dialog = new CommWarnDialog(UserCheckActivity.this);
                dialog.showWithButtons(typeAction ? "已审核通过该用户" : "已审核不通过该用户",
                        "确定", "");
                dialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(View view, View selectList, int type) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void onFinish() {
                dismissProgress();
            }

            // This handler is empty, so a failed submit leaves the screen and the request as they
            // were, and the reviewer can press again.
            @Override
            public void onError(Throwable throwable, String errorMsg) {

            }
        });
    }

    /**
     * Opens the home screen when AppManager no longer holds it, but only after a successful load;
     * a screen that finished because its first load failed (userInfo still null) opens nothing.
     */
    @Override
    protected void onDestroy() {
        //主页不在栈中时打开主页
        if (userInfo != null && !AppManager.getInstance().hasActivity(MainHomeActivity.class)) {
            Intent intent = new Intent(this, MainHomeActivity.class);
            startActivity(intent);
        }
        super.onDestroy();
    }
}
