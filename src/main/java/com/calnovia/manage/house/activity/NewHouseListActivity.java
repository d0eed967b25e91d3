/*
 * Lists houses and lets a user search, filter by label, open a house's details or pick houses for
 * a task. loadHouses calls one of two endpoints: without a unitId it calls getUnitList with
 * keyword, mode and labelType, and with a unitId it calls getNewHouseList and also builds a floor
 * index bar. Both paths fill one shared houseList that the adapter and the item decoration also
 * read. Batch mode shows a check-all bar and collects house ids, which the issue button passes to
 * IssueTaskActivity. EventBus events can exit batch mode or trigger a reload.
 */
package com.calnovia.manage.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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
import com.calnovia.manage._comm.event.ClearSelectionEvent;
import com.calnovia.manage._comm.event.HouseRefreshEvent;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnItemClickListener;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.listener.SearchListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.result.HwHouseDetailResult.HouseBean;
import com.calnovia.manage._comm.entity.result.NewHouseListResult;
import com.calnovia.manage._comm.view.DividerItemDecoration;
import com.calnovia.manage._comm.view.HouseItemDecoration;
import com.calnovia.manage._comm.view.IndexBar;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;
import com.calnovia.manage._comm.widget.SelectPopupWindow;
import com.calnovia.manage.house.adapter.HouseAdapter;
import com.calnovia.manage.housewarning.activity.HwHouseDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description : 房屋页面
 */

