/*
 * Looks up each view of an OpenRecordAdapter.NewOpenDoorRecordViewHolder by resource id and stores
 * it in the matching holder field; unbind clears them again. It runs when the holder's constructor
 * calls ButterKnife.bind. Each lookup uses findRequiredView, which fails with the quoted field
 * description if the id is absent from the item layout. castView then checks that the view's type
 * matches the field before assigning it.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OpenRecordAdapter$NewOpenDoorRecordViewHolder$$ViewBinder<T extends OpenRecordAdapter.NewOpenDoorRecordViewHolder>
        implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // Reused as a temporary for each lookup before the value is cast into its typed field.
      View view;
      view = (View) finder.findRequiredView(source, 2131232175, "field 'tvTime'");
      target.tvTime = (TextView) finder.castView(view, 2131232175, "field 'tvTime'");
      view = (View) finder.findRequiredView(source, 2131231316, "field 'layoutDate'");
      target.layoutDate = (LinearLayout) finder.castView(view, 2131231316, "field 'layoutDate'");
      // viewBegin, viewLast and layoutView are declared as plain View, so they are assigned
      // straight from the lookup without a castView step.
      target.viewBegin = (View) finder.findRequiredView(source, 2131232265, "field 'viewBegin'");
      target.viewLast = (View) finder.findRequiredView(source, 2131232284, "field 'viewLast'");
      view = (View) finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
      target.layoutContent = (RelativeLayout) finder.castView(view, 2131231308, "field 'layoutContent'");
      view = (View) finder.findRequiredView(source, 2131231423, "field 'layoutTimeLine'");
      target.layoutTimeLine = (LinearLayout) finder.castView(view, 2131231423, "field 'layoutTimeLine'");
      view = (View) finder.findRequiredView(source, 2131232092, "field 'tvOpenTime'");
      target.tvOpenTime = (TextView) finder.castView(view, 2131232092, "field 'tvOpenTime'");
      view = (View) finder.findRequiredView(source, 2131232073, "field 'tvName'");
      target.tvName = (TextView) finder.castView(view, 2131232073, "field 'tvName'");
      view = (View) finder.findRequiredView(source, 2131231955, "field 'tvDoorName'");
      target.tvDoorName = (TextView) finder.castView(view, 2131231955, "field 'tvDoorName'");
      view = (View) finder.findRequiredView(source, 2131231205, "field 'ivMore'");
      target.ivMore = (ImageView) finder.castView(view, 2131231205, "field 'ivMore'");
      view = (View) finder.findRequiredView(source, 2131232094, "field 'tvOpenType'");
      target.tvOpenType = (TextView) finder.castView(view, 2131232094, "field 'tvOpenType'");
      target.layoutView = (View) finder.findRequiredView(source, 2131231437, "field 'layoutView'");
   }

   @Override
   public void unbind(T target) {
      // All twelve fields that bind set are nulled here, so the holder no longer references the
      // item's views.
      target.tvTime = null;
      target.layoutDate = null;
      target.viewBegin = null;
      target.viewLast = null;
      target.layoutContent = null;
      target.layoutTimeLine = null;
      target.tvOpenTime = null;
      target.tvName = null;
      target.tvDoorName = null;
      target.ivMore = null;
      target.tvOpenType = null;
      target.layoutView = null;
   }
}
