/*
 * Lists repair workers page by page, lets the user pick one as the result, and offers add, edit
 * and delete. requestWorkers fetches the page held in mode, and showWorkers either replaces or
 * appends to the list shared with the adapter. Inherited flags steer this: enableTitle marks a
 * request in flight, hasLoaded marks an appending load and isResumed marks that no more pages
 * exist. A reload asked for while a request runs is deferred through reloadPending and replayed in
 * onFinish. A WorkerSelectedEvent triggers a reload and may replace the returned worker.
 */
package com.calnovia.manage.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.event.WorkerSelectedEvent;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.RepairWorkerResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.CommWarnDialog;
import com.calnovia.manage.property.adapter.RepairWorkerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseWorkerActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;

    /**
     * The same list instance is handed to the adapter, so showWorkers changes it in place and then
     * notifies.
     */
    private List<RepairWorkerResult.RepairWorkerBean> workers;
    /**
     * Kept from the latest response that carried a non-empty skill list and passed on to the
     * add/edit screen; null until such a response arrives.
     */
    private List<RepairWorkerResult.SkillListBean> skillList; // 技能列表
    private RepairWorkerAdapter workerAdapter;

    /**
     * Id of the worker already chosen, read from the "id" extra in onCreate before initViews so
     * the adapter can mark it.
     */
    private String workerId; // 当前选中的workerId
    private boolean reloadPending; // a reload asked for while a request was running

    private void initViews() {
        workers = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        workerAdapter = new RepairWorkerAdapter(this, workers);
        workerAdapter.setSelectedId(workerId);
        recycleView.setAdapter(workerAdapter);
        workerAdapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request runs is ignored rather than deferred; onFinish still
                // stops the spinner.
                if (enableTitle) {
                    return;
                }
                reloadWorkers();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (enableTitle) {
                    return;
                }
                // Load more runs only while more pages may exist; it switches to append mode and
                // asks for the next page.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    requestWorkers();
                }
            }
        });
    }

    /**
     * Resets to page 1 in replace mode; while a request is running it only sets reloadPending,
     * which onFinish turns into a fresh reload.
     */
    private void reloadWorkers() {
        if (enableTitle) {
            reloadPending = true;
            return;
        }
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        requestWorkers();
    }

    @OnClick(R.id.fab_submit)
    public void onClick() {
        Intent intent = new Intent(this, AddEditRepairWorkerActivity.class);
        // skillList may still be null if no response has carried skills yet.
        intent.putExtra("SkillList", (Serializable) skillList);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_with_swiperefreshlayout_and_btn);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach only a live screen.
        EventBus.getDefault().register(this);

        initTitleBar(R.drawable.icon_back, getString(R.string.choose_worker), null);

        workerId = getIntent().getStringExtra("id");

        initViews();
        requestWorkers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkerSelectedEvent event) {
        if (event.isSuccess()) {
            reloadWorkers();
            // 如果在选择或修改某个维修人员时，会透传进来一个worker
            RepairWorkerResult.RepairWorkerBean worker = event.getWorker();

            // The result is replaced only when the changed worker is the one already chosen, so an
            // edit to it reaches the caller without closing this screen.
            if (workerId != null && worker != null && worker.getId() != null
                    && worker.getId().equals(workerId)) {
                returnSelectedWorker(worker);
            }

        }
    }

    protected void requestWorkers() {
        // The add button is hidden on each request when isFlagTHas1 returns false.
        if (!SettingFlags.isFlagTHas1()) {

            findViewById(R.id.fab_submit).setVisibility(View.GONE);
        }

        enableTitle = true;
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getRepairWorkers(mode, new HttpCallbacks.ResponseCallback<RepairWorkerResult>() {
            @Override
            public void onSuccess(BaseResponse<RepairWorkerResult> response) {
                // A missing or empty skill list leaves the previous one in place.
                if (response.getData().getSkillList() != null && response.getData().getSkillList().size() > 0) {
                    skillList = response.getData().getSkillList();
                }
                showWorkers(response.getData().getList());
            }

            @Override
            public void onError(Throwable e, String s) {
                // A failed append steps mode back, so the next scroll asks for the same page
                // again; for example, if page 3 fails, mode returns to 2 and the next load more
                // requests 3.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                // The busy flag is cleared before reloadPending is replayed, so reloadWorkers
                // starts a request instead of deferring again.
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
                if (reloadPending) {
                    reloadPending = false;
                    reloadWorkers();
                }
            }
        });
    }

    private void showWorkers(List<RepairWorkerResult.RepairWorkerBean> result) {
        // A non-empty first page replaces the list and a non-empty later page appends; an empty
        // later page marks the end and shows a toast, while an empty first page clears the list
        // and shows the empty view.
        if (result.size() > 0) {
            if (!hasLoaded) {
                workers.clear();
            }
            workers.addAll(result);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                workers.clear();
                showExplain(true, recycleView, null);
            }
        }
        workerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        switch (v.getId()) {
            case R.id.tvDelete:
                if (!SettingFlags.isFlagTHas2()) {
                    ToastUtils.showLong(getString(R.string.no_permission_flag_t_has2));
                    return;
                }
                final CommWarnDialog warnDialog = new CommWarnDialog(this);
                warnDialog.showMessage("您确定要删除该维修人员吗?");
                warnDialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View v, List result, int index) {
                        warnDialog.dismiss();
                        switch (index) {
                            // Index 1 is the confirming choice; any other index only closes the
                            // dialog.
                            case 1:
                                // The position is read when the user confirms, not when the dialog
                                // opened; this local workerId shadows the field.
                                final String workerId = workers.get(holder.getAdapterPosition()).getId();
                                ManageApi.deleteRepairPerson(workerId, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                    @Override
                                    public void onSuccess(BaseResponse<CommResult> response) {
                                        RefreshNotifier.notifyRefresh(workerId);

                                        ToastUtils.showLong("已经成功删除该维修人员");
                                        reloadWorkers();
                                    }
                                });
                                break;
                        }
                    }
                });
                warnDialog.show();
                break;
            case R.id.tv_edit:
                if (!SettingFlags.isFlagTHas3()) {
                    ToastUtils.showLong(getString(R.string.no_permission_flag_t_has3));
                    return;
                }
                Intent intent = new Intent(this, AddEditRepairWorkerActivity.class);
                intent.putExtra("CommBean", workers.get(holder.getAdapterPosition()));
                intent.putExtra("SkillList", (Serializable) skillList);
                startActivity(intent);
                break;
            case R.id.radio_button:
                // Picking a worker marks it, sets the result and closes the screen at once.
                int position = holder.getAdapterPosition();
                workerAdapter.setSelectedId(workers.get(position).getId());
                workerAdapter.notifyDataSetChanged();

                returnSelectedWorker(workers.get(position));
                finish();
                break;
            default:
                break;
        }
    }

    private void returnSelectedWorker(RepairWorkerResult.RepairWorkerBean worker) {
        // Reuses the launching Intent, so the result carries its original extras such as "id" plus
        // the worker under "CommBean", with result code 3.
        Intent intent = getIntent();
        intent.putExtra("CommBean", worker);
        setResult(3, intent);
    }
}
