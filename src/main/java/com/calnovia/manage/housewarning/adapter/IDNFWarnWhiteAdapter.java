/*
 * Shows whitelist warning beans in a RecyclerView, reusing the item_idnfwarn row layout.
 * onCreateViewHolder inflates the row. onBindViewHolder fills it through bindData and forwards
 * taps on five views to the inherited itemListener. bindData hides the confirm, reset and
 * add-to-whitelist actions, shows a single icon, and shows an operator label and name only when an
 * operator is set. Checkbox state is kept in selectedNames by bean id: setSelectedNames replaces
 * it and redraws, and getSelectedNames returns the live list.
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
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.IDNFWarnWhiteBean;

import java.util.ArrayList;
import java.util.List;

public class IDNFWarnWhiteAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<IDNFWarnWhiteBean> beans;
    /**
     * Despite its name, this holds bean ids, compared with bean.getId() when binding and clicking.
     */
    private List<String> selectedNames = new ArrayList<>();

    public IDNFWarnWhiteAdapter(Context context, List<IDNFWarnWhiteBean> beans) {
        super(context);
        this.context = context;
        // Stores the caller's list itself, so the row count follows its size and the caller must
        // notify after changing it.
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
        // Listeners also go on tvAddToWhitelist, tv_confirm and tvReset. bindData hides those
        // views with GONE, so they can't be tapped while hidden, and in practice only the row and
        // tvDelete deliver taps.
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
        // Uses the same row layout as the other warning adapter and hides the unused parts in
        // bindData. attachToRoot is false because RecyclerView attaches the view itself.
        return new IDNFWarnHolder(LayoutInflater.from(context).inflate(R.layout.item_idnfwarn, parent, false));
    }


    @SuppressLint("SetTextI18n")
    public void setSelectedNames(List<String> selectedNames) {
        // Copies the ids instead of keeping the argument, so later changes to the caller's list
        // don't leak in. The refresh rebinds every row so the checkboxes match.
        this.selectedNames.clear();
        this.selectedNames.addAll(selectedNames);
        this.notifyDataSetChanged();
    }

    public List<String> getSelectedNames() {
        // Returns the internal list itself, so a caller's edits decide the checkbox state on the
        // next bind.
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

        @Bind(R.id.tv_handler_type_name)
        TextView tv_handler_type_name;

        public IDNFWarnHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(final IDNFWarnWhiteBean bean) {
            // Hidden on every bind, whatever the bean. lay_cf_time is never touched, so it keeps
            // the layout's own visibility.
            tvReset.setVisibility(View.GONE);
            tv_confirm.setVisibility(View.GONE);
            tvAddToWhitelist.setVisibility(View.GONE);

            // Every row gets the same icon; no field of the bean is consulted.
            ivHwMsgType.setImageResource(R.drawable.ic_iv_hw_msg_type);

            tvHwHouseName.setText(bean.getCommunityName() + bean.getBuildingName() + bean.getRoomName());
            // When the operator name is empty, both the label and the value are blanked, so
            // rebinding a row after the list changes can't leave an earlier bean's operator on
            // screen.
            if (!StringUtils.isEmptyString(bean.getOperatorName())) {
                tv_handler_type_name.setText("操作人员");
                tv_cf_time.setText(bean.getOperatorName());
            } else {
                tv_handler_type_name.setText("");
                tv_cf_time.setText("");
            }
            tvTime.setText(bean.getTime());

            // The checked state is written on every bind from the selection list.
            if (selectedNames.contains(bean.getId())) {
                cbHwMsg.setChecked(true);

            } else {
                cbHwMsg.setChecked(false);
            }

            // Re-set on each bind to capture the current bean. The click has already toggled the
            // box, so isChecked is the new state. The contains checks keep an id from being listed
            // twice.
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
        // Only recycling uses this type, because onCreateViewHolder always inflates the same
        // layout. A position seen for the first time gets a newly inflated holder.
        return position;
    }

}
