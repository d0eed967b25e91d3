/*
 * Lists the doors of the current village that can be operated, lets a name search narrow the list,
 * and sends open or close commands per door. allDoors keeps the full server result, and
 * visibleDoors is the filtered copy the adapter shows. Every change rewrites visibleDoors in place
 * and then notifies the adapter. onCreate binds views, then initViews must create both lists and
 * the adapter before loadDoors fills them. An item button maps its position in visibleDoors to a
 * door and calls ManageApi.controlDoor or openDoor.
 */
package com.calnovia.manage.device.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback.ResultCallback;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.OpenDoorListBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.OpenDoorListResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage.device.adapter.DoorAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpenDoorActivity extends BaseActivity implements OnItemSelectListener {

    @Bind(R.id.lvDoorList)
    ListView lvDoorList;
    @Bind(R.id.editSearch)
    EditText editSearch;
    @Bind(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    // 门禁列表
    private List<OpenDoorListBean> allDoors;      // 原始数据
    /**
     * The adapter keeps this same list instance, so the list is cleared and refilled but never
     * reassigned.
     */
    private List<OpenDoorListBean> visibleDoors;  // 结果数据
    private DoorAdapter doorAdapter;

    /**
     * 搜索过滤操作
     */
    private void filterDoors(String src) {
        // Case-sensitive substring match on the door name. Searching "A" keeps "Gate A" but drops
        // "gate a". An empty src matches every door, because contains("") is always true.
        visibleDoors.clear();
        for (OpenDoorListBean bean : allDoors) {
            if (bean.getName().contains(src)) {
                visibleDoors.add(bean);
            }
        }
        doorAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        allDoors = new ArrayList<>();
        visibleDoors = new ArrayList<>();

        // The adapter receives visibleDoors, so the filtered list is what it draws and what item
        // positions index.
        doorAdapter = new DoorAdapter(this, visibleDoors);
        lvDoorList.setAdapter(doorAdapter);
        doorAdapter.setItemClickListener(this);

        // Pulling down only stops the spinner. The door list is fetched again only through
        // loadDoors.
        swipeRefreshLayout.setOnRefreshListener(lvDoorList, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // 搜索框监听
        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() {
                // 键盘上的搜索按钮
                hideKeyboard(editSearch);
                // Leading and trailing spaces are trimmed before filtering. Text made only of
                // spaces becomes "" and keeps all doors.
                String str = editSearch.getText().toString().trim();
                filterDoors(str);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 搜索框内容为空时，显示全部数据
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                    visibleDoors.clear();
                    visibleDoors.addAll(allDoors);
                    doorAdapter.notifyDataSetChanged();
                } else {
                    // Filters on each edit, so typing narrows the list without pressing search.
                    String str = editSearch.getText().toString().trim();
                    filterDoors(str);
                }
            }
        });
    }


    /**
     * 加载门禁列表数据
     */
    protected void loadDoors() {
        // The spinner stays until onFinish turns it off.
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getOpenableDoors(AppPrefs.getVillageId(), new ResponseCallback<OpenDoorListResult>() {
            @Override
            public void onSuccess(BaseResponse<OpenDoorListResult> response) {
                // The list is replaced with the full result and any search text in the box is not
                // reapplied, so all doors are shown.
                allDoors.clear();
                allDoors.addAll(response.getData().getList());
                visibleDoors.clear();
                visibleDoors.addAll(allDoors);
                doorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }

            // Failures leave both lists as they were.
            @Override
            public void onError(Throwable t, String msg) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dooropen_index);
        ButterKnife.bind(this);

        setTitleBar(R.drawable.back_img, AppPrefs.getVillageName(), "", "", null);
        initViews();
        loadDoors();


    }

    /**
     * 列表项按钮点击
     */
    @Override
    public void onItemChildClick(View v, List datas, int position) {
        // The door is taken from visibleDoors, which matches the adapter's positions while a
        // filter is active.
        final OpenDoorListBean bean = visibleDoors.get(position);
        switch (v.getId()) {
            case R.id.iv_close_lock:
                showLoading("正在关门");
                // "02" is sent for closing, and the open branch below sends "01". The loading
                // dialog is dismissed in onFinish whatever the result.
                ManageApi.controlDoor(bean.getDoorId(), "02", new ResultCallback<CommResult>() {
                    @Override
                    public void onSuccess(BaseResponse<CommResult> response) {
                        ToastUtils.showLong("关门成功");
                    }

                    @Override
                    public void onError(Throwable t, String msg) {
                        super.onError(t, msg);
                        ToastUtils.showLong("关门失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialogs();
                    }
                });
                break;

            case R.id.iv_lock:
                // Doors marked as control doors use controlDoor with "01". The others go through
                // openDoor, which calls a different ManageApi endpoint.
                if (bean.isControlDoor()) {
                    showLoading("正在开门");
                    ManageApi.controlDoor(bean.getDoorId(), "01", new ResultCallback<CommResult>() {
                        @Override
                        public void onSuccess(BaseResponse<CommResult> response) {
                            ToastUtils.showLong("开门成功");
                        }

                        @Override
                        public void onError(Throwable t, String msg) {
                            super.onError(t, msg);
                            ToastUtils.showLong("开门失败");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialogs();
                        }
                    });
                } else
                    openDoor(bean);
                break;
            default:
                break;
        }
    }



    /**
     * 开门操作
     */
    public void openDoor(OpenDoorListBean bean) {
        // The loading dialog shown here is closed by hideLoading in onFinish. A success shows the
        // toast through showOpenSuccess, and a failure shows its own toast.
        showLoading("正在开门");
        ManageApi.openDoor(bean.getDoorId(), new ResultCallback<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                showOpenSuccess();
            }

            @Override
            public void onError(Throwable t, String msg) {
                super.onError(t, msg);
                ToastUtils.showLong("开门失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * 开门成功提示
     */
    public void showOpenSuccess() {
        ToastUtils.showLong("开门成功");
    }

    /**
     * 关闭进度条
     */
    public void hideLoading() {
        dismissDialogs();
    }

}
