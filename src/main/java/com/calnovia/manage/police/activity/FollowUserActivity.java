/*
 * Lists followed residents for a district or village, filtered by a category code.
 * FollowUserHolder does the querying and list display, and this activity adds the holder's root
 * view into contentView. onCreate reads type, code, districtCode, name and villageId from the
 * intent, replaces missing values with defaults and then builds the holder. The title bar's right
 * button opens a four-entry filter popup; picking an entry changes type and asks the holder to
 * search again. The holder reports back through onCountChanged, which updates the count label.
 */
package com.calnovia.manage.police.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.MenuPopup;
import com.calnovia.manage._comm.entity.StatItem;
import com.calnovia.manage._comm.listener.CountListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage.police.viewholder.FollowUserHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员管理列表，可按人员类别筛选
 */

public class FollowUserActivity extends BaseActivity implements CountListener {
    /**
     * Category filter: "0" all, "1" class A, "2" class B, "3" not opened in three days, per the
     * popup mapping below.
     */
    private String type = "0";
    private String code = "";
    private String villageId = "";
    private String districtCode;
    private String name;

    @Bind(R.id.contentView)
    LinearLayout contentView;

    private FollowUserHolder holder;
    @Bind(R.id.tvNum)
    TextView tvNum;

    private void reloadUsers(String keyWord) {
        holder.search(type, keyWord);
    }

    protected void initView() {
        setHideKeyboardOnTouch(true);

        // The holder receives these values as they stand, so initView has to run after the null
        // checks in onCreate.
        holder=new FollowUserHolder(this,type,code,districtCode,villageId,this);
        holder.ensureLoaded();
        contentView.addView(holder.getRootView());
    }

    @Override
    @OnClick({R.id.rightLayout})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightLayout:
                final MenuPopup menu = new MenuPopup(this);
                List<StatItem> items = new ArrayList<>();
                items.add(new StatItem(0, "A类人员"));
                items.add(new StatItem(0, "B类人员"));
                items.add(new StatItem(0, "全部人员"));
                items.add(new StatItem(0, "3天未开门人员"));
                menu.showItems(AppConfig.screenWidth / 3, items);
                // The popup is a third of the screen wide and shifted left by a sixth; on a
                // 1080-pixel screen that is 360 wide, offset -180 horizontally and -30 vertically.
                menu.showAsDropDown(rightLayout, -AppConfig.screenWidth / 6, -30);

                menu.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List data, int position) {
                        menu.dismiss();
                        // Maps menu position to a type code; any other position leaves type as it
                        // was, yet the list is still reloaded with an empty keyword.
                        switch (position) {
                            case 0:
                                type = "1";
                                break;
                            case 1:
                                type = "2";
                                break;
                            case 2:
                                type = "0";
                                break;
                            case 3:
                                type = "3";
                                break;
                        }
                        reloadUsers("");
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_users);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.ic_title_back, "人员管理", R.drawable.ic_more);
        type = getIntent().getStringExtra("type");
        code = getIntent().getStringExtra("code");
        districtCode = getIntent().getStringExtra("districtCode");
        name = getIntent().getStringExtra("name");
        villageId = getIntent().getStringExtra("villageId");

        if (type == null) {
            type = "0";
        }
        if (code == null) {
            code = "";
        }
        if (districtCode == null) {
            districtCode = "";
        }
        if (villageId == null) {
            villageId = "";
        }
        if (!TextUtils.isEmpty(name)) {
            titleText.setText(fitTitleText(titleText, name + "人员管理"));
        }
        initView();
    }

    /**
     * Only replaces the stored intent; the extras are read in onCreate alone, so the holder keeps
     * its earlier filter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * The label prefix follows the activity's current filter, reached through this.type because
     * the parameter also named type shadows the field; an unknown code leaves the label unchanged.
     */
    @Override
    public void onCountChanged(int type, int count) {
        if (this.type.equals("1")) {
            tvNum.setText("A类人数：" + String.valueOf(type));
        } else if (this.type.equals("2")) {
            tvNum.setText("B类人数：" + String.valueOf(type));
        } else if (this.type.equals("0")) {
            tvNum.setText("全部人数：" + String.valueOf(type));
        } else if (this.type.equals("3")) {
            tvNum.setText("3天未开门人数：" + String.valueOf(type));
        }
    }
}
