/*
 * Displays MerchantPointsBean records in a RecyclerView, one row each, with mobile number,
 * merchant name, time and points amount. Rows are inflated in onCreateViewHolder, have their views
 * bound by ButterKnife in the ViewHolder, and are filled in onBindViewHolder from the list entry
 * at that position.
 */
package com.calnovia.manage._comm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.entity.bean.MerchantPointsBean;

import java.util.List;

/**
 * 商户积分明细
 */

public class MerchantBonusPointsRecordAdapter extends BaseRecyclerAdapter {
  /**
   * Kept by reference from the constructor and read for the count and for each row, so it must be
   * non-null.
   */
  private List<MerchantPointsBean> records;

  public MerchantBonusPointsRecordAdapter(Context context, List<MerchantPointsBean> records) {
    super(context);
    this.records = records;
  }

  @Override
  public int getItemCount() {
    return records.size();
  }

  /**
   * Only fills the row. No click listener is attached, so this adapter never calls the inherited
   * item listener.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.bindData(records.get(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_merchant_bonus_points_record, parent, false);
    return new ViewHolder(view);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_mch)
    TextView tv_mch;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_amount)
    TextView tv_amount;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void bindData(MerchantPointsBean data) {
      tv_mobile.setText(data.getMobile());
      tv_mch.setText(data.getMchName());
      tv_time.setText(data.getAddTime());
      // Uses the same format as the bonus points list, so 20 becomes 20积分.
      tv_amount.setText(data.getAmount() + "积分");
    }
  }
}
