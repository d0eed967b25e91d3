/*
 * Lists devices for the user to mark, each in an item_choose_bind_door row with a name, a place
 * label and a radio button. bindDevice sets the button from the bean's isHave flag. A row tap
 * flips the button and then passes the holder and the tapped view to the inherited itemListener. A
 * choice only lasts if it is kept in the beans, because each bind resets the button from them.
 */
package com.calnovia.manage.construct.adapter;

import android.annotation.SuppressLint;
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
import com.calnovia.manage._comm.entity.bean.DeviceListBean;

import java.util.List;

public class ChooseBindDoorAdapter extends BaseRecyclerAdapter {
    private Context context12;
    private List<DeviceListBean> devices;

    public ChooseBindDoorAdapter(Context context, List<DeviceListBean> devices) {
        super(context);
        this.context12 = context;
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final DoorViewHolder doorHolder = (DoorViewHolder) holder;
        doorHolder.bindDevice(devices.get(position));

        doorHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip only changes the view and is not written to the bean, so the next bind
                // restores bean.isHave(). Because the flip runs before the listener, the listener
                // can read the new checked state from the holder.
                doorHolder.radioButton.setChecked(!doorHolder.radioButton.isChecked());
                if (itemListener != null) {
                    itemListener.onItemClick(holder, v);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new DoorViewHolder(LayoutInflater.
                from(context12).inflate(R.layout.item_choose_bind_door, parent, false));
    }


    public class DoorViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.radio_button)
        RadioButton radioButton;
        @Bind(R.id.tvDeviceName)
        TextView tvDeviceName;
        @Bind(R.id.tvPlace)
        TextView tvPlace;

        public DoorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * Sets every view on each bind, so a recycled holder can't keep another device's name,
         * label or check.
         */
        void bindDevice(DeviceListBean bean) {
            tvDeviceName.setText(bean.getName());

            // doorType "1", "2", "3" and "5" each map to a fixed label. Any other code clears
            // the text on tvPlace.
            switch (bean.getDoorType()) {
                case "1":
                    tvPlace.setText("云盒");
                    break;
                case "2":
                    tvPlace.setText("1403-A");
                    break;
                case "3":
                    tvPlace.setText("H2600");
                    break;
                case "5":
                    tvPlace.setText("1403-H");
                    break;
                default:
                    tvPlace.setText("");
                    break;
            }

            radioButton.setChecked(bean.isHave());
        }
    }


}
