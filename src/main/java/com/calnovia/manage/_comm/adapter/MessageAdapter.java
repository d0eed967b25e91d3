/*
 * Shows SepSystemUserMessage entries in a RecyclerView, each with a title taken from the message
 * type, the first part of the add time, the content, and a marker for unread messages.
 * onCreateViewHolder inflates the row into a MessageHolder whose views ButterKnife binds.
 * onBindViewHolder fills the row and sends taps on both the content area and the delete text to
 * the inherited item listener.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.SepSystemUserMessage;
import com.calnovia.manage._comm.enums.SystemUserMessageTypeEnum;

import java.util.List;

/**
 * 站内消息数据绑定适配器类
 */

public class MessageAdapter extends BaseRecyclerAdapter {

  private List<SepSystemUserMessage> messages;

  public MessageAdapter(Context context, List<SepSystemUserMessage> messages) {
    super(context);
    this.messages = messages;
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final MessageHolder viewHolder = (MessageHolder) holder;

    viewHolder.bindData(messages.get(position));

    // One listener serves both the row content and the delete text. The item listener receives the
    // tapped view and has to tell the two apart from it, for example by its id.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(viewHolder, v);
        }
      }
    };

    viewHolder.layoutContent.setOnClickListener(clickListener);
    viewHolder.tvDelete.setOnClickListener(clickListener);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    MessageHolder holder = new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    return holder;
  }

  public class MessageHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.layout_content)
    LinearLayout layoutContent;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.tv_content)
    TextView tvContent;

    @Bind(R.id.tv_delete)
    TextView tvDelete;

    public MessageHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void bindData(SepSystemUserMessage data) {
      tvContent.setText(data.getContent());
      // Keeps the first ten characters of the add time; the string must be at least that long,
      // otherwise substring throws StringIndexOutOfBoundsException.
      tvTime.setText(data.getAddTime().substring(0, 10));
      tvTitle.setText(SystemUserMessageTypeEnum.getDescriptionByCode(data.getType()));
      // Both branches set the left drawable, so a recycled row never keeps the unread marker of
      // the message it showed before; 0 means no drawable.
      if (data.isRead()) {
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      } else {
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tv_title, 0, 0, 0);
      }
    }
  }
}
