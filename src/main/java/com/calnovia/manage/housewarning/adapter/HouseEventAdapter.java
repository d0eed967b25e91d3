/*
 * Lists the events recorded for one house as RecyclerView rows. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder hands each HouseEventBean to bindData. bindData shows the event
 * name, adds a label when the record has a reason code, and shows the update time. The detail
 * arrow appears only for events with status "3". A tap on the whole row goes to itemListener,
 * inherited from BaseRecyclerAdapter, with the holder and the tapped view; the adapter itself does
 * not navigate.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.result.HwHouseDetailResult;

import java.util.List;

public class HouseEventAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Kept as the caller's list object; getItemCount fails with a NullPointerException if it is
     * null.
     */
    private List<HwHouseDetailResult.HouseEventBean> events;

    public HouseEventAdapter(Context context, List<HwHouseDetailResult.HouseEventBean> events) {
        super(context);
        this.context = context;
        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final HouseEventViewHolder viewHolder = (HouseEventViewHolder) holder;
        final HwHouseDetailResult.HouseEventBean bean = events.get(i);
        viewHolder.bindData(bean);
        // The listener is replaced on every bind because holders are recycled. Passing the holder
        // lets the receiver read the row's current adapter position.
        viewHolder.itemView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(holder, v);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HouseEventViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hw_house_event, viewGroup, false));
    }

    public class HouseEventViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_to_detail)
        ImageView ivToDetail;

        public HouseEventViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(HwHouseDetailResult.HouseEventBean bean) {
            // Codes "1" to "4" each map to a label. Any other non-empty code leaves the label
            // empty, so the name still gets a trailing dash. Example: event name "X" with reason
            // "9" shows "X-". An empty or null reason shows the name alone.
            if (!TextUtils.isEmpty(bean.getReason())) {
                String reason = "";
                switch (bean.getReason()) {
                    case "1":
                        reason = "疑似网";
                        break;
                    case "2":
                        reason = "疑似黄";
                        break;
                    case "3":
                        reason = "疑似毒";
                        break;
                    case "4":
                        reason = "疑似诈";
                        break;
                }
                tvName.setText(bean.getEventName() + "-" + reason);
            } else {
                tvName.setText(bean.getEventName());
            }
            tvTime.setText(bean.getUpdateTime());

            // The empty check comes first, so a null status hides the arrow instead of throwing.
            // Both branches set the visibility, so a recycled row never keeps an arrow from an
            // earlier record.
            if (!TextUtils.isEmpty(bean.getStatus()) && bean.getStatus().equals("3")) {
                ivToDetail.setVisibility(View.VISIBLE);
            } else {
                ivToDetail.setVisibility(View.GONE);
            }
        }
    }
}
