/*
 * Shows a paged list of villages the user may switch to, narrowed by a province, city, area and
 * street cascade plus a search keyword. Every filter change, pull-to-refresh or reset calls
 * loadVillages(true), which restarts at page 1 under a new requestSeq, while scrolling to the end
 * fetches the next 20-row page. Callbacks carry the id they were started with and do nothing once
 * requestSeq has moved on, so only the newest refresh touches the list. Tapping a row calls
 * switchVillage, which stores the chosen village, sets VillageSwitchState, and finishes with
 * RESULT_OK carrying villageId and villageName.
 */
package com.calnovia.manage._comm.activity;

import com.calnovia.manage.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calnovia.ehome.manage.databinding.ActivitySwitchVillageFilterBinding;
import com.calnovia.manage._comm.adapter.VillagePermissionAdapter;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.manager.VillageSwitchState;
import com.calnovia.manage._comm.listener.OnSearchListener;
import com.calnovia.manage._comm.listener.OnLoadMoreListener;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.VillageStore;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.AreaBean;
import com.calnovia.manage._comm.entity.bean.CityBean;
import com.calnovia.manage._comm.entity.bean.ProvinceBean;
import com.calnovia.manage._comm.entity.bean.StreetBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;
import com.calnovia.manage._comm.entity.bean.VillagePermissionBean;
import com.calnovia.manage._comm.entity.result.PageResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class SwitchVillageFilterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ActivitySwitchVillageFilterBinding binding;
    private VillagePermissionAdapter villageAdapter;
    private PickerDialog pickerDialog;
    /**
     * One-based page number sent to the server. The page size of 20 is repeated here and in
     * onLoadMore, so both must change together.
     */
    private int pageIndex = 1;
    /**
     * Total reported by the last PageResult, before any street filtering. onLoadMore compares it
     * with pageIndex * 20 to decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * Set only by a load-more and cleared in onFinish, so at most one load-more is in flight. A
     * refresh shows the swipe indicator instead of setting this flag.
     */
    private boolean loading = false;
    /**
     * Bumped by each refresh. A load-more reuses the current value, so a refresh started while a
     * page is loading makes that page's response stale.
     */
    private int requestSeq = 0;

    /**
     * Backing list shared with villageAdapter. It is changed in place and then followed by
     * notifyDataSetChanged, so it must never be replaced with a new list.
     */
    private List<VillagePermissionBean> villagePermissions = new ArrayList<>();

    // 筛选条件
    private String provinceCode = null;
    /**
     * Code and name pairs for each level. Province, city and area codes are sent to the server.
     * streetCode only preselects the street picker, and streetName filters rows on the client.
     * Names drive the labels.
     */
    private String provinceName = null;
    private String cityCode = null;
    private String cityName = null;
    private String areaCode = null;
    private String areaName = null;
    private String streetCode = null;
    private String streetName = null;
    /**
     * Set only by the search action and nulled when the field is emptied or on reset, so typing
     * alone never changes the query.
     */
    private String keyword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySwitchVillageFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The right-hand title text acts as the reset button. rightLayout is null-checked before a
        // listener is attached.
        setTitleBar(R.drawable.ic_title_left, "选择小区", "重置");

        if (rightLayout != null) {
            rightLayout.setOnClickListener(v -> onResetClick(v));
        }

        initViews();
        // The first load is a refresh, so it takes requestSeq 1 and page 1.
        loadVillages(true);
    }

    private void initViews() {
        pickerDialog = new PickerDialog(this);
        villageAdapter = new VillagePermissionAdapter(this, villagePermissions);
        binding.listView.setAdapter(villageAdapter);
        binding.listView.setOnItemClickListener(this);

        binding.refreshLayout.setOnRefreshListener(binding.listView, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVillages(true);
            }
        });

        binding.listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with totalCount 45: after page 1, 20 < 45 loads page 2; then 40 < 45
                // loads page 3; then 60 is not below 45, so scrolling stops fetching.
                if (!loading && pageIndex * 20 < totalCount) {
                    pageIndex++;
                    loadVillages(false);
                }
            }
        });

        addSearchWatcher(binding.searchEdit, new OnSearchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = binding.searchEdit.getText().toString().trim();
                // Reloads only if a keyword had been applied. Clearing text that was never
                // searched sends no request.
                if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(keyword)) {
                    keyword = null;
                    loadVillages(true);
                }
            }

            @Override
            public void onSearch() {
                // Trimmed text is used as the keyword even when it is empty, and it is sent as is.
                keyword = binding.searchEdit.getText().toString().trim();
                hideKeyboard(binding.searchEdit);
                loadVillages(true);
            }
        });

        binding.provinceLayout.setOnClickListener(v -> onProvinceClick(v));
        binding.cityLayout.setOnClickListener(v -> onCityClick(v));
        binding.areaLayout.setOnClickListener(v -> onAreaClick(v));
        binding.streetLayout.setOnClickListener(v -> onStreetClick(v));
    }

    private void onProvinceClick(View v) {
        showProvincePicker();
    }

    private void onCityClick(View v) {
        showCityPicker();
    }

    private void onAreaClick(View v) {
        showAreaPicker();
    }

    private void onStreetClick(View v) {
        showStreetPicker();
    }

    private void onResetClick(View v) {
        resetFilters();
    }

    private void loadVillages(boolean isRefresh) {
        // Captured per call, so each callback can tell whether a newer refresh has since been
        // issued.
        final int requestId = isRefresh ? ++requestSeq : requestSeq;
        if (isRefresh) {
            pageIndex = 1;
            // Shows the swipe spinner for refreshes started from code, such as filter changes, and
            // not only for pull gestures.
            binding.refreshLayout.setRefreshing(true);
        } else {
            loading = true;
        }

        ManageApi.getVillagePermissions(pageIndex, 20, keyword, provinceCode, cityCode, areaCode,
                new HttpCallback<PageResult<VillagePermissionBean>>() {
                    @Override
                    public void onFinish() {
                        // Both indicators are cleared here by the latest request, so loading is
                        // released whether it succeeded or failed.
                        if (requestId != requestSeq) {
                            return;
                        }
                        binding.refreshLayout.setRefreshing(false);
                        loading = false;
                    }

                    @Override
                    public void onSuccess(BaseResponse<PageResult<VillagePermissionBean>> response) {
                        if (requestId != requestSeq) {
                            return;
                        }
                        PageResult<VillagePermissionBean> pageResult = response.getData();
                        // The old rows stay on screen until the new page arrives, and are then
                        // cleared only for a refresh.
                        if (isRefresh) {
                            villagePermissions.clear();
                        }
                        if (pageResult != null) {
                            // Taken from the server's unfiltered count, so load-more keeps paging
                            // even when the street filter drops rows.
                            totalCount = pageResult.getTotal();
                            List<VillagePermissionBean> villagePermissionBeans = pageResult.getList();
                            if (villagePermissionBeans != null && !villagePermissionBeans.isEmpty()) {
                                // The street is matched by exact name on each returned page.
                                // Example: a page of 20 rows where 3 carry the chosen street name
                                // appends 3, and later pages may add more.
                                if (!TextUtils.isEmpty(streetName)) {
                                    List<VillagePermissionBean> streetVillages = new ArrayList<>();
                                    for (VillagePermissionBean villagePermissionBean : villagePermissionBeans) {
                                        if (streetName.equals(villagePermissionBean.getStreetName())) {
                                            streetVillages.add(villagePermissionBean);
                                        }
                                    }
                                    villagePermissions.addAll(streetVillages);
                                } else {
                                    villagePermissions.addAll(villagePermissionBeans);
                                }
                            }
                        }
                        villageAdapter.notifyDataSetChanged();

                        // The empty view follows the merged list. A refresh whose whole page is
                        // filtered out by street therefore shows it even though totalCount is
                        // positive.
                        binding.emptyView.setVisibility(villagePermissions.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable t, String message) {
                        if (requestId != requestSeq) {
                            return;
                        }
                        // A failed load-more rolls pageIndex back, so the next scroll retries the
                        // same page instead of skipping it.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        // A failed refresh keeps whatever rows are already shown. The empty view
                        // appears only if there are none.
                        if (isRefresh && villagePermissions.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The dialog opens at once with its title, and items are filled in when the province list
     * returns. On failure the dialog is dismissed.
     */
    private void showProvincePicker() {
        pickerDialog.showWithTitle("选择省份");
        ManageApi.getProvinces(new HttpCallbacks.ResponseCallback<List<ProvinceBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<ProvinceBean>> response) {
                List<PickerDialog.Item> items = new ArrayList<>();
                if (response.getData() != null) {
                    for (ProvinceBean bean : response.getData()) {
                        items.add(new PickerDialog.Item(bean.getCode(), bean.getName(), bean));
                    }
                }
                // The selection listener is replaced each time a picker loads. Only the level that
                // was opened last handles the next selection.
                pickerDialog.setOnItemSelectedListener(item -> {
                    // An item with an empty code clears this level instead of selecting it.
                    if (TextUtils.isEmpty(item.code)) {
                        provinceCode = null;
                        provinceName = null;
                    } else {
                        provinceCode = item.code;
                        provinceName = item.name;
                    }
                    // 清空下级
                    cityCode = null;
                    cityName = null;
                    areaCode = null;
                    areaName = null;
                    streetCode = null;
                    streetName = null;

                    // Labels are redrawn before the reload, so the bar matches the new filters
                    // while the list refreshes.
                    updateFilterLabels();
                    loadVillages(true);
                });
                // The current provinceCode is passed so the existing choice can be marked in the
                // list.
                pickerDialog.setItems("选择省份", items, provinceCode, true);
            }

            @Override
            public void onError(Throwable t, String message) {
                pickerDialog.dismiss();
            }
        });
    }

    private void showCityPicker() {
        // The cascade requires a parent selection. Without a province, the user gets a toast and
        // no request is sent.
        if (TextUtils.isEmpty(provinceCode)) {
            ToastUtils.show("请先选择省份");
            return;
        }
        pickerDialog.showWithTitle("选择城市");
        ManageApi.getCities(provinceCode, new HttpCallbacks.ResponseCallback<List<CityBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<CityBean>> response) {
                List<PickerDialog.Item> items = new ArrayList<>();
                if (response.getData() != null) {
                    for (CityBean bean : response.getData()) {
                        items.add(new PickerDialog.Item(bean.getCode(), bean.getName(), bean));
                    }
                }
                // Choosing or clearing a city clears area and street, keeping the chain consistent
                // with its parent.
                pickerDialog.setOnItemSelectedListener(item -> {
                    if (TextUtils.isEmpty(item.code)) {
                        cityCode = null;
                        cityName = null;
                    } else {
                        cityCode = item.code;
                        cityName = item.name;
                    }
                    areaCode = null;
                    areaName = null;
                    streetCode = null;
                    streetName = null;

                    updateFilterLabels();
                    loadVillages(true);
                });
                pickerDialog.setItems("选择城市", items, cityCode, true);
            }

            @Override
            public void onError(Throwable t, String message) {
                pickerDialog.dismiss();
            }
        });
    }

    private void showAreaPicker() {
        // The area list is fetched by cityCode, so a city must be chosen first.
        if (TextUtils.isEmpty(cityCode)) {
            ToastUtils.show("请先选择城市");
            return;
        }
        pickerDialog.showWithTitle("选择区县");
        ManageApi.getAreas(cityCode, new HttpCallbacks.ResponseCallback<List<AreaBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<AreaBean>> response) {
                List<PickerDialog.Item> items = new ArrayList<>();
                if (response.getData() != null) {
                    for (AreaBean bean : response.getData()) {
                        items.add(new PickerDialog.Item(bean.getCode(), bean.getName(), bean));
                    }
                }
                // Choosing or clearing an area resets only the street below it.
                pickerDialog.setOnItemSelectedListener(item -> {
                    if (TextUtils.isEmpty(item.code)) {
                        areaCode = null;
                        areaName = null;
                    } else {
                        areaCode = item.code;
                        areaName = item.name;
                    }
                    streetCode = null;
                    streetName = null;

                    updateFilterLabels();
                    loadVillages(true);
                });
                pickerDialog.setItems("选择区县", items, areaCode, true);
            }

            @Override
            public void onError(Throwable t, String message) {
                pickerDialog.dismiss();
            }
        });
    }

    private void showStreetPicker() {
        // Streets are fetched by areaCode, so an area must be chosen first.
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.show("请先选择区县");
            return;
        }
        pickerDialog.showWithTitle("选择街道");
        ManageApi.getStreets(areaCode, new HttpCallbacks.ResponseCallback<List<StreetBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<StreetBean>> response) {
                List<PickerDialog.Item> items = new ArrayList<>();
                if (response.getData() != null) {
                    for (StreetBean bean : response.getData()) {
                        items.add(new PickerDialog.Item(bean.getCode(), bean.getName(), bean));
                    }
                }
                // Street is the last level, so nothing below it is cleared. Its name then filters
                // rows in loadVillages rather than on the server.
                pickerDialog.setOnItemSelectedListener(item -> {
                    if (TextUtils.isEmpty(item.code)) {
                        streetCode = null;
                        streetName = null;
                    } else {
                        streetCode = item.code;
                        streetName = item.name;
                    }
                    updateFilterLabels();
                    loadVillages(true);
                });
                pickerDialog.setItems("选择街道", items, streetCode, true);
            }

            @Override
            public void onError(Throwable t, String message) {
                pickerDialog.dismiss();
            }
        });
    }

    /**
     * Clears every level and the keyword, then loads page 1 once.
     */
    private void resetFilters() {
        provinceCode = null;
        provinceName = null;
        cityCode = null;
        cityName = null;
        areaCode = null;
        areaName = null;
        streetCode = null;
        streetName = null;
        // The keyword is nulled before the field is emptied. When afterTextChanged runs it sees no
        // applied keyword and does not start a second load.
        keyword = null;
        binding.searchEdit.setText("");
        updateFilterLabels();
        loadVillages(true);
    }

    /**
     * Each label shows the chosen name in the selected color, or its placeholder in the normal
     * color when that level is unset.
     */
    private void updateFilterLabels() {
        int colorSelected = getResources().getColor(R.color.color_selected);
        int colorNormal = getResources().getColor(R.color.color_normal);
        if (!TextUtils.isEmpty(provinceName)) {
            binding.provinceText.setText(provinceName);
            binding.provinceText.setTextColor(colorSelected);
        } else {
            binding.provinceText.setText("省份");
            binding.provinceText.setTextColor(colorNormal);
        }

        if (!TextUtils.isEmpty(cityName)) {
            binding.cityText.setText(cityName);
            binding.cityText.setTextColor(colorSelected);
        } else {
            binding.cityText.setText("城市");
            binding.cityText.setTextColor(colorNormal);
        }

        if (!TextUtils.isEmpty(areaName)) {
            binding.areaText.setText(areaName);
            binding.areaText.setTextColor(colorSelected);
        } else {
            binding.areaText.setText("区县");
            binding.areaText.setTextColor(colorNormal);
        }

        if (!TextUtils.isEmpty(streetName)) {
            binding.streetText.setText(streetName);
            binding.streetText.setTextColor(colorSelected);
        } else {
            binding.streetText.setText("街道");
            binding.streetText.setTextColor(colorNormal);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the backing list are ignored, so a click never indexes past
        // villagePermissions.
        if (position >= 0 && position < villagePermissions.size()) {
            VillagePermissionBean item = villagePermissions.get(position);
            switchVillage(item.getVillageId(), item.getVillageName());
        }
    }

    /**
     * A loading indicator is shown while the server switches the current village. On success the
     * activity ends and returns the chosen village.
     */
    private void switchVillage(String villageId, String villageName) {
        showLoading();
        ManageApi.switchVillage(villageId, new HttpCallback<VillageListBean>() {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse<VillageListBean> response) {
                ToastUtils.show("切换小区成功");
                String name = villageName;
                // The name returned by the server wins when it is non-empty. Otherwise the name
                // from the tapped row is kept.
                if (response.getData() != null && !StringUtils.isEmpty(response.getData().getName())) {
                    name = response.getData().getName();
                }
                // info falls back to an empty string when the response has no data, so the stored
                // bean never gets a null from this branch.
                String info = response.getData() != null ? response.getData().getInfo() : "";
                // The chosen village is saved in VillageStore and VillageSwitchState is flagged
                // before the result is set, so both are updated by the time the caller receives
                // RESULT_OK.
                VillageStore.getInstance().setCurrentVillage(new VillageListBean(villageId, name, info));
                VillageSwitchState.setSwitched(true);
                hideLoading();

                // The caller receives the village id and the resolved name as extras alongside
                // RESULT_OK.
                Intent result = new Intent();
                result.putExtra("villageId", villageId);
                result.putExtra("villageName", name);
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onError(Throwable throwable, String message) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity is destroyed, so its window does
        // not outlive the activity.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        super.onDestroy();
    }
}
