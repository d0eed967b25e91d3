/*
 * A menu screen with three entries, each of which opens another activity. Clicks on the three
 * views reach onClick through the binder. onClick first hands the click to BaseActivity, then
 * switches on the view id to pick a target screen. onCreate only inflates, binds and sets the
 * title.
 */
package com.calnovia.manage.visitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;

public class VisitorChooseActivity extends BaseActivity {
    @Bind(R.id.invitedVisitorRecord)
    TextView invitedVisitorRecord;
    @Bind(R.id.visitorRecord)
    TextView visitorRecord;

    @Override
    @OnClick({R.id.invitedVisitorRecord, R.id.visitorRecord, R.id.openDoorRecord})
    public void onClick(View v) {
        // The base class's handling runs before any navigation, for all three ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.invitedVisitorRecord:
                startActivity(new Intent(this, VisitorCodeListActivity.class));
                break;
            case R.id.visitorRecord:
                startActivity(new Intent(this, VisitorListActivity.class));
                break;
            // Opens the door-record list and passes "6" under the key "userType", which
            // OpenDoorRecordActivity reads.
            case R.id.openDoorRecord:
                // 访客开门记录
                Intent intent = new Intent(this, OpenDoorRecordActivity.class);
                intent.putExtra("userType", "6");
                startActivity(intent);
                break;
            // Ids other than these three are ignored.
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_manage);
        // Must follow setContentView, because the listeners attach to views in that layout.
        ButterKnife.bind(this);

        initTitleBar(R.drawable.ic_back, "访客管理", null);
    }

}
