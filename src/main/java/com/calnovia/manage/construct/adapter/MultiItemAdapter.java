/*
 * Supplies a list-based view with one item_device_multi row for each MultiItemEntity. The name is
 * shown as a title and, when it holds a bracket, split into title and subtitle. getView reuses a
 * convertView's ItemHolder through the view tag and applies the caller's layout params to every
 * row. getItem returns null and getItemId returns 0 for every position, so callers read the entity
 * from their own list.
 */
package com.calnovia.manage.construct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.List;

public class MultiItemAdapter extends BaseAdapter {

    private List<MultiItemEntity> items;
    private Context context;
    private AbsListView.LayoutParams layoutParams;

    public MultiItemAdapter(Context context, List<MultiItemEntity> items, AbsListView.LayoutParams layoutParams) {
        this.context = context;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MultiItemEntity item = items.get(i);
        ItemHolder holder;
        // A new row is inflated and its two TextViews are found once, then stored in the tag so a
        // reused row skips the lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_device_multi, null);
            holder = new ItemHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_left);
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_right);
            view.setTag(holder);
        }else {
            holder = (ItemHolder) view.getTag();
        }
        // a name with "(" is split: the bracketed part goes to the subtitle
        if (item.getName().contains("(")){
            holder.subtitleView.setVisibility(View.VISIBLE);
            String name = item.getName();
            // The name is split at the first bracket: Gate(2F) shows Gate as the title and (2F),
            // bracket included, as the subtitle.
            holder.titleView.setText(name.substring(0,name.indexOf("(")));
            holder.subtitleView.setText(name.substring(name.indexOf("(")));
        }else {
            // The subtitle is hidden here because a reused row may still show one from an earlier
            // item.
            holder.subtitleView.setVisibility(View.GONE);
            holder.titleView.setText(item.getName());
        }
        // The row was inflated without a parent, so these params decide its size in the list.
        view.setLayoutParams(layoutParams);
        return view;
    }

    class ItemHolder {
        private TextView titleView;
        private TextView subtitleView;
    }
}
