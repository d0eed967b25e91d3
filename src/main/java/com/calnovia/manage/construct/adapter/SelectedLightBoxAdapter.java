/*
 * Shows a read-only list of light box names. It reuses the item_light_box row, hiding the checkbox
 * and centering the name. Rows are read from whatever list the adapter holds at the time. setNames
 * swaps that list but sends no notification, so the new names appear only after the caller
 * notifies the adapter.
 */
package com.calnovia.manage.construct.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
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
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;

import java.util.List;

public class SelectedLightBoxAdapter extends BaseRecyclerAdapter {
    private List<String> names;

    public SelectedLightBoxAdapter(Context context,List<String> names) {
        super(context);
        this.names = names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_light_box, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.bindName(names.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at its own position.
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
         * Each bind logs the name at error level. It then centers the text and hides the checkbox,
         * which the shared light box layout otherwise shows.
         */
        void bindName(String name) {
            Log.e("name",name);
            lightBoxName.setText(name);
            lightBoxName.setGravity(Gravity.CENTER);
            selectLight.setVisibility(View.GONE);
        }

    }
}
