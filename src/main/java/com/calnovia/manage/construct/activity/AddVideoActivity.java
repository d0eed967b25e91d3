/*
 * Registers a video recorder by its code with ManageApi.addNvr: the entered code is trimmed,
 * refused when empty, then sent while a wait dialog shows. On success the refresh flag in
 * RefreshNotifier is raised and the screen closes.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

/**
 * 添加录像机
 */
public class AddVideoActivity extends BaseActivity {
    @Bind(R.id.tv_village)
    TextView tvVillage;
    @Bind(R.id.et_video_code)
    EditText etVideoCode;
    private String videoCode;

    protected void initData() {
        initTitleBar(R.mipmap.back, "", "");
        // The village name is read from AppPrefs once here and not refreshed later.
        tvVillage.setText("当前小区：" + AppPrefs.getVillageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_video);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Trimming first means a code of only spaces counts as empty and gets the toast instead of
        // a request.
        videoCode = etVideoCode.getText().toString().trim();
        if (StringUtils.isEmptyString(videoCode)) {
            ToastUtils.showLong("请输入录像机编码");
            return;
        }
        showWaitDialog();
        ManageApi.addNvr(videoCode, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("添加成功");
                RefreshNotifier.setNeedRefresh(true);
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
