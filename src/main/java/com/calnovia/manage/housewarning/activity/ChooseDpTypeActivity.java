/*
 * Shows four type options for the building user passed in and opens a confirmation dialog for the
 * chosen one. onCreate reads the user details from the intent extras that
 * ChooseBuildingUserActivity sets, and then initListeners gives each option a click handler. Each
 * handler fills the same dialog with the stored details plus its own type code, "1" to "4", and
 * shows it. The dialog is created on the first click and reused afterwards.
 */
package com.calnovia.manage.housewarning.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.widget.AddDpConfirmDialog;

public class ChooseDpTypeActivity extends BaseActivity {

    @Bind(R.id.tv_type_a)
    TextView tvTypeA;
    @Bind(R.id.tv_type_b)
    TextView tvTypeB;
    @Bind(R.id.tv_type_c)
    TextView tvTypeC;
    @Bind(R.id.tv_type_d)
    TextView tvTypeD;

    /**
     * Filled once in onCreate and read by all four click handlers, so every dialog shows the same
     * user.
     */
    private String buildingName;
    private String name;
    private String mobile;
    private String identity;
    private String userType;
    private String userId;

    /**
     * Created lazily by whichever option is clicked first and then shared by all four.
     */
    private AddDpConfirmDialog dialog;

    protected void initListeners() {
        initTitleBar(R.drawable.arrow_back, "", "");

        tvTypeA.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // showInfo runs on both branches before show, so a reused dialog always carries
                // the type of the latest click; for example, clicking A and then C shows type "3"
                // the second time.
                if (dialog == null) {
                    dialog = new AddDpConfirmDialog(ChooseDpTypeActivity.this);
                    dialog.showInfo(buildingName, name, "1", mobile, identity, userType, userId);
                } else {
                    dialog.showInfo(buildingName, name, "1", mobile, identity, userType, userId);
                }

                dialog.show();
            }
        });

        tvTypeB.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (dialog == null) {
                    dialog = new AddDpConfirmDialog(ChooseDpTypeActivity.this);
                    dialog.showInfo(buildingName, name, "2", mobile, identity, userType, userId);
                } else {
                    dialog.showInfo(buildingName, name, "2", mobile, identity, userType, userId);
                }

                dialog.show();
            }
        });

        tvTypeC.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (dialog == null) {
                    dialog = new AddDpConfirmDialog(ChooseDpTypeActivity.this);
                    dialog.showInfo(buildingName, name, "3", mobile, identity, userType, userId);
                } else {
                    dialog.showInfo(buildingName, name, "3", mobile, identity, userType, userId);
                }

                dialog.show();
            }
        });

        tvTypeD.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The code passed as the third argument is the only difference between the four
                // handlers; this one sends "4".
                if (dialog == null) {
                    dialog = new AddDpConfirmDialog(ChooseDpTypeActivity.this);
                    dialog.showInfo(buildingName, name, "4", mobile, identity, userType, userId);
                } else {
                    dialog.showInfo(buildingName, name, "4", mobile, identity, userType, userId);
                }

                dialog.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_dp_type);
        // Must come after setContentView and before initListeners, which sets listeners on the
        // bound text views.
        ButterKnife.bind(this);

        App.getInstance().pushSecondaryActivity(this);

        // The keys match the extras put by ChooseBuildingUserActivity.onItemClick; a missing extra
        // arrives as null.
        buildingName = getIntent().getStringExtra("buildingName");
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        identity = getIntent().getStringExtra("identity");
        userType = getIntent().getStringExtra("userType");
        userId = getIntent().getStringExtra("userId");

        initListeners();
    }
}
