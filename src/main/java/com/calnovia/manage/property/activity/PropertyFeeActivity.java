/*
 * Shows property fees and parking fees as two swipeable pages that share one search box in the
 * title. onCreate binds views, registers with EventBus and calls initView, which builds one
 * PropertyFeeHolder per page, attaches the pages to the ViewPager and indicator bar, and hooks up
 * the search box. The holders report counts back through onPageCountChanged. Each holder is
 * reached later through its page root's tag, cast to PropertyFeeHolder for searches and to
 * LoadingPage for loading. A RefreshEvent7 reruns the current keyword on the pages it names.
 */
package com.calnovia.manage.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshEvent7;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.base.ViewPagerAdapter;
import com.calnovia.manage._comm.listener.CountListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage.property.viewholder.PropertyFeeHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物业费/停车费
 */
public class PropertyFeeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CountListener {

    @Bind(R.id.indicatorBar)
    IndicatorBar indicatorBar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index 0 is the property-fee page and index 1 the parking-fee page. applyKeyword, the event
     * handler and onPageScrolled all rely on that order and on each root's tag holding its holder.
     */
    private List<View> pageViews = new ArrayList<>();
    private EditText searchEditText;

    /**
     * Each tab title joins a label and its count; for example, counts 3 and 5 give 物业费（3） and
     * 停车费（5）.
     */
    @Override
    public void onPageCountChanged(int feeCount, int parkingCount) {
        indicatorBar.setTabTitle(0, "物业费" + "（" + feeCount + "）");
        indicatorBar.setTabTitle(1, "停车费" + "（" + parkingCount + "）");
    }

    @Override
    @OnClick(R.id.ll_right)
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.ll_right) {
            Intent intent = new Intent(this, AddPropertyFeeActivity.class);
            startActivity(intent);
        }
    }

    protected void initView() {

        // When the flag check fails, the add button is made invisible but still takes up its space
        // in the title bar.
        if (!SettingFlags.isFlagSHas1()) {
            rightLayout.setVisibility(View.INVISIBLE);
        }
        // The title text view doubles as the search input, so titleText must be an EditText in
        // this layout.
        searchEditText = (EditText) titleText;
        setHideKeyboardOnTouch(true);
        // Holders get type "1" for property fees and "2" for parking fees, and this activity as
        // their count listener.
        pageViews.add(new PropertyFeeHolder(this, "1", this).getRootView());
        pageViews.add(new PropertyFeeHolder(this, "2", this).getRootView());

        viewpager.setAdapter(new ViewPagerAdapter(this, pageViews));
        viewpager.addOnPageChangeListener(this);
        List<String> titles = new ArrayList<>();
        titles.add("物业费");
        titles.add("停车费");
        indicatorBar.setTitles(titles);
        indicatorBar.setViewPager(viewpager);

        // afterTextChanged only acts when the box becomes empty; any other typing waits for
        // onSearch.
        setEditTextListener(searchEditText, new SearchListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box shows all entries again
                if (StringUtils.isEmptyString(searchEditText.getText().toString())) {
                    applyKeyword("");
                }
            }

            @Override
            public void onSearch() {
                hideKeyboard(searchEditText);
                applyKeyword(searchEditText.getText().toString().trim());
            }
        });
    }

    /**
     * Runs the same keyword on both pages so their lists and tab counts stay in step.
     */
    private void applyKeyword(String keyword) {
        ((PropertyFeeHolder) pageViews.get(0).getTag()).search(keyword);
        ((PropertyFeeHolder) pageViews.get(1).getTag()).search(keyword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_fee_activity_layout);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        initTitleBar(R.drawable.title_back, null, R.drawable.add);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent7 event) {
        // Uses the untrimmed text, unlike onSearch, which trims before searching.
        String keyword = searchEditText.getText().toString();
        if (event.isRefreshFee()) {
            ((PropertyFeeHolder) pageViews.get(0).getTag()).search(keyword);
        }
        if (event.isRefreshParkingFee()) {
            ((PropertyFeeHolder) pageViews.get(1).getTag()).search(keyword);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // The sum is zero only when the pager rests exactly on position, for example offset 0.0
        // with 0 pixels. That page's LoadingPage tag is then asked to ensure it is loaded.
        if (positionOffset + positionOffsetPixels == 0) {
            LoadingPage loadingPage = (LoadingPage) pageViews.get(position).getTag();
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
