/*
 * Shows a list of card entries, one row per entry with the card id and either a radio button for
 * selection or a delete control. Rows are inflated from a single layout and bound by position from
 * the list passed in at construction. Clicks on the row or on the delete control are passed, with
 * the holder and the clicked view, to the listener held by the base adapter.
 */
package com.calnovia.manage.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;

import java.util.List;

public class CardAdapter extends BaseRecyclerAdapter  {


    /**
     * The list is kept by reference, so changes the caller makes show up once the rows are bound
     * again.
     */
    private List<CardListDetailBean> beans;

    /**
     * Fixed at construction: true shows the radio button, false shows the delete control and makes
     * it clickable.
     */
    private boolean selectMode;

    /**
     * Stays null until setSelectedBeans is called, and null leaves every row unchecked.
     */
    private  List<CardListDetailBean> selectedBeans;


    public CardAdapter(Context context, List<CardListDetailBean> beans, boolean selectMode) {
        super(context);
        this.beans = beans;
        this.selectMode = selectMode;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_2,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        final CardListDetailBean bean=beans.get(position);
        holder.bindBean(bean);
        // One listener serves both the row and the delete control, so the receiver tells them
        // apart by the view passed in.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemViewClick(holder, v);
                }
            }
        };

        // The checked state is set in both branches on every bind because recycled holders keep
        // the previous row's state. Matching goes through the bean's equals, via contains.
        if (selectedBeans!=null&&selectedBeans.contains(bean)){
            holder.radioButton.setChecked(true);
        }else {
            holder.radioButton.setChecked(false);
        }
        holder.itemView.setOnClickListener(clickListener);
        if (selectMode){
            holder.radioButton.setVisibility(View.VISIBLE);
        }else {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(clickListener);
        }
    }


    /**
     * Only stores the list. Rows already on screen change only when they are bound again, for
     * example after a notify call.
     */
    public void setSelectedBeans(List<CardListDetailBean> selectedBeans) {
        this.selectedBeans = selectedBeans;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.radioButton)
        RadioButton radioButton;
        @Bind(R.id.delete)
        TextView delete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindBean(CardListDetailBean bean) {
            // The row title is the card id.
            tvName.setText(bean.getCardId());
        }
    }
}
