/*
 * Edits a single text value passed in the "content" extra. "UpdateInfoType" selects the kind of
 * value, and only "phone" sets the title, the label, numeric input and the request field. Save
 * submits the trimmed text through ApiClient.updateInfo only when it is non-empty and differs from
 * originalContent. On success it raises the AppConfig changed flag and finishes. Cancel and back
 * close at once when there is nothing to lose, and otherwise show a discard confirmation.
 */
package com.calnovia.manage.comm.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.api.ApiClient;
import com.calnovia.manage.comm.base.ApiResponse;
import com.calnovia.manage.comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage.comm.callback.RequestCallback2;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.comm.entity.request.UpdateRequest;
import com.calnovia.manage.comm.entity.result.ApiResult;
import com.calnovia.manage.comm.widget.CommWarnDialog;

import java.util.List;

public class UpdateInfoActivity extends BaseActivity {

    @Bind(R.id.tv_option_name)
    TextView tvOptionName;
    @Bind(R.id.edit_content)
    EditText editContent;

    /**
     * Never null, because onCreate wraps the extra in String.valueOf, which turns a missing extra
     * into "null". The equals calls on it therefore cannot throw.
     */
    private String updateType;
    private UpdateRequest updateRequest = new UpdateRequest();

    /**
     * Baseline that the trimmed input is compared against to decide whether anything was edited.
     * initView turns a null into "" so that equals has a value to compare.
     */
    private String originalContent;

    private void submitChange() {
        final String content = editContent.getText().toString().trim();
        // Only the phone type copies the input into the request.
        if(updateType.equals("phone")) {
            updateRequest.setPhone(content);
        }
        ApiClient.updateInfo(this, updateRequest, new RequestCallback2<ApiResult>() {
            @Override
            public void onSuccess(ApiResponse<ApiResult> response) {
                // The new text becomes the baseline on success, just before the screen finishes.
                originalContent = content;
                ToastUtils.show("更改成功");
                AppConfig.setVillageChanged(true);
                finish();
            }

        });
    }


    private void confirmDiscard() {
        final CommWarnDialog dialog = new CommWarnDialog(UpdateInfoActivity.this);
        dialog.showContent("您确定要放弃更改吗");
        dialog.setListener(new DialogClickListener() {
            @Override
            public void onClick(View view, List list, int i) {
                dialog.dismiss();
                // Any value other than 1 only dismisses the dialog and leaves the edit in place.
                if (i == 1) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void initView() {
        // Runs after onCreate has read the extra. The field is prefilled only when a value was
        // passed in.
        if (originalContent != null) {
            editContent.setText(originalContent);
        } else {
            originalContent = "";
        }
    }

    @Override
    public void onBackPressed() {
        String content = editContent.getText().toString().trim();
        // Empty input counts as nothing to lose. For example, with a baseline of "123", clearing
        // the field and pressing back closes the screen without asking.
        if (StringUtils.isEmpty(content) || content.equals(originalContent)) {
            finish();
        }else {
            confirmDiscard();
        }
    }

    @OnClick({R.id.layout_left, R.id.layout_right})
    @Override
    public void onClick(View v) {
        String content = editContent.getText().toString().trim();
        switch (v.getId()) {
            case R.id.layout_left:
                if (StringUtils.isEmpty(content) || content.equals(originalContent)) {
                    finish();
                }else {
                    confirmDiscard();
                }
                break;
            case R.id.layout_right:
                // Saving empty text is refused with a toast. The break skips the submit check
                // below.
                if(StringUtils.isEmpty(content)) {
                    ToastUtils.show("内容不能为空");
                    break;
                }
                // The comparison uses trimmed text. For example, with a baseline of "555", an
                // input of " 555 " trims to "555" and shows the not-changed toast instead of
                // submitting.
                if (!StringUtils.isEmpty(content) && !content.equals(originalContent)) {
                    submitChange();
                }else {
                    ToastUtils.show("当前信息未做更改");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        ButterKnife.bind(this);
        // Read before originalContent and before the type-specific setup, since both the setup and
        // initView depend on it.
        updateType = String.valueOf(getIntent().getStringExtra("UpdateInfoType"));
        originalContent = getIntent().getStringExtra("content");
        if (updateType.equals("phone")) {
            setTitleBar(getString(R.string.cancel), getString(R.string.title_property_phone),
                    getString(R.string.title_save));
            tvOptionName.setText(getString(R.string.title_property_phone));
            // Limits the keyboard to digits when the phone number is being edited.
            editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        initView();
    }
}
