/*
 * Connects the nine view fields of ChannelMonitorAdapter$MonitorViewHolder to a row and releases
 * them again; bind and unbind cover the same nine fields, so a field added to one needs a matching
 * line in the other.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChannelMonitorAdapter$MonitorViewHolder$$ViewBinder<T extends ChannelMonitorAdapter$MonitorViewHolder> implements ButterKnife.ViewBinder<T> {
   public ChannelMonitorAdapter$MonitorViewHolder$$ViewBinder() {
   }

   /**
    * Looks up each id in source and casts the view to the field's type. If any of the nine ids is
    * missing or its view has another type, binding stops with an error quoting that field's
    * description, so the row layout must contain all nine.
    */
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.tvChannelNum = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231901, "field 'tvChannelNum'"), 2131231901, "field 'tvChannelNum'");
      target.tvTime = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232175, "field 'tvTime'"), 2131232175, "field 'tvTime'");
      target.tvMonitorName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232066, "field 'tvMonitorName'"), 2131232066, "field 'tvMonitorName'");
      target.tvMonitorStatus = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232068, "field 'tvMonitorStatus'"), 2131232068, "field 'tvMonitorStatus'");
      target.tvDeviceStatus = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231942, "field 'tvDeviceStatus'"), 2131231942, "field 'tvDeviceStatus'");
      target.ivDeviceStatus = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131231166, "field 'ivDeviceStatus'"), 2131231166, "field 'ivDeviceStatus'");
      target.layoutContent = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231308, "field 'layoutContent'"), 2131231308, "field 'layoutContent'");
      target.tvOpenStatus = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232091, "field 'tvOpenStatus'"), 2131232091, "field 'tvOpenStatus'");
      target.tvDelete = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231931, "field 'tvDelete'"), 2131231931, "field 'tvDelete'");
   }

   /**
    * Nulls all nine fields so the holder keeps no reference to the row's views. The fields stay
    * null until bind runs again.
    */
   public void unbind(T target) {
      target.tvChannelNum = null;
      target.tvTime = null;
      target.tvMonitorName = null;
      target.tvMonitorStatus = null;
      target.tvDeviceStatus = null;
      target.ivDeviceStatus = null;
      target.layoutContent = null;
      target.tvOpenStatus = null;
      target.tvDelete = null;
   }
}
