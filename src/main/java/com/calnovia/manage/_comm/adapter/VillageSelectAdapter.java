/*
 * Fills a ListView row list from item_village_choose for elements that are either VillageListBean
 * or VillageBean. getView inflates a row only when no recycled view is passed in, keeps its
 * ViewHolder in the view's tag, then binds the element and wires the row click to an optional
 * OnItemSelectListener. notifyDataSetChanged also warns the user when the list is empty.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.listener.OnItemSelectListener;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage._comm.entity.bean.VillageBean;
import com.calnovia.manage._comm.entity.bean.VillageListBean;

import java.util.List;

public class VillageSelectAdapter<T> extends BaseListAdapter {

    /**
     * Stored as given and not copied, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private List<T> villages;
    private OnItemSelectListener<T> itemClickListener;

    public VillageSelectAdapter(Context context, List<T> villages) {
        super(context);
        this.villages = villages;
    }

    @Override
    public int getCount() {
        return villages.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_village_choose, parent, false);
            viewHolder = new ViewHolder(view);
            // The tag carries the holder so a recycled row skips inflation and view lookup.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.bind(villages.get(position));

        // Each getView replaces the listener, so a recycled row reports its current position; the
        // callback receives the whole list and that position.
        viewHolder.item_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, villages, position);
            }
        });
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Each refresh of an empty list shows a long no-data toast after the base refresh.
        if (villages.size() == 0) {
            ToastUtils.showLong("当前没有数据");
        }
    }

    public void setOnItemClickListener(OnItemSelectListener<T> listener) {
        itemClickListener = listener;
    }

    class ViewHolder {

        @Bind(R.id.item_root)
        RelativeLayout item_root;

        @Bind(R.id.tvVillageName)
        TextView tvVillageName;

        @Bind(R.id.tvAddress)
        TextView tvAddress;

        @Bind(R.id.radioButton)
        RadioButton radioButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(T bean) {
            // 隐藏选择器.
            radioButton.setVisibility(View.GONE);

            // Any element that is not a VillageListBean is cast to VillageBean, so elements of
            // other types fail here; a null address in either type is shown as empty text.
            if (bean instanceof VillageListBean) {
                VillageListBean subBean = (VillageListBean) bean;

                tvVillageName.setText(subBean.getName());

                String address = "";
                if (subBean.getAddress() != null) address = subBean.getAddress();
                tvAddress.setText(address);
            } else {
                VillageBean subBean = (VillageBean) bean;

                tvVillageName.setText(subBean.getName());

                String address = "";
                if (subBean.getAddress() != null) address = subBean.getAddress();
                tvAddress.setText(address);
            }
        }
    }
}
