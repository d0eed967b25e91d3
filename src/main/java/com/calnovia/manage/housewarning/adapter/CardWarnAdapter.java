/*
 * Shows card warnings in a RecyclerView with a selection checkbox and action buttons on each row,
 * which displays a user name, last warning date and warning count. Taps on the content area and on
 * the add-to-whitelist, freeze and delete buttons go to the inherited itemListener. Checked rows
 * are tracked by bean id in selectedItems: bind reads it to restore each checkbox, and the
 * checkbox's click listener updates it. setSelectedItems replaces the selection and redraws, and
 * getSelectedItems hands out that same list.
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
import com.calnovia.manage._comm.entity.bean.CardWarnBean;
import com.calnovia.manage._comm.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class CardWarnAdapter extends BaseRecyclerAdapter {
    private List<CardWarnBean> items;
    private Context context;
    /**
     * Holds ids, not positions, so a selection stays with its bean when rows are rebound. The add
     * and remove guards keep each id in the list at most once.
     */
    private List<String> selectedItems = new ArrayList<>();
    public CardWarnAdapter(Context context, List<CardWarnBean> list){
        super(context);
        this.context = context;
        this.items = list;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HwMessageHolder hwMessageHolder = (HwMessageHolder)holder;
        CardWarnBean messageBean = items.get(position);
        hwMessageHolder.bind(messageBean);

        // The four views share one listener, and the receiver uses v to tell which of them was
        // tapped.
        OnViewClickListener listener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if(itemListener!=null){
                    itemListener.onItemClick(holder, v);
                }
            }
        };
        hwMessageHolder.layoutContent.setOnClickListener(listener);
        hwMessageHolder.tvAddToWhitelist.setOnClickListener(listener);
        hwMessageHolder.tvFreeze.setOnClickListener(listener);
        hwMessageHolder.tvDelete.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HwMessageHolder(LayoutInflater.from(context).inflate(R.layout.card_warn_item,parent,false));
    }

    public class HwMessageHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.checkbox)
        CheckBox checkBox;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_open_time)
        TextView tvOpenTime;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.layout_content)
        RelativeLayout layoutContent;
        @Bind(R.id.tv_add_to_white)
        TextView tvAddToWhitelist;
        @Bind(R.id.tv_freeze)
        TextView tvFreeze;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.swipe_menu_layout)
        SwipeMenuLayout swipeMenuLayout;
        public HwMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }

        void bind(final CardWarnBean bean){
            tvUserName.setText(bean.getUserName());
            tvOpenTime.setText("最后预警日期："+bean.getLastWarnDate());
            tvNum.setText("预警次数"+bean.getWarnCount());
            // The checkbox state is set from selectedItems on every bind, because a reused view
            // would otherwise keep whatever state it was last left in.
            if(selectedItems.contains(bean.getId())){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box when this runs, so isChecked gives the
                    // new state: checked adds the id, unchecked removes it.
                    if(checkBox.isChecked()){
                        if(!selectedItems.contains(bean.getId())){
                            selectedItems.add(bean.getId());
                        }
                    }else{
                        if(selectedItems.contains(bean.getId())){
                            selectedItems.remove(bean.getId());
                        }
                    }
                }
            });
        }

    }
    @SuppressLint("SetTextI18n")
    public void setSelectedItems(List<String> list){
        // Clearing first makes this a replacement, not a merge. The list must be non-null, and
        // notifyDataSetChanged rebinds every row so the checkboxes match.
        selectedItems.clear();
        selectedItems.addAll(list);
        notifyDataSetChanged();
    }

    public List<String> getSelectedItems(){
        // Returns the live list, not a copy, so it reflects later checkbox clicks and the caller's
        // edits change the selection directly.
        return selectedItems;
    }

    // Each position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores viewType, so every type inflates the same row. Because
        // RecyclerView pools holders by view type, a holder is reused only for the position that
        // created it.
        return position;
    }
}
