/*
 * Lists property fee records in a RecyclerView and passes row taps to the listener held by the
 * base adapter. onCreateViewHolder inflates item_property_fee and binds its views.
 * onBindViewHolder fills in the name, address, phone, price and status from the record at that
 * position and then sets the row's click handler. The colour of the status text follows the
 * record's paid flag.
 */
package com.calnovia.manage.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.result.PropertyFeeResult;

import java.util.List;

public class PropertyFeeAdapter extends BaseRecyclerAdapter{

    private List<PropertyFeeResult.PropertyFeeListBean> items;

    private String category;

    public PropertyFeeAdapter(Context context, List<PropertyFeeResult.PropertyFeeListBean> items,
                              String category) {
        super(context);

        this.items = items;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindFee(items.get(position));

        // A new listener is set on every bind and replaces the one left from the row's previous
        // record; it passes the holder and the clicked view, not the position captured here.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemListener is inherited and may be unset, in which case the tap does nothing.
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, view);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_property_fee, parent, false);

        final ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.tv_address)
        TextView tvAddress;

        @Bind(R.id.tv_phone)
        TextView tvPhone;

        @Bind(R.id.tv_price)
        TextView tvPrice;

        @Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void bindFee(PropertyFeeResult.PropertyFeeListBean item) {
            tvName.setText(item.getName());
            tvAddress.setText(item.getAddress());
            tvPhone.setText(item.getPhone());
            // The price is joined to the yuan sign as text, so a price of 120 shows as ¥120.
            tvPrice.setText("¥" + item.getPrice());

            tvStatus.setText(item.getStatus());
            // Both branches set a colour because holders are reused; without the else a row could
            // keep the paid colour of an earlier record.
            if(item.isPaid()) {

                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.color_tv_status_6));
            }
            else {

                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.color_tv_status_5));
            }
        }
    }
}
