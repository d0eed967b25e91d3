/*
 * Implements a dropdown that filters by door, then building, unit and house, where each level's
 * list opens from its tab and the four selected ids go to a callback on confirm. A tab click
 * reaches a toggle method: if that tab's list is open, every list closes; otherwise the tab is
 * highlighted and its list is shown from memory or fetched through ManageApi, whose success
 * callback opens it. Selections are id strings, with null meaning no filter; picking a different
 * building clears unit and house, and picking a different unit clears house. Unit and house lists
 * are cached per parent id. setSize must run before any tab is tapped, and setCallback before
 * cancel or confirm is tapped.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.entity.bean.OpenDoorListBean;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.housewarning.adapter.MultiItemListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorHouseFilterPopup extends PopupWindow {

    /**
     * Row height in pixels, read from dp_49 in setSize.
     */
    private int itemHeight;
    /**
     * Stays null until setSize runs; each adapter is built with whatever value this holds at that
     * time.
     */
    private AbsListView.LayoutParams itemLayoutParams;
    /**
     * After the first successful load, entry 0 is a "全部" placeholder and the doors follow, so list
     * position 0 means no door filter.
     */
    private List<MultiItemEntity> doors = new ArrayList<>();
    /**
     * Replaced by the response list in loadBuildings, with a "全部" entry inserted at index 0.
     */
    private List<MultiItemEntity> buildings = new ArrayList<>();
    /**
     * Points at the cached list for the current building; toggleUnitList reassigns it from
     * unitsCache, so it may be null until loadUnits fills it.
     */
    private List<MultiItemEntity> units = new ArrayList<>();
    /**
     * Unit lists keyed by building id, each already holding its "全部" header; reset does not clear
     * it, so a building is fetched at most once per popup after a successful reply.
     */
    private Map<String, List<MultiItemEntity>> unitsCache = new HashMap<>();
    private List<MultiItemEntity> houses = new ArrayList<>();
    /**
     * House lists keyed by unit id, filled and read the same way as unitsCache.
     */
    private Map<String, List<MultiItemEntity>> housesCache = new HashMap<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * All four lists are in the same inflated layout, and each show method hides the other three
     * before making its own visible.
     */
    private ListView doorList, buildingList, unitList, houseList;
    LinearLayout doorTab;
    TextView doorText;
    LinearLayout buildingTab;
    TextView buildingText;
    LinearLayout unitTab;
    TextView unitText;
    LinearLayout houseTab;
    TextView houseText;
    Button cancelButton, resetButton, confirmButton;
    RelativeLayout backgroundLayout;
    private FilterCallback callback;
    private MultiItemListAdapter doorAdapter;
    private MultiItemListAdapter buildingAdapter;
    private MultiItemListAdapter unitAdapter;
    private MultiItemListAdapter houseAdapter;
    /**
     * The four selected ids are exactly what onConfirm receives; null means the level is
     * unselected or set to "全部".
     */
    private String selectedDoor = null;
    private String selectedBuilding = null;
    private String selectedUnit = null;
    private String selectedHouse = null;
    /**
     * Holds the raw door response, from which the door rows are built.
     */
    private List<OpenDoorListBean> doorBeans = new ArrayList<>();

    /**
     * Inflates filter_popup and looks up every view. Only the door and house tab labels get text
     * here; the building and unit labels keep their inflated text until reset or a selection sets
     * them.
     */
    public DoorHouseFilterPopup(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.filter_popup, null);
        doorList = (ListView) layout.findViewById(R.id.doorList);
        buildingList = (ListView) layout.findViewById(R.id.buildingList);
        unitList = (ListView) layout.findViewById(R.id.unitList);
        houseList = (ListView) layout.findViewById(R.id.houseList);

        doorTab = (LinearLayout) layout.findViewById(R.id.door_tab);
        doorText = (TextView) layout.findViewById(R.id.door_text);
        doorText.setText("门禁");
        buildingTab = (LinearLayout) layout.findViewById(R.id.building_tab);
        buildingText = (TextView) layout.findViewById(R.id.building_text);
        unitTab = (LinearLayout) layout.findViewById(R.id.unit_tab);
        unitText = (TextView) layout.findViewById(R.id.unit_text);
        houseTab = (LinearLayout) layout.findViewById(R.id.house_tab);
        houseText = (TextView) layout.findViewById(R.id.house_text);
        houseText.setText("房屋");

        cancelButton = (Button) layout.findViewById(R.id.cancel_button);
        resetButton = (Button) layout.findViewById(R.id.reset_button);
        confirmButton = (Button) layout.findViewById(R.id.confirm_button);


        backgroundLayout = (RelativeLayout) layout.findViewById(R.id.ll_container);
        // Registering a listener marks the container clickable, so taps on it are consumed there
        // even though the handler does nothing.
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setContentView(layout);
        // A fully transparent background drawable, with focus enabled so the popup takes input
        // while shown.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Tapping the door tab while its list is open closes all lists and resets every tab colour.
     * Otherwise the tab turns blue and the list opens, and showDoorList hides the others.
     */
    private void toggleDoorList() {
        //正在展示门禁列表，隐藏所有列表
        if (doorList.getVisibility() == View.VISIBLE) {
            buildingList.setVisibility(View.GONE);
            unitList.setVisibility(View.GONE);
            houseList.setVisibility(View.GONE);
            doorList.setVisibility(View.GONE);

            doorText.setTextColor(context.getResources().getColor(R.color.text_color));
            buildingText.setTextColor(context.getResources().getColor(R.color.text_color));
            unitText.setTextColor(context.getResources().getColor(R.color.text_color));
            houseText.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        //展示门禁列表
        else {
            doorText.setTextColor(context.getResources().getColor(R.color.blue));
            buildingText.setTextColor(context.getResources().getColor(R.color.text_color));
            unitText.setTextColor(context.getResources().getColor(R.color.text_color));
            houseText.setTextColor(context.getResources().getColor(R.color.text_color));

            // doors stays empty until a load succeeds. After that the list is reused without
            // refetching; if a load fails, the next tap retries.
            if (doors.size() == 0) {
                loadDoors();
            } else {
                showDoorList();
            }
        }
    }


    /**
     * Works the same way as toggleDoorList for buildings, loading only while the building list is
     * empty.
     */
    private void toggleBuildingList() {
        //正在展示楼栋列表，隐藏所有列表
        if (buildingList.getVisibility() == View.VISIBLE) {
            buildingList.setVisibility(View.GONE);
            unitList.setVisibility(View.GONE);
            houseList.setVisibility(View.GONE);
            doorList.setVisibility(View.GONE);

            doorText.setTextColor(context.getResources().getColor(R.color.text_color));
            buildingText.setTextColor(context.getResources().getColor(R.color.text_color));
            unitText.setTextColor(context.getResources().getColor(R.color.text_color));
            houseText.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        //展示楼栋列表
        else {
            buildingText.setTextColor(context.getResources().getColor(R.color.blue));
            doorText.setTextColor(context.getResources().getColor(R.color.text_color));
            unitText.setTextColor(context.getResources().getColor(R.color.text_color));
            houseText.setTextColor(context.getResources().getColor(R.color.text_color));

            if (buildings.size() == 0) {
                loadBuildings();
            } else {
                showBuildingList();
            }
        }
    }


    /**
     * Units depend on the chosen building. With no building selected, a toast is shown and no list
     * opens.
     */
    private void toggleUnitList() {
        //正在展示单元列表，隐藏所有列表
        if (unitList.getVisibility() == View.VISIBLE) {
            buildingList.setVisibility(View.GONE);
            unitList.setVisibility(View.GONE);
            houseList.setVisibility(View.GONE);
            doorList.setVisibility(View.GONE);

            doorText.setTextColor(context.getResources().getColor(R.color.text_color));
            buildingText.setTextColor(context.getResources().getColor(R.color.text_color));
            unitText.setTextColor(context.getResources().getColor(R.color.text_color));
            houseText.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        //展示单元列表
        else {
            unitText.setTextColor(context.getResources().getColor(R.color.blue));
            doorText.setTextColor(context.getResources().getColor(R.color.text_color));
            buildingText.setTextColor(context.getResources().getColor(R.color.text_color));
            houseText.setTextColor(context.getResources().getColor(R.color.text_color));

            if (selectedBuilding == null) {
                ToastUtils.show("请先选择楼栋");
                return;
            }
            // Cache lookup by building id. For example, after building "12" is picked, the first
            // open misses and calls loadUnits; later opens for "12" hit the cache and show it
            // directly.
            units = unitsCache.get(selectedBuilding);
            if (units == null) {
                loadUnits();
            } else {
                showUnitList();
            }
        }
    }

    /**
     * Houses depend on the chosen unit and are looked up in housesCache by selectedUnit, mirroring
     * toggleUnitList.
     */
    private void toggleHouseList() {
        //正在展示房屋列表，隐藏所有列表
        if (houseList.getVisibility() == View.VISIBLE) {
            buildingList.setVisibility(View.GONE);
            unitList.setVisibility(View.GONE);
            houseList.setVisibility(View.GONE);
            doorList.setVisibility(View.GONE);

            doorText.setTextColor(context.getResources().getColor(R.color.text_color));
            buildingText.setTextColor(context.getResources().getColor(R.color.text_color));
            unitText.setTextColor(context.getResources().getColor(R.color.text_color));
            houseText.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        //展示房屋列表
        else {
            houseText.setTextColor(context.getResources().getColor(R.color.blue));
            doorText.setTextColor(context.getResources().getColor(R.color.text_color));
            buildingText.setTextColor(context.getResources().getColor(R.color.text_color));
            unitText.setTextColor(context.getResources().getColor(R.color.text_color));

            if (selectedUnit == null) {
                ToastUtils.show("请先选择单元");
                return;
            }
            houses = housesCache.get(selectedUnit);
            if (houses == null) {
                loadHouses();
            } else {
                showHouseList();
            }
        }
    }

    /**
     * The adapter and its click listener are created only once, on the first show, and they wrap
     * the same doors list instance that loadDoors fills.
     */
    private void showDoorList() {
        if (doorAdapter == null) {
            doorAdapter = new MultiItemListAdapter(context, doors, itemLayoutParams);
            doorList.setAdapter(doorAdapter);
            doorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    doorAdapter.updateSelection(true, position, doorList);
                    // Position 0 is the "全部" placeholder, so the door filter becomes null; a door
                    // choice never resets the other levels.
                    if (position == 0) {
                        selectedDoor = null;
                        doorText.setText("全部");
                    } else {
                        selectedDoor = doors.get(position).getId();
                        doorText.setText(doors.get(position).getName());
                    }
                    doorList.setVisibility(View.GONE);
                }
            });
        }
        buildingList.setVisibility(View.GONE);
        unitList.setVisibility(View.GONE);
        houseList.setVisibility(View.GONE);
        doorList.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the adapter once, on the first show. It wraps the buildings list that loadBuildings
     * assigned just before.
     */
    private void showBuildingList() {
        if (buildingAdapter == null) {
            buildingAdapter = new MultiItemListAdapter(context, buildings, itemLayoutParams);
            buildingList.setAdapter(buildingAdapter);
            buildingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    buildingAdapter.updateSelection(true, position, buildingList);
                    // isChange decides whether lower levels reset. At position 0 it is true only
                    // if a building was chosen before. Otherwise ids are compared: with "7"
                    // selected, tapping "7" keeps the unit and house, while tapping "9" clears
                    // both and restores their labels.
                    boolean isChange = true;
                    buildingText.setText(buildings.get(position).getName());
                    if (position == 0) {
                        isChange = (selectedBuilding != null);
                        selectedBuilding = null;
                    } else {
                        isChange = (!buildings.get(position).getId().equals(selectedBuilding));
                        selectedBuilding = buildings.get(position).getId();
                    }
                    if (isChange) {
                        selectedHouse = null;
                        houseText.setText("房屋");
                        selectedUnit = null;
                        unitText.setText("单元");
                    }
                    buildingList.setVisibility(View.GONE);
                }
            });
        }
        doorList.setVisibility(View.GONE);
        unitList.setVisibility(View.GONE);
        houseList.setVisibility(View.GONE);
        buildingList.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike doors and buildings, the adapter is rebuilt on every show, because units points at a
     * different cached list for each building.
     */
    private void showUnitList() {
        unitAdapter = new MultiItemListAdapter(context, units, itemLayoutParams);
        unitList.setAdapter(unitAdapter);
        unitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                unitAdapter.updateSelection(true, position, unitList);
                boolean isChange = true;
                unitText.setText(units.get(position).getName());
                // Same rule as for buildings, one level down: a real unit change clears only the
                // house selection.
                if (position == 0) {
                    isChange = (selectedUnit != null);
                    selectedUnit = null;
                } else {
                    isChange = (!units.get(position).getId().equals(selectedUnit));
                    selectedUnit = units.get(position).getId();
                }
                if (isChange) {
                    selectedHouse = null;
                    houseText.setText("房屋");
                }
                unitList.setVisibility(View.GONE);
            }
        });

        doorList.setVisibility(View.GONE);
        buildingList.setVisibility(View.GONE);
        houseList.setVisibility(View.GONE);
        unitList.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilt on every show, because houses is the cached list for the current unit.
     */
    private void showHouseList() {
        houseAdapter = new MultiItemListAdapter(context, houses, itemLayoutParams);
        houseList.setAdapter(houseAdapter);
        houseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                houseAdapter.updateSelection(true, position, houseList);
                houseText.setText(houses.get(position).getName());
                // Position 0 clears the house filter; any other position stores that house's id.
                if (position == 0) {
                    String old = selectedHouse;
                    selectedHouse = null;
                } else {
                    houses.get(position).getId().equals(selectedHouse);
                    selectedHouse = houses.get(position).getId();
                }
                houseList.setVisibility(View.GONE);
            }
        });

        doorList.setVisibility(View.GONE);
        buildingList.setVisibility(View.GONE);
        unitList.setVisibility(View.GONE);
        houseList.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches every door for the village id held in AppPrefs, builds the rows with a leading "全部"
     * placeholder, then opens the list. The error and finish handlers do nothing, so on failure
     * doors stays empty.
     */
    private void loadDoors() {
        ManageApi.getAllDoor(AppPrefs.getVillageId(), new HttpCallbacks.ResponseCallback<List<OpenDoorListBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<OpenDoorListBean>> httpResponse) {
                // Both lists are cleared before refilling, so a repeated success cannot duplicate
                // rows.
                doors.clear();
                doorBeans.clear();
                doorBeans.addAll(httpResponse.getData());
                // The placeholder id "1" is never reported: the click handler maps position 0 to
                // null.
                MultiItemEntity itemEntity = new MultiItemEntity("1", "全部");
                doors.add(itemEntity);
                for (int i = 0; i < doorBeans.size(); i++) {
                    itemEntity = new MultiItemEntity(doorBeans.get(i).getId(), doorBeans.get(i).getName());
                    doors.add(itemEntity);
                }
                showDoorList();
            }

            @Override
            public void onError(Throwable t, String errMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Uses the response list itself as buildings, inserting a "全部" row with id "0" in front, then
     * opens the list.
     */
    private void loadBuildings() {
        ManageApi.getBuildingList(AppPrefs.getVillageId(), new HttpCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> httpResponse) {
                buildings = httpResponse.getData();
                buildings.add(0, new MultiItemEntity("0", "全部"));
                showBuildingList();
            }

            @Override
            public void onError(Throwable t, String errMsg) {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }

        });
    }

    /**
     * Fetches units for selectedBuilding, prepends "全部", and caches the result under
     * selectedBuilding as read when the request is sent. The list opens only if that building is
     * still selected.
     */
    private void loadUnits() {
        // buildingId cannot be null here, because toggleUnitList returns early without a selected
        // building.
        final String buildingId = selectedBuilding;
        ManageApi.getUnitItemList(buildingId, new HttpCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> httpResponse) {
                List<MultiItemEntity> data = httpResponse.getData();
                // The header moves real units to positions 1 and up, matching the click handler's
                // rule that position 0 means no unit.
                data.add(0, new MultiItemEntity("0", "全部"));
                unitsCache.put(buildingId, data);
                // If the building was cleared or changed while the request was pending, equals is
                // false. For example, when a request for "3" returns after "5" was picked, cache
                // entry "3" is filled but nothing opens.
                if (!buildingId.equals(selectedBuilding)) {
                    return;
                }
                units = data;
                showUnitList();
            }

            @Override
            public void onError(Throwable t, String errMsg) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }

        });
    }

    /**
     * Fetches houses for selectedUnit, prepends "全部", and caches the result under selectedUnit as
     * read when the request is sent. The list opens only if that unit is still selected.
     */
    private void loadHouses() {
        // unitId is non-null because toggleHouseList returns early when no unit is selected.
        final String unitId = selectedUnit;
        ManageApi.getHouseList(unitId, new HttpCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> httpResponse) {
                List<MultiItemEntity> data = httpResponse.getData();
                data.add(0, new MultiItemEntity("0", "全部"));
                housesCache.put(unitId, data);
                // A stale reply still fills housesCache for its unit but does not open the list
                // when another unit, or none, is selected now.
                if (!unitId.equals(selectedUnit)) {
                    return;
                }
                houses = data;
                showHouseList();
            }

            @Override
            public void onError(Throwable t, String errMsg) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void cancel() {

            }

        });
    }

    /**
     * Width and height are in pixels. This method must run before the first tab tap, because it
     * sets itemLayoutParams for the adapters and registers every button and tab listener. Calling
     * it again replaces the listeners.
     */
    public void setSize(int width, int height) {
        setWidth(width);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_49);
        itemLayoutParams = new AbsListView.LayoutParams(width, itemHeight);
        setHeight(height);


        // Cancel and confirm dereference callback, so setCallback must be called before either is
        // tapped.
        cancelButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                callback.onCancel();
            }
        });
        // Reset closes the lists, restores tab colours and labels, and clears all four selections.
        // Loaded lists and caches are kept, so reopening a tab does not refetch.
        resetButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                buildingList.setVisibility(View.GONE);
                unitList.setVisibility(View.GONE);
                houseList.setVisibility(View.GONE);
                doorList.setVisibility(View.GONE);
                doorText.setTextColor(context.getResources().getColor(R.color.text_color));
                buildingText.setTextColor(context.getResources().getColor(R.color.text_color));
                unitText.setTextColor(context.getResources().getColor(R.color.text_color));
                houseText.setTextColor(context.getResources().getColor(R.color.text_color));
                selectedDoor = null;
                selectedBuilding = null;
                selectedHouse = null;
                selectedUnit = null;
                doorText.setText("门禁");
                buildingText.setText("楼栋");
                unitText.setText("单元");
                houseText.setText("房屋");
            }
        });
        // Reports the current four ids; any level left at "全部" or unselected arrives as null.
        confirmButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                callback.onConfirm(selectedDoor, selectedBuilding, selectedUnit, selectedHouse);
            }
        });


        // Each tab runs its own toggle, which opens that level's list or closes all lists.
        doorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDoorList();
            }
        });

        buildingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBuildingList();
            }
        });

        unitTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUnitList();
            }
        });

        houseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHouseList();
            }
        });
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the confirm or cancel result; any id passed to onConfirm may be null.
     */
    public interface FilterCallback {

        void onConfirm(String doorId, String buildingId, String unitId, String houseId);

        void onCancel();
    }

}
