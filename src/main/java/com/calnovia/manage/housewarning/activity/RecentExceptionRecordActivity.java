/*
 * Shows a house's recent exception summary as three tappable rows with labels, built from a
 * HouseExceptionTagResult passed in the launching intent. onCreate binds the views, reads the
 * "commBean" and "houseId" extras, then calls refreshView. refreshView hides any row whose count
 * is zero and fills the labels. It then wires each row to open ExceptionRecordListActivity for the
 * same house with its own type code.
 */
package com.calnovia.manage.housewarning.activity;

import com.calnovia.manage.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.result.HouseExceptionTagResult;

/**
 * Description: 近期异常记录
  */
public class RecentExceptionRecordActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @Bind(R.id.layout_open_frequently)
    RelativeLayout layoutOpenFrequently;
    @Bind(R.id.layout_exception_login)
    RelativeLayout layoutExceptionLogin;
    @Bind(R.id.layout_zfyc)
    RelativeLayout layoutZfyc;
    @Bind(R.id.tv_kmpf_label)
    TextView tvKmpfLabel;
    @Bind(R.id.tv_ycdl_label)
    TextView tvYcdlLabel;
    @Bind(R.id.tv_zfyc_label)
    TextView tvZfycLabel;

    /**
     * Both come from the launching intent and stay null if the extra was not supplied.
     */
    private HouseExceptionTagResult houseExceptionTag;
    private String houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_exception_record);
        // Must run after setContentView so the layout's views exist to be bound, and before
        // refreshView touches them.
        ButterKnife.bind(this);

        houseExceptionTag = (HouseExceptionTagResult) getIntent().getSerializableExtra("commBean");
        houseId = getIntent().getStringExtra("houseId");

        refreshView();


    }

    protected void refreshView() {

        initTitleBar(R.drawable.arrow_back, "", "");

        // With no tag result, the rows keep their layout's default visibility and labels, but the
        // click listeners below are still attached.
        if (houseExceptionTag != null) {
            // Example: an open-frequently count of 0 hides that row; any other value, such as 3,
            // shows it.
            if (houseExceptionTag.getOpenFrequentlyCount() == 0) {
                layoutOpenFrequently.setVisibility(View.GONE);
            } else {
                layoutOpenFrequently.setVisibility(View.VISIBLE);
            }

            if (houseExceptionTag.getExceptionLoginCount() == 0) {
                layoutExceptionLogin.setVisibility(View.GONE);
            } else {
                layoutExceptionLogin.setVisibility(View.VISIBLE);
            }

            if (houseExceptionTag.getZfycCount() == 0) {
                layoutZfyc.setVisibility(View.GONE);
            } else {
                layoutZfyc.setVisibility(View.VISIBLE);
            }

            tvKmpfLabel.setText(houseExceptionTag.getOpenFrequentlyLabel());
            tvYcdlLabel.setText(houseExceptionTag.getExceptionLoginLabel());
            tvZfycLabel.setText(houseExceptionTag.getZfycLabel());
        }

        // Type codes sent to the list screen are "2" for this row, "1" for the open-frequently row
        // and "3" for the Zfyc row; houseId is forwarded unchanged, even when null.
        layoutExceptionLogin.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(RecentExceptionRecordActivity.this,
                        ExceptionRecordListActivity.class);
                intent.putExtra("houseId", houseId);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });

        layoutOpenFrequently.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(RecentExceptionRecordActivity.this,
                        ExceptionRecordListActivity.class);
                intent.putExtra("houseId", houseId);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        layoutZfyc.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(RecentExceptionRecordActivity.this,
                        ExceptionRecordListActivity.class);
                intent.putExtra("houseId", houseId);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

    }
}
