/*
 * Displays door devices supplied from outside, filters them locally by keyword and online state,
 * and reports how many remain. setDevices stores the full list and calls filter, which builds the
 * matching subset and passes it to showList. showList refills the items list that
 * DoorDeviceAdapter renders and reports the count, with sourceId, to the DataCallback. loadData
 * does nothing, so new data arrives only when the owner calls setDevices again; the owner is
 * prompted through DataCallback.reload on refresh and after a delete. Row clicks start the detail,
 * device-type, open-record or delete flow chosen by the clicked view's id.
 */
package com.calnovia.manage.construct.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.base.LoadingPage;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.enums.DoorTypeEnum;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.CommWarmInfoDialog;
import com.calnovia.manage.construct.activity.A5DetailActivity;
import com.calnovia.manage.construct.activity.ChooseDeviceTypeActivity;
import com.calnovia.manage.construct.activity.DeviceOpenRecordActivity;
import com.calnovia.manage.construct.activity.DoorDeviceDetailActivity;
import com.calnovia.manage.construct.activity.E3DetailActivity;
import com.calnovia.manage.construct.activity.YHDetailActivity;
import com.calnovia.manage.construct.adapter.DoorDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

public class DoorDeviceHolder extends LoadingPage implements OnItemClickListener {
    private Context mContext;
    /**
     * Owner of the data. It receives reload requests and per-source result counts, and it must be
     * non-null because it is called without checks.
     */
    private DataCallback callback;

    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private DoorDeviceAdapter adapter;

    private String searchText = "";
    private String filterType = "";//在线,离线,全部

    private String sourceId;

    /**
     * devices holds the unfiltered source; items holds the filtered subset and is the very list
     * the adapter shows.
     */
    private List<DoorDeviceListResult.DoorDeviceBean> devices = new ArrayList<>();//全部设备
    private List<DoorDeviceListResult.DoorDeviceBean> items = new ArrayList<>();//显示的列表

