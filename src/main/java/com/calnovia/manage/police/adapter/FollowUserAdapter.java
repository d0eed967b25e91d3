/*
 * Lists key followed people. Each row shows a cover image, name, time added, address and identity
 * type, plus two icons whose visibility comes from the use type code. onBindViewHolder takes the
 * bean at the position and hands it to ViewHolder.bind, which fills every view. It then sets a
 * click listener that forwards to the inherited item listener when one exists.
 */
package com.calnovia.manage.police.adapter;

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
import com.calnovia.manage._comm.entity.bean.PoliceFollowerBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 重点关注人 布控中
 *
 */
public class FollowUserAdapter extends BaseRecyclerAdapter {

    /**
     * This is the caller's own list, not a copy, so the caller's changes appear once the adapter
     * is notified. It must not be null, because getItemCount reads its size.
     */
    private List<PoliceFollowerBean> data;

    public FollowUserAdapter(Context context, List<PoliceFollowerBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final PoliceFollowerBean bean = data.get(position);

        viewHolder.bind(bean);

        // The listener is set on every bind and checks itemListener only when a click happens, so
        // a listener assigned after binding still receives clicks.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, v);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_deployment_personnel, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.iv_card)
        ImageView ivCard;
        @Bind(R.id.iv_phone)
        ImageView ivPhone;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_enter)
        TextView tvEnter;
        @Bind(R.id.tv_address)
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(PoliceFollowerBean bean) {
            // Without a head image, the default head drawable is set explicitly, so a recycled row
            // does not keep another person's picture.
            if (bean.getHeadImage() != null) {
                Glide.with(itemView.getContext()).load(bean.getHeadImage().getCompressImage()).into(ivCover);
            } else {
                ivCover.setImageResource(R.drawable.ic_iv_head);
            }
            tvName.setText(bean.getName());
            tvTime.setText(bean.getAddTime());
            tvAddress.setText(bean.getAddress());

            // The use type picks the icons: 0 shows neither icon, 1 shows only the phone icon, 2
            // shows only the card icon, and 3 shows both.
            if (bean.getUseType().equals("0")) {
                ivCard.setVisibility(View.GONE);
                ivPhone.setVisibility(View.GONE);
            } else if (bean.getUseType().equals("1")) {
                ivCard.setVisibility(View.GONE);
                ivPhone.setVisibility(View.VISIBLE);
            } else if (bean.getUseType().equals("2")) {
                ivCard.setVisibility(View.VISIBLE);
                ivPhone.setVisibility(View.GONE);
            } else if (bean.getUseType().equals("3")) {
                ivCard.setVisibility(View.VISIBLE);
                ivPhone.setVisibility(View.VISIBLE);
            }
            // The identity type is wrapped in full-width parentheses, so a type of X is displayed
            // as （X）.
            tvType.setText("（" + bean.getIdentityType() + "）");
        }
    }
}
