/*
 * A form for adding or editing a repair worker: name, phone, and skills chosen as tags. onCreate
 * reads the worker ("CommBean") and the skill list ("SkillList") from the intent. No worker means
 * add mode; otherwise the request is prefilled from the worker. fillForm fills the text fields
 * and, when skills exist, builds the tags and preselects the worker's skills. onClick validates,
 * joins the chosen skill ids with commas and sends an add or an update. On success it notifies
 * RefreshNotifier and closes.
 */
package com.calnovia.manage.property.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.request.RepairPersonRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.RepairWorkerResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 新增或修改维修工人
 */
public class AddEditRepairWorkerActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.tv_contact)
    EditText tvContact;
    @Bind(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;

    private boolean isAdd;
    private RepairWorkerResult.RepairWorkerBean repairWorker;
    /**
     * Holds positions in skillList, not skill ids.
     */
    private Set<Integer> selectedIndexes = new HashSet<>();
    /**
     * Carries an id only in edit mode, so an add request goes without one.
     */
    private RepairPersonRequest request = new RepairPersonRequest();
    private List<RepairWorkerResult.SkillListBean> skillList;
    private TagAdapter tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_repair_worker);
        ButterKnife.bind(this);
        repairWorker = (RepairWorkerResult.RepairWorkerBean) getIntent().getSerializableExtra("CommBean");
        // If no list is passed, fillForm builds no tags and tagAdapter stays null.
        skillList = (List<RepairWorkerResult.SkillListBean>) getIntent().getSerializableExtra("SkillList");
        if (repairWorker == null) {
            isAdd = true;
            initTitleBar(R.drawable.title_back_icon, getString(R.string.add_maintenance_worker), getString(R.string.submit));
        } else {
            isAdd = false;
            initTitleBar(R.drawable.title_back_icon, getString(R.string.edit_maintenance_worker), getString(R.string.submit));
            request.setId(repairWorker.getId());
            request.setName(repairWorker.getName());
            request.setContact(repairWorker.getMobile());
            // A placeholder only; onClick replaces the skill ids with the current selection before
            // sending.
            request.setSkillIds(repairWorker.getSkill());
        }
        fillForm();
    }

    /**
     * 选中技能
     */
    private void selectSkills() {
        String skills[];
        String skillId = repairWorker == null ? null : repairWorker.getSkill();
        // For example, skill "3,7" gives ["3","7"] and "5" gives ["5"]. In add mode the array is
        // empty, so nothing is preselected.
        skills = repairWorker == null ? new String[]{} : (skillId.contains(",") ? skillId.split(",") : new String[]{skillId});
        for (int i = 0; i < skillList.size(); i++) {
            RepairWorkerResult.SkillListBean bean = skillList.get(i);
            // With skillList ids "3","5","7" and skills "3,7", positions 0 and 2 are selected.
            for (int j = 0; j < skills.length; j++) {
                if (skills[j].equals(bean.getId())) {
                    selectedIndexes.add(i);
                }
            }
        }
        tagAdapter.setSelectedList(selectedIndexes);
    }

    /**
     * 填充表单
     */
    protected void fillForm() {
        if (repairWorker != null) {
            tvName.setText(repairWorker.getName());
            tvContact.setText(repairWorker.getMobile());
        }
        // Builds tags only for a non-empty list, so selectSkills never runs against a null
        // adapter.
        if (skillList != null && skillList.size() > 0) {
            tagAdapter = new TagAdapter<RepairWorkerResult.SkillListBean>(skillList) {
                @Override
                public View getView(FlowLayout parent, int position, RepairWorkerResult.SkillListBean bean) {
                    // Each tag is a fresh view showing the skill's name.
                    TextView tv = (TextView) LayoutInflater.from(AddEditRepairWorkerActivity.this).inflate(R.layout.comm_wrap_flow_item, null);
                    tv.setText(bean.getName());
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            selectSkills();
        }
    }

    @OnClick(R.id.tv_title_right)
    public void onClick() {
        final String name = tvName.getText().toString();
        final String contact = tvContact.getText().toString();
        // The checks run in order: empty name, name format, empty phone, phone format. The first
        // failure shows a toast and returns before anything is sent.
        if (StringUtils.isEmptyString(name)) {
            ToastUtils.showLong("请输入姓名");
            return;
        }
        if (!StringUtils.isValidName(name)) {
            ToastUtils.showLong("姓名不允许输入特殊符号");
            return;
        }
        if (StringUtils.isEmptyString(contact)) {
            ToastUtils.showLong("请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(contact)) {
            ToastUtils.showLong("请输入正确的手机号");
            return;
        }
        request.setName(name);
        request.setContact(contact);

        // These are positions, so they are mapped back through skillList to get the ids.
        Set<Integer> list = tagFlowLayout.getSelectedList();
        Iterator<Integer> iterator = list.iterator();
        StringBuilder ids = new StringBuilder();
        if (list.size() == 0) {
            ToastUtils.showLong("请至少选择一种技能");
            return;
        }
        // Joins the ids with commas in the set's iteration order. For example, positions {0,2}
        // give "3,7".
        while (iterator.hasNext()) {
            ids.append(skillList.get(iterator.next()).getId());
            if (iterator.hasNext()) ids.append(",");
        }
        request.setSkillIds(ids.toString());
        if (isAdd) {
            showLoading("正在提交新增");
            ManageApi.addRepairPerson(request, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                @Override
                public void onSuccess(BaseResponse<CommResult> response) {
                    ToastUtils.showLong("新增成功");
                    // In add mode repairWorker is null, so the notifier receives null.
                    RefreshNotifier.notifyRefresh(true, repairWorker);
                    finish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Hides the loading dialog opened by showLoading.
                    dismissDialogs();
                }
            });
        } else {
            showLoading("正在提交修改");
            ManageApi.updateRepairPerson(request, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                @Override
                public void onSuccess(BaseResponse<CommResult> response) {
                    // Updates the in-memory bean so listeners get the new name and phone; its
                    // skill is not updated here.
                    repairWorker.setName(name);
                    repairWorker.setMobile(contact);
                    RefreshNotifier.notifyRefresh(true, repairWorker);
                    ToastUtils.showLong("修改成功");
                    finish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Hides the loading dialog opened for the update.
                    dismissDialogs();
                }
            });
        }
    }

}
