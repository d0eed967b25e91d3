/*
 * Lists the houses of one unit with search, pull-to-refresh, paged load-more and a
 * registration-status filter. Every reload runs through searchHouses, which resets paging and
 * calls loadHouses. loadHouses requests one page for the current status, unit, keyword and page
 * counter mode, and updateHouseList replaces or extends houseList, which the adapter shows.
 * Inherited flags coordinate these paths: enableTitle is set while a request is pending, hasLoaded
 * marks a load-more, and isResumed stops load-more after an empty page. Tapping a house stores its
 * names in AppConfig.houseDetail and opens HwHouseDetailActivity.
 */
package com.calnovia.manage.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.bean.HouseListBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.HouseCountResult;
import com.calnovia.manage._comm.entity.result.HouseListResult;
import com.calnovia.manage._comm.event.RefreshEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage._comm.widget.SortPopup;
import com.calnovia.manage.house.adapter.HouseInfoAdapter;
import com.calnovia.manage.housewarning.activity.HwHouseDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseListActivity extends BaseActivity implements OnItemClickListener {

	@Bind(R.id.refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;
	@Bind(R.id.rv_house_list)
	MyRecycleView recycleView;
    @Bind(R.id.edit_search)
    EditText editSearch;

    /**
     * Read from the launching intent and sent with both the list and count requests.
     */
    private String unitId;
    private String searchKeyword;

    private String registerStatus;
	
	private List<HouseListBean> houseList;
	private HouseInfoAdapter houseAdapter;
    private HouseCountResult houseCountResult;
    private HouseListResult houseListResult;
    /**
     * Incremented for each list request; callbacks compare their captured number against it so
     * only the latest request updates the screen.
     */
    private int requestSeq;

    @Override
    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // Counts are fetched lazily: the first tap loads them and opens the popup from the
                // callback, and later taps reuse them until a reload clears them.
                if (houseCountResult == null) {
                    loadHouseCount();
                } else {
                    showFilterPopup();
                }
                break;
            default:
                break;
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_list);
		ButterKnife.bind(this);
		// Paired with the unregister in onDestroy; without that, the bus would keep delivering
		// events to a destroyed screen.
		EventBus.getDefault().register(this);
        setTitleBar(R.drawable.arrow_left, "", "房屋列表", "筛选", R.drawable.checked);
        unitId = getIntent().getStringExtra("unitId");
		initViews();
		loadHouses();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RefreshEvent event) {
		if (event.isRefresh()) {
            // A refresh event reloads from page 1 with no keyword, keeping the current status
            // filter.
            searchHouses("");
		}
	}

    private void searchHouses(String searchKeyword) {
        // With hasLoaded false the next result replaces the list, isResumed false re-enables
        // load-more, and mode 1 restarts paging.
        hasLoaded = false;
        isResumed = false;
		mode = 1;
        this.searchKeyword = searchKeyword;
		loadHouses();
        // Cleared after the request starts, so the next filter tap refetches counts matching the
        // new data.
        houseCountResult = null;
    }
	
	private void initViews() {
        setHideKeyboardOnTouch(true);
        setEditTextListener(editSearch, new SearchListener() {
            @Override
            public void onSearch() {
                hideKeyboard(editSearch);
                searchHouses(editSearch.getText().toString().trim());
            }

            @Override
            public void onTextChanged(Editable s) {
                // Clearing the box reloads the unfiltered list without waiting for the search
                // action.
                if (StringUtils.isEmptyString(editSearch.getText().toString())) {
                    searchHouses("");
                }
            }
        });
		houseList = new ArrayList<>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recycleView.setLayoutManager(layoutManager);
		recycleView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		houseAdapter = new HouseInfoAdapter(this, houseList);
		recycleView.setAdapter(houseAdapter);
		houseAdapter.setOnItemClickListener(this);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (enableTitle) {
					return;
				}
                searchHouses(editSearch.getText().toString().trim());
			}
		});
		recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (enableTitle) {
					return;
				}
				// Once a load-more returns nothing, isResumed stays true and further scrolls fetch
				// nothing until the next searchHouses.
				if (!isResumed) {
					hasLoaded = true;
					mode++;
					loadHouses();
				}
			}
		});
	}

    private void loadHouseCount() {
        ManageApi.getHouseCount(unitId, new HttpCallbacks.ResponseCallback.ResultCallback<HouseCountResult>() {
            @Override
            public void onSuccess(BaseResponse<HouseCountResult> response) {
                houseCountResult = response.getData();
                showFilterPopup();
            }
        });
    }

    private void showFilterPopup() {
        final SortPopup popup = new SortPopup(this);
        List<MultiItemEntity> items = new ArrayList<>();
        items.add(new MultiItemEntity("" + houseCountResult.getTotal(), "全部"));
        items.add(new MultiItemEntity("" + houseCountResult.getUnregistered(), "未注册"));
        items.add(new MultiItemEntity("" + houseCountResult.getRegistered(), "已注册"));
        // Houses that are neither registered nor unregistered count as pending: a total of 50 with
        // 10 unregistered and 35 registered gives 5.
        int toBeConfirmed = houseCountResult.getTotal() - houseCountResult.getUnregistered() - houseCountResult.getRegistered();
        items.add(new MultiItemEntity(toBeConfirmed + "", "待确认"));
        // On a 1080-pixel-wide screen, populate gets 360 and the popup is shifted 180 left and 30
        // up from rightIcon.
        popup.populate(AppConfig.screenWidth / 3, R.drawable.popup_item_bg, items);
        popup.showAsDropDown(rightIcon, -AppConfig.screenWidth / 6, -30);
        popup.setItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(View view, List entries, int position) {
                popup.dismiss();
                // Status filter sent to the server: "" all, "1" unregistered, "0" registered, "2" pending
                switch (position) {
                    case 0:
                        registerStatus = "";
                        rightText.setText("全部");
                        break;
                    case 1:
                        registerStatus = "1";
                        rightText.setText("未注册");
                        break;
                    case 2:
                        registerStatus = "0";
                        rightText.setText("已注册");
                        break;
                    case 3:
                        registerStatus = "2";
                        rightText.setText("待确认");
                        break;
                    default:
                        break;
                }
                searchHouses("");
            }
        });

        // 弹出popup时，背景阴影
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow()
                        .getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // The window is dimmed to 0.7 alpha while the popup shows; the dismiss listener above
        // restores full opacity.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }
	
	protected void loadHouses() {
		enableTitle = true;
		swipeRefreshLayout.setRefreshing(true);
		// Example: a search starts request 3 while load-more request 2 is pending. When 2 returns,
		// seq 2 differs from requestSeq 3, so its success, error and finish are all skipped. The
		// spinner stays on until request 3 finishes.
		final int seq = ++requestSeq;
		ManageApi.getHouses(registerStatus, unitId, searchKeyword, mode, new HttpCallbacks.ResponseCallback<HouseListResult>() {
			@Override
			public void onSuccess(BaseResponse<HouseListResult> response) {
				if (seq != requestSeq) {
					return;
				}
                houseListResult = response.getData();

				List<HouseListBean> result = houseListResult.getList();

				updateHouseList(result);
			}

			@Override
			public void onError(Throwable tr, String code) {
				if (seq != requestSeq) {
					return;
				}
				// A failed load-more moves the page counter back, so the next scroll asks for the
				// same page again; a failure fetching page 3 leaves mode at 2.
				if (hasLoaded) {
					mode--;
				}
			}
			
			@Override
			public void onFinish() {
				if (seq != requestSeq) {
					return;
				}
				enableTitle = false;
				swipeRefreshLayout.setRefreshing(false);
			}
		});
	}
	
	private void updateHouseList(List<HouseListBean> list) {
		// A non-empty page replaces the list on a fresh load and is appended on load-more. An
		// empty load-more ends paging with a toast, while an empty fresh load clears the list and
		// shows the empty view.
		if (list.size() > 0) {
			if (!hasLoaded) {
				houseList.clear();
			}
			houseList.addAll(list);
			showEmptyView(false, recycleView, null);
		} else {
			if (hasLoaded) {
				isResumed = true;
				ToastUtils.showLong("没有更多数据了");
			} else {
				houseList.clear();
				showEmptyView(true, recycleView, null);
			}
		}
		houseAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, View view) {
		int position = holder.getAdapterPosition();
		// NO_POSITION occurs when the holder's item is being removed or the data changed since
		// layout; using it as an index into houseList would fail.
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		// These values go into the shared AppConfig.houseDetail, so screens opened afterwards,
		// such as AddHouseActivity's address line, read them.
		AppConfig.houseDetail.setBuildingName(houseList.get(position).getName());
		AppConfig.houseDetail.setUnitName(houseList.get(position).getQrCodeId());
        Intent intent = new Intent(this, HwHouseDetailActivity.class);
		intent.putExtra("houseId", houseList.get(position).getEffectiveId());
        intent.putExtra("houseName", houseList.get(position).getHouseName());
		startActivity(intent);
	}

}
