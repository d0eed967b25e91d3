/*
 * Lists IdNameBean entries in a RecyclerView, showing only each bean's name in an item_id_name
 * row. Tapping a row hands its holder and the tapped view to the inherited itemListener, if one is
 * set.
 */
package com.calnovia.manage.housewarning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.bean.IdNameBean;

import java.util.List;

public class IdNameAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Kept by reference, so the row count follows the caller's list.
     */
    private List<IdNameBean> beans;

    public IdNameAdapter(Context context, List<IdNameBean> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final IdNameViewHolder holder = (IdNameViewHolder) viewHolder;
        holder.bindData(beans.get(position));

        // Replaced on each bind. The receiver gets the holder, from which it can work out which
        // row was tapped.
        holder.layoutContent.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != itemListener) {
                    itemListener.onItemClick(holder, v);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No getItemViewType override here, so holders are recycled across positions. That is
        // harmless because bindData rewrites the only changing view, the name text.
        return new IdNameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_id_name, parent, false));
    }

    public class IdNameViewHolder extends RecyclerView.ViewHolder {
        /**
         * The field name differs from its view id, layout_content_2.
         */
        @Bind(R.id.layout_content_2)
        RelativeLayout layoutContent;

        @Bind(R.id.tv_name)
        TextView tv_name;

        public IdNameViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(final IdNameBean bean) {
            tv_name.setText(bean.getName());
        }
    }

}
