/*
 * Lists MultiItemEntity items, one row each, from item_house_manage. bindEntity sets only the unit
 * name. onBindViewHolder also resets the expand icon and forwards row clicks to itemListener from
 * BaseRecyclerAdapter when one is registered.
 */
package com.calnovia.manage.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.List;

public class HouseManageAdapter extends BaseRecyclerAdapter {

    private List<MultiItemEntity> entities;

    public HouseManageAdapter(Context context, List<MultiItemEntity> entities) {
        super(context);
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final MultiItemEntity entity = entities.get(position);
        holder.bindEntity(entity);

        // One listener is built per bind and captures this holder. It is attached only to
        // itemView, so only taps on the whole row reach itemListener.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemListener != null)
                    itemListener.onItemClick(holder, v);
            }
        };

        // The icon is set on every bind, so a reused row shows ic_iv_extend whatever image its
        // view held before.
        holder.ivExtend.setImageResource(R.drawable.ic_iv_extend);

        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext comes from BaseRecyclerAdapter, which received the constructor's context.
        // attachToRoot false leaves adding the row to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_house_manage, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_unit_name)
        TextView tvUnitName;
        @Bind(R.id.iv_extend)
        ImageView ivExtend;
        @Bind(R.id.layout_extend)
        LinearLayout layoutExtend;
        @Bind(R.id.tv_house_delete)
        TextView tvHouseDelete;
        @Bind(R.id.tv_house_msg)
        TextView tvHouseMsg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindEntity(MultiItemEntity entity) {
            // Only the name is written here. The other bound views keep whatever the inflated
            // layout gives them.
            tvUnitName.setText(entity.getName());
        }
    }
}
