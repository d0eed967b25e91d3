/*
 * Shows a single visitor's details that the launching screen passes in through the Intent.
 * onCreate inflates the layout, binds the views and sets the title bar. It then reads the
 * serializable "bean" extra and calls loadData, which calls showInfo to copy the bean's fields
 * into the views. The bean must be read before loadData runs, because showInfo dereferences it.
 */
package com.calnovia.manage.visitor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.entity.result.NewVisitorInfoResult;
import com.calnovia.manage._comm.widget.MyTextView;

public class VisitorCheckActivity extends BaseActivity {
    @Bind(R.id.tvName)
    MyTextView tvName;
    @Bind(R.id.tvPhone)
    MyTextView tvPhone;
    @Bind(R.id.tvCardNum)
    TextView tvCardNum;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvDoor)
    TextView tvDoor;
    @Bind(R.id.tvTimeRegister)
    TextView tvTimeRegister;

    /**
     * 访客bean对象
     */
    private NewVisitorInfoResult.NewVisitorBean bean;

    /**
     * Visitor type "1" shows the first fixed label together with the car number. Any other value,
     * including null, shows the second label and a blank car number.
     */
    private void showInfo() {
        tvName.setText(bean.getName());
        tvPhone.setText(bean.getMobile());
        tvTimeRegister.setText(bean.getAddTime());
        tvDoor.setText(bean.getBuildingName());
        // Calling equals on the literal means a null type takes the else branch instead of
        // throwing.
        if ("1".equals(bean.getVisitorType())) {
            tvType.setText("临停");
            tvCardNum.setText(bean.getCarNum());
        } else {
            tvType.setText("住宿");
            tvCardNum.setText("");
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void loadData() {
        // 显示访客信息
        showInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_check);
        // Binding must follow setContentView, because the view lookups search the layout that was
        // just inflated.
        ButterKnife.bind(this);

        initTitleBar(R.drawable.ic_back, getString(R.string.title_visitor_check), null);

        // The caller must put a NewVisitorInfoResult.NewVisitorBean under the key "bean", or this
        // cast fails.
        bean = (NewVisitorInfoResult.NewVisitorBean) getIntent().getSerializableExtra("bean");
        // 显示访客信息
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
