/*
 * Shows a ListView of MultiItemEntity names, with one row highlighted while selection mode is on.
 * Each row is inflated once and then reused through an ItemHolder kept in the view's tag, and
 * every row gets the layout params passed to the constructor. updateSelection sets the mode flag
 * and selected index that getView reads. In selection mode it redraws the whole list; otherwise it
 * recolours only the given row, and only if that row is on screen.
 */
package com.calnovia.manage.housewarning.adapter;

import com.calnovia.manage.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.List;

public class MultiItemListAdapter extends BaseAdapter {
   private Context context;
   private List<MultiItemEntity> items;
   /**
    * Applied to every row in getView, so all rows share this one sizing.
    */
   private AbsListView.LayoutParams layoutParams;
   /**
    * Until updateSelection turns this on, getView sets only the name and leaves the row's colour,
    * background and icon as they were.
    */
   private boolean inSelectionMode;
   /**
    * -1 matches no row, so every row draws unselected until a position is chosen.
    */
   private int selectedPosition = -1; //默认都没被选中

   public MultiItemListAdapter(Context context, List<MultiItemEntity> items,
                               AbsListView.LayoutParams mAbsListViewParams) {
      this.context = context;
      this.layoutParams = mAbsListViewParams;
      this.items = items;
   }

   @Override
   public int getCount() {
      // The list is held by reference, so changes to it appear after notifyDataSetChanged.
      return items.size();
   }

   @Override
   public Object getItem(int position) {
      return null;
   }

   @Override
   public long getItemId(int position) {
      return 0;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ItemHolder holder;
      MultiItemEntity item = items.get(position);
      if (convertView == null) {
         convertView = LayoutInflater.from(context).inflate(R.layout.item_multi_item_list, null);
         holder = new ItemHolder();
         holder.layoutContent = (LinearLayout) convertView.findViewById(R.id.layout_content);
         holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_item_icon);
         holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_info);
         // Storing the holder in the tag lets a recycled view skip these findViewById lookups.
         convertView.setTag(holder);
      } else {
         holder = (ItemHolder) convertView.getTag();
      }
      holder.tvName.setText(item.getName());
      if (inSelectionMode) {
         // Example: with selectedPosition 2, row 2 gets the highlight colour, background and icon,
         // and every other row gets the plain style. INVISIBLE keeps the icon's space, so the text
         // does not shift.
         if (selectedPosition == position) {//选中
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_tv_status_3));
            holder.layoutContent.setBackgroundResource(R.drawable.ic_layout_content);
            holder.ivSelected.setVisibility(View.VISIBLE);
         } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_tv_type));
            holder.layoutContent.setBackgroundResource(R.color.color_layout_content);
            holder.ivSelected.setVisibility(View.INVISIBLE);
         }
      }
      convertView.setLayoutParams(layoutParams);
      return convertView;
   }

   public void updateSelection(boolean inSelectionMode, int position, ListView mListView) {
      this.inSelectionMode = inSelectionMode;
      if (inSelectionMode) {//选中状态
         selectedPosition = position;
         notifyDataSetChanged();
      } else {//非选中状态
         //获取当前ListView的可视层次位置
         int visibleFirstPosition = mListView.getFirstVisiblePosition();
         int visibleEndPosition = mListView.getLastVisiblePosition();

         // Only rows from first to last visible have child views, and the children are indexed
         // from the first visible row. For example, position 7 with the first visible row at 5 is
         // child 2.
         if (position >= visibleFirstPosition && position <= visibleEndPosition) {
            final int visibleChildPosition = position - visibleFirstPosition;
            View view = mListView.getChildAt(visibleChildPosition);
            ItemHolder holder = (ItemHolder) view.getTag();
            // Only the text colour changes here, and nothing is redrawn, so other rows and this
            // row's background and icon stay as they were.
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_tv_status_3));
         }
      }
   }

   /**
    * Caches the three views looked up once per inflated row.
    */
   class ItemHolder {
      private LinearLayout layoutContent;//内容布局
      private TextView tvName;//名称
      private ImageView ivSelected;//选中标识
   }
}
