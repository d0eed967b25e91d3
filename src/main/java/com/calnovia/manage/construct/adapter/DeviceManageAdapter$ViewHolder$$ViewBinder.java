/*
 * Fills the six view fields of DeviceManageAdapter$ViewHolder from a row and clears them again,
 * with bind and unbind covering the same six fields.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DeviceManageAdapter$ViewHolder$$ViewBinder<T extends DeviceManageAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
   public DeviceManageAdapter$ViewHolder$$ViewBinder() {
   }

   /**
    * Each id is looked up in source and cast to the field's type. If one is absent or has another
    * type, binding stops with an error quoting the field description, and the fields after it stay
    * unset.
    */
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
      target.tvSn = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232154, "field 'tvSn'"), 2131232154, "field 'tvSn'");
      target.tvStatus = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232158, "field 'tvStatus'"), 2131232158, "field 'tvStatus'");
      target.ivStatus = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131231232, "field 'ivStatus'"), 2131231232, "field 'ivStatus'");
      target.tvLinkageStatus = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232048, "field 'tvLinkageStatus'"), 2131232048, "field 'tvLinkageStatus'");
      target.tvIsLock = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232026, "field 'tvIsLock'"), 2131232026, "field 'tvIsLock'");
   }

   /**
    * Drops all six references so the holder no longer keeps the row's views. The fields are null
    * until the next bind.
    */
   public void unbind(T target) {
      target.tvName = null;
      target.tvSn = null;
      target.tvStatus = null;
      target.ivStatus = null;
      target.tvLinkageStatus = null;
      target.tvIsLock = null;
   }
}
