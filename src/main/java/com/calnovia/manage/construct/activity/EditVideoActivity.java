/*
 * Edits a video recorder's code. onCreate reads the id and current code from the intent extras and
 * shows the code. Submit checks the trimmed entry and sends the id and code in one update. Success
 * shows a toast, raises the video refresh flag and closes; onFinish dismisses the wait dialog.
 */
package com.calnovia.manage.construct.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;

public class EditVideoActivity extends BaseActivity {

    @Bind(R.id.et_video_code)
    EditText etVideoCode;

    private String cameraId;
    /**
     * Starts as the intent's code and is overwritten with the trimmed field text on each submit,
     * even when that text is empty.
     */
    private String cameraCode;

    protected void fillForm() {
        initTitleBar(R.drawable.icon_back, "", "");
        etVideoCode.setText(cameraCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        ButterKnife.bind(this);

        // Reads the extras "id" and "code"; a missing code leaves the field showing no text.
        cameraId = getIntent().getStringExtra("id");
        cameraCode = getIntent().getStringExtra("code");
        fillForm();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty, so it stops here with a toast and
        // no request.
        cameraCode = etVideoCode.getText().toString().trim();
        if (StringUtils.isEmptyString(cameraCode)) {
            ToastUtils.showLong("请输入录像机编码");
            return;
        }
        showWaitDialog();
        ManageApi.updateNvr(cameraId, cameraCode, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                ToastUtils.showLong("更新成功");
                RefreshNotifier.setVideoRefresh(true);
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
