/*
 * Lists the RentCollectBean entries passed in as item_rent_collect rows, each showing the name,
 * the rental followed by 元, a paid or unpaid status and the pay month. onCreateViewHolder inflates
 * a row and binds its views. onBindViewHolder passes the entry at that position to bindData and
 * forwards row clicks to the inherited itemListener when one is set. ViewHolder is an inner,
 * non-static class, so each holder keeps a reference to this adapter.
 */
package com.calnovia.manage.landlord.adapter;

import com.calnovia.manage.R;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.result.RentCollectResult;

import java.util.List;

public class RentCollectAdapter extends BaseRecyclerAdapter {

    private List<RentCollectResult.RentCollectBean> bills;

    public RentCollectAdapter(Context context, List<RentCollectResult.RentCollectBean> bills) {
        super(context);
        this.bills = bills;
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;

        viewHolder.bindData(bills.get(position));
        // The listener is recreated on each bind and captures the current holder, so a click
        // reports the row the holder shows at that moment.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemListener) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rent_collect,
                parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_rent_2)
        TextView tvRent;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(RentCollectResult.RentCollectBean bean) {
            tvName.setText(bean.getName());
            // Concatenation with 元 builds the displayed text, so a rental that prints as 1500
            // shows as 1500元.
            tvRent.setText(bean.getRental() + "元");

            // Both branches set the text and the color, so a recycled row never keeps the previous
            // entry's status. The unpaid text is wrapped in <u> so that Html.fromHtml underlines
            // it, while the paid text passes through fromHtml as plain text.
            if (bean.isActive()) {
                tvStatus.setText(Html.fromHtml("已支付"));
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.color_tv_status_2));
            } else {
                tvStatus.setText(Html.fromHtml("<u>未支付</u>"));
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.color_tv_status_5));
            }

            tvTime.setText(bean.getPayMonth());
        }
    }
}
