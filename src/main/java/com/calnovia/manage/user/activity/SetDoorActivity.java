/*
 * Assigns doors or monitors to a user record. The "id", "userType" and "deviceType" extras select
 * the record and the kind of device. loadDevices fetches the candidate devices into the devices
 * list that SetDoorAdapter shows. Row taps and select-all change the selection, which is read back
 * from each bean's isHave flag. Confirm splits the list into selected and unselected, joins each
 * half with commas and sends both to addBuserDevice. For user types "2" and "3", the user then
 * chooses whether to call takeEffect. Other user types post the selection through RefreshNotifier
 * and finish.
 */
package com.calnovia.manage.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.DeviceListBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DeviceResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.CommWarnDialog;
import com.calnovia.manage.user.adapter.SetDoorAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetDoorActivity extends BaseActivity implements OnItemClickListener {

    private SetDoorAdapter adapter;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    @Bind(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    private String deviceType;//门或监控
    private List<DeviceListBean> devices;
    private String recordId;
    private String userType;
    private String selectedIds;//已选设备id集合
    private String unselectedIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_door);

        // "id" and "deviceType" are required: initView calls equals on deviceType right away.
        // userType falls back to an empty string so the later equals checks have a value.
        recordId = getIntent().getStringExtra("id");
        deviceType = getIntent().getStringExtra("deviceType");
        if (getIntent().hasExtra("userType")) {
            userType = getIntent().getStringExtra("userType");
        } else {
            userType = "";
        }

        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        devices = new ArrayList<>();

        // Only "door" and "device" set a title. Any other deviceType leaves the title bar as it
        // was, with the list still loaded.
        if (deviceType.equals("door")) {
            initTitleBar(R.drawable.icon_left_back, "分配门", "");
        } else if (deviceType.equals("device")) {
            initTitleBar(R.drawable.icon_left_back, "分配监控", "");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.drawable_gray_div_help));

        recycleView.addItemDecoration(itemDecoration);
        recycleView.setLayoutManager(layoutManager);

        adapter = new SetDoorAdapter(this, devices);
        adapter.setItemListener(this);
        recycleView.setAdapter(adapter);

        loadDevices();
    }

    /**
     * 请求数据
     */
    protected void loadDevices() {
        showWaitDialog();
        // Results are appended to devices without clearing first, so this expects a single call
        // per screen. Here it is called only from initView.
        ManageApi.distributeDevice(recordId, userType, deviceType, new ResponseCallback<DeviceResult>() {//传递recordId和type
            @Override
            public void onSuccess(BaseResponse<DeviceResult> data) {
                devices.addAll(data.getData().getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, String errorMsg) {
                // mode is only rolled back when a later page was being loaded. An error on the
                // first load leaves the paging state as it was.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }
        });
    }

    @OnClick({R.id.tv_left, R.id.cb_all_select, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.cb_all_select:
                // By the time the click is delivered, the checkbox has already toggled itself.
                // isChecked therefore gives the new state: checked selects every row and unchecked
                // clears them.
                if (cbAllSelect.isChecked()) {
                    adapter.selectAll();
                } else {
                    adapter.deselectAll();
                }
                break;
            case R.id.bt_confirm:
                final List<DeviceListBean> selected = new ArrayList<>();
                final List<DeviceListBean> unSelect = new ArrayList<>();

                // Every device lands in exactly one of the two lists. The server therefore
                // receives both the devices to assign and the devices to remove.
                for (int i = 0; i < devices.size(); i++) {
                    DeviceListBean doorBean = devices.get(i);
                    if (doorBean.isHave()) {
                        selected.add(doorBean);
                    } else {
                        unSelect.add(doorBean);
                    }
                }
                // Both id strings are kept in fields and built fresh on each confirm, so nothing
                // carries over from an earlier tap.
                selectedIds = StringUtils.joinItems(selected,",");
                unselectedIds = StringUtils.joinItems(unSelect,",");
                showLoading("正在分配设备");
                ManageApi.addBuserDevice(recordId, userType, deviceType, selectedIds, unselectedIds, new ResponseCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> data) {
                        // Only user types "2" and "3" get the apply-now prompt. They don't post
                        // RefreshNotifier; they finish either after takeEffect succeeds or when
                        // the prompt is declined.
                        if (userType.equals("3") || userType.equals("2")) {


                            final CommWarnDialog dialog = new CommWarnDialog(SetDoorActivity.this);
                            dialog.showMessage("是否立即生效");
                            dialog.setListener(new OnItemSelectListener() {
                                @Override
                                public void onItemSelect(View view, List list, int tag) {
                                    dialog.dismiss();
                                    // tag 1 is the confirm choice in CommWarnDialog. Any other tag
                                    // closes the screen without calling takeEffect, so the
                                    // assignment is saved but not yet applied.
                                    if (tag == 1) {
                                        showWaitDialog();

                                        ManageApi.takeEffect(new ResponseCallback.ResultCallback<CommResult>() {
                                            @Override
                                            public void onSuccess(BaseResponse<CommResult> data) {
                                                ToastUtils.showLong("分配任务提交执行，请稍后查看结果");
                                                finish();
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();

                                                dismissDialogs();
                                            }
                                        });
                                    } else {
                                        finish();
                                    }
                                }
                            });

                            dialog.show();
                        } else {

                            // Other user types get the success toast. The screen that opened this
                            // one is told about the new selection through the device type key.
                            ToastUtils.showLong("分配设备成功");


                            //刷新页面
                            RefreshNotifier.post(deviceType, selected);
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissDialogs();
                    }

                    // A failed assignment keeps the screen open with its current selection.
                    // onFinish still closes the loading dialog.
                    @Override
                    public void onError(Throwable throwable, String errorMsg) {

                    }
                });

                break;
        }
    }

    /**
     * Flips isHave on the tapped row's bean and then redraws the whole list. The select-all
     * checkbox is not updated here, so it can disagree with the rows after single taps.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View item) {
        devices.get(holder.getAdapterPosition()).setIsHave(!devices.get(holder.getAdapterPosition()).isHave());
        adapter.notifyDataSetChanged();
    }
}
