package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage.R;

public class WarnManageActivity extends BaseActivity {

    @Bind(2131231442)
    LinearLayout layout1;
    @Bind(2131231443)
    LinearLayout layout2;
    @Bind(2131231444)
    LinearLayout layout3;
    @Bind(2131231445)
    LinearLayout layout4;
    /**
     * line1 and line3 take their ids from com.luck.picture.lib.R, while the others use literal
     * ids. The binder uses the same constants.
     */
    @Bind(R.id.line1)
    View line1;
    @Bind(2131231455)
    View line2;
    @Bind(R.id.line3)
    View line3;
    @Bind(2131231457)
    View line4;

    /**
     * Items start visible as laid out. Each item whose flag is off is hidden along with its
     * separator line. Nothing here shows an item again, so a later call cannot restore one.
     */
    protected void refreshItemVisibility() {

        if (!SettingFlags.isFlagXHas4()) {
            layout4.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
        }
        if (!SettingFlags.isFlagOHas4()) {
            layout1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        if (!SettingFlags.isFlagUHas4()) {
            layout2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        if (!SettingFlags.isFlagCHas4()) {
            layout3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({2131231442, 2131231443, 2131231444, 2131231445})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case 2131231442:
                // For layout1, village type "4" opens IDNFHouseWarnActivity and every other type,
                // null included, opens HouseWarningManageActivity.
                if ("4".equals(AppPrefs.getVillageType())) {
                    this.startActivity(new Intent(this,IDNFHouseWarnActivity.class));
                }else {
                    this.startActivity(new Intent(this, HouseWarningManageActivity.class));
                }
                break;
            case 2131231443:
                this.startActivity(new Intent(this, DoorWarnActivity.class));
                break;
            case 2131231444:
                this.startActivity(new Intent(this, CardWarnManageActivity.class));
                break;
            case 2131231445:
                this.startActivity(new Intent(this, LongNoOpenActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427556);

        ButterKnife.bind(this);

        initTitleBar(2131165723, "", null);

        // Visibility is applied once, after binding. Flag changes made later are not reflected
        // while this screen stays open.
        refreshItemVisibility();
    }
}
