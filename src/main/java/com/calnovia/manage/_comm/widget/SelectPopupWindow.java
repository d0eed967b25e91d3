/*
 * Shows a single-choice list of MultiItemEntity rows whose width, background and height are set on
 * each show call, and reports taps to up to two optional listeners. show copies the items into a
 * field, sizes the window from the row height and item count, and builds a new adapter and click
 * handler. The handler reads both listener fields at tap time, so they can be set before or after
 * show.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;
import com.calnovia.manage.housewarning.adapter.MultiItemListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectPopupWindow extends PopupWindow {

    private Context context;

    private LayoutInflater inflater;

    private ListView listView;
    LinearLayout container;

    private AbsListView.LayoutParams itemLayoutParams;
    private int itemHeight;

    private List<MultiItemEntity> items = new ArrayList<>();

    private MultiItemListAdapter adapter;

    private OnItemSelectListener selectListener;
    private ReasonSelectListener valueListener;

    public SelectPopupWindow(Context context) {
        super(context);
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_select_popuwindow, null);

        listView = view.findViewById(R.id.vspp_listview);
        container = view.findViewById(R.id.layout_background);

        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only fills and sizes the content; making the window appear is left to a PopupWindow show
     * call such as showAsDropDown. bg is a background resource id for the container.
     */
    public void show(int w, int bg, final List<MultiItemEntity> items) {
        // this.items is replaced with the items of this call. The adapter and
        // valueListener use only the list passed to this call.
        this.items.clear();
        this.items.addAll(items);
        setWidth(w);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.list_item_height_default);
        itemLayoutParams = new AbsListView.LayoutParams(w, itemHeight);

        container.setBackgroundResource(bg);
        // The height is the row height times the item count plus a twentieth of the screen width,
        // capped at three quarters of the screen height. For example, with 120-pixel rows, 5 items
        // and a 1080 by 1920 screen, this gives 600 + 54 = 654, well under the 1440 cap.
        setHeight(Math.min(itemHeight * this.items.size() + AppConfig.screenWidth / 20, AppConfig.screenHeight * 3 / 4));
        adapter = new MultiItemListAdapter(context, items, itemLayoutParams);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only updates the highlighted row and notifies the listeners; the popup
                // stays open.
                adapter.updateSelection(false, position, listView);
                if (selectListener != null) {
                    // position indexes the list passed to show. this.items holds the same
                    // items as the latest show call.
                    selectListener.onItemSelect(listView, SelectPopupWindow.this.items, position);
                }
                if (valueListener != null) {
                    valueListener.onSelect(items.get(position).getId(), items.get(position).getName());
                }
            }
        });
    }

    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setValueListener(ReasonSelectListener valueListener) {
        this.valueListener = valueListener;
    }
}
