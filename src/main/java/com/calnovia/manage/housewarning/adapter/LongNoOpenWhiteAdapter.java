/*
 * Lists LNOWhiteBean rows in the same item layout as the long-unopened list, with a checkbox per
 * row backed by checkedIds. onBindViewHolder fills a holder from the bean at that position and
 * forwards row and delete taps to the inherited itemListener. The holder reads checkedIds to set
 * each checkbox and adds or removes the bean's id when the user toggles it. setCheckedIds swaps
 * the selection in from outside, and getCheckedIds hands the same list back.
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
import com.calnovia.manage._comm.entity.bean.LNOWhiteBean;
import com.calnovia.manage._comm.enums.HouseUserTypeEnum;
import com.calnovia.manage._comm.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 长期未开门白名单列表 适配器
 */

public class LongNoOpenWhiteAdapter extends BaseRecyclerAdapter {

    private List<LNOWhiteBean> beans;
    /**
     * Shared by every holder; an id's presence here is what checks that row's box on bind.
     */
    private List<String> checkedIds = new ArrayList<>();
    private Context context5;

    public LongNoOpenWhiteAdapter(Context context, List<LNOWhiteBean> beans) {
        super(context);
        this.context5 = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        HwMessageHolder holder = (HwMessageHolder) viewHolder;
        holder.bindBean(beans.get(position));

        // Only the row body and the delete action receive this listener, so the receiver compares
        // the view it is given against those two.
        OnViewClickListener click = new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        };
        holder.layoutContent.setOnClickListener(click);
        holder.tvDelete.setOnClickListener(click);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context5).inflate(R.layout.item_house_longno, parent, false);
        return new HwMessageHolder(v);
    }

    @SuppressLint("SetTextI18n")
    public void setCheckedIds(List<String> checkedIds) {
        // The given ids are copied into the adapter's own list, and a full redraw then makes every
        // visible checkbox follow the new selection.
        this.checkedIds.clear();
        this.checkedIds.addAll(checkedIds);
        notifyDataSetChanged();
    }

    public List<String> getCheckedIds() {
        // The list returned is the one the checkboxes update, so it always holds the current
        // selection; editing it does not redraw rows.
        return checkedIds;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder created for one position is only
        // reused at that same position.
        return position;
    }

    public class HwMessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.checkBox)
        CheckBox checkBox;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_user_type)
        TextView tv_user_type;
        @Bind(R.id.tv_house_name)
        TextView tvHouseName;
        @Bind(R.id.tv_open_time)
        TextView tvOpenTime;
        @Bind(R.id.tv_open_time_type)
        TextView tvOpenTimeType;
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;
        @Bind(R.id.tv_add_to_whitelist)
        TextView tvAddToWhitelist;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.swipeMenuLayout)
        SwipeMenuLayout swipeMenuLayout;

        public HwMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindBean(final LNOWhiteBean bean) {
            // The shared layout includes a whitelist action, which this list hides on every bind
            // because the entries are already whitelisted.
            tvAddToWhitelist.setVisibility(View.GONE);
            // Shows the mobile number whenever the user name is empty.
            if (!StringUtils.isEmptyString(bean.getUserName())) {
                tvUserName.setText(bean.getUserName());
            } else {
                tvUserName.setText(bean.getMobile());
            }
            // Visibility follows the raw user type string, while the text shown is the type code
            // mapped through HouseUserTypeEnum.
            if (!StringUtils.isEmptyString(bean.getUserType())) {
                tv_user_type.setVisibility(View.VISIBLE);
                tv_user_type.setText(HouseUserTypeEnum.getNameByType(bean.getUserTypeCode()));
            } else {
                tv_user_type.setVisibility(View.GONE);
            }
            tvHouseName.setText(bean.getCommunityName() + "-" + bean.getBuildingName() + "-" + bean.getRoomName());
            // Uses the add time here, as given by getAddTime with no parsing, under the label 添加时间
            // ("added at").
            tvOpenTime.setText("添加时间：" + bean.getAddTime());
            // 设置checkedBox
            if (!checkedIds.contains(bean.getId())) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the box has already flipped, so isChecked is the
                    // new state. The contains checks keep the list free of repeats and skip
                    // removing an id that is not there.
                    if (checkBox.isChecked()) {
                        if (!checkedIds.contains(bean.getId())) {
                            checkedIds.add(bean.getId());
                        }
                    } else {
                        if (checkedIds.contains(bean.getId())) {
                            checkedIds.remove(bean.getId());
                        }
                    }
                }
            });
        }
    }
}
