/*
 * Shows a summary of house units: house and registered-user counts plus a pull-to-refresh list of
 * units that loads page by page, fetched through ManageApi.getHouseUnits. loadData sends the
 * current keyword and page number (mode), and showHouses either replaces or appends the units
 * depending on hasLoaded, which the load-more listener sets before it increments mode;
 * resetAndLoad goes back to page 1 in replace mode. Searching, picking a filter in the popup or
 * tapping a unit does not filter this screen but opens NewHouseListActivity with the extra "kw",
 * "labelType" or "unitId". The labels from each response feed the filter popup and are also saved
 * in preferences.
 */
package com.calnovia.manage.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.bean.UnitListBean;
import com.calnovia.manage._comm.entity.bean.VillageHouseLabelBean;
import com.calnovia.manage._comm.entity.result.HouseManageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.calnovia.manage.house.adapter.HouseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewHouseManageActivity extends BaseActivity implements OnItemClickListener{

    @Bind(R.id.tv_house_num)
    TextView tvHouseNum;
    @Bind(R.id.tv_user_num)
    TextView tvUserNum;
    @Bind(R.id.recycle_view)
    MyRecycleView recycleView;
    @Bind(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private EditText searchEdit;
    private HouseListAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned after initViews.
     */
    private List<UnitListBean> houseList;


    /**
     * Refilled on each successful load; until the first response arrives, the filter popup offers
     * only its three fixed entries.
     */
    private List<VillageHouseLabelBean> labelList;
    private String keyword;//搜索框关键字
    private String selectedLabel;//被选中的标签



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_manage);
        // Views must be bound before initViews and loadData, which both use the bound fields.
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.right_text:
                SelectPopupWindow popupWindow = new SelectPopupWindow(this);
                List<MultiItemEntity> list = new ArrayList<>();
                // The three fixed entries carry the codes "0", "1" and "2"; the server labels
                // follow with their own ids and names.
                list.add(new MultiItemEntity("0", "全部"));
                list.add(new MultiItemEntity("1", "已注册"));
                list.add(new MultiItemEntity("2", "未注册"));
                for(int i=0; i<labelList.size(); i++) {
                    list.add(new MultiItemEntity(labelList.get(i).getId(), labelList.get(i).getName()));
                }
                // The popup is a third of the screen wide, e.g. 360 px on a 1080 px wide screen.
                popupWindow.show(AppConfig.screenWidth/3, R.mipmap.ico_down_triangle_w, list);
                popupWindow.showAsDropDown(rightIcon, -90, -30);
                popupWindow.setValueListener(new ReasonSelectListener() {
                    @Override
                    public void onSelect(String code, String value) {
                        popupWindow.dismiss();
                        // For the fixed entries the code becomes labelType (picking 已注册 sends
                        // "1"); for a server label its display name is sent, not its id.
                        if (value.equals("全部") || value.equals("已注册") || value.equals("未注册"))
                            selectedLabel = code;
                        else
                            selectedLabel = value;
                        // The right-hand title text shows the chosen entry, so the choice stays
                        // visible after returning from the list screen.
                        rightText.setText(value);

                        Intent intent = new Intent(NewHouseManageActivity.this, NewHouseListActivity.class);
                        intent.putExtra("labelType", selectedLabel);
                        startActivity(intent);
                    }
                });
                // Restores full window opacity when the popup closes, undoing the dimming applied
                // below.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });

                // Dims the window to 70% opacity while the popup is open; onDismiss sets it back
                // to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        setTitleBar(R.mipmap.ico_search, "", "", "标签筛选", R.mipmap.ico_filter);


        //搜索框
        searchEdit = (EditText) titleText;
        // titleText from the base title bar is used as the search box, so the title is set to an
        // empty string above.
        setEditTextListener(searchEdit, new SearchListener() {
            @Override
            public void onSearch() {
                // The trimmed keyword is passed to the list screen; this screen's own list is not
                // filtered by it.
                keyword = searchEdit.getText().toString().trim();
                hideKeyboard(searchEdit);
                //通过关键字筛选列表
                Intent intent = new Intent(NewHouseManageActivity.this, NewHouseListActivity.class);
                intent.putExtra("kw", keyword);
                startActivity(intent);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only once the box is empty: it clears the keyword and reloads page 1 in
                // replace mode. Pull-to-refresh relies on this path.
                if (StringUtils.isEmptyString(searchEdit.getText().toString())) {
                    keyword = "";
                    resetAndLoad();
                }
            }
        });


        //房屋列表
        houseList = new ArrayList<>();
        labelList = new ArrayList<>();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager( layoutManager);


        // Horizontal divider drawn from the divider_hor drawable between rows.
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.divider_hor));
        recycleView.addItemDecoration(dividerItemDecoration);

        adapter = new HouseListAdapter(this, houseList);
        adapter.setItemListener(this);
        recycleView.setAdapter(adapter);

        //下拉刷新：清空搜索框，由文本监听触发重新加载
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the box makes afterTextChanged see empty text and call resetAndLoad,
                // which performs the refresh.
                searchEdit.setText("");
            }
        });

        recycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isResumed is set once a load-more page comes back empty, which blocks further
                // requests until resetAndLoad clears it.
                if (!isResumed) {
                    // hasLoaded makes showHouses append and makes onError roll mode back; the
                    // keyword is cleared, so later pages are requested unfiltered.
                    hasLoaded = true;
                    mode++;
                    keyword = "";
                    loadData();
                }
            }
        });
    }


    private void resetAndLoad() {
        // Back to page 1: showHouses will replace the list, and the end-of-data block is lifted.
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadData();
    }


    protected void loadData() {
        setHideKeyboardOnTouch(true);
        swipeRefreshLayout.setRefreshing(true);
        // Sends the current keyword and page with an empty third argument; the spinner turned on
        // above is turned off in onFinish.
        ManageApi.getHouseUnits(keyword, mode, "", new HttpCallbacks.ResponseCallback<HouseManageResult>() {
            @Override
            public void onSuccess(BaseResponse<HouseManageResult> response) {
                // Overwrites the phone numbers on the shared AppConfig.houseDetail object on every
                // successful load.
                AppConfig.houseDetail.setComplaintPhone(response.getData().getComplaintPhone());
                AppConfig.houseDetail.setServicePhone(response.getData().getServicePhone());

                tvHouseNum.setText("房屋数：" + response.getData().getHouseNum() + "间");
                tvUserNum.setText("注册人数：" + response.getData().getUserNum() + "人");
                //房屋标签
                labelList.clear();
                // Labels are replaced, not merged, so labels the server no longer returns
                // disappear from the filter popup.
                labelList.addAll(response.getData().getLabelList());

                // Stores the same label list in preferences for use outside this activity.
                AppPrefs.setVillageHouseLabels(labelList);

                //单元列表
                showHouses(response.getData().getUnitList());
            }

            @Override
            public void onError(Throwable t, String msg) {
                // Undoes the increment from a failed load-more so that the same page is requested
                // next time; e.g. if page 3 fails, mode goes back to 2 and the next scroll asks
                // for 3 again.
                if (hasLoaded)
                    mode--;
            }

            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showHouses(List<UnitListBean> list) {
        // Non-empty page: replace on the first load, append on a load-more. Empty page: on a
        // load-more the current rows are kept and paging stops; on the first load the list is
        // cleared and the empty state shown.
        if (list.size() > 0) {
            if (!hasLoaded) {
                houseList.clear();
            }
            houseList.addAll(list);
            showExplain(false, recycleView, null);
        }
        else {
            if (hasLoaded) {
                // Stops further load-more requests for this list until a reset.
                isResumed = true;
                ToastUtils.showLong("没有更多数据了");
            }
            else {
                houseList.clear();
                showExplain(true, recycleView, null);
            }
        }
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // A holder that is no longer bound to an adapter row reports NO_POSITION, and indexing
        // houseList with it would fail.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The adapter position indexes houseList directly because the adapter was built on this
        // list.
        UnitListBean bean = houseList.get(position);

        Intent intent = new Intent(this, NewHouseListActivity.class);
        intent.putExtra("unitId", bean.getId());
        startActivity(intent);
    }
}
