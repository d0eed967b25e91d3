/*
 * Shows the police users handed over in the intent and, when one is tapped, expands the villages
 * that user is in charge of. Villages are fetched lazily: a user whose village list is still null
 * triggers ManageApi.getPoliceVillage, the result is stored on that user's bean and the row is
 * toggled, while later taps only toggle. The same users list object is given to
 * ChoosePoliceAreaAdapter, so the adapter reads the beans this activity updates. With exactly one
 * user, its villages start loading as soon as the screen opens.
 */
package com.calnovia.manage.police.activity;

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
import com.calnovia.manage._comm.entity.bean.PoliceUserBean;
import com.calnovia.manage._comm.entity.result.PoliceVillageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.police.adapter.ChoosePoliceAreaAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 管辖民警列表，点击民警展开其负责的城中村
 */

public class ChoosePolicemanActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;

    /**
     * Taken from the "CommBeanList" extra, or an empty list when that extra is absent, so it is
     * non-null after onCreate.
     */
    private List<PoliceUserBean> users;
    private ChoosePoliceAreaAdapter areaAdapter;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));

        areaAdapter = new ChoosePoliceAreaAdapter(this, users);
        recycleView.setAdapter(areaAdapter);
        areaAdapter.setItemListener(this);

        // Pulling to refresh only stops the spinner; nothing is reloaded, since the user list
        // comes from the intent.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Must run after initRecyclerView, because a successful load calls
     * areaAdapter.toggleSelection.
     */
    protected void autoSelectSingle() {
        // 只有一位民警时直接加载其负责的城中村
        if (users.size() == 1) loadVillages(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_village);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.ic_left_arrow_red, "管辖民警", null);

        if (getIntent().hasExtra("CommBeanList")) {
            users = (List<PoliceUserBean>) getIntent().getSerializableExtra("CommBeanList");
        } else {
            users = new ArrayList<>();
        }

        initRecyclerView();

        autoSelectSingle();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View view) {
        int position = vh.getAdapterPosition();
        // getAdapterPosition can return -1 while the row is being removed or rebound; such taps
        // are ignored.
        if (position < 0 || position >= users.size()) return;
        // A non-null village list, even an empty one, means the fetch already succeeded, so only
        // the expansion is toggled.
        if (users.get(position).getVillageList() != null) {
            areaAdapter.toggleSelection(position);
        } else {
            // 查询该民警负责的城中村
            loadVillages(position);
        }
    }

    private void loadVillages(final int position) {
        String id = users.get(position).getId();
        showWaitDialog();
        ManageApi.getPoliceVillage(id, new ResponseCallback.ResultCallback<PoliceVillageResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceVillageResult> response) {
                users.get(position).setVillageList(response.getData().getList());
                areaAdapter.toggleSelection(position);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogs();
            }
        });
    }
}
