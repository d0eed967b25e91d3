/*
 * Displays warning messages in a RecyclerView, showing each message's content and time and marking
 * unread ones with a visible indicator. Clicks on the row body and on the delete button both go to
 * the itemListener inherited from BaseRecyclerAdapter. The listener receives the holder and the
 * clicked view, so it must tell the two actions apart by the view.
 */
package com.calnovia.manage.housewarning.adapter;

import com.calnovia.manage.R;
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

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.MyMessageBean;

import java.util.List;

public class WarnMessageAdapter extends BaseRecyclerAdapter {
   private Context context;
   private List<MyMessageBean> messages;

   public WarnMessageAdapter(Context context, List<MyMessageBean> data) {
      super(context);
      this.context = context;
      this.messages = data;
   }

   @Override
   public int getItemCount() {
      // The list is held by reference, so the count follows later changes to it.
      return messages.size();
   }

   @Override
   public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      WarnMessageViewHolder viewHolder = (WarnMessageViewHolder) holder;
      final MyMessageBean bean = messages.get(position);
      viewHolder.bindMessage(bean);
      // A single listener serves both views and passes the clicked view along, so the callback can
      // distinguish the content area from the delete button.
      View.OnClickListener listener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // If no itemListener has been set, clicks are simply ignored.
            if (itemListener != null) {
               itemListener.onItemClick(holder, v);
            }
         }
      };
      viewHolder.layoutContent.setOnClickListener(listener);
      viewHolder.tvDelete.setOnClickListener(listener);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_warn_message, parent, false);
      WarnMessageViewHolder holder = new WarnMessageViewHolder(view);
      return holder;
   }

   public class WarnMessageViewHolder extends RecyclerView.ViewHolder {

      @Bind(R.id.layout_content) //内容布局
              LinearLayout layoutContent;

      @Bind(R.id.iv_read_status) //消息是否已读
              ImageView ivReadStatus;

      @Bind(R.id.tv_content) //消息内容
              TextView tvContent;

      @Bind(R.id.tv_time) //消息时间
              TextView tvTime;

      @Bind(R.id.tvDelete) //删除
              TextView tvDelete;

      public WarnMessageViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      void bindMessage(MyMessageBean bean) {
         // Read messages hide the indicator with INVISIBLE rather than GONE, so its space is kept
         // and the text lines up across read and unread rows.
         if (bean.isRead()) {
            ivReadStatus.setVisibility(View.INVISIBLE);
         } else {
            ivReadStatus.setVisibility(View.VISIBLE);
         }
         tvContent.setText(bean.getContent());
         // The time string is shown exactly as the bean provides it, with no formatting here.
         tvTime.setText(bean.getTime());
      }
   }
}
