/*
 * Supplies rows for an AbsListView from a list of MultiItemEntity, each showing a name, the id in
 * brackets and an icon, with one row marked as selected. getView reuses the recycled view and the
 * ViewHolder kept in its tag, then binds the entry. It then styles the row by whether its position
 * equals selectedIndex and applies the shared layout params.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.List;

public class UserFilterAdapter extends BaseAdapter {
    //所需的Context
    private Context context;
    //item的布局参数
    private AbsListView.LayoutParams itemLayoutParams;
    //列表数据
    private List<MultiItemEntity> items;
    /**
     * Assigned only in the constructor. A value that matches no position, such as -1, leaves every
     * row unselected.
     */
    private int selectedIndex;

    //构造方法
    public UserFilterAdapter(Context context, AbsListView.LayoutParams itemLayoutParams, List<MultiItemEntity> items, int selectedIndex) {
        this.context = context;
        this.itemLayoutParams = itemLayoutParams;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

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

        MultiItemEntity data = items.get(position);

        ViewHolder holder;

        if (null == convertView) {
            // Inflated without a parent, so the view has no layout params of its own; this is why
            // itemLayoutParams is applied on every call further down.
            convertView = LinearLayout.inflate(context, R.layout.item_user_filter, null);
            holder = new ViewHolder(convertView);
            // The holder stored in the tag is read back when this view is handed in again as
            // convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindData(data);

        //设置选项字体颜色：选中状态和非选中状态
        //非选中状态
        if (position != selectedIndex) {
            // Both branches set the icon and both text colours, so a reused view never carries the
            // look of the row it showed before.
            holder.ivItemIcon.setVisibility(View.GONE);
            holder.tvType.setTextColor(context.getResources().getColor(R.color.color_tv_type));
            holder.tvNumber.setTextColor(context.getResources().getColor(R.color.color_tv_type));
        } else if (position == selectedIndex) {
            holder.ivItemIcon.setVisibility(View.VISIBLE);
            holder.tvType.setTextColor(context.getResources().getColor(R.color.color_selected));
            holder.tvNumber.setTextColor(context.getResources().getColor(R.color.color_selected));
        }

        //设置item布局参数
        convertView.setLayoutParams(itemLayoutParams);

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_type)
        TextView tvType;

        @Bind(R.id.tv_number)
        TextView tvNumber;

        @Bind(R.id.iv_item_icon)
        ImageView ivItemIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bindData(MultiItemEntity data) {
            tvType.setText(data.getName());
            // Wraps the id in brackets, so id 12 becomes (12).
            tvNumber.setText("(" + data.getId() + ")");
        }
    }
}
