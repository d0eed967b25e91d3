package com.calnovia.manage._comm.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.event.RefreshEvent;
import com.calnovia.manage._comm.viewholder.UserMsgHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息: the manager's messages, paged by UserMsgHolder. A message marked read tells the home
 * screen (RefreshEvent) to count the unread ones again.
 */
public class UserMsgActivity extends BaseActivity {

    public interface RefreshListener {
        void onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg);
        initTitleBar(R.drawable.ic_back, "我的消息", null);
        UserMsgHolder holder = new UserMsgHolder(this, () -> EventBus.getDefault().post(new RefreshEvent(true)));
        ((ViewGroup) findViewById(R.id.contentView)).addView(holder.getRootView());
        holder.refresh();
    }
}
