/*
 * Shows police users as expandable rows, each with the user's real name and phone. Only the row
 * whose position equals selectedPosition gets the open indicator and a visible nested list of that
 * user's villages. toggleSelection is the only code here that changes selectedPosition, and it
 * redraws the old and new rows so onBindViewHolder renders their new state. Each village row is
 * filled by VillageViewHolder, which is handed the user's code, and row clicks go to the inherited
 * item listener.
 */
package com.calnovia.manage.police.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.PoliceUserBean;
import com.calnovia.manage._comm.entity.bean.VillageChooseBean;
import com.calnovia.manage._comm.util.ListViewUtils;
import com.calnovia.manage.comm.view.MyListView;

import java.util.List;

/**
 * 选择警员服务片区
 *
 */
public class ChoosePoliceAreaAdapter extends BaseRecyclerAdapter {

    private List<PoliceUserBean> data;

    /**
     * At most one row is open at a time, and -1 means none is open; toggleSelection returns it to
     * -1 when the open row is chosen again.
     */
    private int selectedPosition = -1;// 没有选中时的位置

    public ChoosePoliceAreaAdapter(Context context, List<PoliceUserBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final PoliceUserBean policeUserBean = data.get(position);
        List<VillageChooseBean> villageList = policeUserBean.getVillageList();
        // Rows are recycled, so both branches set the indicator and the list visibility; otherwise
        // a row could keep the open look from the position it last showed.
        if (position == selectedPosition) {
            viewHolder.ivIndicator.setImageResource(R.drawable.ic_iv_indicator_2);
            // A null village list clears the list's adapter, but the list is
            // still made visible.
            if (villageList != null) {
                // A new list adapter is built on every bind of the open row and captures
                // villageList and policeUserBean, so it reads the villages of the user at this
                // position.
                viewHolder.listView.setAdapter(new BaseListAdapter(context) {

                    @Override
                    public int getCount() {
                        return villageList.size();
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        final VillageChooseBean bean = villageList.get(position);
                        VillageViewHolder villageViewHolder;
                        // The village row view is inflated only when no convertView is offered,
                        // and its VillageViewHolder is kept in the tag so later calls just rebind
                        // it.
                        if (convertView == null) {
                            convertView = inflater.inflate(R.layout.item_village, null);
                            villageViewHolder = new VillageViewHolder(convertView);
                            convertView.setTag(villageViewHolder);
                        } else {
                            villageViewHolder = (VillageViewHolder) convertView.getTag();
                        }
                        villageViewHolder.bind(bean, policeUserBean.getCode());
                        return convertView;
                    }
                });
                // This runs after the adapter is set, so the height is worked out against the new
                // village rows.
                ListViewUtils.setListViewHeight(viewHolder.listView);
            } else {
                viewHolder.listView.setAdapter(null);
            }
            viewHolder.listView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivIndicator.setImageResource(R.drawable.ic_iv_indicator);
            viewHolder.listView.setVisibility(View.GONE);
        }

        viewHolder.tvName.setText(policeUserBean.getRealName());
        viewHolder.tvPhone.setText(policeUserBean.getPhone());

        // The click listener is attached only if itemListener is non-null at bind time, so a
        // listener set later reaches a row only after that row is bound again.
        if (itemListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(viewHolder, v);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_police_area, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 选中位置
     *
     * @param position //位置
     */
    public void toggleSelection(int position) {
        // For example, with row 2 open, toggleSelection(5) redraws row 2 closed and then row 5
        // open. Calling toggleSelection(5) again sets the value to -1 and redraws row 5 closed.
        if (selectedPosition != position) {
            notifyItemChanged(selectedPosition);
            selectedPosition = position; // 新的位置
            notifyItemChanged(selectedPosition);
        } else { // 再次点击收起
            selectedPosition = -1;
            notifyItemChanged(position);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.iv_indicator)
        ImageView ivIndicator;
        @Bind(R.id.list_village)
        MyListView listView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
