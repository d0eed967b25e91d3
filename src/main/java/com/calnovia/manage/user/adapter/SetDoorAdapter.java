/*
 * Shows devices as rows with a name and a check box, where each box reflects the device's isHave
 * flag. The adapter keeps a reference to the list the caller passed in, so selectAll and
 * deselectAll change those shared beans in place and then redraw every row. Rows are inflated from
 * item_set_door and filled by the static holder. A row click is forwarded to the base adapter's
 * itemListener when one is set.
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
import com.calnovia.manage._comm.entity.bean.DeviceListBean;

import java.util.List;

public class SetDoorAdapter extends BaseRecyclerAdapter {

    private Context mContext;
    private List<DeviceListBean> devices;

    public SetDoorAdapter(Context context, List<DeviceListBean> devices) {
        super(context);
        mContext = context;
        this.devices = devices;
    }

    /**
     * Sets isHave on every device, then redraws so each box shows checked. An empty list only
     * triggers the redraw.
     */
    public void selectAll() {
        for (int i = 0; i < devices.size(); i++) {
            DeviceListBean deviceListBean = devices.get(i);
            deviceListBean.setIsHave(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Mirror of selectAll: clears isHave on every device before redrawing.
     */
    public void deselectAll() {
        for (int i = 0; i < devices.size(); i++) {
            DeviceListBean deviceListBean = devices.get(i);
            deviceListBean.setIsHave(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        DeviceListBean deviceListBean = devices.get(position);
        viewHolder.bind(deviceListBean);
        // Set on each bind because a recycled holder still carries the listener from its previous
        // row. The callback receives the holder, so the receiver can find the row's current
        // position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(viewHolder, v);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_set_door, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_card)
        TextView tvName;
        @Bind(R.id.cb)
        CheckBox cb;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Copies the name and the isHave flag into the row. No listener on the check box is set
         * here.
         */
        void bind(DeviceListBean deviceListBean) {
            tvName.setText(deviceListBean.getName());
            cb.setChecked(deviceListBean.isHave());
        }
    }
}
