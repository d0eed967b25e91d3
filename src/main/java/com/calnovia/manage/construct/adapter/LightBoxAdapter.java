/*
 * Lists light boxes as named checkbox rows and tracks which boxes are chosen in selectedBeans.
 * That list is filled from three places. Rows are added when bound checked, either by the keyword
 * or by select-all. Checkbox clicks add or remove their row. selectByKeyword adds matching beans
 * that may never be bound. selectAll rebuilds the list outright and empties the keyword.
 * getSelectedBeans hands out the live list itself.
 */
package com.calnovia.manage.construct.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.CloudDoorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯柜adapter
 */
public class LightBoxAdapter extends BaseRecyclerAdapter {

    private List<CloudDoorBean> beans;
    /**
     * This list is shared by binding, click handling and selectAll; its order is the order in
     * which beans were added.
     */
    private List<CloudDoorBean> selectedBeans = new ArrayList<>();
    /**
     * Passed to every bindItem call as the default checked state of a row.
     */
    private boolean allSelected = false;
    /**
     * Comma-separated ids to preselect. selectAll empties it so that bindItem stops overriding the
     * select-all state.
     */
    private String keyword;

    public LightBoxAdapter(Context context, List<CloudDoorBean> beans,String keyword) {
        super(context);
        this.beans = beans;
        this.keyword = keyword;
    }

    /**
     * Adds the newly listed beans that the keyword checks, so a preselected box is chosen even if
     * its row is never bound.
     */
    public void selectByKeyword(List<CloudDoorBean> added) {
        if (!TextUtils.isEmpty(keyword)) {
            for (CloudDoorBean bean : added) {
                // Wrapping both sides in commas matches whole ids: keyword 3,45 becomes ,3,45,
                // which contains ,45, but not ,4, . The contains check keeps a bean from being
                // added twice.
                if (("," + keyword + ",").contains("," + bean.getId() + ",") && !selectedBeans.contains(bean)) {
                    selectedBeans.add(bean);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_light_box, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // bindItem sets the checkbox before the check below reads it, so whatever bindItem decided
        // is what gets recorded.
        holder.bindItem(beans.get(position), allSelected,keyword);
        // A row bound checked is added if absent. A row bound unchecked is not removed here, so an
        // entry leaves the list only through a click or selectAll.
        if (holder.selectLight.isChecked()) {
            if(!selectedBeans.contains(beans.get(position))) {
                selectedBeans.add(beans.get(position));
            }
        }
        // A CheckBox toggles itself before its click listener runs, so isChecked already returns
        // the new state.
        holder.selectLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.selectLight.isChecked()) {
                    selectedBeans.add(beans.get(position));
                } else {
                    RefreshNotifier.setRefreshing(false);
                    if(selectedBeans.contains(beans.get(position))) {
                        selectedBeans.remove(beans.get(position));
                    }
                }

            }
        });
    }

    //全选
    @SuppressLint("SetTextI18n")
    public void selectAll(boolean selected) {
        // Both branches empty the keyword and rebuild selectedBeans from scratch.
        // notifyDataSetChanged then rebinds every row, so each checkbox matches allSelected.
        allSelected = selected;
        if(selected) {
            keyword = "";
            selectedBeans.clear();
            selectedBeans.addAll(beans);
        } else {
            keyword = "";
            selectedBeans.clear();
        }
        notifyDataSetChanged();
    }

    public List<CloudDoorBean> getSelectedBeans() {
        // Returns the live list rather than a copy: later selections change what the caller holds,
        // and changes the caller makes reach the adapter.
        return selectedBeans;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the row it
        // was created for.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.light_box_name)
        TextView lightBoxName;
        @Bind(R.id.select_light)
        CheckBox selectLight;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * selectAll sets the default checked state; a non-empty keyword then replaces it for this
         * row.
         */
        void bindItem(CloudDoorBean bean, boolean selectAll,String keyword) {
            lightBoxName.setText(bean.getName());
            selectLight.setChecked(selectAll);
            // a non-empty keyword checks only the boxes whose id it lists
            if(!TextUtils.isEmpty(keyword)){
                // Whole ids are compared: keyword "12" does not check the box whose id is "2".
                selectLight.setChecked(("," + keyword + ",").contains("," + bean.getId() + ","));
            }
        }

    }
}
