/*
 * Shows praise and complaint lists as two swipeable pages under an indicator bar. Each page is a
 * PropertyComplainHolder whose root view is given to the pager. The holders report counts back
 * through onCountChanged, which rewrites both tab labels, and ensureLoaded is called for a page
 * once the pager settles on it.
 */
package com.calnovia.manage.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshEvent7;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.listener.CountListener;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage.property.viewholder.PropertyComplainHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyComplaintActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CountListener {
    @Bind(R.id.indicatorBar)
    IndicatorBar indicatorBar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index 0 is the praise page and index 1 the complaint page, matching the titles and the tab
     * indexes used in onCountChanged.
     */
    private List<View> pages = new ArrayList<>();

    @Override
    public void onCountChanged(int postCount, int subscribeCount) {
        indicatorBar.setTabText(0, "表扬（" + postCount + "）");
        indicatorBar.setTabText(1, "投诉（" + subscribeCount + "）");
    }

    protected void initTabs() {
        setHideKeyboardOnTouch(true);

        // Type "2" builds the praise page and "1" the complaint page, with this activity passed as
        // the CountListener.
        pages.add((new PropertyComplainHolder(this, "2", this)).getRootView());
        pages.add((new PropertyComplainHolder(this, "1", this)).getRootView());

        viewpager.setAdapter(new ViewPagerAdapter(this, pages));
        viewpager.addOnPageChangeListener(this);

        List<String> titles = new ArrayList<>();
        titles.add("表扬");
        titles.add("投诉");

        indicatorBar.setTitles(titles);
        indicatorBar.setViewPager(viewpager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_comm_viewpager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initTitleBar(R.drawable.icon_back, getString(R.string.complaint), null);
        initTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent makes later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The sum is 0 only when the pager rests exactly on position, so ensureLoaded is called
        // once a page is fully shown; the cast requires each page root's tag to be a LoadingPage.
        if (positionOffset + positionOffsetPixels == 0) {
            ((LoadingPage) pages.get(position).getTag()).ensureLoaded();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent7 event) {
    }
}
