/*
 * Edits a monitor's name and open status. onCreate reads the bean from the intent, and fillForm
 * copies its name and status into the form. The toggle keeps openStatus at "1" or "0", and submit
 * sends the id, that status and the trimmed name in one update. On success it shows a toast,
 * raises the monitor refresh flag and closes; onFinish dismisses the wait dialog.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.MonitorBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;

public class EditMonitorActivity extends BaseActivity {

    @Bind(R.id.tv_monitor_name)
    EditText tvMonitorName;
    @Bind(R.id.tb_open_status)
    ToggleButton tbOpenStatus;

    private MonitorBean monitor;
    private String monitorName;
    /**
     * Holds "1" or "0" from the toggle, or the bean's raw value until the user toggles. It is null
     * when there is no bean.
     */
    private String openStatus;

    protected void fillForm() {
        initTitleBar(R.drawable.icon_back, "", "");
        if (monitor != null) {
            tvMonitorName.setText(monitor.getName());
            // Any status other than exactly "1" leaves the toggle off.
            tbOpenStatus.setChecked(monitor.getOpenStatus().equals("1"));
            // Runs after setChecked, so the bean's raw value replaces whatever the listener wrote.
            // For example, a bean status of "2" stays "2" until the user toggles.
            openStatus = monitor.getOpenStatus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_monitor);
        ButterKnife.bind(this);


        monitor = (MonitorBean) getIntent().getSerializableExtra("commBean");
        fillForm();
    }

    @OnCheckedChanged(R.id.tb_open_status)
    public void onRadioCheck(boolean isChecked) {
        if(isChecked)
            openStatus = "1";
        else
            openStatus = "0";
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        monitorName = tvMonitorName.getText().toString().trim();
        // The name check comes before the bean check. With no bean, a blank name still shows the
        // toast, while a filled name returns silently.
        if (StringUtils.isEmptyString(monitorName)) {
            ToastUtils.showLong("请输入监控名称");
            return;
        }
        if (monitor == null) {
            return;
        }
        showWaitDialog();
        ManageApi.updateDevice(monitor.getId(), openStatus , monitorName, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("更新成功");
                RefreshNotifier.setMonitorRefresh(true);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }
}
