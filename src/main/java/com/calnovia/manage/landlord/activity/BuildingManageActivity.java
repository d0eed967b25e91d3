/*
 * A building list screen with a switchable selection mode. onCreate binds the views, sets a title
 * bar whose right text starts as batch_his, and fills the list through BuildingManageAdapter. Each
 * tap on the right button adds the footer once, then flips editMode. toggleEditMode keeps the
 * button text, the footer's visibility and the adapter's select mode in step. While edit mode is
 * on, Back leaves edit mode instead of closing the screen.
 */
package com.calnovia.manage.landlord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.entity.result.RentCollectResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.landlord.adapter.BuildingManageAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuildingManageActivity extends BaseActivity {
    @Bind(R.id.tv_first_navi)
    TextView tvFirstNavi;
    @Bind(R.id.tv_second_navi)
    TextView tvSecondNavi;
    @Bind(R.id.tv_third_navi)
    TextView tvThirdNavi;
    @Bind({R.id.recycle_view})
    MyRecycleView recycleView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.content_view)
    LinearLayout contentView;

    private List<RentCollectResult> rentCollects;
    private BuildingManageAdapter adapter;
    /**
     * Null until the first right-button tap inflates it. It is then kept and only shown or hidden.
     */
    private View footerView;
    /**
     * Starts false. Only toggleEditMode changes it.
     */
    private boolean editMode;

    private void toggleEditMode() {
        // The assignment flips editMode first, and the branch then tests the new value. From
        // false, it becomes true, shows cancel and the footer, and turns select mode on. From
        // true, it goes back to batch_his, hides the footer and turns select mode off.
        if (editMode = !editMode) {
            rightText.setText(R.string.cancel);
            footerView.setVisibility(View.VISIBLE);
            adapter.setSelectMode(editMode);
        } else {
            rightText.setText(R.string.batch_his);
            footerView.setVisibility(View.GONE);
            adapter.setSelectMode(editMode);
        }
    }

    protected void initRecycleView() {
        rentCollects = new ArrayList<>();
        // The list gets 20 default-constructed RentCollectResult entries, so the adapter has 20
        // rows to draw.
        for (int i = 0;i < 20;i++) {
            rentCollects.add(new RentCollectResult());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new BuildingManageAdapter(this, rentCollects);
        recycleView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Here footerView is not null. editMode can only be true after onClick, and onClick
        // inflates the footer before its first toggle.
        if (editMode) {
            toggleEditMode();
            return;
        }

        super.onBackPressed();
    }

    @Override
    @OnClick({R.id.btn_right_text})
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_right_text) {
            // The footer is created on first use only. Because it is inflated with a null parent,
            // the layout_ attributes on its root are not applied, and contentView gives it default
            // layout params when it is added.
            if (footerView == null) {
                footerView = getLayoutInflater().inflate(R.layout.layout_footer_building_manage, null);
                contentView.addView(footerView);
            }
            toggleEditMode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_manage);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.icon_back_gray, getString(R.string.building_manage), getString(R.string.batch_his));
        initRecycleView();
    }
}
