/*
 * Loads one visitor invitation by the id passed in the Intent and shows it. onCreate reads the
 * "id" extra and calls loadDetail. loadDetail shows a wait dialog, fetches the record, stores it
 * in visitor and fills the views; onFinish dismisses the dialog. Tapping the name or the mobile
 * asks MyTextView.loadMasked for that value, using the stored record. Until the response arrives,
 * visitor is null and those taps do nothing.
 */
package com.calnovia.manage.visitor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.VisitorBean;
import com.calnovia.manage._comm.entity.result.VisitorResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.widget.MyTextView;

/**
 * 访客邀请记录Detail
 */
public class VisitorDetailActivity extends BaseActivity{
    @Bind(R.id.tvName)
    MyTextView tvName;
    @Bind(R.id.tvMobile)
    MyTextView tvMobile;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvOwner)
    TextView tvOwner;

    private String visitorId;
    /**
     * Null until a successful response arrives; onViewClicked checks for this before using it.
     */
    private VisitorBean visitor;

    protected void loadDetail() {
        showWaitDialog();
        // Only onSuccess and onFinish are overridden here, so errors fall to ResultCallback's own
        // handling.
        ManageApi.getVisitorDetail(visitorId, new HttpCallbacks.ResponseCallback.ResultCallback<VisitorResult>() {
            @Override
            public void onSuccess(BaseResponse<VisitorResult> result) {
                VisitorResult data = result.getData();
                visitor = data.getVisitor();
                showDetail(visitor);
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed here rather than in onSuccess, so it also closes when
                // the request does not succeed.
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.ic_back, "访客详情", null);

        // id Intent
        visitorId = getIntent().getStringExtra("id");
        // 获取数据
        loadDetail();
    }

    @OnClick({R.id.tvName, R.id.tvMobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvName:
                if (visitor != null) {
                    // Uses the record's userId and userType, passing "1" for the name and "2" for
                    // the mobile as the fourth argument.
                    tvName.loadMasked(visitor.getName(), visitor.getUserId(), visitor.getUserType(), "1", false);
                }
                break;
            case R.id.tvMobile:
                if (visitor != null) {
                    tvMobile.loadMasked(visitor.getMobile(), visitor.getUserId(), visitor.getUserType(), "2", false);
                }
                break;
        }
    }

    private void showDetail(VisitorBean data) {
        tvName.setText(data.getName());
        tvMobile.setText(data.getMobile());
        // Shows the visit date, then three spaces, then the start and end times joined by " - ".
        tvDate.setText(data.getVisitDate() + "   " + data.getStartTime() + " - " + data.getEndTime());
        tvAddress.setText(data.getAddress());
        tvOwner.setText(data.getOwner());
    }
}
