/*
 * Builds a popup with four drop-down lists (type, floor, unit, room), where choosing one level
 * narrows and resets the levels below it. The type choices are built locally. The floor list is
 * fetched once for the village id in AppPrefs. Units are fetched per floor id and rooms per unit
 * id, and both are cached by that id. Tapping a header toggles its list, hides the others and
 * highlights its label; the four choices are held in fields and sent to FilterListener on confirm.
 * setPopupSize must run before use, since it sets the row layout and wires every click handler,
 * and setListener must be called before cancel or confirm is tapped.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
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
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.housewarning.adapter.MultiItemListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The real filter state lives in the four selected* fields; the header text views only mirror
 * those choices, and each list's adapter is built lazily when its header is first opened.
 */
public class HouseFilterPopup extends PopupWindow {
    LinearLayout typeLayout;
    TextView typeText;

    LinearLayout floorLayout;
    TextView floorText;

    LinearLayout unitLayout;
    TextView unitText;

    LinearLayout roomLayout;
    TextView roomText;

    Button cancelButton;
    Button resetButton;
    Button confirmButton;

    RelativeLayout rootLayout;

    /**
     * The four lists share the space under the header row; after any toggle or show call at most
     * one of them is VISIBLE.
     */
    private ListView typeListView;
    private ListView floorListView;
    private ListView unitListView;
    private ListView roomListView;

    private MultiItemListAdapter typeAdapter;
    /**
     * Item lists are replaced rather than mutated when a load finishes or a cached list is picked,
     * which is why the unit and room adapters are rebuilt on every open so they point at the
     * current list.
     */
    private List<MultiItemEntity> typeItems = new ArrayList<>();

    private MultiItemListAdapter floorAdapter;
    private List<MultiItemEntity> floorItems = new ArrayList<>();

    private MultiItemListAdapter unitAdapter;
    private List<MultiItemEntity> unitItems = new ArrayList<>();
    /**
     * Unit lists keyed by the floor id they were fetched for, already including the prepended "全部"
     * row, so reopening the unit list for a floor seen before sends no request.
     */
    private Map<String, List<MultiItemEntity>> unitsCache = new HashMap<>();

    private MultiItemListAdapter roomAdapter;
    private List<MultiItemEntity> roomItems = new ArrayList<>();
    /**
     * Room lists keyed by the unit id they were fetched for, with the same leading "全部" row, so
     * switching back to an earlier unit reuses its list.
     */
    private Map<String, List<MultiItemEntity>> roomsCache = new HashMap<>();

    /**
     * Null until setPopupSize runs; every adapter receives these params, so rows take the popup
     * width and the space_size_50 height.
     */
    private AbsListView.LayoutParams itemLayoutParams;

    private LayoutInflater inflater;
    private Context context;

    private int itemHeight;
    private FilterListener listener;


    private int selectedType = 0;//0 全部， 1 空置，2 转租
    /**
     * Null means that level is not filtered; it returns to null when the position-0 "全部" row is
     * picked, when a higher level changes, or when reset is tapped.
     */
    private String selectedFloor = null;
    private String selectedRoom = null;
    private String selectedUnit = null;

    /**
     * Only inflates and binds views here; header and button listeners are attached later in
     * setPopupSize, so the popup does not react to taps until that is called.
     */
    public HouseFilterPopup(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.popup_hourse_filter, null);

        typeListView = contentView.findViewById(R.id.tv_loucheng_menu);
        floorListView = contentView.findViewById(R.id.tv_fangwu_menu);
        unitListView = contentView.findViewById(R.id.tv_tuoguan_menu);
        roomListView = contentView.findViewById(R.id.tv_fuzhi_menu);

        typeLayout = contentView.findViewById(R.id.pop_loucheng);
        typeText = contentView.findViewById(R.id.loucheng_text);


        floorLayout = contentView.findViewById(R.id.pop_fangwu);
        floorText = contentView.findViewById(R.id.fangwu_text);

        unitLayout = contentView.findViewById(R.id.pop_tuoguan);
        unitText = contentView.findViewById(R.id.tuoguan_text);

        roomLayout = contentView.findViewById(R.id.pop_huzhi);
        roomText = contentView.findViewById(R.id.huzhi_text);
        // "房屋" is the same placeholder that reset and the floor and unit cascades restore when the
        // room choice is cleared.
        roomText.setText("房屋");

        cancelButton = contentView.findViewById(R.id.cancel);
        resetButton = contentView.findViewById(R.id.reset);
        confirmButton = contentView.findViewById(R.id.complete);

