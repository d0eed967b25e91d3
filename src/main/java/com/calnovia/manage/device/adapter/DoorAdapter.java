/*
 * Backs a list of doors where each row shows the door name, a lock icon, and a second lock icon
 * shown only for doors the bean marks as controllable. getView inflates or reuses a row, lets
 * DoorViewHolder fill it from the bean at that index, then wires both icons to the listener set
 * through setItemClickListener. The listener receives the clicked icon and the row index, so it
 * tells the two actions apart by the view it is given.
 */
package com.calnovia.manage.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.entity.bean.OpenDoorListBean;

import java.util.List;

public class DoorAdapter extends BaseListAdapter {

    /**
     * The caller's list itself, not a copy; changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    private List<OpenDoorListBean> beans;
    private OnItemSelectListener itemClickListener;

    public DoorAdapter(Context context, List<OpenDoorListBean> beans) {
        super(context);
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        DoorViewHolder viewHolder;
        // A new row is inflated only when there is no view to reuse; the holder rides in the
        // view's tag so a reused row skips the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gate_list_item, viewGroup, false);
            viewHolder = new DoorViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DoorViewHolder) view.getTag();
        }
        viewHolder.bindData(beans.get(i));

        // Listeners are set again on every call so they capture this call's index; a reused row
        // would otherwise report the index it was first built for.
        viewHolder.ivLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before setItemClickListener has been called are dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemSelect(view, null, i);
                }
            }
        });
        viewHolder.ivCloseLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelect(view, null, i);
                }
            }
        });
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemSelectListener listener) {
        itemClickListener = listener;
    }

    class DoorViewHolder {
        @Bind(R.id.iv_close_lock)
        ImageView ivCloseLock;
        @Bind(R.id.iv_lock)
        ImageView ivLock;

        @Bind(R.id.tv_door_name)
        TextView tvDoor;

        DoorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bindData(OpenDoorListBean bean) {
            // Visibility is set in both branches because a reused row may still carry the previous
            // door's state.
            if (bean.isControlDoor()) {
                ivCloseLock.setVisibility(View.VISIBLE);
            } else {
                ivCloseLock.setVisibility(View.GONE);
            }
            tvDoor.setText(bean.getName());
        }
    }
}
