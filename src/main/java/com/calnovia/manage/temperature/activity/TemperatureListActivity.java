/*
 * Shows one door's temperature records, picked by the Intent's doorId, as a paged list filtered by
 * a name keyword and an optional date range, with the server total in the title. Pull-to-refresh,
 * search, clearing the search box, a valid date pick, a delete and a RefreshEvent2 all go through
 * refresh(), which resets the inherited paging state and loads page 1. Scrolling to the end
 * instead increments mode and appends the next page. hasLoaded marks an append, isResumed marks
 * that no pages remain, and mode is the page number sent to the API.
 */
package com.calnovia.manage.temperature.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.TemperatureBean;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.entity.result.TemperatureListResult;
import com.calnovia.manage._comm.event.RefreshEvent2;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.AddTemperatureDialog;
import com.calnovia.manage._comm.widget.DatePickerDialog;
import com.calnovia.manage.temperature.adapter.TemperatureAdapter;
import com.calnovia.manage.user.activity.NewUserDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 温度记录管理页面
 * */
public class TemperatureListActivity extends BaseActivity implements OnItemClickListener {

	@Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
	@Bind(R.id.recycle_view) MyRecycleView recycleView;
	@Bind(R.id.edit_search) EditText editSearch;
	@Bind(R.id.start_date_selector) LinearLayout startDateSelector;
	@Bind(R.id.end_date_selector) LinearLayout endDateSelector;
	@Bind(R.id.tv_start_time) TextView tvStartTime;
	@Bind(R.id.tv_end_time) TextView tvEndTime;

	/**
	 * This is the same list instance the adapter holds; showList clears and appends to it in
	 * place, so reassigning it would leave the adapter showing a stale list.
	 */
	private TemperatureAdapter adapter;
	private List<TemperatureBean> temperatureList;
	private String doorId;
	private String doorName;
	private String buildingName;
	private DatePickerDialog datePickerDialog;
	private Calendar calendar;
	/**
	 * Both stay null until a date is picked and are sent to the API as they are, so either bound
	 * can be absent from a request.
	 */
	private String startDate;
	private String endDate;
	private String name;
	/**
	 * Appended to doorName in the title; it shows empty brackets until the first successful load
	 * puts the server total inside.
	 */
	private String countText = "（）";

