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

/**
 * Menu screen of up to four warning sections, each a row that opens its own screen. onCreate binds
 * the views, then refreshItemVisibility hides each row and its line whose SettingFlags check is
 * false. onClick routes a row's id to the screen it opens. The first row chooses between two
 * house-warning screens based on the stored village type.
 */
public class WarnManageActivity extends BaseActivity {

    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout_warn_2)
    LinearLayout layout2;
    @Bind(R.id.layout3)
    LinearLayout layout3;
    @Bind(R.id.layout4)
    LinearLayout layout4;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.line4)
    View line4;

    /**
     * Only hides and never shows a row again, so a row hidden here stays hidden on this screen
     * even if its flag later becomes true.
     */
    protected void refreshItemVisibility() {

        // Flags do not map to rows in screen order: X controls row 4, O row 1, U row 2 and C row
        // 3.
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
    @OnClick({R.id.layout1, R.id.layout_warn_2, R.id.layout3, R.id.layout4})
    public void onClick(View v) {
        // The base handler runs first, for every click, before the id switch.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.layout1:
                // Village type "4" opens IDNFHouseWarnActivity. Any other value, null included,
                // opens HouseWarningManageActivity.
                if ("4".equals(AppPrefs.getVillageType())) {
                    this.startActivity(new Intent(this,IDNFHouseWarnActivity.class));
                }else {
                    this.startActivity(new Intent(this, HouseWarningManageActivity.class));
                }
                break;
            case R.id.layout_warn_2:
                this.startActivity(new Intent(this, DoorWarnActivity.class));
                break;
            case R.id.layout3:
                this.startActivity(new Intent(this, CardWarnManageActivity.class));
                break;
            case R.id.layout4:
                this.startActivity(new Intent(this, LongNoOpenActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_warn_manage);

        ButterKnife.bind(this);

        initTitleBar(R.drawable.warn_user_filter, "", null);

        // Runs after bind so the rows and lines are non-null when their visibility is set.
        refreshItemVisibility();
    }
}
