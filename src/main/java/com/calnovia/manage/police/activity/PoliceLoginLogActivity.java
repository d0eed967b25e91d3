/*
 * Shows a pull-to-refresh list of people with their login counts for a code, a type and a date
 * range. onCreate reads the caller's extras, sets the default range to the past week, builds the
 * list and starts the first load. Pull-to-refresh and date changes go through resetAndLoad, while
 * scrolling to the end asks for the next mode value. loadLoginLogs sends the shared mode,
 * startDate and endDate, and showItems replaces or appends rows depending on hasLoaded. A request
 * counter lets only the newest response change the list and the spinner.
 */
package com.calnovia.manage.police.activity;

import android.graphics.Paint;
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
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.PoliceUserBean;
import com.calnovia.manage._comm.entity.result.PoliceLoginResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.DatePickerDialog;
import com.calnovia.manage.police.adapter.PoliceLoginLogAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PoliceLoginLogActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycleView)
    MyRecycleView recycleView;
    @Bind(R.id.tvFirstNavi)
    TextView tvFirstNavi;
    @Bind(R.id.tvThirdNavi)
    TextView tvThirdNavi;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvWarn)
    TextView tvWarn;

    /**
     * Created on the first tap and then shared by both date labels; each time it opens, it gets a
     * new listener that writes to the label that opened it.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Holds the date the picker opens on; onCreate uses its own local Calendar rather than this
     * field.
     */
    private Calendar calendar;

    /**
     * The adapter holds this same reference, so the list is cleared and refilled in place and is
     * never reassigned after initView.
     */
    private List<PoliceUserBean> items;
    private PoliceLoginLogAdapter adapter;

    private String title = "";
    private String type = "";
    /**
     * Set to an empty string when the screen opens without a code extra, and passed unchanged to
     * every request.
     */
    private String code;
    private String startDate = "";
    private String endDate = "";
    // Identifies the latest request; responses to older ones are ignored.
    private int requestSeq = 0;

    private void initView() {
        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new PoliceLoginLogAdapter(this, items);
        recycleView.setAdapter(adapter);
        adapter.setItemListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // enableTitle is true from the start of loadLoginLogs until its matching onFinish,
                // so a pull made during a load is ignored.
                if (enableTitle) {
                    return;
                }
                resetAndLoad();
            }
        });
        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (enableTitle) {
                    return;
                }
                // isResumed is set once a load-more returns no rows, and it blocks further page
                // requests until resetAndLoad clears it. Example: if mode 2 comes back empty, mode
                // stays 2 and later scrolls do nothing.
                if (!isResumed) {
                    hasLoaded = true;
                    // mode is raised before the call, so the request asks for the next value. From
                    // a fresh load, mode goes from 1 to 2, and onError takes it back to 1 if that
                    // request fails.
                    mode += 1;
                    loadLoginLogs();
                }
            }
        });

        tvFirstNavi.setText("姓名");
        tvThirdNavi.setText("登陆次数");
        // onCreate fills startDate and endDate before it calls initView, so these labels show the
        // default range; running initView first would leave them blank.
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);
    }

    /**
     * Clearing hasLoaded makes showItems replace rows instead of appending them, and clearing
     * isResumed turns load-more back on after the list was exhausted.
     */
    private void resetAndLoad() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadLoginLogs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_login_log);
        ButterKnife.bind(this);
        initTitleBar(R.drawable.ic_back, "派出所", null);

        // Without a code extra, type stays empty and code becomes an empty string, so the request
        // gets empty strings rather than null.
        if (getIntent().hasExtra("code")) {
            type = getIntent().getStringExtra("type");
            code = getIntent().getStringExtra("code");
            title = getIntent().getStringExtra("title");
        } else {
            title = "登录记录";
            code = "";
        }
        titleText.setText(title);

        Calendar calendar = Calendar.getInstance();

        // default range: the last week up to today
        endDate = DateUtils.formatDate(calendar, "yyyy-MM-dd");
        // Adding -1 week moves back seven days and crosses month and year boundaries as needed, so
        // startDate is exactly one week before endDate.
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        startDate = DateUtils.formatDate(calendar, "yyyy-MM-dd");

        initView();
        loadLoginLogs();

        tvWarn.setText("当前账号角色为" + AccountUtils.getRoleName() + "，所辖人员登录情况如下：");
        tvWarn.setSelected(true);

        tvStartTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEndTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    protected void loadLoginLogs() {
        enableTitle = true;
        swipeRefreshLayout.setRefreshing(true);
        // Each call takes a new number, and every callback compares it with requestSeq. Date
        // changes call resetAndLoad without checking enableTitle, so requests can overlap.
        // Example: a date change starts request 4 while request 3 is pending; when 3 answers, all
        // three of its callbacks return early.
        final int seq = ++requestSeq;
        ManageApi.getPoliceLogin(code, type, startDate, endDate, mode, new HttpCallbacks.ResponseCallback<PoliceLoginResult>() {
            @Override
            public void onSuccess(BaseResponse<PoliceLoginResult> data) {
                if (seq != requestSeq) {
                    return;
                }
                showItems(data.getData().getList());
            }

            @Override
            public void onError(Throwable t, String errMsg) {
                if (seq != requestSeq) {
                    return;
                }
                // A failed load-more rolls mode back, so the next attempt asks for the same value.
                // A failed refresh leaves mode as it was and clears rows that may belong to
                // another range.
                if (hasLoaded) {
                    mode -= 1;
                } else {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                if (seq != requestSeq) {
                    return;
                }
                // Only the newest request's finish clears the busy flag and the spinner, so both
                // stay on until the latest load completes.
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showItems(List<PoliceUserBean> list) {
        // When rows arrive, a fresh load (hasLoaded false) replaces the list and a load-more
        // appends to it. When none arrive, a load-more marks the list exhausted and shows a toast,
        // while a fresh load clears the list and shows the empty-state view.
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
    @OnClick({R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        super.onClick(view);
        // super.onClick runs first for any click the base class handles; only the two date labels
        // are handled below.
        switch (view.getId()) {
            case R.id.tvStartTime:
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(this);
                }
                // The picker opens on the current start date, or on today if none is set.
                calendar = Calendar.getInstance();
                if (!StringUtils.isEmptyString(startDate)) {
                    calendar.setTime(DateUtils.parseDate(startDate));
                }
                // Calendar.MONTH counts from 0, so 1 is added to pass the month in the 1 to 12
                // range.
                datePickerDialog.initDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List views, int position) {
                        switch (position) {
                            // Only position 1 does anything. Any other position leaves the dialog
                            // open and the date unchanged, while position 1 stores the new start
                            // date and reloads from mode 1.
                            case 1:
                                tvStartTime.setText(datePickerDialog.getSelectedDate());
                                datePickerDialog.dismiss();
                                startDate = datePickerDialog.getSelectedDate();
                                resetAndLoad();
                                break;
                        }
                    }
                });
                datePickerDialog.show();
                break;
            case R.id.tvEndTime:
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(this);
                }
                calendar = Calendar.getInstance();
                if (!StringUtils.isEmptyString(endDate)) {
                    calendar.setTime(DateUtils.parseDate(endDate));
                }
                datePickerDialog.initDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), new OnItemSelectListener() {
                    @Override
                    public void onItemSelect(View view, List views, int position) {
                        switch (position) {
                            // Same steps as for the start label, but the chosen date goes into
                            // tvEndTime and endDate before the reload.
                            case 1:
                                tvEndTime.setText(datePickerDialog.getSelectedDate());
                                datePickerDialog.dismiss();
                                endDate = datePickerDialog.getSelectedDate();
                                resetAndLoad();
                                break;
                        }
                    }
                });
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // getAdapterPosition returns NO_POSITION (-1) while the holder is being removed or the
        // list is updating, so taps outside the list's range are ignored before items is indexed.
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= items.size()) {
            return;
        }
    }
}
