/*
 * Shows door-opening records as a timeline grouped under day headers. onBindViewHolder gives each
 * holder the previous, current and following record. bindItem parses their add times with
 * DateUtils and shows a date header only where the day differs from the record above. It shows
 * layoutView only on the final row, and opens OpenDoorRecordDetail with the record's id and type
 * when the row body is tapped. Headers compare only neighbouring items, so records must arrive in
 * day order for each day to get a single header.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.entity.result.OpenDoorsRecordResult;
import com.calnovia.manage.housewarning.activity.OpenDoorRecordDetail;

import java.util.Calendar;
import java.util.List;

public class NewOpenDoorRecordAdapter extends BaseRecyclerAdapter {
    private Context context2;
    private List<OpenDoorsRecordResult.OpenDoorRecordListBean> items;

    public NewOpenDoorRecordAdapter(Context context, List<OpenDoorsRecordResult.OpenDoorRecordListBean> items) {
        super(context);
        this.context2 = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewOpenDoorRecordViewHolder viewHolder = (NewOpenDoorRecordViewHolder) holder;
        // Neighbours are null at the ends. With three items, position 0 gets (null, item 0, item
        // 1) and position 2 gets (item 1, item 2, null).
        OpenDoorsRecordResult.OpenDoorRecordListBean last = position > 0 ? items.get(position - 1) : null;
        OpenDoorsRecordResult.OpenDoorRecordListBean next = position + 1 < items.size() ? items.get(position + 1) : null;
        viewHolder.bindItem(last, items.get(position), next);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewOpenDoorRecordViewHolder(LayoutInflater.from(context2).inflate(R.layout.activity_open_door_record_item, parent, false));
    }

    public class NewOpenDoorRecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.layout_date)
        LinearLayout layoutDate;
        @Bind(R.id.view_begin)
        View viewBegin;
        @Bind(R.id.view_last)
        View viewLast;
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;
        @Bind(R.id.layout_time_line)
        LinearLayout layoutTimeLine;
        @Bind(R.id.tv_open_time)
        TextView tvOpenTime;
        @Bind(R.id.tv_door_name)
        TextView tvDoorName;
        @Bind(R.id.iv_more)
        ImageView ivMore;
        @Bind(R.id.tv_open_type)
        TextView tvOpenType;
        @Bind(R.id.layout_view)
        View layoutView;

        public NewOpenDoorRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindItem(OpenDoorsRecordResult.OpenDoorRecordListBean lastMsg, final OpenDoorsRecordResult.OpenDoorRecordListBean item, OpenDoorsRecordResult.OpenDoorRecordListBean nextMsg) {
            Calendar lastCalendar = null;
            if (lastMsg != null) {
                lastCalendar = Calendar.getInstance();
                lastCalendar.setTime(DateUtils.parseDate(lastMsg.getAddTime()));
            }
            // Only whether a following record exists matters here, which makes layoutView visible
            // on the last row alone.
            if (nextMsg != null) {
                Calendar nextCalendar = Calendar.getInstance();
                nextCalendar.setTime(DateUtils.parseDate(nextMsg.getAddTime()));
                layoutView.setVisibility(View.GONE);
            } else {
                layoutView.setVisibility(View.VISIBLE);
            }
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(item.getAddTime()));

            tvDoorName.setText(item.getDoorName());
            // isSameDay is false when there is no previous record, so the first row always gets a
            // header. A row on the same calendar day as the one above hides it: records at 18:00
            // and 09:00 of one day show a header only above the 18:00 row.
            if (isSameDay(lastCalendar, calendar)) {
                layoutDate.setVisibility(View.GONE);
            } else {
                boolean showFullDate;
                Calendar now = Calendar.getInstance();
                if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                    showFullDate = now.get(Calendar.DATE) != calendar.get(Calendar.DATE);
                } else {
                    showFullDate = true;
                }
                layoutDate.setVisibility(View.VISIBLE);
                // Calendar months count from zero, hence the +1, so month index 0 prints as 1. The
                // header reads year 年, month 月, day 日 with no zero padding.
                tvTime.setText(String.format("%d年%d月%d日",
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DATE)));
            }
            // The row shows only the time of day in 24-hour form, such as 09:05:30, because the
            // date sits in the header.
            tvOpenTime.setText(DateUtils.formatDate(calendar, "HH:mm:ss"));
            tvOpenType.setText(item.getOpenTypeName());
            layoutContent.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Starts the detail screen from the adapter's context, passing the record's id
                    // and type as extras named id and type. The item is final so the listener
                    // keeps the record bound at this moment.
                    Intent intent = new Intent(context2, OpenDoorRecordDetail.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", item.getType());
                    context2.startActivity(intent);
                }
            });
        }

        private boolean isSameDay(Calendar a, Calendar b) {
            // Compares year, month and day of month, so any two times on one calendar day match
            // whatever their hours. A null a gives false, while b must not be null.
            return a != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                    && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                    && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH);
        }
    }
}
