/*
 * Edit screen for one bolt, prefilled from the BoltDetailResult extra. Door binding is edited in a
 * second screen: tapping the door field starts BindDoorActivity, and the picked doors come back as
 * a String[] event on EventBus that replaces doorIds and the shown names. commit checks name and
 * code, maps the fields into a ReadingRequest and sends it with the current doorIds. On success it
 * posts two refresh notices and finishes.
 */
package com.calnovia.manage.construct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.BoltBean;
import com.calnovia.manage._comm.entity.request.ReadingRequest;
import com.calnovia.manage._comm.entity.result.BoltDetailResult;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshEvent9;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑枪机: edits the bolt of the BoltDetailResult passed as "commBean" (name, code, direction and
 * bound doors, picked in BindDoorActivity) and saves it with ManageApi.bindDoor.
 */
public class BoltEditActivity extends BaseActivity {
    private EditText etBoltName;
    private EditText etBoltCode;
    private RadioButton rbIn;
    private TextView tvBindDoor;
    private BoltBean bolt;
    private String doorIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolt_edit);
        // Stays registered while BindDoorActivity is in front, which is when the doors event
        // arrives; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar(R.drawable.ic_back, "编辑枪机", "");
        // Requires the extra to be a BoltDetailResult holding a bolt; without it this line throws
        // before any view is set.
        bolt = ((BoltDetailResult) getIntent().getSerializableExtra("commBean")).getBolt();
        etBoltName = (EditText) findViewById(R.id.et_bolt_name);
        etBoltCode = (EditText) findViewById(R.id.et_bolt_code);
        rbIn = (RadioButton) findViewById(R.id.rb_in);
        tvBindDoor = (TextView) findViewById(R.id.tv_bind_door);
        // The name field is filled from getAddress, and commit sends its text back as the
        // request's meterNo.
        etBoltName.setText(bolt.getAddress());
        etBoltCode.setText(bolt.getCode());
        ((RadioButton) findViewById("1".equals(bolt.getDirection()) ? R.id.rb_not_in : R.id.rb_in)).setChecked(true); //0 进 1 出
        // Kept apart from bolt so a new pick can replace it; commit sends this value, not
        // bolt.getDoorIds().
        doorIds = bolt.getDoorIds();
        tvBindDoor.setText(bolt.getDoorNames());
        tvBindDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BoltEditActivity.this, BindDoorActivity.class);
                intent.putExtra("id", bolt.getId());
                // Passes the current selection, which differs from the bolt's own after an earlier
                // pick.
                intent.putExtra("doorIds", doorIds);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /** The doors picked in BindDoorActivity: ids and names, each joined with commas. */
    @Subscribe
    public void onEventMainThread(String[] doors) {
        // Subscribed to every String[] posted on the default bus, whatever its sender; an array
        // shorter than two elements throws here.
        doorIds = doors[0];
        tvBindDoor.setText(doors[1]);
    }

    private void commit() {
        ReadingRequest request = new ReadingRequest();
        // The request carries bolt data under its own names: readingStart takes the bolt id,
        // meterNo the name, unit the code, remark the type and status the direction.
        request.setReadingStart(bolt.getId());
        request.setMeterNo(etBoltName.getText().toString().trim());
        request.setUnit(etBoltCode.getText().toString().trim());
        request.setRemark(bolt.getType());
        request.setStatus(rbIn.isChecked() ? "0" : "1");
        // bindDoor sends latitude as longitude and back, as addDoorFace does.
        request.setLatitude(bolt.getLongitude());
        request.setLongitude(bolt.getLatitude());
        // The name is checked before the code, so with both empty only the name message shows; the
        // values are already trimmed, so input of only spaces counts as empty.
        if (StringUtils.isEmptyString(request.getMeterNo())) {
            ToastUtils.showLong("请填写枪机名称");
        } else if (StringUtils.isEmptyString(request.getUnit())) {
            ToastUtils.showLong("请填写枪机编号");
        } else {
            // The wait dialog is closed only in onFinish; onSuccess does not close it.
            showWaitDialog();
            ManageApi.bindDoor(request, doorIds, new ResultCallback<CommResult>() {
                @Override
                public void onSuccess(BaseResponse<CommResult> response) {
                    ToastUtils.showLong("修改成功");
                    // Two refresh notices go out, a RefreshEvent9 on EventBus and one through
                    // RefreshNotifier, before finish().
                    EventBus.getDefault().post(new RefreshEvent9(true));
                    RefreshNotifier.post(true);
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
}
