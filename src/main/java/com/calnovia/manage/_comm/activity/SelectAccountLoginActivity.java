/*
 * Lets a user who has several accounts pick one to log in with. onCreate reads the account list,
 * token id, user name and password from the intent, then builds the list with this activity as the
 * item listener. A tap logs in the chosen account's id with the shared token id. On success the
 * session is updated with the stored credentials. User type "g" or "h" then opens
 * PoliceHomeActivity, and any other type opens MainHomeActivity.
 */
package com.calnovia.manage._comm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.AccountListAdapter;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.entity.bean.AccountBean;
import com.calnovia.manage._comm.entity.result.LoginResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;

import java.util.List;

/**
 * 账号切换页面
 *
 */
public class SelectAccountLoginActivity extends BaseActivity implements OnItemClickListener {
    //账号昵称列表对应Adapter
    private AccountListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so adapter positions index it directly in
     * onItemClick.
     */
    private List<AccountBean> accounts;
    /**
     * One token id from the intent is reused for whichever account is chosen.
     */
    private String tokenId;
    /**
     * These are not sent in the login request; they are only passed to handleLoginResult after a
     * successful login.
     */
    private String username, password;

    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;


    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1));

        adapter = new AccountListAdapter(context, accounts);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_account);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ave_red_status, "选择账号登录", null);
        // Unchecked cast: the caller must put a List of AccountBean under "list". initRecyclerView
        // below depends on it being set first.
        accounts = (List<AccountBean>) getIntent().getSerializableExtra("list");
        tokenId = getIntent().getStringExtra("tokenId");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");

        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // getAdapterPosition returns -1 when the holder is not bound to a position, for example
        // mid layout change. Such taps are ignored rather than indexing the list.
        int position = holder.getAdapterPosition();
        if(position < 0) {
            return;
        }
        AccountBean bean = accounts.get(position);
        login(bean.getId(), tokenId);
    }

    private void login(String id, String accountTokenId) {
        ManageApi.loginAccount(id, accountTokenId, new ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(BaseResponse<LoginResult> response) {
                Intent intent = null;
                LoginResult result = response.getData();
                SessionManager.getInstance().handleLoginResult(true, username, password, response.getData());
                // A null or empty user type goes straight to MainHomeActivity, so the equals calls
                // below never run on null. For example, "h" opens PoliceHomeActivity and "x" opens
                // MainHomeActivity.
                if(TextUtils.isEmpty(result.getUserType())) {
                    intent = new Intent(SelectAccountLoginActivity.this, MainHomeActivity.class);
                } else {
                    if(result.getUserType().equals("g") || result.getUserType().equals("h")) {
                        intent = new Intent(SelectAccountLoginActivity.this, PoliceHomeActivity.class);
                    } else {
                        intent = new Intent(SelectAccountLoginActivity.this, MainHomeActivity.class);
                    }
                }
                // The full login result travels to the next screen under the "CommBean" key.
                intent.putExtra("CommBean", result);
                startActivity(intent);
                finish();

            }
            // Both bodies are empty and skip super, so a failed login leaves the list on screen
            // with no message and the user can tap again.
            @Override public void onError(Throwable throwable, String code) {
            }
            @Override public void onFinish() {
            }
        });
    }

}
