/*
 * Shows door sensor alarm log entries as swipeable rows, each with a checkbox for picking several
 * entries. The adapter keeps the caller's log list by reference, so the caller changes that list
 * and then notifies the adapter. Selection is kept in selectedItems as bean ids. bindData reads it
 * to set each checkbox, checkbox clicks edit it directly, and updateSelectedItems replaces it as a
 * whole and redraws. Taps on the content area or the delete button go to the inherited
 * itemListener, together with the holder and the tapped view.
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
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.DoorSensorLogBean;
import com.calnovia.manage._comm.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class DoorWarmLogAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<DoorSensorLogBean> logs;
    /**
     * Holds ids rather than positions, so a selection still points at the same entries if logs is
     * reordered.
     */
    private List<String> selectedItems = new ArrayList<>(); // 用来存储选中的项的ID

    public DoorWarmLogAdapter(Context context, List<DoorSensorLogBean> logs) {
        super(context);
        this.context = context;
        this.logs = logs;
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HwMessageHolder holder = (HwMessageHolder) viewHolder;
        holder.bindData(logs.get(position));
        // A new listener is built on every bind and shared by the content area and the delete
        // button, so the receiver tells the two apart by the view it is given.
        final OnViewClickListener listener = new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        };
        holder.layoutContent.setOnClickListener(listener);
        holder.tvDelete.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HwMessageHolder(LayoutInflater.from(context).inflate(R.layout.item_door_warm_log, parent, false));
    }


    @SuppressLint("SetTextI18n")
    public void updateSelectedItems(List<String> items) {
        // Copies items into the adapter's own list, so later changes to items have no effect here.
        // items must not be the list returned by getSelectedItems, because clear would empty it
        // before addAll runs.
        selectedItems.clear();
        selectedItems.addAll(items);
        notifyDataSetChanged(); // 更新UI
    }
    // 获取选中的项的ID列表
    public List<String> getSelectedItems() {
        // Returns the live list, not a copy, so any change the caller makes also changes which
        // checkboxes show as checked on the next bind.
        return selectedItems;
    }

    /**
     * onCreateViewHolder ignores viewType. With one type per position, a holder is only ever
     * reused for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {      //每个位置使用独立的视图类型
        return position;
    }

    /**
     * 记录Holder
     */
    public class HwMessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.checkBox)
        CheckBox checkBox;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_open_time)
        TextView tvOpenTime;
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.swipeMenuLayout)
        SwipeMenuLayout swipeMenuLayout;

        public HwMessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(DoorSensorLogBean bean) {
            tvUserName.setText(bean.getName());
            // Status "1" shows a closed range unless the close time is empty by StringUtils. For
            // example, alarm time 08:00 and close time 08:30 give "报警时间：08:00至08:30". Any other
            // status, including null, shows the alarm as still open.
            if ("1".equals(bean.getStatus())){
                if (StringUtils.isEmptyString(bean.getCloseTime())){
                    tvOpenTime.setText("报警时间："+ bean.getAlarmTime());
                }else {
                    tvOpenTime.setText("报警时间："+ bean.getAlarmTime()+"至"+bean.getCloseTime());
                }

            }else {
                tvOpenTime.setText("报警时间："+ bean.getAlarmTime()+"至今");
            }
            //设置选中状态
            if (selectedItems.contains(bean.getId())){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }

            // 处理 CheckBox 选中逻辑
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked
                    // already holds the new state. The contains checks keep ids from being
                    // duplicated. The adapter is not notified because the box already shows the
                    // change.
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
}
