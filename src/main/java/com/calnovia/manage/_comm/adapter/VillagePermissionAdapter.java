/*
 * Shows each VillagePermissionBean in the platform's two-line list row: the display text on top
 * and the joined place parts below. Rows are recycled and refilled by position.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.entity.bean.VillagePermissionBean;

import java.util.List;

/**
 * Villages the user may switch to: the name, with province, city, district and street under it.
 */
public class VillagePermissionAdapter extends BaseListAdapter {

    private final List<VillagePermissionBean> villages;

    public VillagePermissionAdapter(Context context, List<VillagePermissionBean> villages) {
        super(context);
        this.villages = villages;
    }

    @Override
    public int getCount() {
        return villages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against the parent without attaching, so it gets list layout
            // parameters while the ListView adds it itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        VillagePermissionBean village = villages.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(village.getDisplayText());
        // Null parts are skipped and the rest are joined with no separator; e.g. province A, city
        // null, district C and street D give ACD.
        StringBuilder place = new StringBuilder();
        for (String part : new String[]{village.getProvince(), village.getCity(), village.getDistrict(), village.getStreet()}) {
            if (part != null) place.append(part);
        }
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(place);
        return convertView;
    }
}
