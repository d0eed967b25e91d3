/*
 * Lists RoomBean names in a RecyclerView, with each row a TextView made in code, and marks one
 * chosen row in color_main. A row's color comes from comparing its position with selectedPosition
 * on every bind. Clicks on the name are passed to the base class's itemListener. Calling
 * setSelectedPosition redraws every row so the mark moves.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.RoomBean;

import java.util.List;

public class RoomAdapter extends BaseRecyclerAdapter {
    private List<RoomBean> rooms;
    private int padding;
    /**
     * -1 means no room is marked, since no position equals it.
     */
    private int selectedPosition = -1;

    public RoomAdapter(Context context, List<RoomBean> rooms) {
        super(context);
        this.rooms = rooms;
        // 4 dp in pixels; the left inset is four of these units and the other insets two.
        padding = com.uuzuche.lib_zxing.DisplayUtil.dip2px(this.context, 4.0F);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RoomViewHolder holder1 = (RoomViewHolder) holder;

        // The color is reset on each bind so a recycled row does not keep a mark meant for another
        // position.
        if (position == selectedPosition) {
            holder1.nameView.setTextColor(context.getResources().getColor(R.color.color_main));
        } else {
            holder1.nameView.setTextColor(context.getResources().getColor(R.color.search_text_except_theme));
        }
        holder1.bind(rooms.get(position));

        // Rows bound before a listener is set get no click handler until they are bound again.
        if (itemListener != null) {
            holder1.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(holder1, v);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(padding * 4, padding * 2, padding * 2, padding * 2);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RoomViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh repaints both the previously marked row and the new one.
        notifyDataSetChanged();
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public RoomViewHolder(View convertView) {
            super(convertView);
            nameView = (TextView) convertView;
        }

        void bind(RoomBean bean) {
            nameView.setText(bean.getName());
        }
    }
}
