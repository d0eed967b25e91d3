/*
 * Shows a paged list of door-opening records for the stored village. The list reloads on a swipe,
 * a keyword search, a confirmed filter popup, or a chosen start and end time. Every query goes
 * through loadRecords, which asks for page mode with 20 rows and passes the rows it gets back to
 * showRecords. Four shared flags tie the flow together: enableTitle marks a request in flight,
 * mode is the page number, hasLoaded marks a next-page request, and isResumed marks that the end
 * of the data was reached. Any change of criteria goes through resetAndReload, which starts again
 * from page 1.
 */
package com.calnovia.manage.device.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.AccountUtils;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.OpenRecordBean;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.DoorHouseFilterPopup;
import com.calnovia.manage._comm.widget.SelectDateTimeDialog;
import com.calnovia.manage.housewarning.adapter.OpenRecordAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * @className: OpenDoorRecordActivity
 * @classDescription: 开门记录
 */

public class OpenDoorRecordActivity extends BaseActivity {
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rcv_list)
    MyRecycleView recycleView;
    @Bind(R.id.tv_time)
    TextView tvTime;

    /**
     * The adapter holds this same list, so showRecords changes it in place and then notifies the
     * adapter; replacing the list with a new one would leave the adapter showing the old rows.
     */
    private List<OpenRecordBean> records;
    private OpenRecordAdapter recordAdapter;
    private String keyword;
    private EditText keywordEdit;
    /**
     * These stay null until the filter popup is confirmed, and are then sent with every query.
     */
    private String filterFirst, filterSecond, filterThird, filterFourth;
    /**
     * Both are null until the time pickers are used. Each picker fills in the current time when
     * opened, and the query is sent with whatever values are set.
     */
    private String startTime, endTime;
    private SelectDateTimeDialog startTimeDialog, endTimeDialog;
    private DoorHouseFilterPopup filterPopup;
    private String userId;
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door_record);
        ButterKnife.bind(this);

        setTitleBar(R.drawable.ic_arrow_left, "", null, "筛选", R.drawable.ic_filter2);
        // Both extras are optional; when one is absent its field stays null and is sent as null in
        // the query.
        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
        }
        if (getIntent().hasExtra("userType")) {
            userType = getIntent().getStringExtra("userType");
        }
        initView();
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // The title view doubles as the keyword field, so the cast fails with ClassCastException
        // if the title bar does not supply an EditText.
        keywordEdit = (EditText) titleText;

        setHideKeyboardOnTouch(true);
        records = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recordAdapter = new OpenRecordAdapter(this, records);
        recycleView.setAdapter(recordAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe while a request is running is ignored, and the running request's
                // onFinish stops the spinner the swipe started.
                if (enableTitle) {
                    return;
                }
                resetAndReload();
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (enableTitle) {
                    return;
                }
                // Once an empty next page has set isResumed, further scrolling loads nothing until
                // resetAndReload clears it. Otherwise the page number goes up, for example from 1
                // to 2, and the rows are appended.
                if (!isResumed) {
                    hasLoaded = true;
                    mode++;
                    loadRecords();
                }
            }
        });


        setEditTextListener(keywordEdit, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(keywordEdit);
                resetAndReload();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Editing only reloads when the field becomes empty, so clearing the search
                // restores the full list; any other text waits for the search action.
                if (StringUtils.isEmptyString(keywordEdit.getText().toString())) {
                    resetAndReload();
                }
            }
        });

        tvTime.setText("");
    }

    /**
     * The flags must be reset before loadRecords runs, because loadRecords reads hasLoaded to
     * decide whether to re-read the keyword, and showRecords reads it to choose between replacing
     * and appending rows.
     */
    private void resetAndReload() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadRecords();
    }

    @Override
    @OnClick({R.id.view_left, R.id.rightLayout, R.id.open_door_record_click})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_left:
                finish();
                break;
            case R.id.rightLayout: // 筛选
                showFilterPopup();
                break;
            case R.id.open_door_record_click: // 时间段
                showStartTimePicker();
                break;
        }
    }

    private void showEndTimePicker() {
        if (endTimeDialog == null) {
            endTimeDialog = new SelectDateTimeDialog(this, "选择结束时间");
        }
        if (endTime == null) {
            endTime = DateUtils.getCurrentDateTime();
        }
        Date date = DateUtils.parseDate(endTime);
        List<String> yearList = Arrays.asList(AccountUtils.getYears(30));
        // The wheel is positioned by finding the year's text in the same 30-entry list that the
        // column shows.
        int year = yearList.indexOf("" + DateUtils.getYear(date));
        endTimeDialog.setColumnData(0, year, AccountUtils.getYears(30));
        // Month and day are lowered by one to turn them into column positions, so day 15 selects
        // position 14. Hour and minute are used as they are.
        endTimeDialog.setColumnData(1, DateUtils.getMonth(date) - 1, AccountUtils.getMonths());
        endTimeDialog.setColumnData(2, DateUtils.getDayOfMonth(date) - 1, AccountUtils.getDays(DateUtils.getYear(date), DateUtils
                .getMonth(date)));
        endTimeDialog.setColumnData(3, DateUtils.getHour(date), AccountUtils.getHours());
        endTimeDialog.setColumnData(4, DateUtils.getMinute(date), AccountUtils.getMinutes());
        endTimeDialog.setListener(new SelectDateTimeDialog.OnDateTimeSelectedListener() {
            @Override
            public void onSelected(String time) {
                endTime = time;
                tvTime.setText(startTime + "至" + endTime);
                // The rows from the old time range are removed at once, instead of staying on
                // screen until the new page arrives.
                records.clear();
                recordAdapter.notifyDataSetChanged();
                resetAndReload();
            }
        });
        endTimeDialog.show();
    }

    private void showStartTimePicker() {
        if (startTimeDialog == null) {
            startTimeDialog = new SelectDateTimeDialog(this, "选择开始时间");
        }
        if (startTime == null) {
            startTime = DateUtils.getCurrentDateTime();
        }
        Date date = DateUtils.parseDate(startTime);
        List<String> yearList = Arrays.asList(AccountUtils.getYears(30));
        int year = yearList.indexOf("" + DateUtils.getYear(date));
        startTimeDialog.setColumnData(0, year, AccountUtils.getYears(30));
        startTimeDialog.setColumnData(1, DateUtils.getMonth(date) - 1, AccountUtils.getMonths());
        startTimeDialog.setColumnData(2, DateUtils.getDayOfMonth(date) - 1, AccountUtils.getDays(DateUtils.getYear(date), DateUtils
                .getMonth(date)));
        startTimeDialog.setColumnData(3, DateUtils.getHour(date), AccountUtils.getHours());
        startTimeDialog.setColumnData(4, DateUtils.getMinute(date), AccountUtils.getMinutes());
        startTimeDialog.setListener(new SelectDateTimeDialog.OnDateTimeSelectedListener() {
            @Override
            public void onSelected(String time) {
                startTime = time;
                // Picking a start time only opens the end picker; the list reloads after the end
                // time is chosen.
                showEndTimePicker();
            }
        });
        startTimeDialog.show();
    }

    private void showFilterPopup() {
        // The popup size is worked out once, when the popup is first created. Example: a
        // 1920-pixel screen, a title bar ending at 200 and a 120-pixel bottom bar give a height of
        // 1600.
        if (filterPopup == null) {
            filterPopup = new DoorHouseFilterPopup(context);
            int bottomBarHeight = DensityUtils2.getBottomBarHeight(this);
            int width = AppConfig.screenWidth;
            int height = AppConfig.screenHeight - titleBar.getBottom() - bottomBarHeight;
            filterPopup.setSize(width, height);
        }
        filterPopup.showAsDropDown(rightLayout);
        // A new callback is set each time the popup opens; on confirm it copies the four filter
        // values into the fields read by loadRecords.
        filterPopup.setCallback(new DoorHouseFilterPopup.FilterCallback() {
            @Override
            public void onCancel() {
                filterPopup.dismiss();
            }

            @Override
            public void onConfirm(String filterFirst, String filterSecond, String filterThird, String filterFourth) {
                filterPopup.dismiss();

                OpenDoorRecordActivity.this.filterFirst = filterFirst;
                OpenDoorRecordActivity.this.filterSecond = filterSecond;
                OpenDoorRecordActivity.this.filterThird = filterThird;
                OpenDoorRecordActivity.this.filterFourth = filterFourth;

                resetAndReload();
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    protected void loadRecords() {
        // This flag blocks swipe refresh and load-more until onFinish clears it, so two requests
        // never overlap.
        enableTitle = true;
        // The keyword is read only for a first-page load, so a next-page load keeps the keyword of
        // the rows already shown.
        if (!hasLoaded) {
            keyword = keywordEdit.getText().toString().trim();
        }
        swipeRefreshLayout.setRefreshing(true);
        ManageApi.getOpenRecords(keyword, AppPrefs.getVillageId(), filterSecond, filterFourth,userId,userType, mode, 20, filterFirst, startTime, endTime, new HttpCallback<PageResult<OpenRecordBean>>() {
            @Override
            public void onSuccess(BaseResponse<PageResult<OpenRecordBean>> response) {
                List<OpenRecordBean> temp = response.getData().getList();
                showRecords(temp);
            }

            @Override
            public void onError(Throwable e, String errorMessage) {
                // Only a failed next page undoes its page step, so the next scroll asks for the
                // same page again. A failed first page leaves mode at 1.
                if (hasLoaded) {
                    mode--;
                }
            }

            @Override
            public void onFinish() {
                // This runs after both success and error, so the loading flag and the spinner are
                // always cleared.
                enableTitle = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    private void showRecords(List<OpenRecordBean> temp) {
        // A non-empty first page replaces the rows and a non-empty next page appends to them. An
        // empty next page marks the end of the data, while an empty first page clears the list and
        // shows the empty-state view.
        if (temp.size() > 0) {
            if (!hasLoaded) {
                records.clear();
            }
            records.addAll(temp);
            showExplain(false, recycleView, null);
        } else {
            if (hasLoaded) {
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            } else {
                records.clear();
                showExplain(true, recycleView, null);
            }
        }
        recordAdapter.notifyDataSetChanged();
    }


}
