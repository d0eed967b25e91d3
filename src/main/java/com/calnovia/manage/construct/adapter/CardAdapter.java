/*
 * Lists cards by id in a RecyclerView and lets the user pick at most one. selectedPosition records
 * the picked row, and the caller-supplied selectedItems list is emptied and refilled with that
 * row's bean on every pick. notifyDataSetChanged then rebinds every row, so only the picked row's
 * radio button stays checked.
 */
package com.calnovia.manage.construct.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.bean.CardListDetailBean;

import java.util.List;

public class CardAdapter extends BaseRecyclerAdapter {
  private int selectedPosition = -1; // 没有默认选中.
  private List<CardListDetailBean> items;
  private List<CardListDetailBean> selectedItems;

  public CardAdapter(Context context, List<CardListDetailBean> items) {
    super(context);
    this.items = items;
  }

  public List<CardListDetailBean> getSelectedItems() {
    return selectedItems;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    // 获取卡信息
    final CardListDetailBean item = items.get(position);

    viewHolder.bindCard(item);

    // The radio state is set on every bind because holders are reused. Without the else branch, a
    // recycled holder that was checked would show its check on another card.
    if (selectedPosition == position) {
      viewHolder.radioButton.setChecked(true);
    } else {
      viewHolder.radioButton.setChecked(false);
    }

    viewHolder.itemView.setOnClickListener(new OnViewClickListener() {
      @Override public void onViewClick(View view) {
        viewHolder.radioButton.setChecked(true);
        selectedPosition = position;
        // setSelectedItems must have been called before any row is tapped, because this line
        // clears that list and the next one adds to it. Tapping row 3 after row 1 leaves
        // selectedPosition at 3 and the list holding only row 3's bean.
        selectedItems.clear();
        selectedItems.add(item);
        notifyDataSetChanged(); // 通知 Adapter 更新界面
      }
    });
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
    return new ViewHolder(view);
  }

  /**
   * Keeps the caller's own list, so the caller sees each pick in that list without calling
   * getSelectedItems.
   */
  public void setSelectedItems(List<CardListDetailBean> selectedItems) {
    this.selectedItems = selectedItems;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tvName) TextView tvName;
    @Bind(R.id.radio_button) RadioButton radioButton;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    void bindCard(CardListDetailBean bean) {
      tvName.setText(bean.getCardId());
    }
  }
}
