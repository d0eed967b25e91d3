/*
 * Shows one row per HouseRentUserBean by inflating item_register_renter and writing the user's
 * name and mobile into it. onCreateViewHolder builds a ViewHolder whose constructor binds the two
 * text views. onBindViewHolder then fills them for the position and wires a click that is
 * forwarded to the itemListener from the base class.
 */
package com.calnovia.manage.landlord.adapter;

import com.calnovia.manage.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.HouseRentUserBean;

import java.util.List;

public class RegisterRenterAdapter extends BaseRecyclerAdapter {

    private List<HouseRentUserBean> users;

    public RegisterRenterAdapter(Context context, List<HouseRentUserBean> users) {
        super(context);
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;

        viewHolder.bindData(users.get(position));
        // Each bind replaces the previous listener, so a recycled row reports the holder it now
        // belongs to. When no itemListener is set, the click is ignored.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_register_renter,
                parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Both texts are overwritten on every bind, which stops a recycled row from showing a
         * previous user's data.
         */
        void bindData(HouseRentUserBean bean) {
            tvName.setText(bean.getName());
            tvMobile.setText(bean.getMobile());
        }
    }
}