public class NewHouseListActivity extends BaseActivity implements OnItemClickListener  {
    
    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * and are null before that.
     */
    @Bind(R.id.rv_house_name)
    MyRecycleView recycleView;
    @Bind(R.id.swiperefresh)
    MySwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.check_all)
    CheckBox checkAll;
    @Bind(R.id.btn_issue_task)
    Button btnIssueTask;
    @Bind(R.id.layout_check_all)
    RelativeLayout layoutCheckAll;
    @Bind(R.id.iv_issue_batch_task)
    ImageView ivIssueBatchTask;
    @Bind(R.id.layout_content)
    RelativeLayout layoutContent;
    
    private HouseAdapter houseAdapter;
    private IndexBar indexBar;
    private LinearLayoutManager layoutManager;
    private HouseItemDecoration houseDecoration;
    
    /**
     * The adapter and the item decoration hold this same list instance, so it is only ever cleared
     * and appended in place; assigning a new list would leave them showing stale data.
     */
    private List<HouseBean> houseList;
    private String unitId;
    private String labelType;
    private String keyword;
    private EditText searchEdit;
    /**
     * Filled from houseList when check-all is ticked, or copied from the adapter's picks when the
     * issue button is pressed.
     */
    private List<String> selectedHouseIds = new ArrayList<>();
    /**
     * True while the check-all bar is shown. onBackPressed and ClearSelectionEvent both reset it.
     */
    private boolean batchMode = false;
    
    
    /**
     * Clearing hasLoaded makes the next non-empty result replace houseList instead of being
     * appended to it. Resetting mode to 1 restarts paging, as the swipe-refresh comment below
     * notes.
     */
    private void reloadFirstPage() {
        hasLoaded = false;
        isResumed = false;
        mode = 1;
        loadHouses();
    }
    
    /**
     * In batch mode, the first back press only leaves batch mode and drops the selection; a second
     * press finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (batchMode) {
            houseAdapter.setEditMode(false);
            layoutCheckAll.setVisibility(View.GONE);
            ivIssueBatchTask.setVisibility(View.VISIBLE);
            selectedHouseIds.clear();
            batchMode = false;
        } else {
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_list);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; without the pairing, the bus
        // would keep calling a destroyed activity.
        EventBus.getDefault().register(this);
        
        // A null or empty unitId selects the unit-list endpoint in loadHouses, and "kw" seeds the
        // keyword used by the first load.
        unitId = getIntent().getStringExtra("unitId");
        labelType = getIntent().getStringExtra("labelType");
        keyword = getIntent().getStringExtra("kw");
        
        // initViews must run before loadHouses, because the load callbacks use houseList,
        // houseAdapter and houseDecoration, which are created there.
        initViews();
        
        loadHouses();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Resets the same state as the batch branch of onBackPressed, but only when the event's
     * isClear flag is true.
     */
    @Subscribe
    public void onEventMainThread(ClearSelectionEvent event) {
        if (event.isClear()) {
            houseAdapter.setEditMode(false);
            layoutCheckAll.setVisibility(View.GONE);
            ivIssueBatchTask.setVisibility(View.VISIBLE);
            selectedHouseIds.clear();
            batchMode = false;
        }
    }
    
    /**
     * A single handler for every bound click; the branch is chosen by the clicked view's id.
     */
    @OnClick({R.id.img_left, R.id.right_text, R.id.check_all, R.id.btn_issue_task, R.id.iv_issue_batch_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.right_text:
                // The popup offers three fixed options with ids "0", "1" and "2", followed by
                // every village house label stored in AppPrefs.
                SelectPopupWindow popupWindow = new SelectPopupWindow(this);
                List<MultiItemEntity> list = new ArrayList<>();
                list.add(new MultiItemEntity("0", "全部"));
                list.add(new MultiItemEntity("1", "已注册"));
                list.add(new MultiItemEntity("2", "未注册"));
                for (int i = 0; i < AppPrefs.getVillageHouseLabels().size(); i++) {
                    list.add(new MultiItemEntity(AppPrefs.getVillageHouseLabels().get(i).getId(), AppPrefs.getVillageHouseLabels().get(i).getName()));
                }
                    
                popupWindow.show(AppConfig.screenWidth / 3, R.mipmap.ico_down_triangle_w, list);
                popupWindow.showAsDropDown(rightIcon, -90, -30);
                popupWindow.setValueListener(new ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(String retValue, String value) {
                        popupWindow.dismiss();
                        // Fixed options store their id in labelType, while village labels store
                        // the display name. For example, picking "已注册" sets labelType to "1", but
                        // picking a label named "A" sets it to "A". initViews relies on this when
                        // it shows any other labelType directly as the title.
                        if (value.equals("全部") || value.equals("已注册") || value.equals("未注册")) {
                            labelType = retValue;
                        } else {
                            labelType = value;
                        }
                        rightText.setText(value);
                        // No load starts here. The new labelType takes effect on the next
                        // loadHouses, such as the reload that onTextChanged starts once the search
                        // box is empty.
                        searchEdit.setText("");
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Undoes the 0.7 dimming applied below when the popup opened, so the
                        // window is restored however the popup closes.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                });
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                break;
            case R.id.check_all:
                // The adapter's check marks and selectedHouseIds are kept in step. Ticking with 3
                // houses listed stores their 3 ids. With an empty list, ticking leaves
                // selectedHouseIds unchanged, and unticking always empties it.
                houseAdapter.setSelectAll(checkAll.isChecked());
                if (checkAll.isChecked()) {
                    if (houseList.size() > 0) {
                        selectedHouseIds.clear();
                        for (HouseBean houseBean : houseList) {
                            selectedHouseIds.add(houseBean.getHouseId());
                        }
                    }
                } else {
                    selectedHouseIds.clear();
                }
                break;
            case R.id.btn_issue_task:
                // When select-all is off, the adapter's current single picks replace the ids
                // held. joinUnique collapses repeats when the extra is built.
                if (!checkAll.isChecked()) {
                    selectedHouseIds.clear();
                    selectedHouseIds.addAll(houseAdapter.getSelectedIds());
                }
                // If nothing is selected, the user gets a toast and no screen is opened.
                if (selectedHouseIds.size() == 0) {
                    ToastUtils.showLong("请选择要下发任务的房屋");
                    return;
                }
                Intent intent = new Intent(this, IssueTaskActivity.class);
                intent.putExtra("houseId", StringUtils.joinUnique(selectedHouseIds));
                startActivity(intent);
                break;
            case R.id.iv_issue_batch_task:
                // Enters batch mode: the check-all bar appears, the adapter shows selection
                // controls, and the entry icon is hidden until batch mode ends.
                layoutCheckAll.setVisibility(View.VISIBLE);
                houseAdapter.setEditMode(true);
                ivIssueBatchTask.setVisibility(View.GONE);
                batchMode = true;
                break;
            default:
                break;
        }
    }
    
    private void initViews() {
        // houseList must exist before the adapter and decoration are built, because both receive
        // this instance.
        houseList = new ArrayList<>();
        // Title label: "0" or an empty labelType shows "全部", "1" shows "已注册", "2" shows "未注册", and
        // any other value is shown as-is.
        if (!StringUtils.isEmptyString(labelType)) {
            if (labelType.equals("0")) {
                setTitleBar(R.drawable.titlebar_bg, "", "", "全部", R.drawable.arrow_down);
            } else if (labelType.equals("1")) {
                setTitleBar(R.drawable.titlebar_bg, "", "", "已注册", R.drawable.arrow_down);
            } else if (labelType.equals("2")) {
                setTitleBar(R.drawable.titlebar_bg, "", "", "未注册", R.drawable.arrow_down);
            } else {
                setTitleBar(R.drawable.titlebar_bg, "", "", labelType, R.drawable.arrow_down);
            }
        } else {
            setTitleBar(R.drawable.titlebar_bg, "", "", "全部", R.drawable.arrow_down);
        }
        
        // The title bar's title view serves as the search box; the cast throws if that view is not
        // an EditText.
        searchEdit = (EditText) titleText;
        setHideKeyboardOnTouch(true);
        setEditTextListener(searchEdit, new SearchListener() {
            @Override
            public void onSearch() {
                // The search action trims the text before using it as the keyword, so " 3 "
                // searches for "3".
                keyword = searchEdit.getText().toString().trim();
                hideKeyboard(searchEdit);
                reloadFirstPage();
            }
            
            @Override
            public void onTextChanged(Editable s) {
                // Typing does not reload the list; only clearing the box does, which drops the
                // keyword and loads the first page again.
                if (StringUtils.isEmptyString(searchEdit.getText().toString())) {
                    keyword = "";
                    reloadFirstPage();
                }
            }
        });
        
        layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);

        houseAdapter = new HouseAdapter(this, houseList);
        houseAdapter.setItemListener(this);
        recycleView.setAdapter(houseAdapter);
        houseDecoration = new HouseItemDecoration(this, houseList);
        recycleView.addItemDecoration(houseDecoration);
    
        DividerItemDecoration divider = new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.line_divider));
        recycleView.addItemDecoration(divider);
    
        // The batch-task entry icon appears only when the stored user type equals "g".
        if (AppPrefs.getUserType().equals("g")) {
            ivIssueBatchTask.setVisibility(View.VISIBLE);
        } else {
            ivIssueBatchTask.setVisibility(View.GONE);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新的时候重置页码
                reloadFirstPage();
            }
        });
    }
    
    protected void loadHouses() {
        // The spinner is turned on for every load, and each path turns it off in onFinish.
        swipeRefreshLayout.setRefreshing(true);
        if (StringUtils.isEmptyString(unitId)) {
            ManageApi.getUnitList(keyword, mode, labelType, new HttpCallbacks.ResponseCallback<NewHouseListResult>() {
                @Override
                public void onSuccess(BaseResponse<NewHouseListResult> response) {
                    showHouseList(response.getData().getList());
                }

                @Override
                public void onError(Throwable t, String errMsg) {
                    // On failure, mode is rolled back by one only when hasLoaded is set; a failed
                    // first-page load leaves mode unchanged.
                    if (hasLoaded) mode--;
                }

                @Override
                public void onFinish() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            ManageApi.getNewHouseList(unitId, keyword, labelType, new HttpCallbacks.ResponseCallback.ResultCallback<NewHouseListResult>() {
                @Override
                public void onSuccess(BaseResponse<NewHouseListResult> response) {
                    // Any previous index bar is removed on each success, so layoutContent holds at
                    // most one bar. If the response has no floor index, the bar stays off screen,
                    // and the same IndexBar object is reused on later loads.
                    if (indexBar != null) {
                        layoutContent.removeView(indexBar);
                    }
                    if (!StringUtils.isEmptyString(response.getData().getFloorIndex())) {
                        if (indexBar == null) {
                            indexBar = new IndexBar(NewHouseListActivity.this, StringUtils.splitToList(response.getData().getFloorIndex()),
                                    StringUtils.stripFromItems(response.getData().getList(), "层"));
                        } else {
                            indexBar.update(StringUtils.splitToList(response.getData().getFloorIndex()),
                                    StringUtils.stripFromItems(response.getData().getList(), "层"));
                        }
                        indexBar.attachTo(layoutManager);
                        // Places the bar on the right edge, centred vertically, with a right
                        // margin of 20 pixels.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        layoutParams.rightMargin = 20;
                        indexBar.setLayoutParams(layoutParams);
                        layoutContent.addView(indexBar);
                    }
                    updateHouseList(response.getData().getList());
                }

                @Override
                public void onError(Throwable t, String errMsg) {
                    if (hasLoaded) mode--;
                }

                @Override
                public void onFinish() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }
    /**
     * Merges a result into houseList for the unit path. A non-empty result replaces the list when
     * hasLoaded is false and is appended when it is true: for example, 12 then 5 more gives 17. An
     * empty result with hasLoaded set marks isResumed and shows a "no more data" toast, leaving
     * the list unchanged. Otherwise the list is cleared and the empty view is shown.
     */
    private void updateHouseList(List<HouseBean> result) {
        if (result.size() > 0) {
            if (!hasLoaded) {
                houseList.clear();
            }
            houseList.addAll(result);
            showExplain(false, recycleView, null);
        } else if (hasLoaded) {
            isResumed = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            houseList.clear();
            showExplain(true, recycleView, null);
        }
        houseAdapter.notifyDataSetChanged();
        // The decoration receives the same list instance after the adapter is refreshed.
        houseDecoration.setHouses(houseList);
    }

    /**
     * Applies the same merge rules as updateHouseList but leaves the item decoration untouched;
     * the unit-list path in loadHouses uses it.
     */
    private void showHouseList(List<HouseBean> result) {
        if (result.size() > 0) {
            if (!hasLoaded) {
                houseList.clear();
            }
            houseList.addAll(result);
            showExplain(false, recycleView, null);
        } else if (hasLoaded) {
            isResumed = true;
            ToastUtils.showLong("没有更多数据了");
        } else {
            houseList.clear();
            showExplain(true, recycleView, null);
        }
        houseAdapter.notifyDataSetChanged();
    }
    
    @Subscribe
    public void onEventMainThread(HouseRefreshEvent event) {
        // Calls loadHouses directly rather than reloadFirstPage, so hasLoaded, mode and the
        // current keyword and label are kept.
        if (event.isRefresh()) {
            loadHouses();
        }
    }
    
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // A holder that is being removed or is waiting for layout reports NO_POSITION, and
        // indexing houseList with it would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The adapter position indexes houseList directly because the adapter was built on this
        // same list.
        HouseBean houseBean = houseList.get(position);
        Intent intent = new Intent(this, HwHouseDetailActivity.class);
        intent.putExtra("houseId", houseBean.getHouseId());
        intent.putExtra("houseName", houseBean.getHouseName());
        startActivity(intent);
    }
}
