/*
 * Looks up the content layout, read-status icon, content text, time text and delete button of a
 * WarnMessageAdapter.WarnMessageViewHolder by resource id. Each view is cast into its holder
 * field, and unbind sets all five back to null.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WarnMessageAdapter$WarnMessageViewHolder$$ViewBinder<T extends WarnMessageAdapter.WarnMessageViewHolder>
        implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Every view is required: a missing id makes the bind fail naming the field, and a view of
      // the wrong type fails at castView.
      view = (View) finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
      target.layoutContent = (LinearLayout) finder.castView(view, 2131231308, "field 'layoutContent'");
      view = (View) finder.findRequiredView(source, 2131231219, "field 'ivReadStatus'");
      target.ivReadStatus = (ImageView) finder.castView(view, 2131231219, "field 'ivReadStatus'");
      view = (View) finder.findRequiredView(source, 2131231918, "field 'tvContent'");
      target.tvContent = (TextView) finder.castView(view, 2131231918, "field 'tvContent'");
      view = (View) finder.findRequiredView(source, 2131232175, "field 'tvTime'");
      target.tvTime = (TextView) finder.castView(view, 2131232175, "field 'tvTime'");
      view = (View) finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
      target.tvDelete = (TextView) finder.castView(view, 2131231931, "field 'tvDelete'");
   }

   @Override
   public void unbind(T target) {
      target.layoutContent = null;
      target.ivReadStatus = null;
      target.tvContent = null;
      target.tvTime = null;
      target.tvDelete = null;
   }
}
