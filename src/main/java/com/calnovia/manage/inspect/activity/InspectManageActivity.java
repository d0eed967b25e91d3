/*
 * Shows how many vacant houses in the current community have been inspected and how many have not.
 * Tapping one of two rows opens the vacant-house list with a type extra. The screen registers with
 * EventBus in onCreate and unregisters in onDestroy, and it reloads the counts each time a
 * HouseListChangedEvent arrives.
 */
package com.calnovia.manage.inspect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.HouseListChangedEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.entity.result.InspectionResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InspectManageActivity extends BaseActivity {
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.tv_inspected)
    TextView tv_inspected;
    @Bind(R.id.tv_uninspect)
    TextView tv_uninspect;

    /**
     * The counts request closes dialogs in onFinish, so a wait dialog ends whether the call
     * succeeds or fails. On error the labels keep their previous text.
     */
    private void loadInspectCount() {
        ManageApi.getInspectionInfo(AppPrefs.getVillageId(), new HttpCallback<InspectionResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onFinish() {
                dismissDialogs();
            }

            @Override
            public void onError(Throwable throwable, String errorMsg) {

            }

            @Override
            public void onSuccess(BaseResponse<InspectionResult> response) {
                tv_inspected.setText("已巡查:" + response.getData().getInspectedCount());
                tv_uninspect.setText("未巡查:" + response.getData().getUninspectedCount());
            }
        });
    }

    /**
     * Only the first load shows a wait dialog. Reloads triggered by events call loadInspectCount
     * directly.
     */
    protected void loadData() {
        showWaitDialog();
        loadInspectCount();
    }

    @OnClick({R.id.layout1, R.id.layout2})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout1:
                Intent intent1 = new Intent(context, VacantHouseActivity.class);
                // The first row opens the list with type "1" and the second row with type "0".
                // VacantHouseActivity reads this value.
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.layout2:
                Intent intent = new Intent(context, VacantHouseActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_manage);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy, so events stop once the screen
        // is gone.
        EventBus.getDefault().register(this);
        initTitleBar(R.drawable.warn_user_filter, "", null);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because no thread mode is given, this runs on the thread that posts the event.
     */
    @Subscribe
    public void onEventMainThread(HouseListChangedEvent event) {
        loadInspectCount();
    }

}
