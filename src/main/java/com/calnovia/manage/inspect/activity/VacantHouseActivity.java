/*
 * Shows a paged, pull-to-refresh list of vacant houses filtered by the type extra, which also
 * picks the title and the screen a tapped row opens. Every load goes through loadHouses, which
 * asks ManageApi for page mode and hands the result to showHouses. hasLoaded tells showHouses
 * whether to replace or append, and isResumed marks that paging has run out. The houses list is
 * shared with VacantHouseAdapter, so each change is followed by notifyDataSetChanged. Refresh,
 * load-more and HouseListChangedEvent all lead into loadHouses, whose loading flag keeps at most
 * one request running.
 */
package com.calnovia.manage.inspect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.VacantHouseBean;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.event.HouseListChangedEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.inspect.adapter.VacantHouseAdapter;
import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 巡查记录-空置房屋页面
 */

public class VacantHouseActivity extends BaseActivity
{
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;


    private VacantHouseAdapter adapter;
    /**
     * This is the same instance the adapter renders; it is only changed in place and is not
     * reassigned after initViews, so the adapter keeps seeing it.
     */
    private List<VacantHouseBean> houses;
    /**
     * Set at the start of a request and cleared in onFinish; loadHouses, onLoadMore and the event
     * handler all check it.
     */
    private boolean loading = false;
    /**
     * Set when a list change arrives while a request is in flight; onFinish then reloads page 1.
     */
    private boolean reloadPending = false;
    /**
     * The "type" intent extra: "0" selects the not-inspected branch, and any other value, null
     * included, takes the inspected branch.
     */
    private String type;

    private void loadHouses()
    {
        // A call made during a request is dropped, not queued; only the event handler defers its
        // reload, through reloadPending.
        if (loading)
            return;
        loading = true;

        // mode acts as the page index: it is 1 after a refresh or a list change, and each
        // load-more raises it by one.
        ManageApi.getVacantHouses(AppPrefs.getVillageId(), type, null, mode, new HttpCallback<PageResult<VacantHouseBean>>()
        {
            @Override
            public void onSuccess(BaseResponse<PageResult<VacantHouseBean>> response)
            {
                showHouses(response.getData().getList());
            }

            // Example: a failed load-more of page 3 puts mode back to 2, so the next scroll asks
            // for page 3 again.
            @Override
            public void onError(Throwable throwable, String errorInfo)
            {
                // 若是加载更多失败，则mode自减
                if (hasLoaded)
                    mode--;
            }

            @Override
            public void onFinish()
            {
                // Stops the spinner that was started by initViews or by a pull.
                swipeRefreshLayout.setRefreshing(false);
                // loading must be cleared before the pending reload, or the loadHouses call below
                // would return at its guard.
                loading = false;
                if (reloadPending)
                {
                    reloadPending = false;
                    loadHouses();
                }
            }

            @Override
            public void onStart()
            {
            }

            @Override
            public void cancel()
            {
            }
        });
    }

    /**
     * Replaces the list on a first-page load (hasLoaded false) and appends on load-more. An empty
     * load-more page sets isResumed so onLoadMore stops asking, and it shows a toast. An empty
     * first page clears the list and shows the empty-house placeholder. Example: a page 2 with 10
     * items is appended to the 10 already shown, giving 20 rows. The parameter shadows the field,
     * so the shared list is reached through this.houses.
     */
    private void showHouses(List<VacantHouseBean> houses)
    {
        if (houses.size() > 0)
        {
            if (!hasLoaded)
                this.houses.clear();

            this.houses.addAll(houses);
            showExplain(false, recycleView, null);
        } else
        {
            if (hasLoaded)
            {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else
            {
                this.houses.clear();
                showExplainView(true, recycleView, R.drawable.nullhouse_icon, null);
            }
        }

        // Needed because the adapter holds this same list and only redraws when notified.
        adapter.notifyDataSetChanged();
    }


    // -----------------------------------------view---------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        String title = "0".equals(type) ? "空置房屋-未巡查" : "空置房屋-已巡查";

        // The layout must be set before ButterKnife.bind, which looks up views in it, and
        // initViews depends on those bound views.
        setContentView(R.layout.activity_vacant_house);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus drops the activity once it is
        // destroyed.
        EventBus.getDefault().register(this);

        initTitleBar(R.drawable.back_icon,title, null);
        initViews();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up the list, adapter and listeners, then starts the first load with the spinner
     * showing.
     */
    protected void initViews()
    {
        isResumed = false;

        houses = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new VacantHouseAdapter(this, houses);
        recycleView.setAdapter(adapter);

        adapter.setItemListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, View v)
            {
                // getAdapterPosition can index houses directly because the adapter shows that same
                // list in the same order.
                final VacantHouseBean house = houses.get(vh.getAdapterPosition());

                //未巡查：打开巡查页面   已巡查：查看历史详情
                if ("0".equals(type))
                {
                    // For not-inspected houses, the new-record screen opens only after
                    // requestLocation reports the permission as granted.
                    requestLocation(VacantHouseActivity.this, new OnPermissionCallback()
                    {
                        @Override
                        public void onGranted(List<String> permissions, boolean all)
                        {
                            Intent intent = new Intent(context, AddInspectRecordActivity.class);
                            intent.putExtra("vacantId", house.getVacantId());
                            intent.putExtra("vacantAddr", house.getVacantAddr());
                            intent.putExtra("addAgain","0");
                            startActivity(intent);
                        }
                    }, "请打开位置权限以获取经纬度");
                } else
                {
                    Intent intent = new Intent(context, InspectRecordDetailActivity.class);
                    intent.putExtra("vacantId", house.getVacantId());
                    intent.putExtra("vacantAddr", house.getVacantAddr());
                    startActivity(intent);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull restarts at page 1, puts showHouses in replace mode and re-enables
                // load-more.
                mode = 1;
                hasLoaded = false;
                isResumed = false;
                loadHouses();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Skips when an empty page has ended paging or a request is running; otherwise it
                // moves to the next page in append mode.
                if (!isResumed && !loading)
                {
                    hasLoaded = true;
                    mode += 1;
                    loadHouses();
                }
            }
        });

        // Shows the spinner for the first load; onFinish turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loadHouses();
    }


    // -----------------------------------------EventBus-----------------------------------------------------

    @Subscribe
    public void onEventMainThread(HouseListChangedEvent event)
    {
        // Reloads from page 1 when a HouseListChangedEvent is posted, after any request in flight.
        houses.clear();
        // Clearing first empties the screen at once, so stale rows do not stay until the reload
        // returns.
        adapter.notifyDataSetChanged();
        mode = 1;
        hasLoaded = false;
        isResumed = false;
        // A running request would make loadHouses return early, so in that case the reload waits
        // for onFinish.
        if (loading)
            reloadPending = true;
        else
            loadHouses();
    }
}
