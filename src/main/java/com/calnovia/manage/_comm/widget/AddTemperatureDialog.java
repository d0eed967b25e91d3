/*
 * Shows a dialog where a temperature reading is entered and may be tied to a person picked from a
 * paged, searchable list fetched through ManageApi. The constructor builds the list and fetches
 * page 1 at once. The search icon, a swipe refresh and a successful submit all restart from page 1
 * through resetAndReload, while reaching the end of the list asks for the next page. loadUsers
 * reads the user field as its keyword, and showUsers uses loadingMore to decide whether a page
 * replaces the list shared with the adapter or extends it. A list click fills the user field and
 * records the id and name that a submit may send.
 */
package com.calnovia.manage._comm.widget;

import com.calnovia.manage.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.TemperatureUserBean;
import com.calnovia.manage._comm.entity.result.TemperatureListResult;
import com.calnovia.manage._comm.entity.result.TemperatureUserListResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.temperature.adapter.TemperatureUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddTemperatureDialog extends BaseDialog implements OnItemClickListener {
    @Bind(R.id.et_user)
    EditText etUser;
    @Bind(R.id.et_temperature)
    EditText etTemperature;
    @Bind(R.id.search_user)
    ImageView searchUser;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.btn_add_temperature)
    Button btnAddTemperature;
    /**
     * The same list instance is handed to the adapter, so showUsers changes it in place and then
     * calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<TemperatureUserBean> users;
    private String projectId;
    private TemperatureUserAdapter adapter;
    private Context mContext;
    /**
     * True while a page after the first is being requested. When it is set, showUsers appends and
     * onError undoes the page step; when it is clear, showUsers replaces the rows.
     */
    protected boolean loadingMore = false;
    /**
     * 已无更多数据
     */
    protected boolean noMoreData = false;
    /**
     * 页码
     */
    private int pageNo = 1;
    /**
     * Filled only by onItemClick and emptied after a successful submit. A submit sends them only
     * while the user field still shows the picked name.
     */
    private String selectedUserId;
    private String selectedUserName;


    public AddTemperatureDialog(Context context, String projectId) {
        super(context, R.style.add_dp_confirm_dialog_style);
        this.projectId = projectId;
        mContext = context;
        View view = inflater.inflate(R.layout.dialog_add_temperature, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // The window is square, with each side three quarters of the screen width: for a width of
        // 1080 the dialog is 810 by 810.
        getWindow().setLayout(AppConfig.screenWidth * 3 / 4, AppConfig.screenWidth * 3 / 4);
        initRecyclerView();
        loadUsers();
        setCanceledOnTouchOutside(false);
        searchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name is refused, but any other field text becomes the keyword,
                // including a name filled in by an item click.
                if (TextUtils.isEmpty(etUser.getText())) {
                    Toast.makeText(context, "请输入需要搜索的姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                resetAndReload();
            }
        });
        btnAddTemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etTemperature.getText())) {
                    Toast.makeText(context, "请输入温度", Toast.LENGTH_SHORT).show();
                    return;
                }
                Double cl = 37.3;
                Double L = 35.0;
                Double H = 43.0;
                double value;
                try {
                    // Text that is not a number, such as "36,5", gets the same range message as an
                    // out-of-range value.
                    value = Double.parseDouble(etTemperature.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "请确认体温值是否在有效范围内(35~43)", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A pick counts only while the field text exactly equals the picked name. If the
                // user picks a name and then adds one character, picked is false, so a 38.0
                // reading is refused while a 36.5 reading goes out with an empty id and name.
                boolean picked = !TextUtils.isEmpty(selectedUserId)
                        && TextUtils.equals(etUser.getText().toString(), selectedUserName);
                // The value must lie in [35, 43), checked against 35.0 and 43.0. From 37.3 upward
                // a user must be picked from the list.
                if (value < L || value >= H) {
                    Toast.makeText(context, "请确认体温值是否在有效范围内(35~43)", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (value >= cl && !picked) {
                    Toast.makeText(context, "请选择用户", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the id and name captured by the last item click, not the current text of
                // the user field, and only while the field still shows that picked name.
                ManageApi.addTemperature(projectId, picked ? selectedUserId : "", picked ? selectedUserName : "",
                        etTemperature.getText().toString(), AppPrefs.getVillageId(), new HttpCallbacks.ResponseCallback<TemperatureListResult>() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onError(Throwable e, String message) {

                            }

                            @Override
                            public void onSuccess(BaseResponse<TemperatureListResult> response) {
                                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                RefreshNotifier.notifyRefresh(true);
                                // After a successful submit, the inputs and the pick are cleared
                                // before reloading, so the list comes back unfiltered from page 1.
                                etTemperature.setText("");
                                etUser.setText("");
                                selectedUserId = "";
                                selectedUserName = "";
                                resetAndReload();
                            }
                        });
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * All three resets are needed. With loadingMore still true, showUsers would append page 1 to
     * the old rows, and with noMoreData still true, the end-of-list listener would never fetch
     * again.
     */
    private void resetAndReload() {
        loadingMore = false;
        noMoreData = false;
        pageNo = 1;
        loadUsers();
    }

    private void initRecyclerView() {
        users = new ArrayList<TemperatureUserBean>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        adapter = new TemperatureUserAdapter(mContext, users);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAndReload();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once an empty page has set noMoreData, further end-of-list events do nothing
                // until resetAndReload clears it. pageNo is raised before the request, so from
                // page 1 this asks for page 2.
                if (!noMoreData) {
                    loadingMore = true;
                    pageNo++;
                    loadUsers();
                }
            }
        });
    }

    protected void loadUsers() {
        // The spinner is shown for every load, including load-more, and onFinish hides it again.
        swipeRefreshLayout.setRefreshing(true);
        String keyword = etUser.getText().toString().trim();
        ManageApi.getTemperatureUsers(AppPrefs.getVillageId(), projectId, keyword, pageNo, new HttpCallbacks.ResponseCallback<TemperatureUserListResult>() {
            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e, String message) {
                // When a first-page load fails, pageNo is already 1 and the rows on screen stay as
                // they were.
                if (loadingMore) {
                    // A failed load-more asks for the same page next time.
                    pageNo--;
                } else {

                }
            }

            @Override
            public void onSuccess(BaseResponse<TemperatureUserListResult> response) {
                showUsers(response.getData().getList());
            }
        });
    }

    /**
     * There are four cases. A non-empty first page replaces the rows, and a non-empty later page
     * is appended. An empty later page marks the end and shows a toast without touching the rows.
     * An empty first page, such as a search with no match, empties the list.
     */
    private void showUsers(List list) {
        if (list.size() > 0) {
            if (!loadingMore) {
                users.clear();
            }
            users.addAll(list);
        } else {
            if (loadingMore) {
                noMoreData = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                users.clear();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        // Both reads use the holder's current adapter position, so the name and id come from the
        // same entry in users.
        selectedUserName = users.get(holder.getAdapterPosition()).getName();
        selectedUserId = users.get(holder.getAdapterPosition()).getId();
        // Writing the name into the field lets the submit's text check pass until the user edits
        // it, and also makes the name the keyword of the next search.
        etUser.setText(selectedUserName);
    }
}
