/*
 * Lists guide entries from BannerBean items in a RecyclerView, with each row showing the entry's
 * name. Tapping a row opens H5ContainerActivity with the entry's click URL under "urlData" and its
 * name under "title". Rows are inflated from item_use_guide, and their views are bound through
 * ButterKnife.
 */
package com.calnovia.manage.housewarning.adapter;

import com.calnovia.manage.R;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.activity.H5ContainerActivity;
import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.entity.bean.BannerBean;

import java.util.List;

public class UseGuideAdapter extends BaseRecyclerAdapter {

   private Context context;
   private List<BannerBean> bannerBeanList;

   public UseGuideAdapter(Context context, List<BannerBean> bannerBeanList) {
      super(context);
      this.context = context;
      this.bannerBeanList = bannerBeanList;
   }

   @Override
   public int getItemCount() {
      // The list is held by reference, so the count tracks later changes to it.
      return bannerBeanList.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      UseGuideViewHolder viewHolder = (UseGuideViewHolder) holder;
      // The listener captures this final value, and rebinding a recycled holder replaces the
      // listener, so a tap always opens the entry currently shown.
      final BannerBean bannerBean = bannerBeanList.get(position);
      viewHolder.bindBanner(bannerBean);
      holder.itemView.setOnClickListener(new OnViewClickListener() {
         @Override
         public void onViewClick(View v) {
            Intent intent = new Intent(context, H5ContainerActivity.class);
            intent.putExtra("urlData", bannerBean.getClickUrl());
            intent.putExtra("title", bannerBean.getName());
            context.startActivity(intent);
         }
      });
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_use_guide, parent, false);
      UseGuideViewHolder viewHolder = new UseGuideViewHolder(view);
      return viewHolder;
   }

   public class UseGuideViewHolder extends RecyclerView.ViewHolder {

      @Bind(R.id.tv_title)//标题
      TextView tvTitle;

      @Bind(R.id.iv_more)//更多
      ImageView ivMore;

      public UseGuideViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      void bindBanner(BannerBean bannerBean) {
         // Only the title is set; ivMore keeps whatever state the layout gives it.
         tvTitle.setText(bannerBean.getName());
      }
   }
}
