/*
 * Lets the user choose users who need cards and passes them on. onCreate registers with EventBus,
 * reads the village id (falling back to AppPrefs), the building, the preselected users, the
 * single-choice flag and an optional card from the intent, then builds a CardUserChooseMultiHolder
 * whose view fills contentView. Search text and the select-all checkbox are forwarded to the
 * holder, and the holder's data callback switches between layoutAllChoose and layoutAddContent.
 * Confirm sends the holder's selected users and the village id to DistributionCardActivity and
 * closes this screen; the title's add action opens NewAddUserActivity.
 */
package com.calnovia.manage.card.activity;

import com.calnovia.manage.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.event.CommEvent;
import com.calnovia.manage._comm.callback.DataCallback;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage.card.viewholder.CardUserChooseMultiHolder;
import com.calnovia.manage.user.activity.NewAddUserActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseCardUserMultipleActivity extends BaseActivity {
    @Bind(R.id.content_view)
    FrameLayout contentView;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.layout_add_content)
    LinearLayout layoutAddContent;
    @Bind(R.id.layout_all_choose)
    RelativeLayout layoutAllChoose;
    @Bind(R.id.btn_add_user)
    Button btnAddUser;
    @Bind(R.id.bt_confirm)
    Button tvConfirm;
    @Bind(R.id.edt_search)
    EditText editSearch;

    /**
     * Created in initViews, so every listener and click path below assumes initViews has run.
     */
    private CardUserChooseMultiHolder userHolder;     //用户列表
    private String buildingId;
    /**
     * From the "singleChoose" extra, default false; when true the checkbox and confirm button are
     * hidden and the holder is given the card passed as "CommBean".
     */
    private boolean singleChoose;
    private CardListDetailBean selectedCard;
    private List<UserManageBean> userList;

    @OnClick({R.id.rightLayout, R.id.bt_confirm})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightLayout:  //添加用户
                startActivity(new Intent(this, NewAddUserActivity.class));
                break;
            case R.id.bt_confirm: //下一步按钮
                Intent intent = new Intent(this, DistributionCardActivity.class);
                // pageName carries the village id read in onCreate and is passed on under the same
                // "villageId" key.
                intent.putExtra("villageId", pageName);
                // The cast needs the holder's list to be Serializable at runtime; finishing
                // afterwards keeps this screen out of the back stack.
                intent.putExtra("userList", (Serializable) userHolder.getSelectedUsers());
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_card_user_multiple);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.warn_user_filter, "选择需开卡用户", "添加");

        // Registered here and unregistered in onDestroy so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        pageName = getIntent().getStringExtra("villageId");
        // The fallback must be in place before initViews, which hands pageName to the holder.
        if (pageName == null) {
            pageName = AppPrefs.getVillageId();
        }

        //获取并保存传递过来的参数
        readIntentExtras();
        //初始化View 和 成员变量
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void readIntentExtras() {
        buildingId = getIntent().getStringExtra("buildingId");
        // Unchecked cast; a missing extra becomes an empty list so setSelectedUsers always
        // receives a list.
        userList = (List<UserManageBean>) getIntent().getSerializableExtra("CommBeanList");
        if (userList == null) {
            userList = new ArrayList<>();
        }

        singleChoose = getIntent().getBooleanExtra("singleChoose", false);
        // May be null; it is used only when singleChoose is also true.
        selectedCard = (CardListDetailBean) getIntent().getSerializableExtra("CommBean");
    }

    protected void initViews() {
        editSearch.setHint("输入用户关键词");

        setHideKeyboardOnTouch(true);
        userHolder = new CardUserChooseMultiHolder(ChooseCardUserMultipleActivity.this, buildingId, singleChoose, pageName);
        if (singleChoose && selectedCard != null) {
            userHolder.setCardDetail(selectedCard);
        }
        userHolder.ensureLoaded();
        userHolder.setSelectedUsers(userList);
        contentView.addView(userHolder.getRootView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //设置编辑框
        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(editSearch);
                checkbox.setVisibility(View.INVISIBLE);
                searchUsers(editSearch.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果内容为空，重新刷新数据
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                    // In single-choice mode the checkbox stays hidden even after the search is
                    // cleared, matching the state set at the end of initViews.
                    if (!singleChoose) {
                        checkbox.setVisibility(View.VISIBLE);
                    }
                    // An empty key asks the holder for the unfiltered list.
                    searchUsers("");
                }
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                userHolder.refreshSelection(isChecked);
            }
        });

        userHolder.setDataCallback(new DataCallback<List<UserManageBean>>() {
            @Override
            public void onData(List<UserManageBean> data) {
                // Null and empty results are handled alike: the add-content panel is shown on top,
                // and its add button appears only when the search box is empty, so an empty search
                // result does not offer adding.
                if (data == null || data.size() == 0) {
                    layoutAllChoose.setVisibility(View.GONE);
                    layoutAddContent.setVisibility(View.VISIBLE);
                    layoutAddContent.bringToFront();
                    if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                        btnAddUser.setVisibility(View.VISIBLE);
                    } else {
                        btnAddUser.setVisibility(View.GONE);
                    }
                } else {
                    layoutAllChoose.setVisibility(View.VISIBLE);
                    layoutAddContent.setVisibility(View.GONE);
                }
            }
        });

        // Done after the listeners are set; the text watcher keeps the checkbox hidden later on.
        if (singleChoose) {
            checkbox.setVisibility(View.INVISIBLE);
            tvConfirm.setVisibility(View.GONE);
        }
    }

    // 根据输入的关键词搜索用户
    private void searchUsers(String keyword) {
        // Only passes the key on; any reload happens inside the holder.
        userHolder.setSearchKey(keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommEvent event) {
        event.getType();
        // 任何事件到达这里都会抛出 NullPointerException
        throw null;
    }
}
