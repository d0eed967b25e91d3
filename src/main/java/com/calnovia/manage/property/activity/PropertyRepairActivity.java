/*
 * Shows repair requests in two swipeable pages, pending and done or expired, each backed by a
 * PropertyRepairHolder stored in its root view's tag. onCreate registers with EventBus and builds
 * the pages. The holders report counts to onPageCountChanged for the tab titles, and a
 * RepairRefreshEvent that asks for a refresh reloads both pages. A page that comes to rest is
 * asked to ensure its data is loaded.
 */
package com.calnovia.manage.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RepairRefreshEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.listener.CountListener;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage.property.viewholder.PropertyRepairHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物业报修
 */
public class PropertyRepairActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CountListener {

	@Bind(R.id.indicatorBar)
	IndicatorBar indicatorBar;
	@Bind(R.id.viewpager)
	ViewPager viewpager;
	/**
	 * Index 0 is the pending page and index 1 the done page; refreshHolders and onPageScrolled
	 * rely on that order and on each root's tag holding its holder.
	 */
	private List<View> repairPages = new ArrayList<>();

	private void refreshHolders() {
		((PropertyRepairHolder) repairPages.get(0).getTag()).reload();
		((PropertyRepairHolder) repairPages.get(1).getTag()).reload();
	}

	@Override
	public void onPageCountChanged(int undoneCount, int doneCount){
		indicatorBar.setTabTitle(0, "待维修" + "（" + undoneCount + "）");
		indicatorBar.setTabTitle(1, "已维修/过期" + "（" + doneCount + "）");
	}

	protected void initView() {
		// Holders take status "0" for pending and "1" for done, unlike the fee screen's "1" and
		// "2".
		repairPages.add(new PropertyRepairHolder(this, "0", this).getRootView());
		repairPages.add(new PropertyRepairHolder(this, "1", this).getRootView());

		viewpager.setAdapter(new ViewPagerAdapter(this, repairPages));
		viewpager.addOnPageChangeListener(this);
		List<String> titles = new ArrayList<>();
		titles.add("待维修");
		titles.add("已维修/过期");
		indicatorBar.setTitles(titles);
		indicatorBar.setViewPager(viewpager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.property_repair_activity_layout);
		ButterKnife.bind(this);
		// Registration here is paired with unregister in onDestroy, so events stop reaching this
		// activity once it is destroyed.
		EventBus.getDefault().register(this);
		initTitleBar(R.drawable.title_back, getString(R.string.repair_title), null);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RepairRefreshEvent event) {
		// Events that do not ask for a refresh are ignored, and a refresh always reloads both
		// pages, not just the visible one.
		if (event.shouldRefresh()) {
			refreshHolders();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
		// The sum is zero only when the pager sits exactly on position, for example offset 0.0
		// with 0 pixels.
		if (positionOffset + positionOffsetPixels == 0) {
			LoadingPage loadingPage = (LoadingPage) repairPages.get(position).getTag();
			loadingPage.ensureLoaded();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {

	}
}