        rootLayout = contentView.findViewById(R.id.rl_popup_item);
        // 拦截点击，避免点击穿透
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // 设置内容视图
        this.setContentView(contentView);
        // 设置背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // Focusable together with the non-null background, so the popup receives key events such
        // as Back while it is shown.
        this.setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * If the floor list is open, closes every list and greys all labels; otherwise highlights the
     * floor label and opens the list. An empty floorItems means it has not been fetched yet, and
     * once loaded it holds at least the "全部" row, so later opens reuse it.
     */
    private void toggleFloorList() {
        if (floorListView.getVisibility() == View.VISIBLE) {
            floorListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.GONE);
            typeText.setTextColor(context.getResources().getColor(R.color.gray_2));
            floorText.setTextColor(context.getResources().getColor(R.color.gray_2));
            unitText.setTextColor(context.getResources().getColor(R.color.gray_2));
            roomText.setTextColor(context.getResources().getColor(R.color.gray_2));
        } else {
            floorText.setTextColor(context.getResources().getColor(R.color.blue_normal));
            typeText.setTextColor(context.getResources().getColor(R.color.gray_2));
            unitText.setTextColor(context.getResources().getColor(R.color.gray_2));
            roomText.setTextColor(context.getResources().getColor(R.color.gray_2));

            if (floorItems.size() == 0) {
                loadFloors();
            } else {
                showFloorList();
            }
        }
    }

    private void showFloorList() {
        // The adapter and click handler are created once; showFloorList is only reached after
        // floorItems is filled, so the adapter binds the loaded list.
        if (floorAdapter == null) {
            floorAdapter = new MultiItemListAdapter(context, floorItems, itemLayoutParams);
            floorListView.setAdapter(floorAdapter);
            floorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    boolean isFloorChanged = false;
                    floorAdapter.updateSelection(true, position, floorListView);
                    floorText.setText(floorItems.get(position).getName());
                    // Position 0 is the prepended "全部" row. The changed flag compares the tapped
                    // row with the old selection: picking id "12" while "12" is selected keeps
                    // unit and room, but picking "15" clears both.
                    if (position == 0) {
                        isFloorChanged = selectedFloor != null;
                        selectedFloor = null;
                    } else {
                        isFloorChanged = !floorItems.get(position).getId().equals(selectedFloor);
                        selectedFloor = floorItems.get(position).getId();
                    }

                    // Units and rooms belong to a floor, so a new floor drops them and restores
                    // their placeholder labels. The caches are kept, because they are keyed by
                    // their own floor or unit id.
                    if (isFloorChanged) {
                        selectedUnit = null;
                        roomText.setText("房屋");
                        selectedRoom = null;
                        unitText.setText("单元");
                    }

                    floorListView.setVisibility(View.GONE);
                }
            });
        }

        typeListView.setVisibility(View.GONE);
        unitListView.setVisibility(View.GONE);
        roomListView.setVisibility(View.GONE);
        floorListView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same open and close pattern as the floor list, but which rooms are offered depends
     * on selectedUnit.
     */
    private void toggleRoomList() {
        if (roomListView.getVisibility() == View.VISIBLE) {
            floorListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.GONE);
            typeText.setTextColor(context.getResources().getColor(R.color.gray_2));
            floorText.setTextColor(context.getResources().getColor(R.color.gray_2));
            unitText.setTextColor(context.getResources().getColor(R.color.gray_2));
            roomText.setTextColor(context.getResources().getColor(R.color.gray_2));
        } else {
            roomText.setTextColor(context.getResources().getColor(R.color.blue_normal));
            typeText.setTextColor(context.getResources().getColor(R.color.gray_2));
            floorText.setTextColor(context.getResources().getColor(R.color.gray_2));
            unitText.setTextColor(context.getResources().getColor(R.color.gray_2));

            // With no unit chosen, the room list opens empty with no "全部" row, so nothing can be
            // picked and selectedRoom stays null.
            if (selectedUnit == null) {
                roomItems = new ArrayList<>();
                showRoomList();
                return;
            }

            // A cache hit reuses the list fetched earlier for this unit. A miss returns null and
            // starts loadRooms, which opens the list when the response arrives.
            roomItems = roomsCache.get(selectedUnit);
            if (roomItems == null) {
                loadRooms();
            } else {
                showRoomList();
            }
        }
    }

    private void showRoomList() {
        // Rebuilt on every open because roomItems may now refer to another unit's list; the click
        // handler reads roomItems, so it must match the list the adapter shows.
        roomAdapter = new MultiItemListAdapter(context, roomItems, itemLayoutParams);
        roomListView.setAdapter(roomAdapter);
        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                roomAdapter.updateSelection(true, position, roomListView);
                roomText.setText(roomItems.get(position).getName());
                // Picking a room clears nothing else, since no level sits below it; position 0
                // ("全部") means any room.
                if (position == 0) {
                    selectedRoom = null;
                } else {
                    selectedRoom = roomItems.get(position).getId().equals(selectedRoom) ? selectedRoom : roomItems.get(position).getId();
                }

                roomListView.setVisibility(View.GONE);
            }
        });

        typeListView.setVisibility(View.GONE);
        floorListView.setVisibility(View.GONE);
        unitListView.setVisibility(View.GONE);
        roomListView.setVisibility(View.VISIBLE);
    }

    /**
     * The type choices are the fixed ids "0", "1" and "2", built on the first open; later opens
     * only refresh the existing adapter.
     */
    private void toggleTypeList() {
        Log.d("TAG", "showTypeList: ");
        if (typeListView.getVisibility() == View.VISIBLE) {
            floorListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.GONE);
            typeText.setTextColor(context.getResources().getColor(R.color.gray_2));
            floorText.setTextColor(context.getResources().getColor(R.color.gray_2));
            unitText.setTextColor(context.getResources().getColor(R.color.gray_2));
            roomText.setTextColor(context.getResources().getColor(R.color.gray_2));
        } else {
            typeText.setTextColor(context.getResources().getColor(R.color.blue_normal));
            floorText.setTextColor(context.getResources().getColor(R.color.gray_2));
            unitText.setTextColor(context.getResources().getColor(R.color.gray_2));
            roomText.setTextColor(context.getResources().getColor(R.color.gray_2));

            if (typeAdapter == null) {
                typeItems = new ArrayList<>();
                typeItems.add(new MultiItemEntity("0", "全部"));
                typeItems.add(new MultiItemEntity("1", "空置"));
                typeItems.add(new MultiItemEntity("2", "转租"));
                typeAdapter = new MultiItemListAdapter(context, typeItems, itemLayoutParams);
                typeListView.setAdapter(typeAdapter);
                typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        typeAdapter.updateSelection(true, position, typeListView);
                        // The id string is parsed into the int passed to onConfirm, so the "空置"
                        // row gives 1. The header label changes only when that value changes.
                        int type = Integer.valueOf(typeItems.get(position).getId());
                        if (selectedType != type) {
                            selectedType = type;
                            typeText.setText(typeItems.get(position).getName());
                        }
                        typeListView.setVisibility(View.GONE);
                    }
                });
            } else {
                typeAdapter.notifyDataSetChanged();
            }

            floorListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the room list, with unit choices depending on selectedFloor and unitsCache.
     */
    private void toggleUnitList() {
        if (unitListView.getVisibility() == View.VISIBLE) {
            floorListView.setVisibility(View.GONE);
            unitListView.setVisibility(View.GONE);
            roomListView.setVisibility(View.GONE);
            typeListView.setVisibility(View.GONE);
            typeText.setTextColor(context.getResources().getColor(R.color.gray_2));
            floorText.setTextColor(context.getResources().getColor(R.color.gray_2));
            unitText.setTextColor(context.getResources().getColor(R.color.gray_2));
            roomText.setTextColor(context.getResources().getColor(R.color.gray_2));
        } else {
            unitText.setTextColor(context.getResources().getColor(R.color.blue_normal));
            typeText.setTextColor(context.getResources().getColor(R.color.gray_2));
            floorText.setTextColor(context.getResources().getColor(R.color.gray_2));
            roomText.setTextColor(context.getResources().getColor(R.color.gray_2));
            // With no floor chosen an empty list is shown, so a unit cannot be selected before a
            // floor.
            if (selectedFloor == null) {
                unitItems = new ArrayList<>();
                showUnitList();
                return;
            }

            // A cache hit reuses this floor's units; a null result means they were never fetched,
            // and loadUnits opens the list once they arrive.
            unitItems = unitsCache.get(selectedFloor);
            if (unitItems == null) {
                loadUnits();
            } else {
                showUnitList();
            }
        }
    }

    /**
     * Rebuilt on each open for the same reason as the room adapter: unitItems may have been
     * swapped for another floor's list.
     */
    private void showUnitList() {
        unitAdapter = new MultiItemListAdapter(context, unitItems, itemLayoutParams);
        unitListView.setAdapter(unitAdapter);
        unitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean isUnitChanged = false;
                unitAdapter.updateSelection(true, position, unitListView);
                unitText.setText(unitItems.get(position).getName());
                // Same change detection as for floors; only a real change of unit drops the room
                // choice, because rooms are fetched per unit.
                if (position == 0) {
                    isUnitChanged = selectedUnit != null;
                    selectedUnit = null;
                } else {
                    isUnitChanged = !unitItems.get(position).getId().equals(selectedUnit);
                    selectedUnit = unitItems.get(position).getId();
                }

                if (isUnitChanged) {
                    selectedRoom = null;
                    roomText.setText("房屋");
                }

                unitListView.setVisibility(View.GONE);
            }
        });

        typeListView.setVisibility(View.GONE);
        floorListView.setVisibility(View.GONE);
        roomListView.setVisibility(View.GONE);
        unitListView.setVisibility(View.VISIBLE);
    }

    /**
     * Captures the unit id when the request is made, so the response is cached under the unit it
     * was requested for even if the selection changes meanwhile.
     */
    private void loadRooms() {
        final String unitId = selectedUnit;
        ManageApi.getHouseList(unitId, new HttpCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> response) {
                List<MultiItemEntity> items = response.getData();
                // The "全部" row is added before caching, so cached and fresh lists both have it at
                // position 0, which the click handlers read as "any".
                items.add(0, new MultiItemEntity("0", "全部"));
                roomsCache.put(unitId, items);
                // If the user picked another unit while the request was pending, the result is
                // cached but not shown, so the open list never shows another unit's rooms.
                if (unitId.equals(selectedUnit)) {
                    roomItems = items;
                    showRoomList();
                }
            }

            @Override
            public void onStart() {

            }

            // Errors show nothing to the user and store nothing in roomsCache, so the next open of
            // the room list sends the request again.
            @Override
            public void onError(Throwable error, String msg) {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Same flow as loadRooms, but keyed on the floor id captured at request time and cached in
     * unitsCache.
     */
    private void loadUnits() {
        final String floorId = selectedFloor;
        ManageApi.getUnitItemList(floorId, new HttpCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> response) {
                List<MultiItemEntity> items = response.getData();
                items.add(0, new MultiItemEntity("0", "全部"));
                unitsCache.put(floorId, items);
                // A response for a floor that is no longer selected is only cached, and the unit
                // list for the current floor stays as it was.
                if (floorId.equals(selectedFloor)) {
                    unitItems = items;
                    showUnitList();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable error, String msg) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Sets the size, the row layout and every click handler, so it must run before the popup is
     * shown. Calling it again replaces the handlers with equivalent ones.
     */
    public void setPopupSize(int width, int height) {
        setWidth(width);
        // Fixed row height from the space_size_50 dimension, converted to pixels for
        // AbsListView.LayoutParams.
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.space_size_50);
        itemLayoutParams = new AbsListView.LayoutParams(width, itemHeight);
        setHeight(height);


        cancelButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Cancel and confirm only call the listener, which must already be set through
                // setListener; the popup does not dismiss itself in either handler.
                listener.onCancel();
            }
        });

        resetButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Closes all lists and clears the four choices and labels, but keeps the fetched
                // floor list and the unit and room caches, which stay valid because they are keyed
                // by id.
                floorListView.setVisibility(View.GONE);
                unitListView.setVisibility(View.GONE);
                roomListView.setVisibility(View.GONE);
                typeListView.setVisibility(View.GONE);
                typeText.setTextColor(context.getResources().getColor(R.color.gray_2));
                floorText.setTextColor(context.getResources().getColor(R.color.gray_2));
                unitText.setTextColor(context.getResources().getColor(R.color.gray_2));
                roomText.setTextColor(context.getResources().getColor(R.color.gray_2));

                selectedType = 0;
                selectedFloor = null;
                selectedRoom = null;
                selectedUnit = null;

                typeText.setText("类型");
                floorText.setText("楼栋");
                unitText.setText("单元");
                roomText.setText("房屋");
            }
        });

        confirmButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // A null id means that level is not filtered; the type is 0, 1 or 2 from the type
                // rows, and 0 is the reset default.
                listener.onConfirm(selectedType, selectedFloor, selectedUnit, selectedRoom);
            }
        });


        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTypeList();
            }
        });

        floorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFloorList();
            }
        });

        unitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUnitList();
            }
        });

        roomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRoomList();
            }
        });
    }


    /**
     * Fetches the floor list for the village id stored in AppPrefs, puts the "全部" row first and
     * opens the list. It has no per-id cache because it depends on no other selection; a failed
     * request leaves floorItems empty, so the next open tries again.
     */
    private void loadFloors() {
        ManageApi.getBuildingList(AppPrefs.getVillageId(), new HttpCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MultiItemEntity>> response) {
                floorItems = response.getData();
                floorItems.add(0, new MultiItemEntity("0", "全部"));
                showFloorList();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable error, String msg) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void cancel() {

            }
        });
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the popup's outcome: onCancel from the cancel button, and onConfirm with the
     * current type and the floor, unit and room ids.
     */
    public interface FilterListener {
        void onCancel();

        void onConfirm(int type, String floorId, String unitId, String roomId);
    }
}
