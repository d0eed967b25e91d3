/*
 * Lets a user switch a resident to another type code by tapping one of eleven radio buttons, and
 * hands the result back when the title bar's leftLayout is tapped. onCreate reads the current code
 * from the intent's "type" extra, initSelectedType checks the matching button and stores its
 * label, and AppPrefs' village type then decides which groups are visible. Every click arrives in
 * onViewClicked, either through the binder's listeners or through onClick. A radio case there
 * unchecks the other ten buttons itself and writes the new code into type and its label into
 * typeName. leftLayout passes that pair to RefreshNotifier before finishing, while leftBtn
 * finishes without passing anything.
 */
package com.calnovia.manage.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;

public class ChangeUserTypeActivity extends BaseActivity {

    /**
     * General resident types: initSelectedType and onViewClicked map these buttons to codes 21,
     * 22, 0, 1 and 2, in the order they are declared.
     */
    @Bind(R.id.rbEmployer)
    RadioButton rbEmployer;
    @Bind(R.id.rbEmployee)
    RadioButton rbEmployee;
    @Bind(R.id.rbHouseholder)
    RadioButton rbHouseholder;
    @Bind(R.id.rbFamily)
    RadioButton rbFamily;
    @Bind(R.id.rbTenant)
    RadioButton rbTenant;

