/*
 * Shows a list of visitor records in a RecyclerView. onCreateViewHolder inflates
 * item_visitor_record2 into a ViewHolder whose fields ButterKnife fills, and onBindViewHolder has
 * bindData copy one NewVisitorBean into them. It then wires both the detail and enter buttons to
 * report clicks to itemListener from BaseRecyclerAdapter. The list given to the constructor is
 * held by reference, so changes to it show once the adapter is notified.
 */
package com.calnovia.manage.visitor.adapter;

import android.content.Context;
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
import com.calnovia.manage._comm.entity.result.NewVisitorInfoResult;

import java.util.List;

/**
 * 新版来访记录Adapter
 */
public class VisitorAdapter extends BaseRecyclerAdapter {
    private List<NewVisitorInfoResult.NewVisitorBean> items;

    public VisitorAdapter(Context mContext, List<NewVisitorInfoResult.NewVisitorBean> items) {
        super(mContext);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitor_record2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        final ViewHolder holder = (ViewHolder) h;
        holder.bindData(items.get(position));
        // A fresh listener per bind captures this holder, so a recycled row reports its current
        // holder; itemListener is checked at click time, so a listener set after binding still
        // receives clicks.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null)
                    itemListener.onItemClick(holder, v);
            }
        };
        holder.tvSeeDetail.setOnClickListener(clickListener);
        holder.tvEnter.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;        //姓名
        @Bind(R.id.tv_address)
        TextView tvAddress;     //地址
        @Bind(R.id.tv_time)
        TextView tvTime;        //时间
        @Bind(R.id.tv_enter)
        TextView tvEnter;
        @Bind(R.id.iv_unusable)
        ImageView ivUnusable;   //失效
        @Bind(R.id.tv_card_id)
        TextView tvCardId;      //类型：临停/住宿
        @Bind(R.id.tv_see_detail)
        TextView tvSeeDetail;   //查看详情
        @Bind(R.id.tv_count)
        TextView tvCount;       //人数

        ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the generated ViewBinder; bindData reads those
            // fields, so it must not run before this.
            ButterKnife.bind(this, view);
        }

        void bindData(NewVisitorInfoResult.NewVisitorBean visitor) {
            tvName.setText(visitor.getName());
            tvAddress.setText(visitor.getBuildingName());
            tvTime.setText(visitor.getAddTime());
            // Only the exact string "1" shows 临停; any other value, null included, falls to 住宿.
            if ("1".equals(visitor.getVisitorType())) {
                tvCardId.setText("临停");
            } else {
                tvCardId.setText("住宿");
            }
            tvCount.setText(visitor.getNum());
            tvEnter.setText("查看详情");
            // Each branch sets every visibility and colour both ways because a recycled holder
            // keeps the state of the row it last showed: an expired row reused for one with
            // isExpired 0 must hide ivUnusable again. Any nonzero isExpired counts as expired.
            if (visitor.getIsExpired() == 0) {
                //未过期，可用
                tvEnter.setVisibility(View.VISIBLE);
                ivUnusable.setVisibility(View.GONE);
                tvSeeDetail.setVisibility(View.GONE);
                tvCardId.setBackgroundResource(R.drawable.hollow_green_corner_shape);
                tvCardId.setTextColor(tvCardId.getResources().getColor(R.color.bg_green));
            } else {
                //过期不可用
                tvEnter.setVisibility(View.GONE);
                ivUnusable.setVisibility(View.VISIBLE);
                tvSeeDetail.setVisibility(View.VISIBLE);
                tvCardId.setBackgroundResource(R.drawable.desc_shape);
                tvCardId.setTextColor(tvCardId.getResources().getColor(R.color.text_desc));
            }
        }
    }

}
