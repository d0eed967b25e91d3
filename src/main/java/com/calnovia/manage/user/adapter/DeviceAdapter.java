/*
 * Backs a list of devices with a check box on each row, where each DeviceListBean's isHave flag
 * records whether it is selected. getView reuses rows through a ViewHolder kept in the view's tag
 * and shows the device name and address. On each bind it marks as selected any device whose id
 * appears in the visitor's door list. Tapping a box toggles that device's flag, clears the
 * visitor's door list and refreshes the list.
 */
package com.calnovia.manage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.entity.bean.DeviceListBean;
import com.calnovia.manage._comm.entity.result.NewVisitorInfoResult;

import java.util.List;

public class DeviceAdapter extends BaseListAdapter {

    private List<DeviceListBean> devices;
    private NewVisitorInfoResult visitorInfo;

    public DeviceAdapter(Context context, List<DeviceListBean> devices,NewVisitorInfoResult visitorInfo) {
        super(context);
        this.devices = devices;
        this.visitorInfo = visitorInfo;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no recycled row, so a new row is inflated and its holder is
        // stored as the tag; otherwise the holder stored on the recycled view is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_device_select, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bindData(devices.get(position));
        if (holder.checkBox != null) {
            // pre-check devices that the visitor already has
            if(visitorInfo!=null&&visitorInfo.getDoorList()!=null){
                for(DeviceListBean deviceListBean :visitorInfo.getDoorList()){
                    if(deviceListBean.getId().equals(devices.get(position).getId())){
                        devices.get(position).setIsHave(true);
                    }
                }
            }
            holder.checkBox.setChecked(devices.get(position).isHave());
            // The row position is kept on the box, so the shared click handler reads from the view
            // itself which device to toggle.
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int positons = (int) v.getTag();
                    devices.get(positons).setIsHave(!devices.get(positons).isHave());
                    if(visitorInfo!=null){
                        // Without clearing the door list, the next getView would set isHave back
                        // to true for listed devices and undo an uncheck.
                        visitorInfo.setDoorList(null);
                    }
                    notifyDataSetChanged();
                }
            });
            holder.checkBox.setTag(position);

        }
        return view;
    }


    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder {
        @Bind(R.id.tv_device_name)
        TextView tvDeviceName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        TextView tvDetail;
        CheckBox checkBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb);
        }

        void bindData(DeviceListBean detailBean) {
            tvDeviceName.setText(detailBean.getName());
            tvDetail.setText(detailBean.getAddress());
        }
    }
}
