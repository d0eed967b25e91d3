/*
 * Shows card assignments with a swipe-to-reveal delete. Each row gives the card number, building
 * and door, the holder's name with an optional mobile, and a colored status. Clicks on the content
 * area or the delete action first close the swipe menu and then go, with the holder and the
 * clicked view, to the base adapter's listener. Swiping is switched on or off at each bind from a
 * global setting flag.
 */
package com.calnovia.manage.card.adapter;

import com.calnovia.manage.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.util.SettingFlags;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.view.SwipeMenuLayout;

import java.util.List;

public class CardSetAdapter extends BaseRecyclerAdapter  {

    private List<CardListDetailBean> items;

    public CardSetAdapter(Context context, List<CardListDetailBean> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_set,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        holder.bindBean(items.get(position));

        // Closing the menu first means a tap on delete or on the content never leaves the row
        // swiped open.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeRefreshLayout.closeMenu();
                if (itemListener != null) {
                    itemListener.onItemViewClick(holder, v);
                }
            }

        };
        holder.tvDelete.setOnClickListener(clickListener);
        holder.layoutContent.setOnClickListener(clickListener);
        // Set on every bind because holders are recycled; swiping works only when
        // SettingFlags.isFlagIHas2 returns true.
        if (!SettingFlags.isFlagIHas2()) {
            holder.swipeRefreshLayout.setSwipeEnable(false);
        } else {
            holder.swipeRefreshLayout.setSwipeEnable(true);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_house)
        TextView tvHouse;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tvDelete)
        TextView tvDelete;
        @Bind(R.id.swipeRefreshLayout)
        SwipeMenuLayout swipeRefreshLayout;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindBean(CardListDetailBean bean) {
            tvNum.setText(bean.getCardId());
            String name = bean.getName();
            // Names longer than 13 characters become their first 10 characters plus "***", so a
            // 15-character name shows as 13 characters. getName must be non-null here because
            // length is called on it directly.
            if (name.length() > 13) {
                name = name.substring(0, 10);
                name += "***";
            }
            if (!StringUtils.isEmptyString(bean.getMobile())) {
                // The layout choice reads the untruncated name. Five or more characters puts the
                // mobile on a second line; fewer puts it in full-width parentheses, so a
                // 3-character name gives name（mobile）.
                if (bean.getName().length() >= 5) {
                    tvName.setText(name + "\n" + bean.getMobile());
                } else {
                    tvName.setText(name + "（" + bean.getMobile() + "）");
                }
            }else{
                tvName.setText(name);
            }
            // The building and the door name are joined with no separator.
            tvHouse.setText(bean.getBuilding() + bean.getDoorName());
            tvStatus.setText(bean.getDistStatusText());
            // Each status code "1", "0", "-1" and "2" picks a color, and any other code sets no
            // color here. getDistStatus must be non-null because equals is called on it directly.
            if (bean.getDistStatus().equals("1")) {
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.color_tv_status));
            } else if (bean.getDistStatus().equals("0")) {
                // Code "0" uses a color state list rather than a single color.
                tvStatus.setTextColor(tvStatus.getResources().getColorStateList(R.color.color_tv_status_3));
            } else if (bean.getDistStatus().equals("-1")) {
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.color_tv_status_4));
                // Code "-1" replaces the name and mobile text with the add time.
                tvName.setText(bean.getAddTime());
            } else if (bean.getDistStatus().equals("2")) {
                tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.color_tv_status_3));
            }
        }
    }
}