    public DoorDeviceHolder(Context context, String sourceId, DataCallback callback) {
        super(context, R.layout.clear_content_view);
        ButterKnife.bind(this, getRootView());

        this.mContext = context;
        this.sourceId = sourceId;
        this.callback = callback;

        initViews();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycleView.setLayoutManager(layoutManager);
        adapter = new DoorDeviceAdapter(mContext, items);
        recycleView.setAdapter(adapter);

        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callback.reload();
                // The spinner is stopped right away rather than waiting for the owner's reload to
                // finish.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Keeps a device when keyword is empty or occurs in its name, code or serial, then applies
     * filterType: empty keeps every match, "0" keeps online devices, and any other value keeps
     * offline ones. Example: keyword "A" with filterType "1" keeps only offline devices whose
     * name, code or serial contains "A". Only filterType is stored; keyword is used just for this
     * pass.
     */
    public void filter(String keyword, String filterType) {
        this.filterType = filterType;

        List filterList = new ArrayList<>();

        for (DoorDeviceListResult.DoorDeviceBean bean : devices) {
            // 关键字为空时不按关键字过滤
            if (StringUtils.isEmptyString(keyword) || bean.getName().contains(keyword) ||
                    bean.getCode().contains(keyword) || bean.getSerial().contains(keyword)) {
                if ("".equals(filterType)) {
                    filterList.add(bean);
                } else if ("0".equals(filterType)) {
                    if (bean.isOnline()) filterList.add(bean);
                } else {
                    if(!bean.isOnline()) filterList.add(bean);
                }
            }
        }

        showList(filterList);
    }

    public void setDevices(List<DoorDeviceListResult.DoorDeviceBean> list, String keyword, String filterType) {
        // Keeps a reference to the caller's list rather than a copy, so later filter calls read
        // that same list object.
        this.devices = list;
        filter(keyword, filterType);
    }

    private void showList(List list) {
        if (list.size() > 0) {
            // Replaces the rows unless the inherited loading flag is set, in which case the rows
            // are appended.
            if (!loading) items.clear();

            items.addAll(list);

            showStateText(false, recycleView, null);
        } else {
            // Empty result: with loading set, the rows are kept and cancelable is raised;
            // otherwise the rows are cleared and the empty-table image is shown.
            if (loading) {
                cancelable = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                items.clear();
                showState(true, recycleView, R.drawable.table_empty, null);
            }
        }

        adapter.notifyDataSetChanged();

        // Reports the filtered count, not the size of devices; e.g. 10 devices with 3 online and
        // filterType "0" report 3, and an empty result reports 0.
        callback.onResultCount(sourceId, list.size());
    }

    @Override
    public void onItemChildClick(RecyclerView.ViewHolder holder, View view) {
        // Looks the device up in the filtered items list, which matches what the adapter displays.
        final DoorDeviceListResult.DoorDeviceBean device = items.get(holder.getAdapterPosition());
        switch (view.getId()) {
            case R.id.layout_content:// 跳转到设备详情
                // doorType is a numeric string parsed with Integer.valueOf and compared against
                // three DoorTypeEnum values, each with its own detail screen. Every other type
                // falls through to the generic detail screen, which also receives doorType and the
                // online status.
                if (DoorTypeEnum.VILLAGE_HQ.getIntType() == Integer.valueOf(device.getDoorType())) {
                    Intent intent = new Intent(context, A5DetailActivity.class);
                    intent.putExtra("doorId", device.getId());
                    context.startActivity(intent);
                } else if (DoorTypeEnum.VILLAGE_DOOR.getIntType() == Integer.valueOf(device.getDoorType())) {
                    Intent intent = new Intent(context, YHDetailActivity.class);
                    intent.putExtra("doorId", device.getId());
                    context.startActivity(intent);
                } else if (DoorTypeEnum.VILLAGE_XM.getIntType() == Integer.valueOf(device.getDoorType())) {
                    Intent intent = new Intent(context, E3DetailActivity.class);
                    intent.putExtra("doorId", device.getId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DoorDeviceDetailActivity.class);
                    intent.putExtra("doorType", device.getDoorType());
                    intent.putExtra("doorId", device.getId());
                    intent.putExtra("status", device.getOnline());
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_add:
            {
                // tv_add and tv_change open the same screen with the device and its doorType; only
                // changeType differs, "2" here and "1" below.
                Intent intent = new Intent(context, ChooseDeviceTypeActivity.class);
                intent.putExtra("commBean", device);
                intent.putExtra("changeType", "2");
                intent.putExtra("doorType", device.getDoorType());
                context.startActivity(intent);
                break;
            }
            case R.id.tv_change:
            {
                Intent intent = new Intent(context, ChooseDeviceTypeActivity.class);
                intent.putExtra("commBean", device);
                intent.putExtra("changeType", "1");
                intent.putExtra("doorType", device.getDoorType());
                context.startActivity(intent);
                break;
            }
            case R.id.tv_delete: {// 删除
                final CommWarmInfoDialog dialog = new CommWarmInfoDialog(context);
                // Door types "2" and "5" get a longer confirmation carrying an extra note; all
                // other types get the plain question.
                if (device.getDoorType().equals("2") || device.getDoorType().equals("5")) {
                    dialog.showMessage("确认删除该门禁吗？（注：删除人脸门禁，需手动清空设备上的数据）");
                } else
                    dialog.showMessage("确认删除该门禁吗？");
                dialog.setListener(new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List list, int index) {
                        // Index 0 cancels; any other index shows a progress dialog and deletes the
                        // door by doorType and id.
                        if (index == 0) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            showDialog();
                            ManageApi.deleteDoor(device.getDoorType(), device.getId(), new ResponseCallback<CommResult>() {
                                @Override
                                public void onSuccess(BaseResponse<CommResult> baseResponse) {
                                    ToastUtils.showLong("删除成功");
                                    // On success the owner is asked to reload; the row is not
                                    // removed locally.
                                    callback.reload();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // The progress dialog opened before the request is closed here
                                    // in onFinish rather than in onSuccess.
                                    dismissDialog();
                                }
                            });
                        }
                    }
                });
                dialog.show();
                break;
            }
            case R.id.iv_status: {// 开门记录
                Intent intent = new Intent(context, DeviceOpenRecordActivity.class);
                intent.putExtra("doorId", device.getId());
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Implemented by the owner of this holder. reload asks it to fetch devices again, and
     * onResultCount receives sourceId with the size of the filtered list after each showList.
     */
    public interface DataCallback{
        void reload();
        void onResultCount(String sourceId, int count);
    }
}
