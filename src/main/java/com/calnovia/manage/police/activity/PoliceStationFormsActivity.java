/*
 * Lists police stations with a person count for each, fetched with the shared mode value. A row
 * opens that station's login records, and a forms button, shown when a setting flag allows it,
 * opens a dialog of overall statistics. onCreate binds the views, sets up the list and starts
 * loadStations, and pull-to-refresh repeats the load through resetAndLoad. showItems replaces or
 * appends rows depending on hasLoaded.
 */
package com.calnovia.manage.police.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.PoliceStationBean;
import com.calnovia.manage._comm.entity.result.PoliceCountUserResult;
import com.calnovia.manage._comm.entity.result.StatisAllResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.FormsDialog;
import com.calnovia.manage.police.adapter.PoliceStationAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoliceStationFormsActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.tvFirstNavi)
    TextView tvFirstNavi;
    @Bind(R.id.tvSecondNavi)
    TextView tvSecondNavi;
    @Bind(R.id.tvThirdNavi)
    TextView tvThirdNavi;
    @Bind(R.id.tvWarn)
    TextView tvWarn;

    @Bind(R.id.tvForms)
    TextView tvForms;

    /**
     * The adapter holds this same reference, so the list is cleared and refilled in place rather
     * than reassigned.
     */
    private List<PoliceStationBean> items;
    private PoliceStationAdapter adapter;

    private String id;
    private String villageId;

    private void initView() {
        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new PoliceStationAdapter(this, items);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // enableTitle stays true from the start of loadStations until its onFinish, so a
                // pull made during a load does nothing.
                if (enableTitle) {
                    return;
                }
                resetAndLoad();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        tvFirstNavi.setText("派出所");
        // INVISIBLE keeps the middle header's space in the layout, whereas GONE would collapse it.
        tvSecondNavi.setVisibility(View.INVISIBLE);
        tvThirdNavi.setText("人数");

        // The forms button is shown only when SettingFlags.isLegacyType2() returns true; otherwise
        // it is removed from the layout.
        if (SettingFlags.isLegacyType2()) {
            tvForms.setVisibility(View.VISIBLE);
        } else {
            tvForms.setVisibility(View.GONE);
        }
    }

    private void resetAndLoad() {
        // Resetting hasLoaded makes the next showItems replace the list instead of appending, and
        // mode goes back to 1.
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadStations();
    }

    private void requestForms() {
        // The loading dialog is closed in onFinish rather than onSuccess. A response whose
        // isSuccess is false therefore shows no forms dialog but still clears the loading dialog.
        showLoading("正在请求报表数据");
        ManageApi.getStatisAll(new HttpCallbacks.ResponseCallback.ResultCallback<StatisAllResult>() {
            @Override
            public void onSuccess(BaseResponse<StatisAllResult> data) {
                if (data.isSuccess()) {
                    FormsDialog dialog = new FormsDialog(PoliceStationFormsActivity.this, true, data.getData().getList());
                    dialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_station_forms);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_back, "报表中心", null);

        id = getIntent().getStringExtra("id");
        villageId = getIntent().getStringExtra("villageId");

        initView();
        loadStations();

        tvWarn.setText("当前账号角色为" + AccountUtils.getRoleName() + "，所辖人员登录情况如下：");
        tvWarn.setSelected(true);
    }

    protected void loadStations() {
        enableTitle = true;
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getCountUserPolice(mode,new HttpCallbacks.ResponseCallback<PoliceCountUserResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceCountUserResult> data) {
                // Rows go to showItems. A failed call rolls mode back by one only when hasLoaded
                // is set, and it leaves the current rows in place.
                showItems(data.getData().getList());
            }

            @Override
            public void onError(Throwable t, String errMsg) {
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                // Clearing the busy flag here lets the next pull start a load.
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.tvForms)
    public void onViewClicked() {
        requestForms();
    }

    private void showItems(List<PoliceStationBean> list) {
        // When rows arrive, a fresh load replaces the list and a later load appends. An empty
        // answer either marks the list exhausted and shows a toast, or clears the list and shows
        // the empty-state view.
        if (list.size() > 0) {
            if (!hasLoaded) {
                items.clear();
            }
            items.addAll(list);
            showExplain(false, recycleView,null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                items.clear();
                showExplain(true, recycleView,null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // Positions outside the list, such as NO_POSITION (-1) during an update, are ignored
        // before items is indexed.
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= items.size()) {
            return;
        }
        // putExtra stores the code key even when the station's code is null.
        // PoliceLoginLogActivity's hasExtra("code") check therefore always takes its first branch
        // when opened from here, and that screen uses this station's type, code and name as its
        // request values and title.
        Intent intent = new Intent(this, PoliceLoginLogActivity.class);
        intent.putExtra("type", items.get(position).getType());
        intent.putExtra("code", items.get(position).getCode());
        intent.putExtra("title", items.get(position).getName());
        startActivity(intent);
    }
}
