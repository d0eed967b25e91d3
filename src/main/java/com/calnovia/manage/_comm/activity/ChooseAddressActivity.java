/*
 * A registration step where the user picks a village before moving on. The choice lands in a
 * RegisterRequest that starts without a village id. It is filled either by a VillageChooseEvent
 * posted through EventBus or by looking up an id taken from a scan result passed to
 * onActivityResult. Next refuses to continue until an id is set, then passes the request as the
 * commBean extra to AddIdentityPhotoActivity.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.VillageChooseBean;
import com.calnovia.manage._comm.entity.request.RegisterRequest;
import com.calnovia.manage._comm.event.VillageChooseEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseAddressActivity extends BaseActivity {

    @Bind(R.id.tvVillageName)
    TextView tvVillageName;
    @Bind(R.id.tvChooseAddress)
    TextView tvChooseAddress;
    @Bind(R.id.btnNext)
    Button btnNext;
    /**
     * Carried forward through the registration screens; each selection overwrites its village id,
     * so the last choice wins.
     */
    private RegisterRequest request = new RegisterRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().pushSecondaryActivity(this);
        setContentView(R.layout.activity_register_choose_address);

        ButterKnife.bind(this);
        // This registration pairs with unregister in onDestroy; without it onEventMainThread never
        // receives VillageChooseEvent.
        EventBus.getDefault().register(this);

        setupTitle();
    }

    protected void setupTitle() {
        initTitleBar(R.drawable.back, "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(VillageChooseEvent event) {
        // Events without a village are ignored, leaving the previous text and id in place.
        if (event != null && event.getVillage() != null) {
            tvChooseAddress.setText(event.getVillage().getName());
            request.setVillageId(event.getVillage().getId());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // btnNext is disabled when the next screen is launched and re-enabled when the user comes
        // back here, so repeated taps cannot start it twice.
        btnNext.setEnabled(true);
    }

    @OnClick({R.id.btnScan, R.id.tvInput, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnScan:
                break;
            case R.id.tvInput:
                //手动输入地址
                startActivity(new Intent(this, ChooseVillageActivity.class));
                break;
            case R.id.btnNext:
                // Continuing needs a village id from either the event or the scan lookup.
                if (StringUtils.isEmptyString(request.getVillageId())) {
                    ToastUtils.showLong("请选择小区");
                    return;
                }
                btnNext.setEnabled(false);
                Intent intent = new Intent(this, AddIdentityPhotoActivity.class);
                intent.putExtra("commBean", request);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String scanResult = data.getStringExtra("scanResult");
            Logger.d(scanResult, new Object[0]);
            // 从扫描结果中取出 id 参数
            int indexOf = scanResult.indexOf("?id=");
            if (indexOf < 0) {
                return;
            }
            String id = scanResult.substring(indexOf).replace("?id=", "").trim();
            ManageApi.getVillageAddressByCode(id, new HttpCallbacks.ResponseCallback.ResultCallback<VillageChooseBean>() {
                // The empty onFinish and onError replace the callback's versions, so a failed
                // lookup leaves the screen unchanged without a message.
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(BaseResponse<VillageChooseBean> response) {
                    // The label shows district and name separated by a space, and the looked-up id
                    // replaces any earlier selection.
                    tvChooseAddress.setText(response.getData().getDistrict() + " " + response.getData().getName());
                    request.setVillageId(response.getData().getId());
                }

                @Override
                public void onError(Throwable throwable, String message) {

                }

            });
        }
    }


}