	@Override
	@OnClick({ R.id.rightLayout, R.id.start_date_selector, R.id.end_date_selector })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rightLayout :// 手动录入温度
				AddTemperatureDialog addTemperatureDialog = new AddTemperatureDialog(this, doorId);
				addTemperatureDialog.show();
				break;
			case R.id.start_date_selector :// 开始日期选择器显示
				// One picker serves both selectors; each opening re-seeds it with today's date and
				// installs its own listener, so the selector opened last decides which date the
				// pick sets.
				if(datePickerDialog==null) {
					datePickerDialog = new DatePickerDialog(this);
				}
				calendar = Calendar.getInstance();
				// Calendar.MONTH counts from zero, so a March date arrives as 2 and is passed to
				// the picker as 3.
				datePickerDialog.initWithTitle("请选择开始日期",calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), new OnItemSelectListener() {
							@Override
							public void onItemSelect(View v, List data, int position) {
								if (position == 1) {
									tvStartTime.setText(datePickerDialog.getSelectedDate());
									datePickerDialog.dismiss();
									startDate = datePickerDialog.getSelectedDate();
									// The list reloads only once both ends are set; with no end
									// date the pick is just shown. A start later than the end is
									// rejected with a toast and cleared, and the list is not
									// reloaded.
									if (!StringUtils.isEmptyString(endDate)) {
										if (DateUtils.isDateNotAfter(startDate, endDate)) {
											refresh();
										} else {
											Toast.makeText(TemperatureListActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
											tvStartTime.setText("");
											startDate = null;
										}
									}
								}
							}
						});
				datePickerDialog.show();
				break;
			case R.id.end_date_selector :// 结束日期选择器显示
				if(datePickerDialog==null) {
					datePickerDialog = new DatePickerDialog(this);
				}
				calendar = Calendar.getInstance();
				datePickerDialog.initWithTitle("请选择结束日期",calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), new OnItemSelectListener() {
							@Override
							public void onItemSelect(View v, List data, int position) {
								if (position == 1) {
									tvEndTime.setText(datePickerDialog.getSelectedDate());
									datePickerDialog.dismiss();
									endDate = datePickerDialog.getSelectedDate();
									// This mirrors the start check: an end before the start is
									// cleared, and the list is not reloaded.
									if (!StringUtils.isEmptyString(startDate)) {
										if (DateUtils.isDateNotAfter(startDate, endDate)) {
											refresh();
										} else {
											Toast.makeText(TemperatureListActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
											tvEndTime.setText("");
											endDate = null;
										}
									}
								}
							}
						});
				datePickerDialog.show();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temperature_list);
		ButterKnife.bind(this);
		doorId = getIntent().getStringExtra("doorId");
		doorName = getIntent().getStringExtra("doorName");
		buildingName = getIntent().getStringExtra("buildingName");
		initTitleBar(R.drawable.icon_back, doorName+countText, R.drawable.icon_search);
		// The subscription is registered here and removed in onDestroy, so RefreshEvent2 reloads
		// reach the activity only while it exists.
		EventBus.getDefault().register(this);
		// initView has to run first, because loadData reads editSearch and the refresh layout and
		// showList needs the adapter.
		initView();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RefreshEvent2 refreshEvent) {
		if(refreshEvent.isRefresh()){
			refresh();
		}
	}

	private void initView(){
		setHideKeyboardOnTouch(true);
		temperatureList = new ArrayList<>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recycleView.setLayoutManager(layoutManager);
		recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
		adapter = new TemperatureAdapter(this, temperatureList);
		recycleView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// isResumed is set when an appended page comes back empty, so further scrolling
				// sends nothing until refresh clears it. Otherwise the next page is requested;
				// after page 1, for example, mode becomes 2.
				if(!isResumed){
					hasLoaded = true;
					mode++;
					loadData();
				}
			}
		});

		setEditTextListener(editSearch, new SearchListener() {
			@Override
			public void onSearch() {
				hideKeyboard(editSearch);
				refresh();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The list reloads only when the box becomes empty, which brings back the
				// unfiltered list; other edits wait for the search action.
				String keyword = editSearch.getText().toString();
				if(StringUtils.isEmptyString(keyword)){
					refresh();
				}
			}
		});
	}

	private void refresh(){
		// Resets paging so that the next load replaces the list: it is not an append, more pages
		// are possible again, and the page is 1.
		hasLoaded = false;
		isResumed = false;
		mode = 1;
		loadData();
	}

	protected void loadData() {
		// Read only for page 1, so a load-more keeps the name of the rows already shown.
		if(!hasLoaded){
			name = editSearch.getText().toString().trim();
		}
		swipeRefreshLayout.setRefreshing(true);
		ManageApi.getTemperatureByDoor(doorId, name, mode , startDate, endDate ,new ResponseCallback<TemperatureListResult>() {
			@Override
			public void onSuccess(BaseResponse<TemperatureListResult> response) {
				showList(response.getData().getList());
				// A total of 37 gives "（37）", which is redrawn into the title after each
				// successful page.
				countText = "（"+response.getData().getTotal()+"）";
				initTitleBar(R.drawable.icon_back, doorName+countText, R.drawable.icon_search);
			}

			@Override
			public void onError(Throwable error, String content) {
				// A failed append rolls mode back so that the next scroll asks for the same page
				// again, for example 3 back to 2 and then 3 on the retry; a failed page-1 load
				// leaves mode at 1.
				if(hasLoaded){
					mode--;
				}
			}

			@Override
			public void onFinish() {
				swipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	private void showList(List<TemperatureBean> temperatureList){
		// Rows on page 1 replace the list, and rows on an append are added to it. An empty append
		// marks the end and leaves the list alone. An empty page 1 clears the list and calls
		// showExplain(true).
		if (temperatureList.size() > 0) {
			if(!hasLoaded){
				this.temperatureList.clear();
			}
			this.temperatureList.addAll(temperatureList);
			showExplain(false, recycleView, null);
		} else {
			if(hasLoaded){
				isResumed = true;
				ToastUtils.showLong("没有更多数据了");
			} else {
				this.temperatureList.clear();
				showExplain(true, recycleView, null);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, View view) {
		int position = holder.getAdapterPosition();
		TemperatureBean bean = temperatureList.get(position);
		switch (view.getId()) {
			case R.id.tvDelete :// 删除温度记录
				ManageApi.deleteTemperature(bean.getId(), new ResponseCallback<CommResult>() {
					@Override
					public void onSuccess(BaseResponse<CommResult> response) {
						Toast.makeText(TemperatureListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
						// After a delete the list reloads from page 1, so the paging and the title
						// total match the server again.
						refresh();
					}

					@Override
					public void onFinish() { }

					@Override
					public void onError(Throwable error, String content) { }
				});
				break;
			case R.id.layoutContent :
				// Rows without a user name open nothing; any other row opens the user detail
				// screen with that row's user id and user type.
				if(!StringUtils.isEmptyString(bean.getUserName())){
					Intent intent = new Intent(this, NewUserDetailActivity.class);
					intent.putExtra("id", bean.getUserId());
					intent.putExtra("userType", bean.getUserType());
					startActivity(intent);
				}
				break;
		}
	}
}
