/*
 * Shows card-warning log rows in a RecyclerView and tracks which rows the user has ticked.
 * onCreateViewHolder inflates item_card_warn_log into an HwMessageHolder. onBindViewHolder fills
 * that holder from items and wires its content area to the base class's itemListener. The holder's
 * checkbox adds or removes the bean's id in selectedIds, and each bind reads selectedIds back, so
 * the ticks survive rebinding.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.bean.CardWarnLogBean;
import com.calnovia.manage._comm.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡预警日志列表
 *
 */

public class CardWarnLogAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<CardWarnLogBean> items;
    /**
     * Ids of ticked rows, with no duplicates. It is the only record of the checkbox state, since
     * the beans themselves are never changed here.
     */
    private List<String> selectedIds = new ArrayList<>();

    public CardWarnLogAdapter(Context context, List<CardWarnLogBean> items) {
        super(context);
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // items is the caller's own list, kept by reference and not copied, so the count follows
        // any change the caller makes to it.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HwMessageHolder viewHolder = (HwMessageHolder) holder;
        viewHolder.bind(items.get(position));

        // A new listener is made on every bind and replaces the one from the previous bind. It
        // passes on holder and the clicked view, and does nothing while itemListener is null.
        OnViewClickListener listener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemListener != null) itemListener.onItemClick(holder, v);
            }
        };
        viewHolder.layoutContent.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HwMessageHolder(LayoutInflater.from(context).inflate(R.layout.item_card_warn_log, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        // onCreateViewHolder ignores viewType and inflates the same layout for every type.
        return position;
    }

    public class HwMessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.checkBox)
        CheckBox checkBox;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_open_time)
        TextView tvOpenTime;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;
        @Bind(R.id.swipe_menu_layout)
        SwipeMenuLayout swipeMenuLayout;

        public HwMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final CardWarnLogBean bean) {
            tvUserName.setText(bean.getUserName());
            tvOpenTime.setText("预警日期：" + bean.getWarnDate());
            tvNum.setText("开门次数" + bean.getOpenCount());

            // The tick is set from selectedIds on every bind, because the checkbox may still show
            // the state from an earlier bind of this holder.
            if (!selectedIds.contains(bean.getId())) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckBox has already toggled when onClick runs, so isChecked gives the new
                    // state. The contains checks keep selectedIds free of duplicates.
                    if (checkBox.isChecked()) {
                        if (!selectedIds.contains(bean.getId())) selectedIds.add(bean.getId());
                    } else {
                        if (selectedIds.contains(bean.getId())) selectedIds.remove(bean.getId());
                    }
                }
            });


        }
    }
}
