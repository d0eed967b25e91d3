/*
 * Shows one repair request and, while it is still pending, lets the user assign a worker, change
 * its status and save. onCreate reads type, id and villageId from the intent, sets up the title
 * bar through applyType, fetches the detail and may switch the active village. showDetail fills
 * the views, seeds repairRequest with the server's worker and status, recomputes type from the
 * pending flag and calls applyType again. The worker picker, the status wheel, WorkerChangeEvent
 * and the save button all read or write the shared repairRequest, which the save click submits.
 */
package com.calnovia.manage.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.WorkerChangeEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.CallUtil;
import com.calnovia.manage._comm.util.ImageGridUtil;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.request.AuthRepairRequest;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.entity.result.RepairDetailResult;
import com.calnovia.manage._comm.entity.result.RepairWorkerResult;
import com.calnovia.manage._comm.widget.CommWarnDialog;
import com.calnovia.manage._comm.widget.CommWheelDialog;
import com.umeng.umzid.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报修详情
 */
public class PropertyRepairDetailActivity extends BaseActivity {

    @Bind(R.id.tv_repair_people)
    TextView tvRepairPeople;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.layout_id_img)
    LinearLayout layoutIdImg;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.tv_build_unit)
    TextView tvBuildUnit;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Built on first use and then reused, so its listener is attached only once.
     */
    private CommWheelDialog statusDialog;

    private String repairId;
    private String villageId;
    /**
     * Controls edit mode: empty or "1" is read-only and anything else is editable. Once the detail
     * arrives it is overwritten with "0" or "1".
     */
    private String type;

    /**
     * Wheel position picked in the status dialog, also used as the starting position each time the
     * dialog reopens.
     */
    private int selectedStatusIndex;

    /**
     * Collects the edit to submit: record id, worker id and status code.
     */
    private AuthRepairRequest repairRequest = new AuthRepairRequest();
    /**
     * Stays null until loadRepairDetail succeeds, and onClick ignores every tap until then.
     */
    private RepairDetailResult repairDetail;

    private void showStatusDialog() {
        if (statusDialog == null) {
            statusDialog = new CommWheelDialog(this);
            statusDialog.setTitleAndColumns(null, 1);
            statusDialog.setListener(new CommWheelDialog.WheelResultListener() {
                @Override
                public void onWheelSelected(int column, int selectedIndex) {
                    // Only records the position; nothing is applied until a button is pressed.
                    selectedStatusIndex = selectedIndex;
                }

                @Override
                public void onButtonClicked(View view, int buttonType) {
                    statusDialog.dismiss();
                    // Button type 0 cancels. The index goes back to 0 so the next open starts at
                    // the first item, and repairRequest keeps its current status.
                    if (buttonType == 0) {
                        selectedStatusIndex = 0;    //重置选中项
                    } else {
                        // Index 0, 1 or 2 maps to status code "0", "1" or "2"; any other index
                        // leaves the code as it was, while the label below still takes the name at
                        // that index.
                        if(selectedStatusIndex==0){
                            repairRequest.setStatus("0");
                        }else if(selectedStatusIndex==1){
                            repairRequest.setStatus("1");
                        }else if(selectedStatusIndex==2){
                            repairRequest.setStatus("2");
                        }
                        tvStatus.setText(AccountUtils.getRepairStatusNames()[selectedStatusIndex]);
                    }
                }
            });
        }
        // Items are reloaded on every open, with the last confirmed or reset index preselected.
        statusDialog.setWheelItems(0, selectedStatusIndex, AccountUtils.getRepairStatusNames());
        statusDialog.show();
    }

    /**
     * 切换到该条记录所属的公司/小区
     */
    private void switchToCurrentVillage() {
        // No request is made when no villageId was passed or when it already equals the stored
        // village.
        if (!StringUtils.isEmptyString(villageId) && !villageId.equals(AppPrefs.getVillageId())) {
            ManageApi.updateHouseUser(new StatusRequest(villageId), new HttpCallbacks.ResponseCallback.ResultCallback<ManagerInfoResult>() {
                @Override
                public void onSuccess(BaseResponse<ManagerInfoResult> response) {
                    // The stored name falls back to the app name when the server returns an empty
                    // one, and the village type is stored as text.
                    SessionManager.getInstance().saveVillage(new VillageListBean(villageId,
                            StringUtils.isEmptyString(response.getData().getName()) ? getString(R.string.app_name) : response.getData().getName(),
                            String.valueOf(response.getData().getVillageType())));
                    // Type "3" is announced as a company switch, any other type as a village
                    // switch.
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
     * 请求报修信息
     */
    protected void loadRepairDetail() {
        ManageApi.getRepairDetail(repairId, new HttpCallbacks.ResponseCallback.ResultCallback<RepairDetailResult>() {
            @Override
            public void onSuccess(BaseResponse<RepairDetailResult> response) {
                // Kept for onClick, which reads the loaded record's worker id and contact.
                repairDetail = response.getData();
                showDetail(response.getData().getDetail());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns no data, so the current worker is left as it
        // is.
        if (data == null) {
            return;
        }
        // 3 is the request code used when the worker row opens ChooseWorkerActivity.
        if (requestCode == 3) {
            RepairWorkerResult.RepairWorkerBean workerBean = (RepairWorkerResult.RepairWorkerBean) data.getSerializableExtra("CommBean");
            if (workerBean != null) {
                tvRepairPeople.setText(workerBean.getName() + "\n" + workerBean.getMobile());
                repairRequest.setWorkerId(workerBean.getId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_repair_detail);
        // Registered so WorkerChangeEvent reaches this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Binding has to follow setContentView and come before applyType, which already touches
        // the bound rows.
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        repairId = getIntent().getStringExtra("id");
        villageId = getIntent().getStringExtra("villageId");

        // Sets the first title bar from the intent's type; showDetail calls applyType again with
        // the type taken from the record.
        applyType(type);
        loadRepairDetail();
        switchToCurrentVillage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkerChangeEvent event) {
        // Clears the selection only when the event's worker id equals the one chosen here, so save
        // will ask for a worker again. For example, a selection of "12" is cleared by event "12"
        // and left alone by "13".
        if (!StringUtils.isEmptyString(event.getWorkerId())
                && repairRequest != null
                && !StringUtils.isEmptyString(repairRequest.getWorkerId())
                && repairRequest.getWorkerId().equals(event.getWorkerId())) {
            tvRepairPeople.setText("");
            repairRequest.setWorkerId("");
        }
    }

    private void applyType(String type) {
        // For an empty type the title has no save text, and the early return skips the rightLayout
        // visibility check below.
        if (StringUtils.isEmptyString(type)) {
            initTitleBar(R.drawable.warn_user_filter, getString(R.string.title_face_record_detail), null);
            return;
        } else if (type.equals("1") || SettingFlags.isFlagTOnly4()) {
            initTitleBar(R.drawable.warn_user_filter, getString(R.string.title_face_record_detail), null);
            tvRepairPeople.setCompoundDrawables(null, null, null, null);
            tvStatus.setCompoundDrawables(null, null, null, null);
        } else {
            initTitleBar(R.drawable.warn_user_filter, getString(R.string.title_face_record_detail),
                    getString(R.string.title_save));
            // Only the editable branch puts the record id on repairRequest.
            repairRequest.setId(repairId);
        }
        // INVISIBLE hides the save area but keeps its space in the layout.
        if (!SettingFlags.isFlagTHas3()) {
            rightLayout.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.rightLayout, R.id.property_repair_detail_click_2, R.id.property_repair_detail_click_3, R.id.property_repair_detail_click})
    @Override
    public void onClick(View view) {
        // The base handling runs for every click, before the guard below.
        super.onClick(view);
        // Before the detail loads, or while read-only, every click here does nothing, including
        // save.
        if (repairDetail == null || type.equals("1") || SettingFlags.isFlagTOnly4()) {
            return;
        }
        switch (view.getId()) {
            case R.id.property_repair_detail_click_2:
                // Picking a worker also needs this flag. The current worker id, or an empty string
                // when there is none, is passed to the picker as "id".
                if(!SettingFlags.isFlagTHas3()){
                    break;
                }
                Intent intent = new Intent(this, ChooseWorkerActivity.class);
                if(!StringUtils.isEmptyString(repairDetail.getDetail().getWorkerId())){
                    intent.putExtra("id", repairDetail.getDetail().getWorkerId());
                }else{
                    intent.putExtra("id","");
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.property_repair_detail_click_3:
                showStatusDialog();
                break;
            case R.id.property_repair_detail_click:
                // Without a contact number no dialog is shown.
                if(StringUtils.isEmptyString(repairDetail.getDetail().getContact())){
                    break;
                }
                final CommWarnDialog dialog=new CommWarnDialog(this);
                dialog.showWithButtons(repairDetail.getDetail().getContact(),
                        "取消","呼叫");
                dialog.setListener(new OnItemSelectListener() {
                            @Override
                            public void onItemSelected(View v, List data, int position) {
                                dialog.dismiss();
                                // Position 1 is the second button, the call button; position 0
                                // only closes the dialog.
                                if (position == 1) {
                                    CallUtil.callPhone(PropertyRepairDetailActivity.this, repairDetail.getDetail().getContact(),true);
                                }
                            }
                        });
                dialog.show();
                break;
            case R.id.rightLayout:
                // The worker is checked before the status, so when both are missing only the
                // worker message appears.
                if (StringUtils.isEmptyString(repairRequest.getWorkerId())) {
                    ToastUtils.showLong("请选择维修人员");
                    return;
                }
                if (StringUtils.isEmptyString(repairRequest.getStatus())) {
                    ToastUtils.showLong("请选择状态");
                    return;
                }
                //提交审核状态
                ManageApi.authRepair(repairRequest, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("确认维修成功");
                        // Raises the repair-changed flag before the screen closes.
                        RefreshNotifier.setRepairChanged(true);
                        finish();
                    }
                });
                break;
        }
    }

    private void showDetail(RepairDetailResult.RepairDetailBean bean) {
        //显示基本信息
        tvName.setText(bean.getName());
        tvContact.setText(bean.getContact());
        tvBuildUnit.setText(bean.getBuildUnit());
        tvType.setText(bean.getType());
        tvCategory.setText(bean.getCategory());
        tvTime.setText(bean.getTime());
        tvDesc.setText(bean.getDesc());
        tvStatus.setText(bean.getStatusName());
        //显示维修人员
        if (!StringUtils.isEmptyString(bean.getWorkerId())) {
            // The server's worker and status seed repairRequest, so saving an unchanged record
            // passes both checks in the save click.
            tvRepairPeople.setText(bean.getWorkerName() + "\n" + bean.getWorkerPhone());
            repairRequest.setWorkerId(bean.getWorkerId());
        }
        //保存审批状态
        if (!StringUtils.isEmptyString(bean.getStatus())) {
            repairRequest.setStatus(bean.getStatus());
        }
        //显示图片
        ImageGridUtil.showImages(layoutIdImg, bean.getImages(),
                AppConfig.screenWidth / 5, AppConfig.screenWidth / 5, 8);
        // Images are laid out at a fifth of the screen width each, for example 216 px on a 1080 px
        // screen. A pending record then becomes type "0", editable, and any other becomes "1",
        // read-only, before applyType redoes the title bar.
        if(bean.isPending()){
            type="0";
        }else {
            type="1";
        }
        applyType(type);
    }

}
