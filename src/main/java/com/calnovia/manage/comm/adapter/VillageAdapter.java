/*
 * Shows villages as rows with a name, an address and a radio button, and keeps at most one row
 * selected. Each row view is inflated once and reused with its holder kept in the view's tag.
 * Every getView fills the texts and sets the radio from selectedPosition. A radio tap stores that
 * row's index and refreshes the list, so only that row shows checked.
 */
package com.calnovia.manage.comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.base.BaseAdapter;
import com.calnovia.manage.comm.entity.Village;

import java.util.List;

public class VillageAdapter extends BaseAdapter {
    private List<Village> villages;
    /**
     * -1 means no row is selected, since it matches no list index.
     */
    private int selectedPosition = -1;// 选中的位置

    public VillageAdapter(Context context, List<Village> villages) {
        super(context);
        this.villages = villages;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // The list given to the constructor is read directly here, so it must not be null.
        return villages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_switch_village, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindVillage(villages.get(position));

        // Both branches are needed because a reused row view keeps the checked state of the row it
        // showed before.
        if (position == selectedPosition) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // The index travels with the button, so the listener reads the row the view shows now; a
        // tap on row 3 sets selectedPosition to 3, and the refresh unchecks the previous row.
        holder.radioButton.setTag(position);// 为了保存点击位置

        holder.radioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int p = (int) v.getTag();
                setSelectedPosition(p);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_villageName)
        TextView tvVillageName;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.radioButton)
        RadioButton radioButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bindVillage(Village village) {
            tvVillageName.setText(village.getName());
            tvAddress.setText(village.getAddress() != null ? village.getAddress() : "");
        }
    }
}
