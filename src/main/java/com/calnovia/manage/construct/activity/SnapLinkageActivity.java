/*
 * Links cameras to a door and sets the door's linkage time difference. onCreate binds the views,
 * reads villageId, id and doorType from the intent and calls loadBolts. loadBolts fetches the
 * door's cameras, and updateBoltSelection turns them into dialog items and preselects the ones
 * already bound. Clicking rl_bolt_name opens a multi-choice dialog whose callback rewrites boltIds
 * and the label. Clicking btn_submit checks the selection and the time, sends recordId, doorType,
 * boltIds and the typed time through ManageApi.setDoorFace, and closes the screen on success.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.ChoiceListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.BoltBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.BoltListResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.CommMultiChoiceDialog;

import java.util.ArrayList;
import java.util.List;

public class SnapLinkageActivity extends BaseActivity {

    @Bind(R.id.tv_bolt_name)
    TextView tvBoltName;
    @Bind(R.id.linkage_time_difference)
    EditText linkageTimeDifference;

    /**
     * Read once from the intent in onCreate; recordId comes from the "id" extra and is passed to
     * both getFaceCameras and setDoorFace.
     */
    private String villageId;
    private String recordId;
    private String doorType;

    /**
     * 绑定的枪机id
     */
    private String boltIds;
    /**
     * 绑定的枪机名称
     */
    private String boltNames;
    /**
     * 联动时差
     */
    private String timeDifference;

    /**
     * 枪机选择对话框
     */
    private CommMultiChoiceDialog choiceDialog;

    /**
     * Filled by addAll in loadBolts without being cleared first, so each load appends to what is
     * already here.
     */
    private List<BoltBean> boltList = new ArrayList<>();
    /**
     * choiceItems gets every camera and selectedItems only the bound ones; both lists are handed
     * to the dialog when it is first built.
     */
    private List<MultiItemEntity> choiceItems = new ArrayList<>();
    private List<MultiItemEntity> selectedItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_linkage);
        // Views must be bound before loadBolts runs, because updateBoltSelection writes to
        // tvBoltName.
        ButterKnife.bind(this);
        villageId = getIntent().getStringExtra("villageId");
        recordId = getIntent().getStringExtra("id");
        doorType = getIntent().getStringExtra("doorType");
        loadBolts();
    }

    /**
     * 获取该门的枪机信息
     */
    protected void loadBolts() {
        // The title bar is set up with the back drawable and empty texts before the request is
        // sent.
        initTitleBar(R.drawable.comm_back_select, "", "");
        showWaitDialog();
        // The wait dialog shown above is dismissed in onFinish rather than onSuccess.
        ManageApi.getFaceCameras(villageId, recordId,
                new HttpCallbacks.ResponseCallback.ResultCallback<BoltListResult>() {
                    @Override
                    public void onSuccess(BaseResponse<BoltListResult> response) {
                        boltList.addAll(response.getData().getList());
                        updateBoltSelection();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
    }

    /**
     * 刷新枪机的选中状态
     */
    private void updateBoltSelection() {
        // Each camera becomes an entity built from its id and address, and is added to
        // choiceItems. A camera whose isHave is "1" is also preselected and its id appended, so
        // bound cameras A and C give boltIds "A,C". With no cameras, boltIds is not assigned here.
        if (boltList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < boltList.size(); i++) {
                MultiItemEntity entity = new MultiItemEntity(boltList.get(i).getId(), boltList.get(i).getAddress());
                //枪机是否被绑定
                if (boltList.get(i).getIsHave().equals("1")) {
                    selectedItems.add(entity);
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(boltList.get(i).getId());
                }
                choiceItems.add(entity);
            }
            boltIds = stringBuilder.toString();
        }
        // The label is rebuilt from selectedItems with StringUtils.joinItems using a comma
        // separator.
        tvBoltName.setText(StringUtils.joinItems(selectedItems, ","));
    }

    @OnClick({R.id.rl_bolt_name, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://提交
                // Submit stops with a toast unless at least one camera is selected and a time has
                // been typed.
                if (selectedItems.size() == 0) {
                    ToastUtils.showLong("请选择绑定枪机");
                    return;
                }
                timeDifference = linkageTimeDifference.getText().toString().trim();
                if (StringUtils.isEmptyString(timeDifference)) {
                    ToastUtils.showLong("请设置联动时差");
                    return;
                }
                // The parsed value must lie in 1 to 10 inclusive: "5" passes, while "0" and "11"
                // are rejected. The trimmed string, not the int, is what gets sent.
                int timeDifferenceInt = Integer.parseInt(timeDifference);
                if (timeDifferenceInt < 1 || timeDifferenceInt > 10) {
                    ToastUtils.showLong("联动时差必须是1-10秒");
                    return;
                }
                showWaitDialog();
                // Sends boltIds as last set, either by updateBoltSelection or by the dialog
                // callback. On success the activity finishes, and the wait dialog is dismissed in
                // onFinish.
                ManageApi.setDoorFace(recordId, doorType, boltIds, timeDifference,
                        new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                            @Override
                            public void onSuccess(BaseResponse<CommResult> response) {
                                ToastUtils.showLong("设置成功");
                                finish();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                dismissDialogs();
                            }
                        });
                break;
            case R.id.rl_bolt_name://选择枪机
                // The dialog is built once and reused, so setData and setListener run only on the
                // first click with the lists as they were then. Later clicks just show it again.
                if (choiceDialog == null) {
                    choiceDialog = new CommMultiChoiceDialog(this);
                    choiceDialog.setData(choiceItems, selectedItems, "请选择枪机");
                    choiceDialog.setListener(new ChoiceListener() {
                        @Override
                        public void onChoiceChanged(List<MultiItemEntity> selectItems) {
                            // An empty selection leaves boltIds, boltNames and the label as they
                            // were.
                            if (selectItems.size() > 0) {
                                StringBuilder idsBuilder = new StringBuilder();
                                StringBuilder namesBuilder = new StringBuilder();
                                List<String> addedIds = new ArrayList<>();
                                for (int i = 0; i < selectItems.size(); i++) {
                                    // An id already added is skipped. Ids
                                    // and names stay in step, so [X, Y] gives "X,Y" and the
                                    // matching names.
                                    if (!addedIds.contains(selectItems.get(i).getId())) {
                                        if (idsBuilder.length() > 0) {
                                            idsBuilder.append(",");
                                            namesBuilder.append(",");
                                        }
                                        addedIds.add(selectItems.get(i).getId());
                                        idsBuilder.append(selectItems.get(i).getId());
                                        namesBuilder.append(selectItems.get(i).getName());
                                    }
                                }
                                boltIds = idsBuilder.toString();
                                boltNames = namesBuilder.toString();
                                tvBoltName.setText(boltNames);
                            }
                        }
                    });
                }
                choiceDialog.show();
                break;
        }
    }
}
