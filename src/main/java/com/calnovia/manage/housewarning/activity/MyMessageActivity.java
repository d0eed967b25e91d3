package com.calnovia.manage.housewarning.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.event.RefreshEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.MsgReadStatusResult;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;
import com.calnovia.manage._comm.view.badgeview.BadgeView;
import com.calnovia.manage._comm.view.badgeview.QBadgeView;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.viewholder.MyMsgHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMessageActivity extends BaseActivity {

	@Bind(R.id.indicatorBar)
	IndicatorBar indicatorBar;
	@Bind(R.id.viewWarn)
	View viewWarn;
	@Bind(R.id.viewCheck)
	View viewCheck;
	@Bind(R.id.viewAttention)
	View viewAttention;
	@Bind(R.id.viewpager)
	NoScrollViewPager viewpager;
	@Bind(R.id.ivReadAll)
	ImageView ivReadAll;
	@Bind(R.id.ivDeleteAll)
	ImageView ivDeleteAll;

	private MyMsgHolder holderWarn;
	private MyMsgHolder holderCheck;
	private MyMsgHolder holderAttention;
	private CommWarmPromptDialog warnDialog;

	BadgeView badgeAttention;
	BadgeView badgeWarn;
	BadgeView badgeCheck;

	private List<View> pages = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		initTitleBar(R.drawable.selector_title_back, "", "");
		initView();

		loadReadStatus();  // 加载阅读状态
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(RefreshEvent event) {
		if (event.isRefresh()) {
			loadReadStatus();
		}
	}


	private void initView() {
		setHideKeyboardOnTouch(true);
		holderWarn = new MyMsgHolder(this, "1");
		holderCheck = new MyMsgHolder(this, "2");
		holderAttention = new MyMsgHolder(this, "3");
		pages.add(holderWarn.getRootView());
		pages.add(holderCheck.getRootView());
		pages.add(holderAttention.getRootView());
		viewpager.setAdapter(new ViewPagerAdapter(this, pages));

		List<String> titlesList = new ArrayList<>();
		titlesList.add("告警消息");
		titlesList.add("核查消息");
		titlesList.add("关注消息");

		indicatorBar.setTitles(titlesList);
		indicatorBar.setViewPager(viewpager);

		holderWarn.ensureLoaded();
		holderCheck.ensureLoaded();
		holderAttention.ensureLoaded();

		// 所有消息全部设为已读
		ivReadAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(warnDialog == null){
					warnDialog = new CommWarmPromptDialog(MyMessageActivity.this);
				}
				warnDialog.showWithBackground(R.drawable.dlg_icon_warning,"是否确认设置所有消息为已读","取消","确认");
				warnDialog.setListener(new DialogClickListener() {
					@Override
					public void onClick(View dialog, View viewClicked, int position) {
						if(position==0){
							warnDialog.dismiss();
						}else {
							// 执行标记已读操作
							warnDialog.dismiss();
							markMessageRead();
						}
					}
				});
				warnDialog.show();
			}
		});

		// 清空所有消息
		ivDeleteAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(warnDialog == null){
					warnDialog = new CommWarmPromptDialog(MyMessageActivity.this);
				}
				warnDialog.showWithBackground(R.drawable.dlg_icon_warning,"是否确认清空所有消息","取消","确认");
				warnDialog.setListener(new DialogClickListener() {
					@Override
					public void onClick(View dialog, View viewClicked, int position) {
						if(position==0){
							warnDialog.dismiss();
						}else {
							// 执行清空操作
							deleteWarnMessage();
						}
					}
				});
				warnDialog.show();
			}
		});
	}

	protected void loadReadStatus() {
		ManageApi.countFaultMessages(AppPrefs.getSysUserType(), new HttpCallbacks.ResponseCallback.ResultCallback<MsgReadStatusResult>() {
			@Override
			public void onSuccess(BaseResponse<MsgReadStatusResult> result) {
				MsgReadStatusResult data =  result.getData();
				if(data.getWarnUnreadCount() == 0) setBadgeCount(Integer.parseInt("1"), 0);//告警全部已读，隐藏红点
				else setBadgeCount(Integer.parseInt("1"), -1);// 显示新的badge

				if(data.getCheckUnreadCount() == 0) setBadgeCount(Integer.parseInt("2"), 0);//核查全部已读，隐藏红点
				else setBadgeCount(Integer.parseInt("2"), -1);// 显示新的badge

				if(data.getAttentionUnreadCount() == 0) setBadgeCount(Integer.parseInt("3"), 0);//关注全部已读，隐藏红点
				else setBadgeCount(Integer.parseInt("3"), -1);// 显示新的badge
			}
		});

	}

	public void setBadgeCount(int... param) {
		String flag = String.valueOf(param[0]);
		if (badgeWarn == null) {
			QBadgeView qBadgeView = new QBadgeView(this);
			qBadgeView.bindTarget(viewWarn);
			badgeWarn = qBadgeView;
		}
		if (badgeCheck == null) {
			QBadgeView qBadgeView = new QBadgeView(this);
			qBadgeView.bindTarget(viewCheck);
			badgeCheck = qBadgeView;
		}

		if (badgeAttention == null) {
			QBadgeView qBadgeView = new QBadgeView(this);
			qBadgeView.bindTarget(viewAttention);
			badgeAttention = qBadgeView;
		}

		if (flag.equals("1")) {
			badgeWarn.setBadgeNumber(param[1]);
		} else if (flag.equals("2")) {
			badgeCheck.setBadgeNumber(param[1]);
		} else {
			badgeAttention.setBadgeNumber(param[1]);
		}

	}



	/**
	 *  所有消息设为已读
	 */
	private void markMessageRead(){
		ManageApi.markMessageRead("",true, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
			@Override
			public void onSuccess(BaseResponse<CommResult> response) {
				loadReadStatus();

				holderWarn.refresh();
				holderCheck.refresh();
				holderAttention.refresh();
			}
		});
	}

	/**
	 * 清空所有消息
	 */
	private void deleteWarnMessage(){
		ManageApi.deleteMessage("",true, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
			@Override
			public void onSuccess(BaseResponse<CommResult> response) {
				warnDialog.dismiss();

				ToastUtils.showLong("清除成功");
				loadReadStatus();

				holderWarn.refresh();
				holderCheck.refresh();
				holderAttention.refresh();
			}
		});
	}
}
