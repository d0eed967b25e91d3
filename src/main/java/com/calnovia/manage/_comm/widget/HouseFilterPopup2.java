/*
 * Drop-down filter panel in a popup window with four cascading tabs (type, building, unit and
 * room), each toggling its own list below the tabs, with at most one list visible at a time.
 * Choices are kept in the selected* fields. The cancel, reset and confirm buttons report through
 * FilterCallback, and confirm passes the current selections. Type entries come from
 * HouseUserTypeEnum, buildings are fetched once for the village stored in AppPrefs, and units and
 * rooms are fetched through ManageApi for the selected building or unit and cached by that id.
 * Choosing a different building clears the unit and room, and choosing a different unit clears the
 * room.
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
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage._comm.enums.HouseUserTypeEnum;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.housewarning.adapter.MultiItemListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseFilterPopup2 extends PopupWindow
{
    /**
     * typeAdapter and buildingAdapter are created once and then reused, so null means that list
     * has not been shown yet; unitAdapter and roomAdapter are replaced each time their list is
     * shown, because the backing list changes with the parent selection.
     */
    private MultiItemListAdapter typeAdapter;
    private MultiItemListAdapter buildingAdapter;
    private MultiItemListAdapter unitAdapter;
    private MultiItemListAdapter roomAdapter;

    /**
     * Every show and toggle path sets the other three lists to GONE, so at most one of these is
     * visible at any time.
     */
    private ListView typeListView;
    private ListView buildingListView;
    private ListView unitListView;
    private ListView roomListView;

    /**
     * Row height in pixels from R.dimen.popup_item_height; both fields are only set in
     * setupLayout, and every adapter is given the same row params.
     */
    private int itemHeight;
    private AbsListView.LayoutParams itemLayoutParams;

    /**
     * Each tab pairs a clickable layout with a label that shows the chosen item's name or its
     * default text, colored blue_7 while its list is open and gray_6 otherwise.
     */
    LinearLayout typeTab;
    TextView typeLabel;
    LinearLayout buildingTab;
    TextView buildingLabel;
    LinearLayout unitTab;
    TextView unitLabel;
    LinearLayout roomTab;
    TextView roomLabel;
    Button cancelButton;
    Button resetButton;
    Button confirmButton;
    RelativeLayout blankArea;

    private Context context;
    private LayoutInflater inflater;

    /**
     * typeList is built on the first open; buildingList stays empty until the first successful
     * load, and its size of zero is what makes the building tab fetch.
     */
    private List<MultiItemEntity> typeList = new ArrayList<>();
    private List<MultiItemEntity> buildingList = new ArrayList<>();
    private List<MultiItemEntity> unitList = new ArrayList<>();
    /**
     * Unit lists keyed by building id and room lists keyed by unit id, stored with the leading
     * entry already inserted, so revisiting a parent reuses its list without a request; nothing,
     * including reset, removes entries.
     */
    private Map<String, List<MultiItemEntity>> unitCache = new HashMap<>();
    private List<MultiItemEntity> roomList = new ArrayList<>();
    private Map<String, List<MultiItemEntity>> roomCache = new HashMap<>();

    /**
     * Current filter: -1 and null mean no choice, which is also what the first entry of each list
     * sets; confirm passes these values as they stand.
     */
    private int selectedType = -1;
    private String selectedBuilding = null;
    private String selectedUnit = null;
    private String selectedRoom = null;

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    /**
     * Only looks up the views and wires the blank area; sizing and every tab and button handler
     * are set later in setupLayout, which must run before the popup is used.
     */
    public HouseFilterPopup2(Context context)
    {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载布局文件
        View popupView = inflater.inflate(R.layout.popup_house_filter2, null);

        // ListView
        this.typeListView = popupView.findViewById(R.id.type_list_view);
        this.buildingListView = popupView.findViewById(R.id.building_list_view);
        this.unitListView = popupView.findViewById(R.id.unit_list_view);
        this.roomListView = popupView.findViewById(R.id.room_list_view);

        // Tab
        this.typeTab = popupView.findViewById(R.id.tab_type_layout);
        this.typeLabel = popupView.findViewById(R.id.tab_type_label);
        this.buildingTab = popupView.findViewById(R.id.tab_building_layout);
        this.buildingLabel = popupView.findViewById(R.id.tab_building_label);
        this.unitTab = popupView.findViewById(R.id.tab_unit_layout);
        this.unitLabel = popupView.findViewById(R.id.tab_unit_label);
        this.roomTab = popupView.findViewById(R.id.tab_room_layout);
        this.roomLabel = popupView.findViewById(R.id.tab_room_label);
        this.roomLabel.setText("房屋");

        // 取消，重置，确认
        cancelButton = popupView.findViewById(R.id.popup_cancel_button);
        resetButton = popupView.findViewById(R.id.popup_reset_button);
        confirmButton = popupView.findViewById(R.id.popup_confirm_button);

        // 空白区域
        this.blankArea = popupView.findViewById(R.id.popup_blank_layout);
        // Registering a listener makes the blank area clickable, so taps on it are taken by this
        // empty handler and have no effect.
        this.blankArea.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

        // The transparent background lets the layout draw its own look, and focusable lets the
        // popup take input focus and key events such as back.
        setContentView(popupView);
        // 设置背景s
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    /**
     * Call once after construction and before showing: it sizes the popup, builds the row params
     * shared by all four adapters and attaches every button and tab handler, replacing any
     * attached before.
     */
    public void setupLayout(int width, int height)
    {
        // 动态设置宽高
        setWidth(width);
        // 设置高度
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.popup_item_height);
        itemLayoutParams = new AbsListView.LayoutParams(width, itemHeight);
        setHeight(height);

        // Cancel and confirm call listener directly, so setListener must have supplied a callback
        // before either button is pressed.
        cancelButton.setOnClickListener(new OnViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                listener.onCancel();
            }
        });
        resetButton.setOnClickListener(new OnViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                // Reset closes every list, greys all labels, restores default texts and clears the
                // selection, but keeps the loaded building list and the unit and room caches, so
                // no request is repeated afterwards.
                buildingListView.setVisibility(View.GONE);
                unitListView.setVisibility(View.GONE);
                roomListView.setVisibility(View.GONE);
                typeListView.setVisibility(View.GONE);
                typeLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
                buildingLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
                unitLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
                roomLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
                // 设置变量
                selectedType = -1;
                selectedBuilding = null;
                selectedUnit = null;
                selectedRoom = null;
                // 设置显示
                typeLabel.setText("类型");
                buildingLabel.setText("楼栋");
                unitLabel.setText("单元");
                roomLabel.setText("房屋");
            }

        });
        // Reports the selection as it stands; a tab never picked, or picked at its first entry,
        // sends -1 or null.
        confirmButton.setOnClickListener(new OnViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                listener.onConfirm(selectedType, selectedBuilding, selectedUnit, selectedRoom);
            }
        });
        this.typeTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleTypeList();
            }
        });
        this.buildingTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleBuildingList();
            }
        });
        this.unitTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleUnitList();
            }
        });
        this.roomTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleRoomList();
            }
        });
    }


    /**
     * When the building list is open this closes all lists and greys every label; otherwise it
     * highlights only the building tab and shows the list, fetching first if nothing is loaded, in
     * which case the list stays hidden until showBuildingList runs from the response.
     */
    private void toggleBuildingList()
    {
        if (buildingListView.getVisibility() == View.VISIBLE)
        {
            buildingListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.GONE);

            typeLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            buildingLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            unitLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            roomLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
        }
        else
        {
            buildingLabel.setTextColor(context.getResources().getColor(R.color.blue_7));
            typeLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            unitLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            roomLabel.setTextColor(context.getResources().getColor(R.color.gray_6));

            if (buildingList.size() == 0)
            {
                loadBuildings();
            }
            else
            {
                showBuildingList();
            }
        }
    }


    /**
     * The adapter and item handler are made on the first call only, since the building list does
     * not depend on any other selection; every call then makes the building list the only visible
     * one.
     */
    private void showBuildingList()
    {
        if (buildingAdapter == null)
        {
            // 创建适配器
            buildingAdapter = new MultiItemListAdapter(context, buildingList, itemLayoutParams);
            // 设置适配器
            buildingListView.setAdapter(buildingAdapter);

            buildingListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    buildingAdapter.updateSelection(true, position, buildingListView);
                    buildingLabel.setText(buildingList.get(position).getName());

                    // The new choice is compared with the old before overwriting it. Example: with
                    // building "3" selected, picking "3" again keeps unit and room, while picking
                    // "5" or the first entry clears both.
                    boolean buildingChanged = false;
                    // Position 0 is the entry loadBuildings inserts, and it maps to null rather
                    // than to its id "0".
                    if (position == 0)
                    {
                        // 全部
                        if (selectedBuilding != null)
                        {
                            buildingChanged = true;
                        }
                        selectedBuilding = null;
                    }
                    else
                    {
                        if (!buildingList.get(position).getId().equals(selectedBuilding))
                        {
                            buildingChanged = true;
                        }
                        selectedBuilding = buildingList.get(position).getId();
                    }
                    if (buildingChanged)
                    {
                        selectedRoom = null;
                        // 重置房屋选择
                        roomLabel.setText("房屋");
                        // 重置单元选择
                        selectedUnit = null;
                        unitLabel.setText("单元");
                    }
                    // Closing the list here leaves the building label in its highlight color; the
                    // toggles and reset restore gray.
                    buildingListView.setVisibility(View.GONE);
                }
            });
        }
        typeListView.setVisibility(View.GONE);
        unitListView.setVisibility(View.GONE);
        roomListView.setVisibility(View.GONE);
        buildingListView.setVisibility(View.VISIBLE);
    }


    /**
     * On failure the empty callbacks change nothing, so buildingList stays empty and the next
     * building tab press requests again.
     */
    private void loadBuildings()
    {
        ManageApi.getBuildingList(AppPrefs.getVillageId(), new HttpCallback<List<MultiItemEntity>>()
        {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> response)
            {
                buildingList = response.getData();
                // Inserting at index 0 shifts every fetched building down one, which is why the
                // item handler treats position 0 as no choice.
                buildingList.add(0, new MultiItemEntity("0", "全部"));
                showBuildingList();
            }

            @Override
            public void onStart()
            {
            }

            @Override
            public void onError(Throwable throwable, String message)
            {
            }

            @Override
            public void onFinish()
            {
            }

            @Override
            public void cancel()
            {
            }
        });
    }

    /**
     * With no unit chosen an empty room list is shown; otherwise roomList is assigned from
     * roomCache inside the else-if condition and shown at once when the unit is cached.
     */
    private void toggleRoomList()
    {
        if (roomListView.getVisibility() == View.VISIBLE)
        {
            buildingListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.GONE);

            typeLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            buildingLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            unitLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            roomLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
        }
        else
        {
            roomLabel.setTextColor(context.getResources().getColor(R.color.blue_7));
            typeLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            buildingLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            unitLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            // 必须先选择单元
            if (selectedUnit == null)
            {
                roomList = new ArrayList<>();
                showRoomList();
            }
            else if ((roomList = roomCache.get(selectedUnit)) == null)
            {
                // On a cache miss the assignment in the condition has left roomList null;
                // loadRooms replaces it and shows the list only if the same unit is still selected
                // when the response arrives.
                loadRooms();
            }
            else
            {
                showRoomList();
            }
        }
    }

    /**
     * A new adapter is built each call because roomList may belong to a different unit; the item
     * handler reads roomList at click time, which is the list of the adapter just set.
     */
    private void showRoomList()
    {
        roomAdapter = new MultiItemListAdapter(context, roomList, itemLayoutParams);
        roomListView.setAdapter(roomAdapter);
        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                roomAdapter.updateSelection(true, position, roomListView);
                roomLabel.setText(roomList.get(position).getName());
                // Position 0 clears the room choice and any other position stores that room's id;
                // no other selection depends on the room, so nothing else is reset here.
                if (position == 0)
                {
                    String tempSelectedRoom = selectedRoom;
                    selectedRoom = null;
                }
                else
                {
                    if (!roomList.get(position).getId().equals(selectedRoom))
                    {
                    }
                    selectedRoom = roomList.get(position).getId();
                }
                roomListView.setVisibility(View.GONE);
            }
        });
        typeListView.setVisibility(View.GONE);
        buildingListView.setVisibility(View.GONE);
        unitListView.setVisibility(View.GONE);
        roomListView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens or closes the type list like the other tabs, but its entries are built locally and
     * never fetched.
     */
    private void toggleTypeList()
    {
        Log.d("TAG", "showTypeList: ");
        if (typeListView.getVisibility() == View.VISIBLE)
        {
            buildingListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.GONE);

            typeLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            buildingLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            unitLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            roomLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
        }
        else
        {
            typeLabel.setTextColor(context.getResources().getColor(R.color.blue_7));
            buildingLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            unitLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            roomLabel.setTextColor(context.getResources().getColor(R.color.gray_6));

            if (typeAdapter == null)
            {
                // Built only once: an entry with id "-1" goes first, so choosing it restores the
                // no-type value, then the enum items follow.
                typeList = new ArrayList<>();
                typeList.add(new MultiItemEntity("-1", "全部"));
                typeList.addAll(HouseUserTypeEnum.toMultiItems());

                // 创建适配器
                typeAdapter = new MultiItemListAdapter(context, typeList, itemLayoutParams);
                // 设置适配器
                typeListView.setAdapter(typeAdapter);

                typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        typeAdapter.updateSelection(true, position, typeListView);
                        // Ids are parsed with Integer.valueOf, so each type id must be a decimal
                        // integer string or a NumberFormatException is thrown. Example: the first
                        // entry gives -1, equal to the initial value, so the label stays as is
                        // when no type was chosen before.
                        int typee = Integer.valueOf(typeList.get(position).getId());
                        if (selectedType != typee)
                        {
                            selectedType = typee;
                            typeLabel.setText(typeList.get(position).getName());
                        }

                        typeListView.setVisibility(View.GONE);
                    }
                });
            }
            else
            {
                // Later opens only ask the adapter to redraw the unchanged list.
                typeAdapter.notifyDataSetChanged();
            }


            buildingListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors toggleRoomList one level up: units need a selected building and are cached per
     * building id, and on a cache miss the condition leaves unitList null until loadUnits
     * succeeds.
     */
    private void toggleUnitList()
    {

        if (unitListView.getVisibility() == View.VISIBLE)
        {
            buildingListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.GONE);

            typeLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            buildingLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            unitLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            roomLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
        }
        else
        {
            unitLabel.setTextColor(context.getResources().getColor(R.color.blue_7));
            typeLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            buildingLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            roomLabel.setTextColor(context.getResources().getColor(R.color.gray_6));
            // 必须先选择楼栋
            if (selectedBuilding == null)
            {
                unitList = new ArrayList<>();
                showUnitList();
            }
            else if ((unitList = unitCache.get(selectedBuilding)) == null)
            {
                loadUnits();
            }
            else
            {
                showUnitList();
            }
        }
    }

    private void showUnitList()
    {
        // Rebuilt on every call for the same reason as in showRoomList, since unitList may belong
        // to another building.
        unitAdapter = new MultiItemListAdapter(context, unitList, itemLayoutParams);
        unitListView.setAdapter(unitAdapter);
        unitListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                unitAdapter.updateSelection(true, position, unitListView);
                unitLabel.setText(unitList.get(position).getName());
                boolean unitChanged = false;
                // Example: with unit "12" chosen, picking "12" again keeps the room; picking
                // another unit or position 0 sets unitChanged and clears the room, whose list is
                // then looked up for the new unit on the next room tab press.
                if (position == 0)
                {
                    if (selectedUnit != null)
                    {
                        unitChanged = true;
                    }
                    selectedUnit = null;
                }
                else
                {
                    if (!unitList.get(position).getId().equals(selectedUnit))
                    {
                        unitChanged = true;
                    }
                    selectedUnit = unitList.get(position).getId();
                }
                if (unitChanged)
                {
                    selectedRoom = null;
                    // 重置房屋选择
                    roomLabel.setText("房屋");
                }
                unitListView.setVisibility(View.GONE);
            }
        });
        typeListView.setVisibility(View.GONE);
        buildingListView.setVisibility(View.GONE);
        roomListView.setVisibility(View.GONE);
        unitListView.setVisibility(View.VISIBLE);
    }

    /**
     * Only reached with selectedUnit non-null, since toggleRoomList checks it first, so
     * unitId.equals in the response has a receiver.
     */
    private void loadRooms()
    {
        // The response is cached under the unit it was requested for, and shown only if that unit
        // is still selected.
        final String unitId = selectedUnit;
        ManageApi.getHouseList(unitId, new HttpCallback<List<MultiItemEntity>>()
        {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> t)
            {
                List<MultiItemEntity> list = t.getData();
                list.add(0, new MultiItemEntity("0", "全部"));
                // Cached even when the user has moved on, so a later return to this unit needs no
                // request; on failure nothing is cached and the next press requests again.
                roomCache.put(unitId, list);
                if (unitId.equals(selectedUnit))
                {
                    roomList = list;
                    showRoomList();
                }
            }

            @Override
            public void onStart()
            {
            }

            @Override
            public void onError(Throwable throwable, String message)
            {
            }

            @Override
            public void onFinish()
            {
            }

            @Override
            public void cancel()
            {
            }
        });
    }

    /**
     * Same flow as loadRooms, keyed by building id; toggleUnitList calls it only when a building
     * is selected.
     */
    private void loadUnits()
    {
        final String buildingId = selectedBuilding;
        ManageApi.getUnitItemList(buildingId, new HttpCallback<List<MultiItemEntity>>()
        {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> response)
            {
                List<MultiItemEntity> list = response.getData();
                list.add(0, new MultiItemEntity("0", "全部"));
                // Cached under the building it was requested for; shown only if still selected.
                unitCache.put(buildingId, list);
                if (buildingId.equals(selectedBuilding))
                {
                    unitList = list;
                    showUnitList();
                }
            }

            @Override
            public void onStart()
            {
            }

            @Override
            public void onError(Throwable throwable, String message)
            {
            }

            @Override
            public void onFinish()
            {
            }

            @Override
            public void cancel()
            {
            }
        });
    }


    /**
     * Receives the cancel and confirm events; it is held until replaced and is not cleared when
     * the popup is dismissed.
     */
    private FilterCallback listener;

    public void setListener(FilterCallback listener)
    {
        this.listener = listener;
    }

    public interface FilterCallback
    {
        void onCancel();

        /**
         * type is -1 and each id is null when not chosen; otherwise each id is the chosen item's
         * id from its list.
         */
        void onConfirm(int type, String buildId, String unitId, String roomId);
    }
}
