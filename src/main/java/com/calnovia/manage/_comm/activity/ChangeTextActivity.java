/*
 * Edits one text value handed in through the intent and returns it to the caller. onCreate reads
 * the UpdateInfoType and content extras, switches the input to decimal money entry when the type
 * is "price", and prefills the field. Save hands the trimmed text back as the ChangeText extra.
 * Discard and Back compare the text with originalContent and ask for confirmation before dropping
 * an edit.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.widget.CommWarnDialog;

import java.util.List;

/**
 * 修改文本内容
 */
public class ChangeTextActivity extends BaseActivity {


    @Bind(R.id.tvOptionName)
    TextView tvOptionName;
    @Bind(R.id.editContent)
    EditText editContent;

    private String type; // 修改类型，"price" 为金额
    /**
     * The value passed in as content; initContent turns a missing value into an empty string, so
     * the equals checks compare against text rather than null.
     */
    private String originalContent;

    @OnClick({R.id.tvDiscard, R.id.tvSave})
    @Override
    public void onClick(View v) {
        String content = editContent.getText().toString().trim();

        switch (v.getId()) {
            case R.id.tvDiscard:
                // The dialog appears only when the trimmed text is non-empty and differs from the
                // original. For example, original "abc" edited to "abd" opens the dialog, while a
                // cleared field or unchanged text finishes at once.
                if (!StringUtils.isEmptyString(content) && !content.equals(originalContent)) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;

            case R.id.tvSave:
                if (StringUtils.isEmptyString(content)) {
                    ToastUtils.showLong("内容不能为空");
                    return;
                }
                // For prices the parsed value must not exceed 10000: 10000 passes and 10000.01 is
                // rejected. Other types skip this check.
                if (type.equals("price") && Float.parseFloat(content) > 10000) {
                    ToastUtils.showLong("金额超出数字范围");
                    return;
                }
                // The launching intent is reused as the result, so its original extras travel back
                // along with ChangeText.
                Intent intent = getIntent();
                intent.putExtra("ChangeText", content);
                // Callers must look for result code 1 here, not RESULT_OK (which is -1).
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_text);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        type = intent.getStringExtra("UpdateInfoType");
        originalContent = intent.getStringExtra("content");

        setHideKeyboardOnTouch(true);

        if (type.equals("price")) {
            initTitleBar(R.drawable.ic_titlebar_close, "金额设置", getString(R.string.save));

            tvOptionName.setText("应付金额");
            // The number type with the decimal flag allows digits and a decimal point;
            // DecimalInputFilter with argument 6 further limits what can be typed.
            editContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new StringUtils.DecimalInputFilter(6);
            editContent.setFilters(filters);
        }

        // initContent runs last, so the filter set above already applies when the original text is
        // placed in the field.
        initContent();
    }

    /**
     * 初始化内容
     */
    protected void initContent() {
        if (originalContent != null) {
            editContent.setText(originalContent);
        } else {
            originalContent = "";
        }
    }

    private void showDiscardDialog() {
        CommWarnDialog dialog = new CommWarnDialog(this);
        dialog.showMessage("您确定要放弃更改吗");
        dialog.setListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(View view, List selectedItem, int type) {
                dialog.dismiss();
                // The type here is the listener's argument and hides the field of the same name;
                // only the choice reported as 1 closes the screen, and any other choice just
                // dismisses the dialog and keeps the edit.
                if (type == 1) {
                    ChangeTextActivity.this.finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        String content = editContent.getText().toString().trim();

        // Same rule as the discard button: a non-empty, changed text asks first.
        if (!StringUtils.isEmptyString(content) && !content.equals(originalContent)) {
            showDiscardDialog();
        } else {
            finish();
        }
    }
}
