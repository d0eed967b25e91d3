/*
 * Lists MerchantPointsBean entries in a RecyclerView, with each row showing an address, a points
 * amount and an expand icon. onCreateViewHolder inflates the row, and the ViewHolder binds its
 * views with ButterKnife. onBindViewHolder fills the texts, resets the icon and forwards a tap
 * anywhere on the row to the inherited item listener.
 */
package com.calnovia.manage._comm.adapter;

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
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.MerchantPointsBean;

import java.util.List;

public class MerchantBonusPointsAdapter extends BaseRecyclerAdapter {
  /**
   * The caller's list, kept by reference; it must not be null, because getItemCount reads its
   * size.
   */
  private List<MerchantPointsBean> points;

  public MerchantBonusPointsAdapter(Context context, List<MerchantPointsBean> points) {
    super(context);
    this.points = points;
  }

  @Override
  public int getItemCount() {
    return points.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.bindData(points.get(position));
    // Made anew on each bind so it refers to the current holder; taps are dropped while no item
    // listener is set.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemListener != null) {
          itemListener.onItemClick(viewHolder, v);
        }
      }
    };

    // Set on every bind, so a reused row always starts from this drawable, whatever image its
    // previous use left.
    viewHolder.ivExtend.setImageResource(R.drawable.ic_iv_extend);
    viewHolder.itemView.setOnClickListener(clickListener);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_merchant_bonus_points, parent, false);
    return new ViewHolder(view);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_house)
    TextView tv_house;
    @Bind(R.id.ivExtend)
    ImageView ivExtend;
    @Bind(R.id.tv_amount)
    TextView tv_amount;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void bindData(MerchantPointsBean data) {
      tv_house.setText(data.getAddress());
      // Appends 积分 to the amount, so an amount of 20 is shown as 20积分.
      tv_amount.setText(data.getAmount() + "积分");
    }
  }
}
