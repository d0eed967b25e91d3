/*
 * Shows a paged, pull-to-refresh list of monitored personnel and lets the user open or delete an
 * entry. loadData requests the page number held in defaultState for the current project, unit and
 * keyword, and updateList either replaces the list or appends to it depending on the loading flag.
 * Scrolling to the end raises the page and sets loading, while refresh and search reset to page 1
 * in replace mode. Tapping a row opens a detail screen; the delete button asks for confirmation,
 * calls the delete API and then reloads.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.entity.bean.DeploymentPersonnelBean;
import com.calnovia.manage._comm.entity.result.DeploymentPersonnelListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelDetailActivity;
import com.calnovia.manage.housewarning.adapter.DeploymentPersonnelAdapter;

import java.util.ArrayList;
import java.util.List;

//布控人员列表
public class DeploymentPersonnelHolder extends LoadingPage implements OnItemClickListener {
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    @Bind(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    private String keyword = "";
    private String projectId;
    private String unitId;
    private List<DeploymentPersonnelBean> personnelList;
    private DeploymentPersonnelAdapter adapter;
    private CommWarmPromptDialog warmPromptDialog;

    public DeploymentPersonnelHolder(Context context, String unitId) {
        super(context, R.layout.view_car_owner_list);
        // Binding must happen before initRecyclerView, which dereferences recycleView and
        // swipeRefreshLayout.
        ButterKnife.bind(this, getRootView());
        this.unitId = unitId;
        personnelList = new ArrayList<>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1, context.getResources().getDrawable(R.drawable.comm_divider_8px)));
        // The adapter is given personnelList, and updateList edits that list in place and then
        // calls notifyDataSetChanged.
        adapter = new DeploymentPersonnelAdapter(context, personnelList);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // cancelable is set once a load-more page comes back empty, so scrolling stops
                // requesting further pages. loadData turns the refresh indicator on for every
                // request, so this check also blocks a second page request while one is in flight.
                if (cancelable || swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // loading marks append mode. updateList then adds rows instead of replacing them,
                // and onError rolls back the page number.
                loading = true;
                // defaultState is the page number sent to the server. For example, after page 2
                // has loaded, this makes it 3.
                defaultState++;
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        // An empty project id falls back to the stored village id, so a search that passes an
        // empty projectId still sends one.
        if (TextUtils.isEmpty(projectId)) {
            projectId = AppPrefs.getVillageId();
        }
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getControlUserList(defaultState, projectId, unitId, keyword, new HttpCallbacks.ResponseCallback.ResultCallback<DeploymentPersonnelListResult>() {
            @Override
            public void onSuccess(BaseResponse<DeploymentPersonnelListResult> response) {
                loaded = true;
                updateList(response.getData().getList());
            }

            @Override
            public void onError(Throwable e, String msg) {
                // Only a failed load-more undoes its increment: if page 3 fails, defaultState
                // returns to 2, so the next scroll asks for 3 again. A failed refresh leaves it at
                // 1.
                if (loading) {
                    defaultState--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clearing the indicator here re-enables onLoadMore, which returns early while
                // refreshing.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Resetting to page 1 with loading and cancelable false makes updateList replace the list, and
     * it allows load-more again.
     */
    public void refresh() {
        cancelable = false;
        loaded = false;
        loading = false;
        defaultState = 1;
        loadData();
    }

    /**
     * The first argument becomes unitId and text becomes keyword; the method then resets paging
     * exactly as refresh does.
     */
    public void search(String keyword, String text, String projectId) {
        this.unitId = keyword;
        this.keyword = text;
        this.projectId = projectId;

        cancelable = false;
        loaded = false;
        loading = false;
        defaultState = 1;
        loadData();
    }

    private void updateList(List<DeploymentPersonnelBean> list) {
        // With rows, replace mode clears the old list first, while append mode keeps it and adds
        // the new page at the end.
        if (list.size() > 0) {
            if (!loading) {
                personnelList.clear();
            }
            personnelList.addAll(list);
            showStateText(false, recycleView, null);
        } else {
            // An empty page in append mode means the end was reached, so paging is stopped. An
            // empty first page instead clears the list and shows the empty state.
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                personnelList.clear();
                showState(true, recycleView, R.drawable.title_btn_back_normal, null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder holder, View childView) {
        // The row's adapter position is used as the index into personnelList, the list passed to
        // the adapter.
        final DeploymentPersonnelBean personnelBean = personnelList.get(holder.getAdapterPosition());
        switch (childView.getId()) {
            case R.id.layout_content://跳转到布控人员详情
                Intent intent = new Intent(context, DeploymentPersonnelDetailActivity.class);
                intent.putExtra("commBean",personnelBean);
                context.startActivity(intent);
                break;
            case R.id.tvDelete://删除布控人员
                // The dialog is created once and reused. Both branches install a new listener so
                // that the captured personnelBean is the row tapped this time, not the first one.
                if (warmPromptDialog == null) {
                    warmPromptDialog = new CommWarmPromptDialog(context);
                    warmPromptDialog.showWithBackground(R.drawable.ic_dialog_icon, "是否确认删除该人员，删除后，不再推送该人员关注信息", "取消", "确认");
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View rightView, View leftView, int id) {
                            // Id 0 only closes the dialog; every other id closes it and deletes
                            // the person.
                            switch (id) {
                                case 0:
                                    warmPromptDialog.dismiss();
                                    break;
                                default:
                                    warmPromptDialog.dismiss();
                                    ManageApi.deleteFollowUser(personnelBean.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<DeploymentPersonnelListResult>() {
                                        @Override
                                        public void onSuccess(BaseResponse<DeploymentPersonnelListResult> response) {
                                            ToastUtils.showLong("删除成功");
                                            // Reloads from page 1 in replace mode so the deleted
                                            // row disappears.
                                            refresh();
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                } else {
                    // Replacing the listener here matters: the old one would still delete the row
                    // from the earlier tap.
                    warmPromptDialog.showWithBackground(R.drawable.ic_dialog_icon, "是否确认删除该人员，删除后，不再推送该人员关注信息", "取消", "确认");
                    warmPromptDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View rightView, View leftView, int id) {
                            switch (id) {
                                case 0:
                                    warmPromptDialog.dismiss();
                                    break;
                                default:
                                    warmPromptDialog.dismiss();
                                    ManageApi.deleteFollowUser(personnelBean.getId(), new HttpCallbacks.ResponseCallback.ResultCallback<DeploymentPersonnelListResult>() {
                                        @Override
                                        public void onSuccess(BaseResponse<DeploymentPersonnelListResult> response) {
                                            ToastUtils.showLong("删除成功");
                                            // Reloading from page 1 in replace mode removes the
                                            // deleted row from the list.
                                            refresh();
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }
                warmPromptDialog.show();
                break;
        }
    }
}
