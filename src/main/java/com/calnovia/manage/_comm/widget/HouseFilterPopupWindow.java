/*
 * Builds a filter popup with four rows (type, building, unit, device), each opening a drop-down
 * list, keeps the current choice for each level in four fields, and hands them to a listener on
 * confirm. A row tap goes through its toggle method, which either closes every list or highlights
 * that row and opens only its own list. Building, unit and door sensor data come from ManageApi
 * the first time they are needed and are kept for later opens. Choosing a new type, building or
 * unit clears the narrower choices that depend on it, and the device list is refiltered from the
 * cached sensors on every open. initSizeAndClicks must run before any row is tapped, and
 * setListener before cancel or confirm is tapped.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallback;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.entity.bean.DoorSensorBean;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.housewarning.adapter.MultiItemListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选弹框
 */
public class HouseFilterPopupWindow extends PopupWindow {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Each list sits under its row, and the toggle and show methods keep at most one of them
     * visible at a time.
     */
    private ListView typeList, buildingList, unitList, deviceList;
    LinearLayout typeRow, buildingRow, unitRow, deviceRow;
    TextView typeText, buildingText, unitText, deviceText;
    Button cancelButton, resetButton, confirmButton;

    RelativeLayout backgroundLayout;

    /**
     * Stays null until initSizeAndClicks runs, and is passed to every adapter so that each row is
     * as wide as the popup and one default item height tall.
     */
    private AbsListView.LayoutParams itemLayoutParams;
    private int itemHeight;

    private List<MultiItemEntity> typeItems = new ArrayList<>();
    private List<MultiItemEntity> buildingItems = new ArrayList<>();
    private List<MultiItemEntity> unitItems = new ArrayList<>();
    /**
     * Maps a building id to that building's unit list, including its leading 全部 entry, so
     * reopening units for a building that was already fetched skips the request; nothing in this
     * class ever removes an entry.
     */
    private Map<String, List<MultiItemEntity>> unitCache = new HashMap<>();
    private List<MultiItemEntity> deviceItems = new ArrayList<>();
    /**
     * The full, unfiltered sensor list for the village. An empty list is what triggers a fetch, so
     * an empty server reply leads to a new request on every open.
     */
    private List<DoorSensorBean> doorSensors = new ArrayList<>();

    private MultiItemListAdapter typeAdapter, buildingAdapter, unitAdapter, deviceAdapter;

    /**
     * Holds the tapped position in the type list, which matches the item id because the list is
     * built with ids 0 to 3 in order; 0 means all types.
     */
    private int selectedTypeIndex = 0; // 1=小区型;2=楼栋型;3=单元型
    /**
     * Null means no building filter. Tapping the leading 全部 entry stores null, not its id "0".
     */
    private String selectedBuildingId = null;
    private String selectedUnitId = null;
    private String selectedDeviceId = null;

    private OnFilterConfirmListener listener;

    /**
     * The non-null transparent background together with setFocusable(true) lets the popup take key
     * events and outside touches, so back or a tap outside dismisses it.
     */
    public HouseFilterPopupWindow(Context context) {
        super(context);
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_filter_popuwindow, null);

        typeList = view.findViewById(R.id.vfp_listview_type);
        buildingList = view.findViewById(R.id.vfp_listview_building);
        unitList = view.findViewById(R.id.vfp_listview_unit);
        deviceList = view.findViewById(R.id.vfp_listview_device);
        typeRow = view.findViewById(R.id.vfp_row_type);
        typeText = view.findViewById(R.id.vfp_text_type);
        buildingRow = view.findViewById(R.id.vfp_row_building);
        buildingText = view.findViewById(R.id.vfp_text_building);
        unitRow = view.findViewById(R.id.vfp_row_unit);
        unitText = view.findViewById(R.id.vfp_text_unit);
        deviceRow = view.findViewById(R.id.vfp_row_device);
        deviceText = view.findViewById(R.id.vfp_text_device);
        cancelButton = view.findViewById(R.id.vfp_btn_cancel);
        resetButton = view.findViewById(R.id.vfp_btn_reset);
        confirmButton = view.findViewById(R.id.vfp_btn_confirm);
        backgroundLayout = view.findViewById(R.id.layout_background);

