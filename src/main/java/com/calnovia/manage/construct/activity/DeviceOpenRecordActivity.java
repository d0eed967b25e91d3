/*
 * Lists recent door-open records in a paged, pull-to-refresh list and opens a record's detail on
 * tap. Filter values come from intent extras and default to an empty string, except the village,
 * which falls back to the saved village id. Pull-to-refresh resets paging through refreshRecords,
 * and the list's load-more callback asks for the next page; both go through loadRecords.
 * showRecords then replaces or extends the shared records list that the adapter displays.
 * Inherited enableTitle, hasLoaded, isResumed and mode carry the busy, append, end-of-data and
 * page state between these calls.
 */
package com.calnovia.manage.construct.activity;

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
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.device.adapter.OpenDoorRecordAdapter;
import com.calnovia.manage.house.activity.AddHouseActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceOpenRecordActivity extends BaseActivity implements OnItemClickListener {

	@Bind(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;
	@Bind(R.id.recycle_view)
	MyRecycleView recycleView;

	private String villageId;
	private String doorId ;
	private String day;
	private String faceType ;
	private String abnormalType ;
	private String strangeId ;
	private String userId;

	/**
	 * This is the same list instance the adapter holds; it is cleared and refilled in place rather
	 * than replaced, so the adapter keeps seeing its contents.
	 */
	private List<OpenDoorsRecordResult.OpenDoorRecordListBean> records;
	private OpenDoorRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_device_open_record);
		ButterKnife.bind(this);

		initTitleBar(R.drawable.back, "近期开门记录", null);

		if (getIntent().hasExtra("userId")){
			userId = getIntent().getStringExtra("userId");
		} else {
			userId = "";
		}
		if (getIntent().hasExtra("strangeId")){
			strangeId = getIntent().getStringExtra("strangeId");
		} else {
			strangeId = "";
		}
		if (getIntent().hasExtra("day")){
			day = getIntent().getStringExtra("day");
		} else {
			day = "";
		}
		if (getIntent().hasExtra("abnormalType")){
			abnormalType = getIntent().getStringExtra("abnormalType");
		} else {
			abnormalType = "";
		}
		if (getIntent().hasExtra("faceType")){
			faceType = getIntent().getStringExtra("faceType");
		} else {
			faceType = "";
		}
		if (getIntent().hasExtra("villageId")){
			villageId = getIntent().getStringExtra("villageId");
		} else {
			// Without a villageId extra, the village saved in AppPrefs is used.
			villageId = AppPrefs.getVillageId();
		}
		if (getIntent().hasExtra("doorId")){
			doorId = getIntent().getStringExtra("doorId");
		} else {
			doorId = "";
		}
		initRecyclerView();
		loadRecords();
	}

	@OnClick({R.id.btn_qxsq})
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.btn_qxsq:
				startActivity(new Intent(this, AddHouseActivity.class));
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化列表
	 */
	private void initRecyclerView() {
		setHideKeyboardOnTouch(true);
		records = new ArrayList<>();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recycleView.setLayoutManager(linearLayoutManager);
		recycleView.addItemDecoration(new DividerItemDecoration(this, 1));
		adapter = new OpenDoorRecordAdapter(this, records);
		recycleView.setAdapter(adapter);
		adapter.setItemListener(this);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// enableTitle is true while a request is in flight, so a pull during a load is
				// ignored instead of starting a second request.
				if (enableTitle){
					return;
				}
				refreshRecords();
			}
		});
		//加载更多
		recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (enableTitle){
					return;
				}
				// isResumed turns true once an appended page comes back empty, so further
				// load-more calls do nothing until a refresh clears it.
				if (!isResumed) {
					hasLoaded = true;
					// mode is the page number and hasLoaded marks the load as an append; after
					// page 1, the next call asks for page 2.
					mode++;
					loadRecords();
				}
			}
		});
	}

	/**
	 * 刷新列表
	 */
	private void refreshRecords() {
		// Clears the append and end-of-data flags and returns to page 1, so showRecords replaces
		// the list instead of adding to it.
		hasLoaded = false;
		isResumed = false;
		mode = 1;
		loadRecords();
	}

	/**
	 * 获取开门记录
	 */
	protected void loadRecords() {
		enableTitle = true;
		swipeRefreshLayout.setRefreshing(true);
		// mode is sent as the page; the literal empty strings are filters this screen never sets.
		ManageApi.getOpenDoorsRecord(villageId, doorId, "", mode, userId, day, abnormalType, faceType, strangeId, "", "", "", "", "", "", new HttpCallback<OpenDoorsRecordResult>() {
			@Override
			public void onSuccess(BaseResponse<OpenDoorsRecordResult> response) {
				showRecords(response.getData().getList());
			}

			@Override
			public void onError(Throwable e, String code) {
				// A failed append steps mode back, so after a failed request for page 3 the next
				// load-more asks for page 3 again; a failed refresh stays on page 1.
				if (hasLoaded){
					mode--;
				}
			}

			@Override
			public void onFinish() {
				// Clears the busy flag and the spinner when the request finishes, so refresh and
				// load-more are accepted again.
				enableTitle = false;
				swipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * 显示列表
	 */
	private void showRecords(List list) {
		// A non-empty page replaces the list on refresh and is appended on load-more. An empty
		// page marks the end of data on load-more, or empties the list and shows the empty view on
		// refresh.
		if (list.size() > 0) {
			if (!hasLoaded) {
				records.clear();
			}
			records.addAll(list);
			showEmptyView(false, recycleView, null);
		} else {
			if (hasLoaded) {
				isResumed = true;
				ToastUtils.showLong("没有更多数据了");
			} else {
				records.clear();
				showEmptyView(true, recycleView, null);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, View view) {
		// The bounds check skips a holder no longer bound to a position (-1) or one past the end
		// of a list that has since shrunk.
		if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < records.size()) {
			Intent intent = new Intent(this, OpenDoorRecordDetail.class) ;
			intent.putExtra("id", records.get(holder.getAdapterPosition()).getId()) ;
			intent.putExtra("type", records.get(holder.getAdapterPosition()).getType()) ;
			startActivity(intent) ;
		}
	}
}
