/*
 * Shows the rent bills of one house as a paged list with pull-to-refresh and load-more, and lets
 * the landlord mark an unpaid bill as paid. Paging state lives in three fields inherited from
 * BaseActivity. mode is the page number sent to getRentBills. hasLoaded tells showList whether to
 * append to or replace the list. isResumed stops load-more once a page comes back empty. Refresh
 * and load-more both change that state and then call loadData, whose success callback hands the
 * page to showList.
 */
package com.calnovia.manage.landlord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.RentCollectResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.RecycleViewDivider;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.CommWarnDialog;
import com.calnovia.manage.landlord.adapter.RentCollectAdapter;

import java.util.ArrayList;
import java.util.List;

public class RentCollectActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.tv_first_navi)
    TextView tvFirstNavi;
    @Bind(R.id.tv_second_navi)
    TextView tvSecondNavi;
    @Bind(R.id.tv_third_navi)
    TextView tvThirdNavi;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private RentCollectAdapter rentAdapter;
    /**
     * Bill rows shown by rentAdapter. The adapter is built with this list, and showList and the
     * paid-status update change it in place and then notify the adapter.
     */
    private List<RentCollectResult.RentCollectBean> items;
    /**
     * Read from the "houseId" intent extra in onCreate and sent with every bills request.
     */
    private String houseId;

    private void initViews() {
        tvFirstNavi.setText("租客");
        tvSecondNavi.setText("金额");
        tvThirdNavi.setText("支付情况");

        // The list and adapter are created here, so initViews must run before the first loadData,
        // because showList writes into items and notifies rentAdapter.
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new RecycleViewDivider(this, 1));
        rentAdapter = new RentCollectAdapter(this, items);
        recycleView.setAdapter(rentAdapter);
        rentAdapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets everything: replace mode, load-more unblocked, and back to page
                // 1.
                hasLoaded = false;
                isResumed = false;
                mode = 1;
                loadData();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once an empty page has set isResumed, further scroll-to-end events do nothing
                // until a refresh clears it.
                if (!isResumed) {
                    hasLoaded = true;
                    // Moves to the next page, for example from 2 to 3. If that request fails,
                    // onError moves it back to 2, so the next attempt asks for page 3 again.
                    mode += 1;
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner shows for every load, including load-more, and onFinish hides it.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getRentBills(houseId, mode, new HttpCallbacks.ResponseCallback.ResultCallback<RentCollectResult>() {
            @Override
            public void onSuccess(BaseResponse<RentCollectResult> response) {
                showList(response.getData().getList());
            }

            @Override
            public void onError(Throwable e, String message) {
                // Only a load-more moved the page forward, so only then is the page moved back. A
                // failed refresh keeps mode at 1.
                if (hasLoaded) {
                    mode -= 1;
                }
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_collect);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_back, getString(R.string.rent_collect), null);
        houseId = getIntent().getStringExtra("houseId");
        initViews();
        loadData();
    }

    @SuppressWarnings("unchecked")
    private void showList(List list) {
        // A non-empty page replaces the rows on refresh or first load, and is appended on
        // load-more. An empty page on load-more blocks further loads and shows a toast. An empty
        // first page clears the list and shows the empty image.
        if (list.size() > 0) {
            if (!hasLoaded) {
                items.clear();
            }
            items.addAll(list);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                items.clear();
                showExplainView(true, recycleView, R.drawable.image_empty_common, null);
            }
        }
        // Every path ends with a full redraw, because the list may have been cleared, replaced or
        // extended.
        rentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // The position is captured now and used later, inside the confirm callback and the network
        // callback.
        final int position = holder.getAdapterPosition();

        // Only bills that are not active open the confirm dialog. Clicks on active rows are
        // ignored.
        if (!items.get(position).isActive()) {
            final CommWarnDialog dialog = new CommWarnDialog(this);
            dialog.showMessage("将支付情况改为已支付");
            dialog.setListener(new OnItemSelectListener() {
                @Override
                public void onItemSelect(View clickView, List list, int which) {
                    dialog.dismiss();
                    // The dialog is always dismissed, and confirmPay is sent only when the
                    // listener reports which == 1.
                    if (which == 1) {
                        ManageApi.confirmPay(items.get(position).getId(), new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                            @Override
                            public void onSuccess(BaseResponse<CommResult> response) {
                                ToastUtils.showLong("已将状态改为“已支付”");
                                // The row is updated locally to status "1" and only that row is
                                // redrawn, with no list reload.
                                items.get(position).setStatus("1");
                                rentAdapter.notifyItemChanged(position);
                            }
                        });
                    }
                }
            });
            dialog.show();
        }
    }
}
