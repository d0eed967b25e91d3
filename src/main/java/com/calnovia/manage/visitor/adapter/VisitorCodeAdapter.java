/*
 * Lists visitor access codes in a RecyclerView. onCreateViewHolder inflates visitor_card_info_item
 * into a ViewHolder bound by ButterKnife, and onBindViewHolder fills it from one VisitorCodeBean
 * through bindData. It wires the enter and detail buttons to itemListener and shows the divider
 * only on the first row. The items list is kept by reference, so edits to it appear once the
 * adapter is notified.
 */
package com.calnovia.manage.visitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.VisitorCodeBean;

import java.util.List;

/**
 * 访客门禁码Adapter
 */
public class VisitorCodeAdapter extends BaseRecyclerAdapter {
    private List<VisitorCodeBean> items;

    public VisitorCodeAdapter(Context mContext, List<VisitorCodeBean> items) {
        super(mContext);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        final ViewHolder holder = (ViewHolder) h;
        holder.bindData(items.get(position));
        // Created on every bind so the click names this holder; itemListener is read when the
        // click happens, not when binding.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(holder, v);
                }
            }
        };
        holder.tvEnter.setOnClickListener(clickListener);
        holder.tvSeeDetail.setOnClickListener(clickListener);

        // Both cases are set because a holder used at position 0 may be recycled into a later row:
        // the first holder reused for position 5 must hide viewDivide again.
        if (position == 0) {
            holder.viewDivide.setVisibility(View.VISIBLE);
        } else {
            holder.viewDivide.setVisibility(View.GONE);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.visitor_card_info_item, parent, false);
        return new ViewHolder(mView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_divide)
        View viewDivide;        //分割线
        @Bind(R.id.tv_name)
        TextView tvName;        //姓名
        @Bind(R.id.tv_owner)
        TextView tvOwner;        //门禁拥有者
        @Bind(R.id.tv_address)
        TextView tvAddress;     //地址
        @Bind(R.id.tv_time)
        TextView tvTime;        //时间
        @Bind(R.id.tv_enter)
        TextView tvEnter;       //放行
        @Bind(R.id.layout_code)
        RelativeLayout layoutCode;
        @Bind(R.id.iv_unusable)
        ImageView ivUnusable;   //失效
        @Bind(R.id.tv_tag)
        TextView tvTag;         //标签
        @Bind(R.id.tv_see_detail)
        TextView tvSeeDetail;   //查看详情

        ViewHolder(View view) {
            super(view);
            // Must run before bindData, which reads the fields the generated ViewBinder fills.
            ButterKnife.bind(this, view);
        }

        void bindData(VisitorCodeBean codeBean) {
            tvName.setText(codeBean.getName());
            tvAddress.setText(codeBean.getAddress());
            tvOwner.setText(codeBean.getOwner());
            // Start and end are joined with a hyphen and no spaces; a null part shows as the text
            // null through string concatenation.
            tvTime.setText(codeBean.getStartTime() + "-" + codeBean.getEndTime());
            // Both branches set all three visibilities and both colours so a recycled holder loses
            // the previous row's state; unlike VisitorAdapter, tvName is recoloured here too.
            if (codeBean.isUsable()) {//可用
                ivUnusable.setVisibility(View.GONE);
                tvEnter.setVisibility(View.VISIBLE);
                tvSeeDetail.setVisibility(View.GONE);
                tvTag.setBackgroundResource(R.drawable.hollow_green_corner_shape);
                tvTag.setTextColor(tvTag.getResources().getColor(R.color.bg_green));
                tvName.setTextColor(tvName.getResources().getColor(R.color.text_title));

            } else {    //不可用
                ivUnusable.setVisibility(View.VISIBLE);
                tvEnter.setVisibility(View.GONE);
                tvSeeDetail.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.desc_shape);
                tvTag.setTextColor(tvTag.getResources().getColor(R.color.text_desc));
                tvName.setTextColor(tvName.getResources().getColor(R.color.text_desc));
            }
        }
    }

}
