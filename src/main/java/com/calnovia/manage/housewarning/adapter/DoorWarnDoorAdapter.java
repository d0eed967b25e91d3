/*
 * Lists door sensors, showing each door's name and alarm time in item_door_warn_door rows. The
 * adapter keeps the caller's list by reference and reads it on every count and bind, so the caller
 * updates the list and then notifies the adapter. A tap anywhere on a row is passed to the
 * inherited itemListener along with that row's holder.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.bean.DoorSensorBean;

import java.util.List;

public class DoorWarnDoorAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<DoorSensorBean> doors;

    public DoorWarnDoorAdapter(Context context, List<DoorSensorBean> doors) {
        super(context);
        this.context = context;
        this.doors = doors;
    }

    @Override
    public int getItemCount() {
        return doors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(doors.get(position));
        // The listener is replaced on every bind, so it always refers to the holder that is
        // showing this row. Taps do nothing while no itemListener is set.
        viewHolder.itemView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_door_warn_door, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_door_name)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(DoorSensorBean bean) {
            tvName.setText(bean.getName());
            tvNum.setText(bean.getAlarmTime());
            // The colour is applied on every bind, so tvNum always shows color_tv_type, whatever
            // colour the layout declares.
            tvNum.setTextColor(context.getResources().getColor(R.color.color_tv_type));
        }
    }
}
