/*
 * Shows a pull-to-refresh list of guide entries fetched from the server. onCreate sets the layout
 * and binds views, then initView wires the list to an adapter over the banners list before
 * loadBanners runs the first fetch. The same fetch runs again on each pull. The activity owns
 * banners and changes it in place.
 */
package com.calnovia.manage.housewarning.activity;

import com.calnovia.manage.R;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.BannerBean;
import com.calnovia.manage._comm.entity.result.BannerResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.housewarning.adapter.UseGuideAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用指南
 */
public class UseGuideActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    private UseGuideAdapter adapter;
    /**
     * Created with the activity and never reassigned, only cleared and refilled, so it stays the
     * same list object that was handed to the adapter.
     */
    private List<BannerBean> banners = new ArrayList<>();

    private void initView() {
        initTitleBar(R.drawable.arrow_back, "使用指南", "");
        setHideKeyboardOnTouch(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(mLayoutManager);

        recycleView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.divider)));

        adapter = new UseGuideAdapter(this, banners);
        recycleView.setAdapter(adapter);

        // A pull reruns the full fetch. The spinner it shows is turned off in loadBanners'
        // onFinish.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBanners();
            }
        });
    }

    /**
     * Replaces the contents of banners, the list handed to the adapter in initView, with the
     * fetched list, then asks the adapter to redraw. The wait dialog opened here is closed in
     * onFinish.
     */
    protected void loadBanners() {
        this.showWaitDialog();
        ManageApi.getUseGuide(new HttpCallbacks.ResponseCallback.ResultCallback<BannerResult>() {
            @Override
            public void onSuccess(BaseResponse<BannerResult> result) {
                // Clearing before adding replaces the entries rather than appending, so a refresh
                // does not duplicate the list.
                banners.clear();
                banners.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
                // Runs after the first load too, when no pull spinner was started.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_use_guide);

        // Must come after setContentView so the views exist, and before initView, which uses them.
        ButterKnife.bind(this);

        initView();

        // Must follow initView, because onSuccess calls notifyDataSetChanged on the adapter it
        // creates.
        loadBanners();
    }

}
