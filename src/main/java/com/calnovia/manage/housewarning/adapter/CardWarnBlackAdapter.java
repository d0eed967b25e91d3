/*
 * Shows black-list entries in a RecyclerView with selection checkboxes, one row per
 * CardWarnWhiteBlackBean. Each row shows the user name, the operator, the operation time, and a
 * link label chosen by the showRecords flag passed to the constructor. Taps on the content area
 * and the delete button go to the inherited itemListener. Checked entries are tracked by bean id
 * in selectedItems, which bind reads and the checkbox listener updates. setSelectedItems replaces
 * the selection, and getSelectedItems returns that same list.
 */
package com.calnovia.manage.housewarning.adapter;

import android.annotation.SuppressLint;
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
import com.calnovia.manage._comm.entity.bean.CardWarnWhiteBlackBean;
import com.calnovia.manage._comm.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class CardWarnBlackAdapter extends BaseRecyclerAdapter {
    private List<CardWarnWhiteBlackBean> items;
    private Context context;
    private List<String> selectedItems = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime, this flag only picks the tvNum label: true gives "查看记录"
     * (view records) and false gives "查看用户" (view users).
     */
    private boolean showRecords;

    public CardWarnBlackAdapter(Context context, List<CardWarnWhiteBlackBean> list,boolean showRecords) {
        super(context);
        this.context = context;
        this.items = list;
        this.showRecords = showRecords;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HwMessageHolder hwMessageHolder = (HwMessageHolder) holder;
        CardWarnWhiteBlackBean messageBean = items.get(position);
        hwMessageHolder.bind(messageBean);

        OnViewClickListener listener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(holder, v);
                }
            }
        };
        // Only these two views get the listener, since bind hides the whitelist and freeze
        // buttons.
        hwMessageHolder.layoutContent.setOnClickListener(listener);
        hwMessageHolder.tvDelete.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HwMessageHolder(LayoutInflater.from(context).inflate(R.layout.card_warn_black_item, parent, false));
    }

    public class HwMessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.checkbox)
        CheckBox checkBox;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_open_time)
        TextView tvOpenTime;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;
        @Bind(R.id.tv_add_to_white)
        TextView tvAddToWhitelist;
        @Bind(R.id.tv_freeze)
        TextView tvFreeze;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.swipe_menu_layout)
        SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.tv_house_name)
        TextView tv_house_name;

        public HwMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        void bind(final CardWarnWhiteBlackBean bean) {
            // Hiding the whitelist and freeze buttons on every bind leaves delete as the only
            // visible action in the row.
            tvAddToWhitelist.setVisibility(View.GONE);
            tvFreeze.setVisibility(View.GONE);
            tvUserName.setText(bean.getUserName());
            // tv_house_name shows the operator after an operator label.
            tv_house_name.setText("操作人员:" + bean.getOperator());
            tvOpenTime.setText("操作时间:" + bean.getOperateTime());
            if (showRecords) {
                tvNum.setText("查看记录");
            } else {
                tvNum.setText("查看用户");
            }

            // Restoring the check state from selectedItems on each bind ties it to the bean id
            // rather than to whatever the view last showed.
            if (selectedItems.contains(bean.getId())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so isChecked is the new state. The
                    // contains guards keep each id in the list at most once.
                    if (checkBox.isChecked()) {
                        if (!selectedItems.contains(bean.getId())) {
                            selectedItems.add(bean.getId());
                        }
                    } else {
                        if (selectedItems.contains(bean.getId())) {
                            selectedItems.remove(bean.getId());
                        }
                    }
                }
            });
        }

    }

    @SuppressLint("SetTextI18n")
    public void setSelectedItems(List<String> list) {
        // This replaces the selection rather than merging into it. The list must be non-null, and
        // notifyDataSetChanged rebinds all rows so the checkboxes reflect the new ids.
        selectedItems.clear();
        selectedItems.addAll(list);
        notifyDataSetChanged();
    }

    public List<String> getSelectedItems() {
        // The live list is returned, so callers see later checkbox changes and their edits change
        // the selection.
        return selectedItems;
    }

    // Each position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores viewType, so every type inflates the same layout. With one
        // type per position, pooled holders are reused only at the position that created them.
        return position;
    }
}
