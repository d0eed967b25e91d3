/*
 * Lets the user search for and pick a user. initView turns the title bar's text view into a search
 * box, places a UserListHolder's list inside contentView, and feeds search keywords to that
 * holder. Tapping an item returns the matching UserManageBean under CommBean with result code 2.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage.user.viewholder.UserListHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择用户
 */
public class ChooseUserActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.contentView)
    LinearLayout contentView;

    private EditText searchInput;

    private UserListHolder userListHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.back, null, null);

        initView();
    }

    protected void initView() {
        // The title view is cast to EditText, so the cast fails unless the title bar provides an
        // editable view there; initTitleBar runs first in onCreate.
        searchInput = (EditText) titleText;

        searchInput.setHint("输入用户关键词");
        setHideKeyboardOnTouch(true);

        // The holder is built with "1" and asked to load before its root view is added to
        // contentView.
        userListHolder = new UserListHolder(this, "1");
        userListHolder.ensureLoaded();

        userListHolder.setOnItemClickListener(this);

        contentView.addView(userListHolder.getRootView());

        // 设置搜索监听
        setEditTextListener(searchInput, new SearchListener() {
            @Override
            public void onSearch() {
                // 执行搜索
                hideKeyboard(searchInput);
                searchUsers(searchInput.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 内容发生变化
                if (StringUtils.isEmptyString(searchInput.getText().toString())) {
                    // Clearing the box runs an empty search at once, while non-empty text is
                    // searched only when onSearch fires, so typing alone does not query.
                    searchUsers("");
                }
            }
        });
    }

    /**
     * 根据关键字搜索用户
     *
     * @param keyWord 关键字
     */
    private void searchUsers(String keyWord) {
        userListHolder.search(keyWord);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // The adapter position indexes getUsers(), so the holder's list and its adapter must stay
        // in the same order.
        UserManageBean userManageBean = userListHolder.getUsers().get(holder.getAdapterPosition());
        Intent intent = getIntent();
        intent.putExtra("CommBean", userManageBean);
        // The bean is put into the launching intent, which is sent back; callers must check result
        // code 2.
        setResult(2, intent);
        finish();
    }
}
