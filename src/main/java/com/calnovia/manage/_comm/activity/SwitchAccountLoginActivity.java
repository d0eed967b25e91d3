/*
 * Shows the accounts passed in the "list" intent extra and, when one is tapped, asks the server to
 * switch to that account. On success the returned login result is saved through SessionManager and
 * App.finishAllActivities is called. A home screen chosen by user type is then started with the
 * result attached. The list is read in onCreate before initRecyclerView, which hands it to the
 * adapter.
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
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.AccountBean;
import com.calnovia.manage._comm.entity.result.LoginResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.util.SessionManager;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;

import java.util.List;

/**
 * 切换账号登陆
 */
public class SwitchAccountLoginActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    /**
     * Supplied by the caller as a serializable extra; item taps index into it by adapter position.
     */
    private List<AccountBean> accountList;
    private AccountListAdapter accountAdapter;

    private void switchAccount(String id) {
        ManageApi.switchAccount(id, new HttpCallbacks.ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(BaseResponse<LoginResult> response) {
                LoginResult result = response.getData();
                SessionManager.getInstance().saveLoginResult(response.getData());
                App.getInstance().finishAllActivities();
                Intent intent;
                // User types "g" and "h" lead to PoliceHomeActivity; any other or empty type leads
                // to MainHomeActivity.
                if(!TextUtils.isEmpty(result.getUserType())){
                    if(result.getUserType().equals("g") || result.getUserType().equals("h")){
                        intent = new Intent(SwitchAccountLoginActivity.this, PoliceHomeActivity.class);
                    }else{
                        intent = new Intent(SwitchAccountLoginActivity.this, MainHomeActivity.class);
                    }
                }else{
                    intent = new Intent(SwitchAccountLoginActivity.this, MainHomeActivity.class);
                }
                // The login result is passed to the home screen under the "CommBean" key.
                intent.putExtra("CommBean",result);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable e, String msg) {
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View itemView) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns a negative value (NO_POSITION) when the holder no longer maps
        // to an item, such as during a pending layout change. Such taps are ignored.
        if (position < 0) return;
        AccountBean bean = accountList.get(position);
        switchAccount(bean.getId());
    }

    /**
     * 账号列表
     */
    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 1);
        recycleView.addItemDecoration(itemDecoration);
        accountAdapter = new AccountListAdapter(context, accountList);
        // The recent-login marker is turned off for this list.
        accountAdapter.setShowRecentLogin(false);
        recycleView.setAdapter(accountAdapter);
        // This activity receives item taps, which go to onItemClick.
        accountAdapter.setItemListener(this);
        accountAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_account_login);
        ButterKnife.bind(this);
        initTitleBar(R.mipmap.fanhui, "切换账号", null);
        // Must be read before initRecyclerView, because the adapter is built from this list.
        accountList = (List<AccountBean>) getIntent().getSerializableExtra("list");
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
