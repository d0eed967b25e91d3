/*
 * Edits one manager info value, chosen by the UpdateInfoType extra, starting from the content
 * extra. Only the phone type sets the title, numeric input and the request code. Back navigation,
 * from the system key or the back icon, closes at once when the text is blank or unchanged, and
 * otherwise asks for confirmation. Saving rejects blank or unchanged text, sends the request
 * through updateHouseUser, then flags manager info as changed and closes.
 */
package com.calnovia.manage._comm.activity;

import android.os.Bundle;
import android.text.InputType;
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
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.request.StatusRequest;
import com.calnovia.manage._comm.entity.result.ManagerInfoResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.CommWarnDialog;

import java.util.List;

public class UpdateInfoActivity extends BaseActivity {

    @Bind(R.id.tvOptionName)
    TextView tvOptionName;
    @Bind(R.id.editContent)
    EditText editContent;

    private String infoType;
    /**
     * Baseline for change detection; fillContent turns null into an empty string, and a successful
     * save updates it.
     */
    private String originalContent;
    private StatusRequest request = new StatusRequest();

    private void showDiscardDialog() {
        final CommWarnDialog dialog = new CommWarnDialog(this);
        dialog.showMessage("您确定要放弃更改吗");
        dialog.setListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(View v, List datas, final int position) {
                dialog.dismiss();
                // The dialog reports the pressed button as position; 1 finishes without saving,
                // and any other value only closes the dialog.
                if (position == 1) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    private void saveInfo() {
        final String content = editContent.getText().toString().trim();
                // Only the phone type puts the text into the request, as its code.
                if (infoType.equals("phone")) {
                    request.setCode(content);
                }
        ManageApi.updateHouseUser(request, new ResultCallback<ManagerInfoResult>() {
            @Override
            public void onSuccess(BaseResponse<ManagerInfoResult> response) {
                // Recorded as the new baseline before the screen finishes.
                originalContent = content;
                ToastUtils.showLong("更改成功");

                RefreshNotifier.setManagerInfoChanged(true);
                finish();
            }
        });
    }

    protected void fillContent() {
        if (originalContent != null) {
            editContent.setText(originalContent);
        } else {
            originalContent = "";
        }
    }


    @Override
    public void onBackPressed() {
        final String content = editContent.getText().toString().trim();
        // E.g. with original 123, text 123 or blank text finishes; text 124 opens the discard
        // dialog.
        if (StringUtils.isEmptyString(content) || content.equals(originalContent)) {
            finish();
        } else {
            showDiscardDialog();
        }
    }


    @Override
    @OnClick({R.id.iv_back, R.id.rightLayout})
    public void onClick(View v) {
        final String content = editContent.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isEmptyString(content) || content.equals(originalContent)) {
                    finish();
                } else {
                    showDiscardDialog();
                }
                break;
            case R.id.rightLayout:
                // Blank text is refused before the unchanged check runs.
                if (StringUtils.isEmptyString(content)) {
                    ToastUtils.showLong("内容不能为空");
                } else {
                    if (StringUtils.isEmptyString(content) || content.equals(originalContent)) {
                        ToastUtils.showLong("当前信息未做更改");
                    } else {
                        saveInfo();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ajhy_comm_activity_update_mobile);

        ButterKnife.bind(this);

        // String.valueOf turns a missing extra into the text null, so infoType is never null and
        // the equals calls cannot throw.
        infoType = String.valueOf(getIntent().getStringExtra("UpdateInfoType"));
        originalContent = getIntent().getStringExtra("content");

        setHideKeyboardOnTouch(true);

        if (infoType.equals("phone")) {
            initTitleBar(getString(R.string.comm_name_phone), getString(R.string.comm_gongx_bianjidianhua), getString(R.string.comm_gongx_baocun));
            tvOptionName.setText(getString(R.string.comm_gongx_bianjidianhua));
            editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Runs after the input type is set and fills the box with the original value.
        fillContent();
    }
}
