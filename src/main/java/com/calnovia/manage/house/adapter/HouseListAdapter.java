/*
 * Shows UnitListBean units in a RecyclerView, one row per unit, with its name and a pair of counts
 * in parentheses. onCreateViewHolder inflates item_house_list, onBindViewHolder passes the unit at
 * that position to bindUnit, and row clicks go to itemListener when one is registered.
 */
package com.calnovia.manage.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.UnitListBean;

import java.util.List;

public class HouseListAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Held by reference as passed in. getItemCount and onBindViewHolder read it directly, so
     * changes show after a notify call.
     */
    private List<UnitListBean> units;

    public HouseListAdapter(Context context, List<UnitListBean> units) {
        super(context);
        this.context = context;
        this.units = units;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final UnitListBean unitListBean = units.get(position);
        final HouseViewHolder holder = (HouseViewHolder) viewHolder;
        holder.bindUnit(unitListBean);

        // A new listener replaces the old one on each bind. It forwards the holder and the clicked
        // view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null)
                    itemListener.onItemClick(viewHolder, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row keeps layout params from parent without being added to
        // it here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_house_list, parent, false);
        return new HouseViewHolder(view);
    }

    public class HouseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_house_address)
        TextView tvHouseAddress;
        @Bind(R.id.tv_house_status_num)
        TextView tvHouseStatusNum;

        public HouseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindUnit(UnitListBean unit) {
            tvHouseAddress.setText(unit.getName());
            // getHaveNum comes first and getBHouseNum second. For example, 5 and 12 give "(5/12)".
            tvHouseStatusNum.setText("(" + unit.getHaveNum() + "/" + unit.getBHouseNum() + ")");
        }
    }
}
