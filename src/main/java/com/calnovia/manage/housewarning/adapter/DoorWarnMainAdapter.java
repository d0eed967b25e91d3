/*
 * Lists one row for each DoorWarnNumBean, showing a name and how many times something was left
 * open. It reuses the item_door_warn_door layout that DoorWarnDoorAdapter inflates. Rows come from
 * the caller's list, held by reference, and a tap on a whole row goes to the inherited
 * itemListener with that row's holder.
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
import com.calnovia.manage._comm.entity.bean.DoorWarnNumBean;

import java.util.List;

public class DoorWarnMainAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<DoorWarnNumBean> warnNums;

    public DoorWarnMainAdapter(Context context, List<DoorWarnNumBean> warnNums) {
        super(context);
        this.context = context;
        this.warnNums = warnNums;
    }

    @Override
    public int getItemCount() {
        return warnNums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(warnNums.get(position));
        // A fresh listener on each bind keeps the holder reference current. The null check on
        // itemListener makes taps do nothing until a listener is set.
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

        void bindData(DoorWarnNumBean bean) {
            tvName.setText(bean.getName());
            // The count is joined to the suffix by string concatenation, so a getNum of 3 shows
            // "3次未关". No text colour is set here, so tvNum keeps the layout's colour.
            tvNum.setText(bean.getNum() + "次未关");
        }
    }
}
