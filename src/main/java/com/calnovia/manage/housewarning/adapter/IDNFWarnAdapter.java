/*
 * Shows a list of warning beans in a RecyclerView, one item_idnfwarn row per bean.
 * onCreateViewHolder inflates the row and IDNFWarnHolder binds its views. onBindViewHolder calls
 * bindData to fill them, then sends taps on five of the views to the inherited itemListener.
 * Checkbox state lives in selectedNames, keyed by bean id: bindData reads it and the checkbox
 * listener updates it. setSelectedNames replaces that state and redraws every row, and
 * getSelectedNames gives out the live list.
 */
package com.calnovia.manage.housewarning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.calnovia.manage._comm.entity.bean.IDNFWarnBean;

import java.util.ArrayList;
import java.util.List;

public class IDNFWarnAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<IDNFWarnBean> beans;
    /**
     * Holds bean ids, not names: every read and write compares against bean.getId(). It is never
     * replaced, only cleared and refilled.
     */
    private List<String> selectedNames = new ArrayList<>();

    public IDNFWarnAdapter(Context context, List<IDNFWarnBean> beans) {
        super(context);
        this.context = context;
        // Keeps the caller's list by reference, so changes to it show up only after the caller
        // notifies the adapter.
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final IDNFWarnHolder holder = (IDNFWarnHolder) viewHolder;
        holder.bindData(beans.get(position));
        // A new listener is built on each bind. It passes the holder and the tapped view, so the
        // receiver can tell which of the five views fired from v. Taps are ignored while
        // itemListener is null.
        OnViewClickListener clickListener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != itemListener) {
                    itemListener.onItemClick(viewHolder, v);
                }
            }
        };
        holder.layoutContent.setOnClickListener(clickListener);
        holder.tvAddToWhitelist.setOnClickListener(clickListener);
        holder.tv_confirm.setOnClickListener(clickListener);
        holder.tvDelete.setOnClickListener(clickListener);
        holder.tvReset.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the row gets its layout params, but with attachToRoot
        // false, because RecyclerView adds the view itself.
        return new IDNFWarnHolder(LayoutInflater.from(context).inflate(R.layout.item_idnfwarn, parent, false));
    }


    @SuppressLint("SetTextI18n")
    public void setSelectedNames(List<String> selectedNames) {
        // Copies the ids into the adapter's own list, so later changes to the argument have no
        // effect. Duplicates in the argument are kept. The full refresh rebinds every row so the
        // checkboxes match the new set.
        this.selectedNames.clear();
        this.selectedNames.addAll(selectedNames);
        this.notifyDataSetChanged();
    }

    public List<String> getSelectedNames() {
        // Returns the internal list, not a copy. Changes made by a caller change which boxes are
        // checked on the next bind.
        return selectedNames;
    }

    public class IDNFWarnHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layoutContent)
        LinearLayout layoutContent;
        @Bind(R.id.cbHwMsg)
        CheckBox cbHwMsg;
        @Bind(R.id.ivHwMsgType)
        ImageView ivHwMsgType;
        @Bind(R.id.tvHwHouseName)
        TextView tvHwHouseName;
        @Bind(R.id.lay_cf_time)
        RelativeLayout lay_cf_time;
        @Bind(R.id.tv_cf_time)
        TextView tv_cf_time;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvAddToWhitelist)
        TextView tvAddToWhitelist;
        @Bind(R.id.tv_confirm)
        TextView tv_confirm;
        @Bind(R.id.tvReset)
        TextView tvReset;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        public IDNFWarnHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(final IDNFWarnBean bean) {

            // Warn type "1" gets the type_4 icon and "2" gets the type_10 icon. Any other value
            // leaves whatever image the view already had.
            if (bean.getWarnType().equals("1")) {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type_4);
            } else if (bean.getWarnType().equals("2")) {
                ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type_10);
            }

            // Joins the three parts with no separator, e.g. "A", "3", "101" shows as "A3101".
            tvHwHouseName.setText(bean.getCommunityName() + bean.getBuildingName() + bean.getRoomName());

            // Each status sets every view it affects, since a holder may be rebound with a
            // bean of a different status after a refresh.
            if ("1".equals(bean.getStatus()))
            {
                // Status "1" shows the time row and hides confirm and reset. Every other status
                // does the opposite. tvAddToWhitelist and tvDelete are never hidden here.
                tv_cf_time.setText(bean.getCfTime());
                lay_cf_time.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.GONE);
                tvReset.setVisibility(View.GONE);
            } else {
                lay_cf_time.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.VISIBLE);
                tvReset.setVisibility(View.VISIBLE);
            }

            tvTime.setText(bean.getWarnTime());

            // The checkbox is set on every bind from the selection, so a rebound row never keeps
            // the previous bean's check state.
            if (selectedNames.contains(bean.getId())) {
                cbHwMsg.setChecked(true);

            } else {
                cbHwMsg.setChecked(false);
            }

            // Replaced on each bind so it captures the current bean. By the time onClick runs, the
            // click has already toggled the box, so isChecked is the new state. Adding checks for
            // the id first, so an id appears at most once from here, and remove(Object) drops the
            // first match.
            cbHwMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cbHwMsg.isChecked()) {
                        if (!selectedNames.contains(bean.getId())) {
                            selectedNames.add(bean.getId());
                        }
                    } else {
                        if (selectedNames.contains(bean.getId())) {
                            selectedNames.remove(bean.getId());
                        }

                    }
                }
            });
        }

    }

    // One view type per position, so item views are never reused for another position
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores the type and always inflates the same layout. The type only
        // affects recycling, so a position shown for the first time gets a freshly inflated holder
        // instead of one from the pool.
        return position;
    }

}
