/*
 * Shows sort options in a dropdown list. populate copies the options, sizes the popup from the row
 * count, sets the container background from a resource id, binds a SortWithNumAdapter and routes
 * item clicks to whichever listeners are set. The popup does not dismiss itself when an item is
 * tapped.
 */
package com.calnovia.manage._comm.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.adapter.SortWithNumAdapter;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.listener.ReasonSelectListener;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序方式选择下拉列表
 */

public class SortPopup extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    private SortWithNumAdapter adapter;
    private int itemHeight;
    private AbsListView.LayoutParams itemLayoutParams;
    private List<MultiItemEntity> items = new ArrayList<>();
    private LinearLayout backgroundLayout;
    private OnItemSelectListener itemSelectListener;
    private ListView listView;
    /**
     * When non-null, this receives the tapped item's id and name, read from the list passed to
     * populate.
     */
    private ReasonSelectListener valueSelectListener;

    public SortPopup(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.sort_with_num_popup, null);
        listView = (ListView) layout.findViewById(R.id.listView);
        backgroundLayout = (LinearLayout) layout.findViewById(R.id.ll_container);
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void populate(int width, int valueRes, final List<MultiItemEntity> itemList) {
        // Copies the options into items, which is handed to itemSelectListener; the adapter and
        // valueSelectListener use the caller's itemList directly.
        items.clear();
        items.addAll(itemList);
        setWidth(width);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_49);
        itemLayoutParams = new AbsListView.LayoutParams(width, itemHeight);
        // valueRes is a drawable or colour resource id used for the container background.
        backgroundLayout.setBackgroundResource(valueRes);

        // Height is rows times row height plus padding of one twentieth of the screen width,
        // capped at three quarters of the screen height. For example, with 100 px rows, 5 items,
        // 1080 px width and 1920 px height: 500 + 54 = 554, which is under 1440.
        int height = AppConfig.screenWidth / 20;
        setHeight(Math.min(itemHeight * items.size() + height, AppConfig.screenHeight * 3 / 4));

        adapter = new SortWithNumAdapter(context, itemLayoutParams, itemList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each listener is optional; with neither set, a tap changes nothing beyond what
                // the list view does itself.
                if (null != itemSelectListener) {
                    itemSelectListener.onItemSelect(listView, items, position);
                }
                if (null != valueSelectListener) {
                    valueSelectListener.onSelect(itemList.get(position).getId(), itemList.get(position).getName());
                }
            }
        });
    }

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

}
