/*
 * Shows door-opening records in a RecyclerView, grouped under date headers. onBindViewHolder
 * passes each record to its holder together with the records before and after it. The holder shows
 * a date header only when the record's day differs from the previous record's day, so same-day
 * records share one header only when they are adjacent. It shows the footer view only on the last
 * item, and it shortens long names and door names. Tapping a row opens OpenDoorRecordDetail with
 * the record's id and type.
 */
package com.calnovia.manage.housewarning.adapter;

import com.calnovia.manage.R;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage._comm.base.BaseRecyclerAdapter;
import com.calnovia.manage._comm.listener.OnViewClickListener;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.DateUtils;
import com.calnovia.manage._comm.entity.bean.OpenRecordBean;
import com.calnovia.manage.housewarning.activity.OpenDoorRecordDetail;

import java.util.Calendar;
import java.util.List;

public class OpenRecordAdapter extends BaseRecyclerAdapter {
   private Context context;
   private List<OpenRecordBean> records;

   public OpenRecordAdapter(Context context, List<OpenRecordBean> data) {
      super(context);
      this.context = context;
      this.records = data;
   }

   @Override
   public int getItemCount() {
      // The list is held by reference, so the count follows any later changes to it.
      return records.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      NewOpenDoorRecordViewHolder viewHolder = (NewOpenDoorRecordViewHolder) holder;
      OpenRecordBean beforeBean = null;
      OpenRecordBean nowBean = records.get(position);
      OpenRecordBean nextBean = null;
      // Position 0 has no previous record, so beforeBean stays null, isSameDay returns false, and
      // the first row always shows a date header.
      if (position - 1 >= 0) {
         beforeBean = records.get(position - 1);
      }
      // The last position has no next record, so nextBean stays null and bindRecord shows
      // layoutView.
      if (position + 1 < records.size()) {
         nextBean = records.get(position + 1);
      }
      viewHolder.bindRecord(beforeBean, nowBean, nextBean);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflating with the parent but attachToRoot false lets the RecyclerView supply layout
      // params while it attaches the view itself.
      View view = LayoutInflater.from(context).inflate(R.layout.item_open_record, parent, false);
      NewOpenDoorRecordViewHolder holder = new NewOpenDoorRecordViewHolder(view);
      return holder;
   }

   public class NewOpenDoorRecordViewHolder extends RecyclerView.ViewHolder {

      @Bind(R.id.tv_time)//开门日期
      TextView tvTime;

      @Bind(R.id.layout_date)//开门日期
      LinearLayout layoutDate;

      @Bind(R.id.view_begin)
      View viewBegin;

      @Bind(R.id.view_last)
      View viewLast;

      @Bind(R.id.layout_content)//内容布局
      RelativeLayout layoutContent;

      @Bind(R.id.layout_time_line)//时间线布局
      LinearLayout layoutTimeLine;

      @Bind(R.id.tv_open_time)//开门时间
      TextView tvOpenTime;

      @Bind(R.id.tv_name)//姓名
      TextView tvName;

      @Bind(R.id.tv_door_name)//门锁名称
      TextView tvDoorName;

      @Bind(R.id.iv_more)//更多
      ImageView ivMore;

      @Bind(R.id.tv_open_type)//开门方式
      TextView tvOpenType;

      @Bind(R.id.layout_view)//最后一项时显示
      View layoutView;

      public NewOpenDoorRecordViewHolder(View itemView) {
         super(itemView);
         // Fills the @Bind fields through the holder's ViewBinder, so bindRecord can use them.
         ButterKnife.bind(this, itemView);
      }

      void bindRecord(OpenRecordBean beforeBean, OpenRecordBean nowBean, OpenRecordBean nextBean) {
         Calendar beforeCalendar = null;
         Calendar nowCalendar;
         if (beforeBean != null) {
            beforeCalendar = Calendar.getInstance();
            beforeCalendar.setTime(DateUtils.parseDate(beforeBean.getOpenTime()));
         }
         // A following record hides the footer, so only the last item shows layoutView.
         if (nextBean != null) {
            Calendar nextCalendar = Calendar.getInstance();
            nextCalendar.setTime(DateUtils.parseDate(nextBean.getOpenTime()));
            layoutView.setVisibility(View.GONE);
         } else {
            layoutView.setVisibility(View.VISIBLE);
         }
         nowCalendar = Calendar.getInstance();
         nowCalendar.setTime(DateUtils.parseDate(nowBean.getOpenTime()));
         // Names longer than 6 characters are cut to 6 plus "***"; for example, "Alexander"
         // becomes "Alexan***", while a 6-character name is shown whole.
         if (!StringUtils.isEmptyString(nowBean.getName()) && nowBean.getName().length() > 6) {
            tvName.setText(nowBean.getName().substring(0, 6) + "***");
         } else {
            tvName.setText(nowBean.getName());
         }
         // The same rule with a 10-character limit: "Front Gate Building" becomes "Front Gate***".
         if (!StringUtils.isEmptyString(nowBean.getDoorName()) && nowBean.getDoorName().length() > 10) {
            tvDoorName.setText(nowBean.getDoorName().substring(0, 10) + "***");
         }else {
            tvDoorName.setText(nowBean.getDoorName());
         }

         // Two records at 09:00 and 18:30 on the same day share one header, shown above whichever
         // of them comes first in the list.
         if (isSameDay(beforeCalendar, nowCalendar)) {//同一天，不显示时间标识
            layoutDate.setVisibility(View.GONE);
         } else {
            Calendar todayCalendar = Calendar.getInstance();
            int toMonth = todayCalendar.get(Calendar.MONTH);
            int toYear = todayCalendar.get(Calendar.YEAR);
            int nowMonth = nowCalendar.get(Calendar.MONTH);
            int nowYear = nowCalendar.get(Calendar.YEAR);
            if (toYear == nowYear && toMonth == nowMonth) {
               todayCalendar.get(Calendar.DAY_OF_MONTH);
               nowCalendar.get(Calendar.DAY_OF_MONTH);
            }
            layoutDate.setVisibility(View.VISIBLE);
            // Calendar.MONTH counts from 0, so a March date has MONTH 2 and is shown as 3月.
            tvTime.setText(String.format("%d年%d月%d日", nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH) + 1, nowCalendar.get(Calendar.DAY_OF_MONTH)));
         }
         // Every row shows its own 24-hour time of day, whether or not it has a header.
         tvOpenTime.setText(DateUtils.formatDate(nowCalendar, "HH:mm:ss"));
         tvOpenType.setText(nowBean.getOpenType());
         // Each bind installs a new listener over the old one, so a recycled row opens the record
         // it currently shows.
         layoutContent.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
               Intent intent = new Intent(context, OpenDoorRecordDetail.class);
               intent.putExtra("id", nowBean.getId());
               intent.putExtra("type", nowBean.getType());
               context.startActivity(intent);
            }
         });
      }

      /**
       * Returns false when there is no previous calendar. Otherwise it compares year, month and
       * day as read in each Calendar's own time zone.
       */
      private boolean isSameDay(Calendar calendar1, Calendar calendar2) {
         if (calendar1 == null) {
            return false;
         }
         return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                 calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                 calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
      }
   }
}
