/*
 * Shows VillageBean search results in the platform's two-line row, name above address, and refills
 * recycled rows by position.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.entity.bean.VillageBean;

import java.util.List;

/**
 * Village search results: the name with the address under it.
 */
public class VillageSearchAdapter extends BaseListAdapter {

    /**
     * The adapter reads this list directly; after the list changes, notifyDataSetChanged must be
     * called for the ListView to show it.
     */
    private final List<VillageBean> villages;

    public VillageSearchAdapter(Context context, List<VillageBean> villages) {
        super(context);
        this.villages = villages;
    }

    @Override
    public int getCount() {
        return villages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated; a recycled one already has text1 and text2, so only
        // their text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        VillageBean village = villages.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(village.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(village.getAddress());
        return convertView;
    }
}
