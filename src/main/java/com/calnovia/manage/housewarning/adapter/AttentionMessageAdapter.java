/*
 * Shows attention messages in a RecyclerView, one row per MyMessageBean in the list passed to the
 * constructor. onCreateViewHolder inflates a row whose holder binds its views through ButterKnife,
 * and onBindViewHolder fills the row from the bean. Taps on the content area and on the delete
 * button are routed to the inherited itemListener. The adapter keeps the caller's list by
 * reference, so the caller changes that list and then notifies the adapter.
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

public class AttentionMessageAdapter extends BaseRecyclerAdapter{
    private List<MyMessageBean> messages;
    private Context context;
    public AttentionMessageAdapter(Context context, List<MyMessageBean> list){
        super(context);
        this.context = context;
        // The list is stored without copying and must be non-null, because getItemCount calls size
        // on it.
        this.messages = list;
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AttentionMessageViewHolder attentionMessageViewHolder = (AttentionMessageViewHolder)holder;

        MyMessageBean messageBean = messages.get(position);
        attentionMessageViewHolder.bind(messageBean);

        // One listener serves both clickable views: the clicked view v lets the receiver tell a
        // content tap from a delete tap, and the holder identifies the row. If no itemListener is
        // set, taps do nothing.
        OnViewClickListener listener = new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if(itemListener!=null){
                    itemListener.onItemClick(holder, v);
                }
            }
        };
        attentionMessageViewHolder.layoutContent.setOnClickListener(listener);
        attentionMessageViewHolder.tvDelete.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttentionMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.rcv_attention_message_item,parent,false));
    }

    public class AttentionMessageViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_read_status)
        ImageView ivReadStatus;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        @Bind(R.id.tv_door_name)
        TextView tvDoorName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_open_status)
        TextView tvOpenStatus;
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        public AttentionMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void bind(MyMessageBean messageBean){
            // The mobile view is hidden in every row of this list.
            tvMobile.setVisibility(View.GONE);
            // An unread message shows the indicator. A read one uses INVISIBLE rather than GONE,
            // so the indicator keeps its space and the row layout does not shift.
            if(messageBean.isRead()){
                ivReadStatus.setVisibility(View.INVISIBLE);
            }else{
                ivReadStatus.setVisibility(View.VISIBLE);
            }
            tvName.setText(messageBean.getName());
            tvDoorName.setText(messageBean.getDoorName());
            tvTime.setText(messageBean.getTime());
            tvOpenStatus.setText(messageBean.getOpenStatus());
        }
    }
}
