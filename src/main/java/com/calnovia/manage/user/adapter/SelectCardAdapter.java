/*
 * Lists CardListDetailBean cards in a RecyclerView with a check box on each row. Each bind shows
 * the card id and door name and forwards row clicks to itemListener. The box is ticked only when
 * the bean is in the list given to setSelectedCards. Its state is set on every bind, so recycled
 * rows don't keep a stale tick.
 */
package com.calnovia.manage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;
import com.calnovia.manage._comm.util.StringUtils;

import java.util.List;

public class SelectCardAdapter extends BaseRecyclerAdapter {
    private List<CardListDetailBean> cards;
    private Context context;
    /**
     * Null until setSelectedCards is called, and while it is null every box is unchecked.
     * Membership is tested with the list's contains, so it depends on the bean's equals.
     */
    private List<CardListDetailBean> selectedCards;

    public SelectCardAdapter(Context context, List<CardListDetailBean> cards) {
        super(context);
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CardListDetailBean cardListDetailBean = cards.get(position);
        holder.bindData(cardListDetailBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, view);
                }

            }
        });
        // Both branches set the box explicitly, because a recycled holder may still show the
        // previous card's state.
        if (selectedCards != null && selectedCards.contains(cardListDetailBean)) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_card, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps a reference to the given list without refreshing, so rows already on screen change
     * only when they are next bound.
     */
    public void setSelectedCards(List<CardListDetailBean> selectedCards) {
        this.selectedCards = selectedCards;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_door)
        TextView tvDoor;
        @Bind(R.id.cb)
        CheckBox cb;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(CardListDetailBean cardListDetailBean) {
            tvName.setText(cardListDetailBean.getCardId());
            // The door line is hidden when the door name is empty, leaving only the card id in the
            // row.
            if (!StringUtils.isEmptyString(cardListDetailBean.getDoorName())) {
                tvDoor.setVisibility(View.VISIBLE);
                tvDoor.setText(cardListDetailBean.getDoorName());
            } else {
                tvDoor.setVisibility(View.GONE);
            }
        }
    }
}
