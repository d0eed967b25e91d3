/*
 * Screen for handing out a task on a house, with the house id taken from the launching intent.
 * onCreate inflates the layout and binds the views, then loadData sets a default deadline and
 * fetches the assignable users into taskUsers. onViewClicked dispatches on the clicked view's id.
 * The picker branches fill taskType, taskUser and endTime, and the sending branch checks those
 * fields and the detail text before calling distributeTask.
 */
package com.calnovia.manage.house.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.bean.TaskUser;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.widget.CommonSingleChooseDialog;
import com.calnovia.manage._comm.widget.SelectTimeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class IssueTaskActivity extends BaseActivity {

    @Bind(R.id.layout_task_type)
    LinearLayout layoutTaskType;
    @Bind(R.id.layout_task_user)
    LinearLayout layoutTaskUser;
    @Bind(R.id.layout_end_time)
    LinearLayout layoutEndTime;
    @Bind(R.id.et_issue_detail)
    EditText etIssueDetail;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_task_type)
    TextView tvTaskType;
    @Bind(R.id.tv_task_user)
    TextView tvTaskUser;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Both dialogs are created on first use and then reused; chooseDialog serves both the type
     * picker and the assignee picker.
     */
    private SelectTimeDialog timeDialog;
    private CommonSingleChooseDialog chooseDialog;
    /**
     * Null if the launching intent has no houseId extra; it is passed as-is to distributeTask.
     */
    private String houseId;

    /**
     * Each stays null until its picker sets it, and the sending branch refuses to go on while any
     * of them is empty.
     */
    private String taskType;
    private String taskUser;
    private String endTime;
    // 可选代办人列表
    private List<TaskUser> taskUsers = new ArrayList<>();

    @Override
    protected void loadData() {
        initTitleBar(R.drawable.arrow_back, "", "");

        // The default deadline is three days ahead, e.g. opened on the 10th it shows the 13th.
        // endTime is read back from the label so that the field and the shown string match
        // exactly.
        tvEndTime.setText(DateUtils.addDays(new Date(), 3));
        endTime = tvEndTime.getText().toString().trim();

        showWaitDialog();
        // Users arrive asynchronously, so until onSuccess runs the assignee picker has nothing to
        // list; onFinish closes the wait dialog opened just above.
        ManageApi.getDistUsers(new HttpCallbacks.ResponseCallback.ResultCallback<List<TaskUser>>() {
            @Override
            public void onSuccess(BaseResponse<List<TaskUser>> response) {
                taskUsers.addAll(response.getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_task);
        // Binding has to come before loadData, which writes to tvEndTime.
        ButterKnife.bind(this);

        houseId = getIntent().getStringExtra("houseId");

        loadData();
    }

    @OnClick({R.id.layout_task_type,
            R.id.layout_task_user,
            R.id.layout_end_time,
            R.id.btn_submit})
    public void onViewClicked(View view) {
        List<MultiItemEntity> items;
        // Ids that match no case fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.btn_submit_2:
                // Checks run in order and stop at the first missing value with a toast, so each
                // tap shows at most one message.
                if (StringUtils.isEmptyString(taskType)) {
                    ToastUtils.show("请选择任务类型");
                    return;
                }

                if (StringUtils.isEmptyString(taskUser)) {
                    ToastUtils.show("请选择代办人");
                    return;
                }

                if (StringUtils.isEmptyString(endTime)) {
                    ToastUtils.show("请设置截止日期");
                    return;
                }

                if (StringUtils.isEmptyString(etIssueDetail.getText().toString().trim())) {
                    ToastUtils.show("请输入下发任务详情");
                    return;
                }

                // The button stays disabled while the request is pending and onFinish enables it
                // again, so repeated taps cannot send the task twice.
                btnSubmit.setEnabled(false);
                showWaitDialog();
                ManageApi.distributeTask(houseId, taskUser, endTime, taskType, etIssueDetail.getText().toString().trim(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.show("任务下发成功");
                        // Sets a shared refresh flag for other screens to read, then closes this
                        // screen.
                        RefreshNotifier.setNeedRefresh(true);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                        btnSubmit.setEnabled(true);
                    }
                });
                break;
            case R.id.layout_end_time:
                if (timeDialog == null) timeDialog = new SelectTimeDialog(this, "截止日期");
                // The wheels open on the date currently shown, not on today.
                Date date = DateUtils.parseDate(tvEndTime.getText().toString().trim());
                // The year wheel's index is the position of the shown year in the ten-year list;
                // indexOf gives -1 if that year is not in the list.
                timeDialog.loadWheel(0, Arrays.asList(AccountUtils.getYears(10)).indexOf("" + DateUtils.getYear(date)), AccountUtils.getYears(10));
                // Month and day become zero-based wheel indexes, e.g. a month of 3 selects index
                // 2, and the day list is sized for the shown year and month.
                timeDialog.loadWheel(1, DateUtils.getMonth(date) - 1, AccountUtils.getMonths());
                timeDialog.loadWheel(2, DateUtils.getDayOfMonth(date) - 1, AccountUtils.getDays(DateUtils.getYear(date), DateUtils.getMonth(date)));
                // A fresh listener is set on each open, replacing the earlier one.
                timeDialog.setListener(new SelectTimeDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // Today goes through getCurrentDate and parseDate so both sides are
                        // compared at the same resolution; a date equal to today passes, because
                        // only a strictly earlier one is rejected.
                        long startMillion = DateUtils.parseDate(DateUtils.getCurrentDate()).getTime();
                        long endMillion = DateUtils.parseDate(date).getTime();
                        if (endMillion < startMillion) {
                            ToastUtils.show("截止日期不能早于当前日期");
                            return;
                        }
                        tvEndTime.setText(date);
                        endTime = date;
                    }
                });
                timeDialog.show();
                break;
            case R.id.layout_task_user:
                items = new ArrayList<>();
                for (int i = 0; i < taskUsers.size(); i++) {
                    TaskUser taskUser = taskUsers.get(i);
                    // Users of type g or h get a role suffix, any other non-empty type is left out
                    // of the list, and users with no type are listed by name alone.
                    if (!StringUtils.isEmptyString(taskUser.getType())) {
                        switch (taskUser.getType()) {
                            case "g":
                                items.add(new MultiItemEntity(taskUser.getId(), taskUser.getName()+"(民警)"));
                                break;
                            case "h":
                                items.add(new MultiItemEntity(taskUser.getId(), taskUser.getName()+"(辅警)"));
                                break;
                            default:
                                break;
                        }
                    } else {
                        items.add(new MultiItemEntity(taskUser.getId(), taskUser.getName()));
                    }
                }
                // This dialog is shared with the type picker, so its items and listener are
                // replaced every time before it is shown.
                if (chooseDialog == null) chooseDialog = new CommonSingleChooseDialog(this);
                chooseDialog.showItems(items, "代办人");
                chooseDialog.setListener(new ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String id, String name) {
                        tvTaskUser.setText(name);
                        // The assignee's id, not the shown name, is stored and sent.
                        taskUser = id;
                    }
                });
                chooseDialog.show();
                break;
            case R.id.layout_task_type:
                items = new ArrayList<>();
                // Options come from the stored village house labels, one entry per label with its
                // id and name.
                for (int i = 0; i < AppPrefs.getVillageHouseLabels().size(); i++) {
                    items.add(new MultiItemEntity(AppPrefs.getVillageHouseLabels().get(i).getId(), AppPrefs.getVillageHouseLabels().get(i).getName()));
                }
                if (chooseDialog == null) chooseDialog = new CommonSingleChooseDialog(this);
                chooseDialog.showItems(items, "任务类型");
                chooseDialog.setListener(new ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String id, String name) {
                        tvTaskType.setText(name);
                        // Here the label's name, not its id, is stored and later sent as the task
                        // type.
                        taskType = name;
                    }
                });
                chooseDialog.show();
                break;
            default:
                break;
        }
    }
}