        // 拦截背景点击
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * w is used both for the popup width and for each list row, and h for the popup height.
     * Adapters created by an earlier call keep the layout params they were built with, so calling
     * this again does not resize their rows.
     */
    public void initSizeAndClicks(int w, int h) {
        setWidth(w);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.list_item_height_default);
        itemLayoutParams = new AbsListView.LayoutParams(w, itemHeight);
        setHeight(h);

        cancelButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The handler only notifies the listener; the popup does not dismiss itself here.
                listener.onCancel();
            }
        });
        resetButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reset clears the four selections and their labels but keeps buildingItems,
                // unitCache and doorSensors, so reopening a list after reset needs no new request.
                buildingList.setVisibility(View.GONE);
                unitList.setVisibility(View.GONE);
                deviceList.setVisibility(View.GONE);
                typeList.setVisibility(View.GONE);
                typeText.setTextColor(context.getResources().getColor(R.color.dark));
                buildingText.setTextColor(context.getResources().getColor(R.color.dark));
                unitText.setTextColor(context.getResources().getColor(R.color.dark));
                deviceText.setTextColor(context.getResources().getColor(R.color.dark));

                selectedTypeIndex = 0;
                selectedBuildingId = null;
                selectedDeviceId = null;
                selectedUnitId = null;

                typeText.setText("类型");
                buildingText.setText("楼栋");
                unitText.setText("单元");
                deviceText.setText("设备");
            }
        });
        confirmButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Null ids mean no filter at that level, and type 0 means all types; as with
                // cancel, closing the popup is left to the listener.
                listener.onConfirm(selectedTypeIndex, selectedBuildingId, selectedUnitId, selectedDeviceId);
            }
        });
        typeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTypeList();
            }
        });
        buildingRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBuildingList();
            }
        });
        unitRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUnitList();
            }
        });
        deviceRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeviceList();
            }
        });
    }

    // 展示类型选择列表
    private void toggleTypeList() {
        Log.d("TAG", "showTypeList: ");

        // Tapping the row of an open list closes every list and resets every row colour, not just
        // this one.
        if (typeList.getVisibility() == View.VISIBLE) {
            buildingList.setVisibility(View.GONE);
            unitList.setVisibility(View.GONE);
            deviceList.setVisibility(View.GONE);
            typeList.setVisibility(View.GONE);
            typeText.setTextColor(context.getResources().getColor(R.color.dark));
            buildingText.setTextColor(context.getResources().getColor(R.color.dark));
            unitText.setTextColor(context.getResources().getColor(R.color.dark));
            deviceText.setTextColor(context.getResources().getColor(R.color.dark));
        } else {
            typeText.setTextColor(context.getResources().getColor(R.color.theme));
            buildingText.setTextColor(context.getResources().getColor(R.color.dark));
            unitText.setTextColor(context.getResources().getColor(R.color.dark));
            deviceText.setTextColor(context.getResources().getColor(R.color.dark));
            // The fixed type list and its adapter are created once; later opens only refresh the
            // existing adapter.
            if (typeAdapter == null) {
                typeItems = new ArrayList<>();
                typeItems.add(new MultiItemEntity("0", "全部"));
                typeItems.add(new MultiItemEntity("1", "小区型"));
                typeItems.add(new MultiItemEntity("2", "楼栋型"));
                typeItems.add(new MultiItemEntity("3", "单元型"));
                typeAdapter = new MultiItemListAdapter(context, typeItems, itemLayoutParams);
                typeList.setAdapter(typeAdapter);
                typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        typeAdapter.updateSelection(true, position, typeList);
                        // Only an actual change of type clears the device choice, because the
                        // chosen device may not belong to the new type; building and unit stay.
                        // For example, picking 楼栋型 (position 2) after 全部 (0) sets the index to 2
                        // and clears the device, while tapping 楼栋型 again keeps it.
                        if (selectedTypeIndex != position) {
                            selectedTypeIndex = position;
                            typeText.setText(typeItems.get(position).getName());
                            // 切换设备选择
                            selectedDeviceId = null;
                            deviceText.setText("设备");
                        }
                        typeList.setVisibility(View.GONE);
                    }
                });
            } else {
                typeAdapter.notifyDataSetChanged();
            }
            buildingList.setVisibility(View.GONE);
            unitList.setVisibility(View.GONE);
            deviceList.setVisibility(View.GONE);
            typeList.setVisibility(View.VISIBLE);
        }
    }

    // 展示楼栋选择列表
    private void toggleBuildingList() {
        if (buildingList.getVisibility() == View.VISIBLE) {
            buildingList.setVisibility(View.GONE);
            unitList.setVisibility(View.GONE);
            deviceList.setVisibility(View.GONE);
            typeList.setVisibility(View.GONE);
            typeText.setTextColor(context.getResources().getColor(R.color.dark));
            buildingText.setTextColor(context.getResources().getColor(R.color.dark));
            unitText.setTextColor(context.getResources().getColor(R.color.dark));
            deviceText.setTextColor(context.getResources().getColor(R.color.dark));
        } else {
            buildingText.setTextColor(context.getResources().getColor(R.color.theme));
            typeText.setTextColor(context.getResources().getColor(R.color.dark));
            unitText.setTextColor(context.getResources().getColor(R.color.dark));
            deviceText.setTextColor(context.getResources().getColor(R.color.dark));
            // On a miss the list opens only when loadBuildings succeeds. Because a successful load
            // always inserts 全部, the list is never empty after that, so the buildings are fetched
            // at most once.
            if (buildingItems.size() == 0) {
                loadBuildings();
            } else {
                showBuildingList();
            }
        }
    }

    // 展示设备选择列表
    private void toggleDeviceList() {
        if (deviceList.getVisibility() == View.VISIBLE) {
            buildingList.setVisibility(View.GONE);
            unitList.setVisibility(View.GONE);
            deviceList.setVisibility(View.GONE);
            typeList.setVisibility(View.GONE);
            typeText.setTextColor(context.getResources().getColor(R.color.dark));
            buildingText.setTextColor(context.getResources().getColor(R.color.dark));
            unitText.setTextColor(context.getResources().getColor(R.color.dark));
            deviceText.setTextColor(context.getResources().getColor(R.color.dark));
        } else {
            deviceText.setTextColor(context.getResources().getColor(R.color.theme));
            typeText.setTextColor(context.getResources().getColor(R.color.dark));
            unitText.setTextColor(context.getResources().getColor(R.color.dark));
            buildingText.setTextColor(context.getResources().getColor(R.color.dark));
            // On a miss, loadDoorSensors opens the list once the reply arrives; otherwise the
            // cached sensors are refiltered at once.
            if (doorSensors.size() == 0) {
                loadDoorSensors();
            } else {
                showDeviceList();
            }
        }
    }

    // 展示单元选择列表
    private void toggleUnitList() {
        if (unitList.getVisibility() == View.VISIBLE) {
            buildingList.setVisibility(View.GONE);
            unitList.setVisibility(View.GONE);
            deviceList.setVisibility(View.GONE);
            typeList.setVisibility(View.GONE);
            typeText.setTextColor(context.getResources().getColor(R.color.dark));
            buildingText.setTextColor(context.getResources().getColor(R.color.dark));
            unitText.setTextColor(context.getResources().getColor(R.color.dark));
            deviceText.setTextColor(context.getResources().getColor(R.color.dark));
        } else {
            unitText.setTextColor(context.getResources().getColor(R.color.theme));
            typeText.setTextColor(context.getResources().getColor(R.color.dark));
            buildingText.setTextColor(context.getResources().getColor(R.color.dark));
            deviceText.setTextColor(context.getResources().getColor(R.color.dark));
            // With no building chosen, the unit list opens empty, without even a 全部 entry.
            // Otherwise a cache hit opens at once and a miss fetches that building's units first.
            if (selectedBuildingId == null) {
                unitItems = new ArrayList<>();
                showUnitList();
            } else {
                unitItems = unitCache.get(selectedBuildingId);
                if (unitItems == null) {
                    loadUnits();
                } else {
                    showUnitList();
                }
            }
        }
    }

    // 楼栋勾选
    private void showBuildingList() {
        // The adapter and click handler are built once and bound to the buildingItems list as it
        // was then. This holds because buildingItems is only assigned before the first call.
        if (buildingAdapter == null) {
            buildingAdapter = new MultiItemListAdapter(context, buildingItems, itemLayoutParams);
            buildingList.setAdapter(buildingAdapter);
            buildingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    buildingAdapter.updateSelection(true, position, buildingList);
                    buildingText.setText(buildingItems.get(position).getName());
                    boolean clean;
                    // Position 0 maps to null. clean is true only when the stored building really
                    // changes: with building "12" selected, picking 全部 clears unit and device,
                    // while picking "12" again keeps them.
                    if (position == 0) {
                        clean = selectedBuildingId != null;
                        selectedBuildingId = null;
                    } else {
                        clean = !buildingItems.get(position).getId().equals(selectedBuildingId);
                        selectedBuildingId = buildingItems.get(position).getId();
                    }
                    // The old unit and device may not lie in the new building, so both are
                    // cleared; the type choice is kept.
                    if (clean) {
                        selectedDeviceId = null;
                        deviceText.setText("设备");
                        selectedUnitId = null;
                        unitText.setText("单元");
                    }
                    buildingList.setVisibility(View.GONE);
                }
            });
        }
        typeList.setVisibility(View.GONE);
        unitList.setVisibility(View.GONE);
        deviceList.setVisibility(View.GONE);
        buildingList.setVisibility(View.VISIBLE);
    }

    // 设备勾选
    private void showDeviceList() {
        // deviceItems is refilled in place on every open, so the list always reflects the current
        // type, building and unit choices without a new request.
        deviceItems.clear();
        deviceItems.add(new MultiItemEntity("0", "全部"));
        for (DoorSensorBean doorSensor : doorSensors) {
            // The sensor type arrives as a string. Only values 1, 2 and 3 are matched, and a
            // sensor with any other value never appears.
            int type = Integer.valueOf(doorSensor.getType());
            // Type 1 sensors appear only when the type filter is 0 or 1 and no building is chosen.
            if (type == 1) {
                if (selectedTypeIndex == 0 || selectedTypeIndex == 1) {
                    if (selectedBuildingId == null) {
                        deviceItems.add(new MultiItemEntity(doorSensor.getId(), doorSensor.getName()));
                    }
                }
            } else if (type == 2) {
                // Type 2 sensors need a type filter of 0 or 2 and either no building or a matching
                // building id; any unit choice is ignored for them.
                if (selectedTypeIndex == 0 || selectedTypeIndex == 2) {
                    if (selectedBuildingId == null || selectedBuildingId.equals(doorSensor.getBuildingId())) {
                        deviceItems.add(new MultiItemEntity(doorSensor.getId(), doorSensor.getName()));
                    }
                }
            } else if (type == 3) {
                // With no unit chosen, type 3 sensors match by building, or all of them match when
                // no building is chosen. Once a unit is chosen, only the unit id counts. For
                // example, building "B1" alone gives every type 3 sensor in B1, while unit "U5"
                // gives only the sensors whose unit id is U5.
                if (selectedTypeIndex == 0 || selectedTypeIndex == 3) {
                    if ((selectedUnitId == null && (selectedBuildingId == null || selectedBuildingId.equals(doorSensor.getBuildingId())))
                            || (selectedUnitId != null && selectedUnitId.equals(doorSensor.getUnitId()))) {
                        deviceItems.add(new MultiItemEntity(doorSensor.getId(), doorSensor.getName()));
                    }
                }
            }
        }
        deviceAdapter = new MultiItemListAdapter(context, deviceItems, itemLayoutParams);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deviceAdapter.updateSelection(true, position, deviceList);
                deviceText.setText(deviceItems.get(position).getName());
                // The leading 全部 entry maps to null, meaning any device.
                if (position == 0) {
                    selectedDeviceId = null;
                } else {
                    selectedDeviceId = deviceItems.get(position).getId();
                }
                deviceList.setVisibility(View.GONE);
            }
        });
        typeList.setVisibility(View.GONE);
        unitList.setVisibility(View.GONE);
        buildingList.setVisibility(View.GONE);
        deviceList.setVisibility(View.VISIBLE);
    }

    // 单元勾选
    private void showUnitList() {
        // A new adapter is built on every open because unitItems may now point to a different
        // building's cached list.
        unitAdapter = new MultiItemListAdapter(context, unitItems, itemLayoutParams);
        unitList.setAdapter(unitAdapter);
        unitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                unitAdapter.updateSelection(true, position, unitList);
                unitText.setText(unitItems.get(position).getName());
                boolean clean;
                // Same change test as for buildings, but a new unit clears only the device, since
                // the building still applies.
                if (position == 0) {
                    clean = selectedUnitId != null;
                    selectedUnitId = null;
                } else {
                    clean = !unitItems.get(position).getId().equals(selectedUnitId);
                    selectedUnitId = unitItems.get(position).getId();
                }
                if (clean) {
                    selectedDeviceId = null;
                    deviceText.setText("设备");
                }
                unitList.setVisibility(View.GONE);
            }
        });
        typeList.setVisibility(View.GONE);
        buildingList.setVisibility(View.GONE);
        deviceList.setVisibility(View.GONE);
        unitList.setVisibility(View.VISIBLE);
    }

    // 加载楼栋
    private void loadBuildings() {
        // The start, finish, cancel and error callbacks are empty. On failure no list opens,
        // although the building row has already been highlighted.
        ManageApi.getBuildingList(AppPrefs.getVillageId(), new HttpCallback<List<MultiItemEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> response) {
                buildingItems = response.getData();
                // 全部 is inserted at index 0 so that position 0 means all, and server entries start
                // at position 1, as the click handler expects.
                buildingItems.add(0, new MultiItemEntity("0", "全部"));
                showBuildingList();
            }

            @Override
            public void onError(Throwable error, String content) {

            }
        });
    }

    // 加载单元
    private void loadUnits() {
        // The id is copied before the request so the reply is tied to the building that was asked
        // for, whatever is selected when it arrives.
        final String buildingId = selectedBuildingId;
        ManageApi.getUnitItemList(buildingId, new HttpCallback<List<MultiItemEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> response) {
                List<MultiItemEntity> items = response.getData();
                // The stored list already contains 全部, so later cache hits show it without adding
                // it again.
                items.add(0, new MultiItemEntity("0", "全部"));
                // The cache key is the building selected when the request was made.
                unitCache.put(buildingId, items);
                // The list opens only if the same building is still selected. For example, if the
                // request for "B1" is answered after the user switched to "B2", the B1 units are
                // cached but not shown.
                if (buildingId.equals(selectedBuildingId)) {
                    unitItems = items;
                    showUnitList();
                }
            }

            @Override
            public void onError(Throwable error, String content) {

            }
        });
    }

    // 加载设备
    private void loadDoorSensors() {
        ManageApi.getDoorSensorList(AppPrefs.getVillageId(), new HttpCallback<List<DoorSensorBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onSuccess(BaseResponse<List<DoorSensorBean>> response) {
                // Sensors are stored unfiltered; showDeviceList does the filtering, so later
                // selection changes need no reload.
                doorSensors = response.getData();
                showDeviceList();
            }

            @Override
            public void onError(Throwable error, String content) {

            }
        });
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnFilterConfirmListener {

        void onCancel();

        /**
         * typePosition is the type list position from 0 to 3, and a null id means no filter at
         * that level.
         */
        void onConfirm(int typePosition, String buildingId, String unitId, String deviceId);
    }
}
