/*
 * A two-level picker: a district list and a police station list, with the chosen row of each held
 * as an index. Picking a different district clears the station choice. Picking a station reports
 * that district's station list and the chosen index to selectListener.
 */
package com.calnovia.manage.police.widget;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseDialog;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import com.calnovia.manage._comm.entity.bean.PoliceStationListBean;
import com.calnovia.manage.comm.view.MyListView;

import java.util.List;

public class PoliceStationDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    @Bind(R.id.xlist_district)
    MyListView lvDistrict;
    @Bind(R.id.xlist_police)
    MyListView lvPolice;

    private BaseListAdapter districtAdapter, policeAdapter;
    private List<PoliceStationListBean> stationList;
    private int districtIndex, policeIndex;
    private OnItemSelectListener<CommNameCodeBean> selectListener;

    protected PoliceStationDialog() {
        super(null, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        switch (listView.getId()) {
            case R.id.xlist_district:
                // Only a change of district resets the station to -1 (none). Tapping the current
                // district again keeps the station choice.
                if (districtIndex != position) {
                    districtIndex = position;
                    policeIndex = -1;
                }
                districtAdapter.notifyDataSetChanged();
                // Both lists are redrawn because the station list shows the entries of the newly
                // chosen district.
                policeAdapter.notifyDataSetChanged();
                break;
            case R.id.xlist_police:
                policeIndex = position;
                policeAdapter.notifyDataSetChanged();
                // Uses districtIndex, so the reported list is always the currently chosen
                // district's stations.
                selectListener.onItemSelect(listView, stationList.get(districtIndex).getList(), policeIndex);
                break;
        }
    }

}
