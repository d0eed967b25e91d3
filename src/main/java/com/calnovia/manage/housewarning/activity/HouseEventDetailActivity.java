/*
 * Shows the handling history of one house warning event named by the intent, and lets users of
 * type "g" delete the event or add a note. onCreate registers with EventBus, reads the id, name
 * and house id, starts loadDetails and then builds the views. loadDetails fills the events list
 * that the adapter shares. A ReloadEvent with isRefresh true reloads the list while the activity
 * is registered, and a successful delete notifies RefreshNotifier and closes the screen.
 */
package com.calnovia.manage.housewarning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.ReloadEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.DialogClickListener;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.HwEventDetailBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.HwDetailListResult;
import com.calnovia.manage._comm.widget.CommWarmPromptDialog;
import com.calnovia.manage.housewarning.adapter.HandleDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description：房屋事件详情
 */

public class HouseEventDetailActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.tv_event_name)
    TextView tvEventName;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.btn_delete)
    Button btnDelete;

    private HandleDetailAdapter handleAdapter;
    /**
     * eventId is the intent's "id" extra. It is sent to the detail and delete requests, and to the
     * note screen as sysFaultId.
     */
    private String eventId, eventName, houseId;
    private CommWarmPromptDialog deleteDialog;

    /**
     * Created at declaration and handed to the adapter, so it is only cleared and refilled in
     * place.
     */
    private List<HwEventDetailBean> events = new ArrayList<>();

    private void initViews() {
        initTitleBar(R.drawable.back_icon, "房屋事件详情", "添加备注");
        // Only user type "g" sees the delete button and the add-note area. getUserType must not
        // return null, since equals is called on its result.
        if (AppPrefs.getUserType().equals("g")) {
            btnDelete.setVisibility(View.VISIBLE);
            layoutRight.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
            layoutRight.setVisibility(View.GONE);
        }
        tvEventName.setText(eventName);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        // The adapter keeps the intent's event name; a later title from loadDetails updates only
        // tvEventName.
        handleAdapter = new HandleDetailAdapter(this, events, eventName);
        recycleView.setAdapter(handleAdapter);
        btnDelete.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The dialog is built once, and its listener is set on every show. Both branches
                // install the same delete of eventId.
                if (deleteDialog == null) {
                    deleteDialog = new CommWarmPromptDialog(HouseEventDetailActivity.this);
                    deleteDialog.showWithBackground(R.drawable.dimColor50, "是否确认删除该房屋预警", "取消", "确认");
                    deleteDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View selfView, View customView, int action) {
                            // Action 0 cancels; any other action deletes the event.
                            if (action == 0) {
                                deleteDialog.dismiss();
                            } else {
                                //确认删除
                                deleteDialog.dismiss();
                                ManageApi.deleteEvent(eventId, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                    @Override
                                    public void onSuccess(BaseResponse<CommResult> response) {
                                        ToastUtils.showLong("删除成功");
                                        // Only a successful delete notifies and closes the screen;
                                        // a failed one leaves the screen as it is.
                                        RefreshNotifier.postRefresh(true);
                                        finish();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    deleteDialog.showWithBackground(R.drawable.dimColor50, "是否确认删除该房屋预警", "取消", "确认");
                    deleteDialog.setListener(new DialogClickListener() {
                        @Override
                        public void onClick(View selfView, View customView, int action) {
                            if (action == 0) {
                                deleteDialog.dismiss();
                            } else {
                                //确认删除
                                deleteDialog.dismiss();
                                ManageApi.deleteEvent(eventId, new HttpCallbacks.ResponseCallback.ResultCallback<CommResult>() {
                                    @Override
                                    public void onSuccess(BaseResponse<CommResult> response) {
                                        ToastUtils.showLong("删除成功");
                                        RefreshNotifier.postRefresh(true);
                                        finish();
                                    }
                                });
                            }
                        }
                    });
                }
                deleteDialog.show();
            }
        });
        // The note screen gets the event name, the event id under the key sysFaultId, and the
        // house id.
        layoutRight.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(HouseEventDetailActivity.this, HwAddNoteActivity.class);
                intent.putExtra("eventName", eventName);
                intent.putExtra("sysFaultId", eventId);
                intent.putExtra("houseId", houseId);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the wait dialog until the request ends, whether it succeeds or fails. A non-empty
     * result replaces events and takes the title from the first entry's event name. An empty one
     * clears the list and leaves the title unchanged.
     */
    protected void loadDetails() {
        showWaitDialog();
        ManageApi.getFaultDetail(eventId, new HttpCallbacks.ResponseCallback.ResultCallback<HwDetailListResult>() {
            @Override
            public void onSuccess(BaseResponse<HwDetailListResult> response) {
                if(response.getData().getList().size() > 0) {
                    events.clear();
                    events.addAll(response.getData().getList());
                    tvEventName.setText(events.get(0).getEventName());
                } else {
                    events.clear();
                }
                handleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String error) {
                super.onError(e, error);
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
        setContentView(R.layout.activity_house_event_detail);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limits ReloadEvent delivery to this
        // activity's lifetime.
        EventBus.getDefault().register(this);

        eventId = getIntent().getStringExtra("id");
        eventName = getIntent().getStringExtra("eventName");
        houseId = getIntent().getStringExtra("houseId");
        // loadDetails runs before initViews, yet its success callback uses handleAdapter and
        // tvEventName, which are set up there. It therefore depends on the callback arriving after
        // initViews returns.
        loadDetails();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ReloadEvent event) {
        if (event.isRefresh()) {
            loadDetails();
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        final HwEventDetailBean eventBean = events.get(holder.getAdapterPosition());
    }

}
