/*
 * Shows user filter options in a focusable dropdown list built from user_filter_popup. populate
 * copies the options, sizes the popup from the row count, binds a UserFilterAdapter with the
 * caller's selected position, and forwards item taps to itemSelectListener. The popup does not
 * dismiss itself on a tap.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.UserFilterAdapter;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户筛选的下拉popup
 */

public class UserFilterPopup extends PopupWindow {
    private AbsListView.LayoutParams itemLayoutParams;
    private List<MultiItemEntity> items = new ArrayList<>();
    private int itemHeight;
    private Context context;
    private LayoutInflater inflater;
    private UserFilterAdapter adapter;
    private ListView listView;
    private OnItemSelectListener itemSelectListener;

    public UserFilterPopup(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.user_filter_popup, null);
        listView = (ListView) layout.findViewById(R.id.listView);
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(0));
        // The list and the popup are both made focusable, so the list can take focus while the
        // popup is shown.
        listView.setFocusable(true);
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * selection is passed to UserFilterAdapter as given. The listener later receives this popup's
     * own copy of the items, not itemList.
     */
    public void populate(int width, final List<MultiItemEntity> itemList, int selection) {
        items.clear();
        items.addAll(itemList);
        setWidth(width);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_64);
        itemLayoutParams = new AbsListView.LayoutParams(width, itemHeight);

        // Height is rows times dp_64 plus dp_14, capped at the full screen height. For example, 4
        // rows of 192 px plus 42 px gives 810 px, which is kept whenever the screen is taller.
        setHeight(Math.min(itemHeight * items.size() +
                        context.getResources().getDimensionPixelSize(R.dimen.dp_14),
                AppConfig.screenHeight));

        adapter = new UserFilterAdapter(context, itemLayoutParams, itemList, selection);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, taps are ignored; the position passed matches the index
                // into items.
                if (null != itemSelectListener) {
                    itemSelectListener.onItemSelect(listView, items, position);
                }
            }
        });
    }

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

}
