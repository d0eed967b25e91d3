/*
 * Lists the people a police user follows. Each row shows the name, a status line and a mobile
 * number, and the name and status are tinted with the bean's status color. The status line is
 * built as HTML so that the follow type text after the status appears in red. Row clicks are
 * passed to the inherited item listener.
 */
package com.calnovia.manage.police.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.PoliceFollowerBean;

import java.util.List;

/**
 * 警员关注人
 *
 */
public class PoliceFollowerAdapter extends BaseRecyclerAdapter {

    private List<PoliceFollowerBean> data;

    public PoliceFollowerAdapter(Context context, List<PoliceFollowerBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PoliceFollowerBean bean = data.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(bean.getName());
        // The name and the status line take the same color from the bean, so both change together
        // with the status.
        viewHolder.tvName.setTextColor(bean.getStatusColor());
        viewHolder.tvStatus.setTextColor(bean.getStatusColor());
        // For example, status text A and follow type text B build A<font color="red">B</font>,
        // which Html.fromHtml renders as A followed by a red B.
        String source = bean.getStatusText() + "<font color=\"" + "red" + "\">" + bean.getFollowTypeText() + "</font>";
        viewHolder.tvStatus.setText(Html.fromHtml(source));
        viewHolder.tvPhone.setText(bean.getMobile());

        // itemListener is read when the click happens, so it can be set or replaced after the rows
        // are bound.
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

        View view = LayoutInflater.from(context).inflate(R.layout.item_police_follower, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_phone)
        TextView tvPhone;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
