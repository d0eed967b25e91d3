/*
 * Edits one text value, a name, a remark or a mobile number chosen by the type extra, and hands
 * the result back through RefreshNotifier rather than saving it itself. onCreate sets the title,
 * label and hint from the type, and onViewClicked validates and notifies on confirm, then closes
 * the screen.
 */
package com.calnovia.manage.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;

/**
 * 修改姓名、备注或手机号
 */
public class ChangeUserNameActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_left_title)
    TextView tv_left_title;

    /**
     * Holds "1", "2" or "3" for name, remark or mobile; any other value, including a missing
     * extra, leaves the title, label and hint unset.
     */
    private String editType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);
        ButterKnife.bind(this);

        editType = getIntent().getStringExtra("type");
        if ("1".equals(editType)) {
            initTitleBar(R.drawable.bg_toolbar, "修改姓名", "");
            tv_left_title.setText("姓名");
            etName.setHint("请输入真实姓名");
        }else if ("2".equals(editType)){
            initTitleBar(R.drawable.bg_toolbar, "修改备注", "");
            tv_left_title.setText("备注");
            etName.setHint("请输入备注");
        }else if ("3".equals(editType)){
            initTitleBar(R.drawable.bg_toolbar, "修改手机号", "");
            tv_left_title.setText("手机号");
            etName.setHint("请输入手机号");
        }

    }

    @OnClick({R.id.ll_left, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Only the name path is validated: empty input or special characters make it
                // return without finishing. Remark and mobile values are sent after trimming, even
                // when empty.
                if ("1".equals(editType)) {
                    if (StringUtils.isEmptyString(etName.getText().toString().trim())) {
                        ToastUtils.showLong("姓名不能为空");
                        return;
                    }
                    if (!StringUtils.isValidName(etName.getText().toString().trim())) {
                        ToastUtils.showLong("姓名不能包含特殊字符");
                        return;
                    }
                    RefreshNotifier.notifyNameChanged(etName.getText().toString().trim());
                }else if ("2".equals(editType)){
                    RefreshNotifier.notifyRemarkChanged(etName.getText().toString().trim());
                }else  if ("3".equals(editType)){
                    RefreshNotifier.notifyMobileChanged(etName.getText().toString().trim());
                }
                // Runs for every type, so with an unknown type, confirm closes the screen without
                // notifying anyone.
                finish();
                break;
        }
    }
}
