/*
 * Shows the detail page for one followed person passed in by the caller, and lets the user open
 * related screens and change two notification switches. onCreate binds the views, reads the
 * DeploymentPersonnelBean from the intent, and fills every field from it in bindDetail. onResume
 * then reloads the head image from the face list each time the page comes back. Taps on the bound
 * views go to onViewClicked, which branches on the view id. The two toggles send both of their
 * current states through setNewsSwitch. deploymentBean and policeList are the state shared by the
 * fill step and the click handlers.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.DeploymentPersonnelBean;
import com.calnovia.manage._comm.entity.bean.PoliceFollowerBean;
import com.calnovia.manage._comm.entity.bean.PoliceUserBean;
import com.calnovia.manage._comm.entity.result.DeploymentPersonnelListResult;
import com.calnovia.manage._comm.entity.result.PoliceFollowerDetailResult;
import com.calnovia.manage._comm.entity.result.UserFaceResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.comm.view.RoundImageView;
import com.calnovia.manage._comm.widget.MyTextView;
import com.calnovia.manage.device.activity.OpenDoorActivity;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;
import com.calnovia.manage.exception.activity.FaceRecordActivity;
import com.calnovia.manage.police.activity.ChoosePolicemanActivity;
import com.calnovia.manage.user.activity.NewCheckUserActivity;
import com.calnovia.manage.user.activity.NewUserDetailActivity;
import com.calnovia.manage.user.activity.UserFaceActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DeploymentPersonnelDetailActivity extends BaseActivity {

    @Bind(R.id.iv_head)
    RoundImageView ivHead;
    @Bind(R.id.tv_name)
    MyTextView tvName;
    @Bind(R.id.tv_identity)
    TextView tvIdentity;
    @Bind(R.id.iv_dp_type)
    ImageView ivDpType;
    @Bind(R.id.tv_phone)
    MyTextView tvPhone;
    @Bind(R.id.tv_police_station_name)
    TextView tvPoliceStationName;
    @Bind(R.id.tv_police_name)
    TextView tvPoliceName;
    @Bind(R.id.tv_dp_address)
    MyTextView tvDpAddress;
    @Bind(R.id.tv_dp_open_type)
    TextView tvDpOpenType;
    @Bind(R.id.to_open_door_record)
    RelativeLayout toOpenDoorRecord;
    @Bind(R.id.to_face_catch_record)
    RelativeLayout toFaceCatchRecord;
    @Bind(R.id.to_open_door)
    RelativeLayout toOpenDoor;
    @Bind(R.id.to_monitor)
    RelativeLayout toMonitor;
    @Bind(R.id.tb_news_to_app)
    ToggleButton tbNewsToApp;
    @Bind(R.id.tb_news_to_msg)
    ToggleButton tbNewsToMsg;
    @Bind(R.id.iv_more)
    ImageView ivMore;

    /**
     * Set once in onCreate from the "commBean" extra. It must be non-null, because onResume,
     * loadDetail and several click branches call its getters directly.
     */
    private DeploymentPersonnelBean deploymentBean;
    /**
     * Holds the bean's police list only when it has at least one entry. Otherwise it stays null,
     * and the police-name tap then does nothing.
     */
    private List<PoliceFollowerBean.PoUserListBean> policeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deployment_detail);
        // Binding must follow setContentView, since the binder requires every id to exist in the
        // inflated layout. It must also precede loadDetail, which writes to the bound views.
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_back, getString(R.string.deployment), "");
        deploymentBean = (DeploymentPersonnelBean) getIntent().getSerializableExtra("commBean");
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the face screen opened by tapping the
        // head, so the avatar is fetched again each time. It shows the first face's image, and
        // falls back to the default head drawable when the result or its list is null or the list
        // is empty.
        ManageApi.getFaceList(deploymentBean.getUserId(), new HttpCallbacks.ResponseCallback.ResultCallback<UserFaceResult>() {
            @Override
            public void onSuccess(BaseResponse<UserFaceResult> baseResponse) {
                UserFaceResult faceResult = baseResponse.getData();
                if (faceResult != null && faceResult.getFaceList() != null && faceResult.getFaceList().size() > 0) {
                    Glide.with(DeploymentPersonnelDetailActivity.this).load(faceResult.getFaceList().get(0).getImageUrl()).into(ivHead);
                } else {
                    Glide.with(DeploymentPersonnelDetailActivity.this).load(R.drawable.ic_head_default).into(ivHead);
                }
            }
        });
    }

    protected void loadDetail() {
        ManageApi.getFollowerDetail(deploymentBean.getUserId(), new HttpCallbacks.ResponseCallback.ResultCallback<PoliceFollowerDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceFollowerDetailResult> baseResponse) {
                // The result is not used; the page is filled from the passed bean.
            }
        });
        // The detail request above is only sent; bindDetail runs right after it on the same thread
        // with the bean already in hand, so the page never waits for the network.
        bindDetail(deploymentBean);
    }

    /**
     * loadDetail passes the field itself, so the parameter and this.deploymentBean are the same
     * object and the mixed uses below read one bean.
     */
    private void bindDetail(DeploymentPersonnelBean deploymentBean) {
        tvName.setText(deploymentBean.getName());
        tvIdentity.setText(deploymentBean.getIdentity());
        tvPhone.setText(deploymentBean.getMobile());
        tvDpAddress.setText(deploymentBean.getBuilding());
        // The seven branches cover every on/off mix of card, face and mobile, and the else is
        // reached only when all three are off. For example, card on, mobile off and face on picks
        // the third branch: the card label with the card number in brackets, then the face label.
        // The card-only branch shows its label without the number.
        if (this.deploymentBean.isCard() && this.deploymentBean.isFace() && this.deploymentBean.isMobile()) {
            tvDpOpenType.setText("手机开门、门卡开门（" + deploymentBean.getCardNo() + "）、人脸开门");
        } else if (!this.deploymentBean.isCard() && this.deploymentBean.isMobile() && this.deploymentBean.isFace()) {
            tvDpOpenType.setText("手机开门、人脸开门");
        } else if (this.deploymentBean.isCard() && !this.deploymentBean.isMobile() && this.deploymentBean.isFace()) {
            tvDpOpenType.setText("门卡开门（" + deploymentBean.getCardNo() + "）、人脸开门");
        } else if (this.deploymentBean.isCard() && this.deploymentBean.isMobile() && !this.deploymentBean.isFace()) {
            tvDpOpenType.setText("手机开门、门卡开门（" + deploymentBean.getCardNo() + "）");
        } else if (this.deploymentBean.isCard() && !this.deploymentBean.isMobile() && !this.deploymentBean.isFace()) {
            tvDpOpenType.setText("门卡开门");
        } else if (!this.deploymentBean.isCard() && this.deploymentBean.isMobile() && !this.deploymentBean.isFace()) {
            tvDpOpenType.setText("手机开门");
        } else if (!this.deploymentBean.isCard() && !this.deploymentBean.isMobile() && this.deploymentBean.isFace()) {
            tvDpOpenType.setText("人脸开门");
        } else {
            tvDpOpenType.setText("无");
        }

        // Only the type codes "1" to "4" set an icon. An empty or other value leaves whatever the
        // layout already shows.
        if (!TextUtils.isEmpty(this.deploymentBean.getType())) {
            switch (this.deploymentBean.getType()) {
                case "1":
                    ivDpType.setImageResource(R.drawable.ic_gu_npc_kxyh);
                    break;
                case "2":
                    ivDpType.setImageResource(R.drawable.ic_gu_npc_wkxz);
                    break;
                case "3":
                    ivDpType.setImageResource(R.drawable.ic_gu_npc_whpx);
                    break;
                case "4":
                    ivDpType.setImageResource(R.drawable.ic_gu_npc_qt);
                    break;
            }
        }
        tvPoliceStationName.setText(deploymentBean.getPoStreet());

        if (deploymentBean.getPoUserList() != null && deploymentBean.getPoUserList().size() > 0) {
            policeList = deploymentBean.getPoUserList();
            // One officer shows that name alone. More officers show the first name plus the count,
            // so three officers become the first name followed by 等3人. The view is enabled only in
            // this branch.
            tvPoliceName.setText(policeList.size() == 1 ? policeList.get(0).getRealName() : policeList.get(0).getRealName() + "等" + policeList.size() + "人");
            tvPoliceName.setEnabled(true);
        }
        // Only the exact string "1" turns a switch on; null or any other value turns it off.
        // Calling equals on the literal keeps a null getter from throwing.
        if ("1".equals(deploymentBean.getPushApp())) {
            tbNewsToApp.setChecked(true);
        } else {
            tbNewsToApp.setChecked(false);
        }
        if ("1".equals(deploymentBean.getPushMsg())) {
            tbNewsToMsg.setChecked(true);
        } else {
            tbNewsToMsg.setChecked(false);
        }

        // User type "3" hides the more icon, and the to_more branch returns early for the same
        // type, so the two checks belong together.
        if ("3".equals(this.deploymentBean.getUserType())) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_head, R.id.to_more, R.id.tv_name, R.id.tv_phone, R.id.tv_police_station_name, R.id.tv_police_name, R.id.tv_dp_address,
            R.id.to_open_door_record, R.id.to_face_catch_record, R.id.to_open_door, R.id.to_monitor, R.id.tb_news_to_app, R.id.tb_news_to_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                if (deploymentBean != null) {
                    Intent faceIntent = new Intent(this, UserFaceActivity.class);
                    faceIntent.putExtra("userId", deploymentBean.getUserId());
                    startActivity(faceIntent);
                }
                break;
            case R.id.tv_police_name:
                // Each officer is copied into a PoliceUserBean so the list can travel as an
                // ArrayList intent extra. The phone is passed through StringUtils.decodeBase64
                // before it is stored.
                if (policeList != null) {
                    ArrayList<PoliceUserBean> policemanBeans = new ArrayList<>();
                    for (int i = 0; i < policeList.size(); i++) {
                        PoliceFollowerBean.PoUserListBean policeBean = policeList.get(i);
                        PoliceUserBean policeUserBean = new PoliceUserBean();
                        policeUserBean.setId(policeBean.getId());
                        policeUserBean.setRealName(policeBean.getRealName());
                        policeUserBean.setPhone(StringUtils.decodeBase64(policeBean.getPhone()));
                        policeUserBean.setCode(policeBean.getCode());
                        policemanBeans.add(policeUserBean);
                    }
                    Intent intent = new Intent(this, ChoosePolicemanActivity.class);
                    intent.putExtra("CommBeanList", policemanBeans);
                    startActivity(intent);
                }
                break;
            case R.id.tv_dp_address:
                if (deploymentBean != null) {
                    // The address text shows only the building. The tap sets the village name as a
                    // prefix and expands the text to village plus building.
                    tvDpAddress.setNewPrefix(deploymentBean.getVillageName());
                    tvDpAddress.showFullText(deploymentBean.getVillageName() + deploymentBean.getBuilding(), deploymentBean.getUserId(), deploymentBean.getUserType(), "4", false);
                }
                break;
            case R.id.to_more: {
                // Unlike the other profile taps, this branch has no null guard and calls equals on
                // the user type, so it needs both the bean and its type to be non-null.
                if (deploymentBean.getUserType().equals("3")) {
                    return;
                }
                // Authenticated users open NewUserDetailActivity and all others open
                // NewCheckUserActivity. Both screens get the cuvId as "id" when the user type is
                // "1", and the userId otherwise, plus the type itself.
                if (deploymentBean.isAuthenticated()) {
                    Intent intent = new Intent(this, NewUserDetailActivity.class);
                    if (deploymentBean.getUserType().equals("1")) {
                        intent.putExtra("id", deploymentBean.getCuvId());
                    } else {
                        intent.putExtra("id", deploymentBean.getUserId());
                    }
                    intent.putExtra("userType", deploymentBean.getUserType());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, NewCheckUserActivity.class);
                    if (deploymentBean.getUserType().equals("1")) {
                        intent.putExtra("id", deploymentBean.getCuvId());
                    } else {
                        intent.putExtra("id", deploymentBean.getUserId());
                    }
                    intent.putExtra("userType", deploymentBean.getUserType());
                    startActivity(intent);
                }
            }
            break;
            case R.id.tv_name:
                if (deploymentBean != null) {
                    tvName.showFullText(deploymentBean.getName(), deploymentBean.getUserId(), deploymentBean.getUserType(), "1", true);
                }
                break;
            case R.id.tv_phone:
                if (deploymentBean != null) {
                    tvPhone.showFullText(deploymentBean.getMobile(), deploymentBean.getUserId(), deploymentBean.getUserType(), "2", true);
                }
                break;
            case R.id.to_open_door_record: {
                Intent openDoorRecordIntent = new Intent(this, OpenDoorRecordActivity.class);
                openDoorRecordIntent.putExtra("userId", deploymentBean.getUserId());
                openDoorRecordIntent.putExtra("villageId", deploymentBean.getVillageId());
                startActivity(openDoorRecordIntent);
            }
            break;
            case R.id.to_face_catch_record: {
                Intent faceRecordIntent = new Intent(this, FaceRecordActivity.class);
                faceRecordIntent.putExtra("userId", deploymentBean.getUserId());
                startActivity(faceRecordIntent);
            }
            break;
            case R.id.to_open_door: {
                Intent intent = new Intent(this, OpenDoorActivity.class);
                intent.putExtra("userId", deploymentBean.getUserId());
                intent.putExtra("userType", deploymentBean.getUserType());
                startActivity(intent);
            }
            break;
            case R.id.to_monitor:

                break;
            // The toggle has already flipped when this runs, so isChecked gives its new state.
            // Both switches are sent together every time, each checked state as "1" and each
            // unchecked one as "0". For example, app on and message off calls setNewsSwitch(id,
            // "1", "0").
            case R.id.tb_news_to_app: {
                if (tbNewsToApp.isChecked() && tbNewsToMsg.isChecked()) {
                    setNewsSwitch(deploymentBean.getId(), "1", "1");
                } else if (tbNewsToApp.isChecked() && !tbNewsToMsg.isChecked()) {
                    setNewsSwitch(deploymentBean.getId(), "1", "0");
                } else if (!tbNewsToApp.isChecked() && tbNewsToMsg.isChecked()) {
                    setNewsSwitch(deploymentBean.getId(), "0", "1");
                } else {
                    setNewsSwitch(deploymentBean.getId(), "0", "0");
                }
            }
            break;
            // Uses the same mapping as the app toggle, because the request always carries both
            // flags.
            case R.id.tb_news_to_msg: {
                if (tbNewsToApp.isChecked() && tbNewsToMsg.isChecked()) {
                    setNewsSwitch(deploymentBean.getId(), "1", "1");
                } else if (tbNewsToApp.isChecked() && !tbNewsToMsg.isChecked()) {
                    setNewsSwitch(deploymentBean.getId(), "1", "0");
                } else if (!tbNewsToApp.isChecked() && tbNewsToMsg.isChecked()) {
                    setNewsSwitch(deploymentBean.getId(), "0", "1");
                } else {
                    setNewsSwitch(deploymentBean.getId(), "0", "0");
                }
            }
            break;
        }
    }

    /**
     * The bean's id, not its user id, is sent as the task id. Only success is handled in this
     * callback: it sets RefreshNotifier's refresh flag to true and shows a toast.
     */
    public void setNewsSwitch(String taskId, String pushApp, String pushMsg) {
        ManageApi.updateSysFollow(taskId, pushApp, pushMsg, new HttpCallbacks.ResponseCallback.ResultCallback<DeploymentPersonnelListResult>() {
            @Override
            public void onSuccess(BaseResponse<DeploymentPersonnelListResult> baseResponse) {
                RefreshNotifier.setNeedRefresh(true);
                ToastUtils.showLong("设置成功");
            }
        });
    }
}