    /**
     * Shown as two exclusive sets: tv1 and lay1 when the village type is anything but "4", and
     * tv3, lay3, tv4 and lay4 when it is "4".
     */
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.lay1)
    LinearLayout lay1;
    @Bind(R.id.lay3)
    LinearLayout lay3;
    @Bind(R.id.lay4)
    LinearLayout lay4;

    /**
     * Buttons carrying codes 31, 32 and 33, in the order they are declared.
     */
    @Bind(R.id.bzfZsqr)
    RadioButton bzfZsqr;
    @Bind(R.id.bzfGtsqr)
    RadioButton bzfGtsqr;
    @Bind(R.id.bzfLsjzry)
    RadioButton bzfLsjzry;

    /**
     * Buttons carrying codes 41, 42 and 43, in the order they are declared.
     */
    @Bind(R.id.gzfZsqr)
    RadioButton gzfZsqr;
    @Bind(R.id.gzfGtsqr)
    RadioButton gzfGtsqr;
    @Bind(R.id.gzfLsjzry)
    RadioButton gzfLsjzry;

    /**
     * type is the selected code string and typeName its label; every radio case writes both
     * together, and leftLayout reads them. If the extra is missing or empty, both stay null. If it
     * holds a code outside the switch, type keeps that code while typeName stays null, and
     * leftLayout sends that pair unless a button is tapped first.
     */
    private String type, typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_type);
        // Must follow setContentView, since binding looks up required ids in the content view;
        // every field used below is null until this runs.
        ButterKnife.bind(this);
        // Read before initSelectedType, which switches on this value.
        type = getIntent().getStringExtra("type");
        initSelectedType();

        // Calling equals on the literal means a null village type falls into the else branch. For
        // example, village type "4" hides tv1 and lay1 and shows the tv3/lay3 and tv4/lay4 pairs,
        // while "3" or null does the opposite. Only visibility changes, so a button preselected
        // inside a hidden group stays checked.
        if ("4".equals(AppPrefs.getVillageType())) {
            tv1.setVisibility(View.GONE);
            lay1.setVisibility(View.GONE);

            tv3.setVisibility(View.VISIBLE);
            lay3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
            lay4.setVisibility(View.VISIBLE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            lay1.setVisibility(View.VISIBLE);

            tv3.setVisibility(View.GONE);
            lay3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            lay4.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the incoming code on screen: for "32" it checks bzfGtsqr and sets typeName to its
     * label, leaving every other button as the layout defines it. It also sets up the title bar
     * through initTitleBar, so onCreate calls it only after binding.
     */
    protected void initSelectedType() {
        initTitleBar(R.mipmap.return_back, "修改住户类型", "");

        // The guard is needed because a switch on a null String throws NullPointerException. With
        // no code, no button is checked and typeName remains null.
        if (!StringUtils.isEmptyString(type)) {
            switch (type) {
                case "21"://雇主
                    rbEmployer.setChecked(true);
                    typeName = "雇主";
                    break;
                case "22"://雇员
                    rbEmployee.setChecked(true);
                    typeName = "雇员";
                    break;
                case "0"://户主
                    rbHouseholder.setChecked(true);
                    typeName = "户主";
                    break;
                case "1"://家人
                    rbFamily.setChecked(true);
                    typeName = "家人";
                    break;
                case "2"://租客
                    rbTenant.setChecked(true);
                    typeName = "租客";
                    break;

                case "31":
                    bzfZsqr.setChecked(true);
                    typeName = "保障房主申请人";
                    break;
                case "32":
                    bzfGtsqr.setChecked(true);
                    typeName = "保障房共同申请人";
                    break;
                case "33":
                    bzfLsjzry.setChecked(true);
                    typeName = "保障房临时居住人";
                    break;
                case "41":
                    gzfZsqr.setChecked(true);
                    typeName = "公租房主申请人";
                    break;
                case "42":
                    gzfGtsqr.setChecked(true);
                    typeName = "公租房共同申请人";
                    break;
                case "43":
                    gzfLsjzry.setChecked(true);
                    typeName = "公租房临时居住人";
                    break;
            }
        }
    }

    /** initTitleBar points the title bar's leftLayout at onClick, so it reaches onViewClicked here. */
    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    @OnClick({R.id.leftBtn, R.id.rbEmployer, R.id.rbEmployee, R.id.rbHouseholder, R.id.rbFamily, R.id.rbTenant, R.id.leftLayout, R.id.bzfZsqr, R.id.bzfGtsqr, R.id.bzfLsjzry, R.id.gzfZsqr, R.id.gzfGtsqr, R.id.gzfLsjzry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                // Closes without calling RefreshNotifier, so any selection made on this screen is
                // dropped.
                finish();
                break;
            case R.id.leftLayout:
                // Reports whatever pair is current: the last tapped button's code and label, or,
                // if nothing was tapped, the values set from the intent, which may be null as
                // noted on the fields.
                RefreshNotifier.notifyUserTypeChanged(type, typeName);
                finish();
                break;
            // Example: opened with "2", so rbTenant starts checked. Tapping rbHouseholder unchecks
            // rbTenant along with the nine others, and type becomes "0". The tapped RadioButton is
            // not set here, because it checks itself on click.
            case R.id.rbHouseholder:
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "0";
                typeName = "户主";
                break;
            case R.id.rbEmployer:
                rbHouseholder.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "21";
                typeName = "雇主";
                break;
            case R.id.rbEmployee:
                rbHouseholder.setChecked(false);
                rbEmployer.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "22";
                typeName = "雇员";
                break;
            case R.id.rbFamily:
                rbHouseholder.setChecked(false);
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "1";
                typeName = "家人";
                break;
            case R.id.rbTenant:
                rbHouseholder.setChecked(false);
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "2";
                typeName = "租客";
                break;

            case R.id.bzfZsqr:
                rbHouseholder.setChecked(false);
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "31";
                typeName = "保障房主申请人";
                break;
            case R.id.bzfGtsqr:
                rbHouseholder.setChecked(false);
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "32";
                typeName = "保障房共同申请人";
                break;
            case R.id.bzfLsjzry:
                rbHouseholder.setChecked(false);
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "33";
                typeName = "保障房临时居住人";
                break;

            case R.id.gzfZsqr:
                rbHouseholder.setChecked(false);
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfGtsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "41";
                typeName = "公租房主申请人";
                break;
            case R.id.gzfGtsqr:
                rbHouseholder.setChecked(false);
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfLsjzry.setChecked(false);
                type = "42";
                typeName = "公租房共同申请人";
                break;
            case R.id.gzfLsjzry:
                rbHouseholder.setChecked(false);
                rbEmployer.setChecked(false);
                rbEmployee.setChecked(false);
                rbFamily.setChecked(false);
                rbTenant.setChecked(false);
                bzfZsqr.setChecked(false);
                bzfGtsqr.setChecked(false);
                bzfLsjzry.setChecked(false);
                gzfZsqr.setChecked(false);
                gzfGtsqr.setChecked(false);
                // As in every radio case, all ten other buttons end unchecked, so after any tap
                // only the tapped button remains checked.
                type = "43";
                typeName = "公租房临时居住人";
                break;
        }
    }
}
