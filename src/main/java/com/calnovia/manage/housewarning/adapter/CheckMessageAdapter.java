/*
 * Shows message rows in a RecyclerView. onCreateViewHolder inflates item_check_message into a
 * CheckMessageViewHolder. onBindViewHolder fills that holder from a MyMessageBean and sends taps
 * on both the content area and the delete button to the base class's itemListener. The listener
 * passes the holder and the clicked view, so the receiver tells a row tap from a delete by the
 * view.
 */
package com.calnovia.manage.housewarning.adapter;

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
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.bean.MyMessageBean;

import java.util.List;

/**
 * 消息列表适配器
 */

public class CheckMessageAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<MyMessageBean> items;

    public CheckMessageAdapter(Context context, List<MyMessageBean> items) {
        super(context);
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // Counts the caller's own list, which is kept by reference and not copied.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckMessageViewHolder viewHolder = (CheckMessageViewHolder) holder;
        viewHolder.bind(items.get(position));

        // One listener serves both views. It does nothing while itemListener is null.
        OnViewClickListener listener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemListener != null) itemListener.onItemClick(holder, v);
            }
        };
        viewHolder.layoutContent.setOnClickListener(listener);
        viewHolder.tvDelete.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_message, parent, false));
    }


    /**
     * Static, so it works only from the bean passed to bind and reads none of the adapter's
     * fields.
     */
    static class CheckMessageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_read_status)
        ImageView ivReadStatus;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.tv_delete)
        TextView tvDelete;

        public CheckMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final MyMessageBean bean) {
            // INVISIBLE hides the unread mark but keeps its space in the layout.
            if (bean.isRead()) {
                ivReadStatus.setVisibility(View.INVISIBLE);
            } else {
                ivReadStatus.setVisibility(View.VISIBLE);
            }

            tvName.setText(bean.getName());
            tvContent.setText(bean.getContent());
            tvTime.setText(bean.getTime());

            // Status "0", "1" and "2" each pick an icon. Any other value sets no image here, so
            // the view keeps the image it had before.
            switch (bean.getStatus()) {
                case "0":
                    ivStatus.setImageResource(R.drawable.ic_iv_status_2);
                    break;
                case "1":
                    ivStatus.setImageResource(R.drawable.ic_iv_status);
                    break;
                case "2":
                    ivStatus.setImageResource(R.drawable.ic_iv_status_3);
                    break;
            }

        }
    }
}
