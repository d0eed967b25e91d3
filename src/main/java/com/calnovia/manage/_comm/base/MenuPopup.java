/*
 * Popup list menu. showItems copies the given StatItems into the popup's own list, sizes each row
 * and the window, and binds an adapter that renders each entry as an optional icon and a text.
 * Clicks are forwarded to the OnItemSelectListener set with setListener. The popup is focusable
 * and has a transparent background.
 */
package com.calnovia.manage._comm.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.entity.StatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表弹出框
 */
public class MenuPopup extends PopupWindow {
    private Context context;
    private ListView listView;
    private LayoutInflater inflater;
    /**
     * showItems replaces the contents of this list, so each call shows only the entries passed in.
     */
    private List<StatItem> items = new ArrayList<>();
    /**
     * A reused convertView has its icon visibility, image, text and layout params reset on each
     * call, so no state carries over between entries.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StatItem item = items.get(position);
            if (convertView==null){
                convertView = inflater.inflate(R.layout.item_base_purpose,null);
            }
            TextView tvText = convertView.findViewById(R.id.tvText);
            ImageView ivIcon =convertView.findViewById(R.id.ivIcon);
            // The item's code is used as a drawable resource id, where 0 means no icon. A non-zero
            // size is used as a string resource id and takes priority over the label.
            if (item.getCode()==0){
                ivIcon.setVisibility(View.GONE);
            }else {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(item.getCode());
            }
            if (item.getSize()!=0) {
                tvText.setText(item.getSize());
            }else {
                tvText.setText(item.getLabel());
            }
            // Every row gets the width and item_height set by the most recent showItems call.
            convertView.setLayoutParams(itemParams);
            return convertView;
        }
    };

    public MenuPopup(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_base_purposelist,null);
        listView = contentView.findViewById(R.id.lvBase);
        setContentView(contentView);
        // A transparent ColorDrawable gives the window a background that draws nothing.
        setBackgroundDrawable(new ColorDrawable(0));
        listView.setFocusable(true);
        // 不获取焦点就不会接收back事件
        setFocusable(true);
    }

    private int itemHeight;

    private AbsListView.LayoutParams itemParams;
    private OnItemSelectListener listener;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showItems(int width, List<StatItem> items) {
        // When the caller passes this popup's own list, the copy is skipped, because clearing it
        // first would leave addAll nothing to read.
        if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }

        setWidth(width);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.item_height);
        itemParams = new AbsListView.LayoutParams(width, itemHeight);

        // 设置最大高度
        setHeight(Math.min(itemHeight * this.items.size() + AppConfig.screenWidth / 20, AppConfig.screenHeight / 2));

        // Setting the adapter on each call redraws the list with the new items and row params.
        listView.setAdapter(adapter);
        // The listener receives the list currently shown and the clicked position; with no
        // listener, clicks are ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener!=null){
                    listener.onItemSelect(listView,MenuPopup.this.items,position);
                }
            }
        });

    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
