/*
 * Shows a list of MultiItemEntity in a popup list as rows of centred 14sp dark text, one entity
 * name per row; getCount follows the list's current size.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.List;

/**
 * Rows of the sort popup: one centred name per row, each row sized by itemLayoutParams.
 */
public class SortWithNumAdapter extends BaseListAdapter {

    /**
     * One params object is shared by every row, so all rows get the same size.
     */
    private final AbsListView.LayoutParams itemLayoutParams;
    private final List<MultiItemEntity> items;

    public SortWithNumAdapter(Context context, AbsListView.LayoutParams itemLayoutParams, List<MultiItemEntity> items) {
        super(context);
        this.itemLayoutParams = itemLayoutParams;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is a TextView made below, so it keeps its style and params; only its text
        // is reset.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setLayoutParams(itemLayoutParams);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setTextColor(Color.parseColor("#333333"));
        }
        tv.setText(items.get(position).getName());
        return tv;
    }
}
