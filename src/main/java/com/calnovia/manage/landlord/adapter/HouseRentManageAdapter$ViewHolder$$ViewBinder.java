/*
 * Resolves thirteen views of a house-rent row from a source and stores them in the same-named
 * fields of HouseRentManageAdapter$ViewHolder, and unbind nulls every one of them. Each step pairs
 * findRequiredView, which fails when the id is absent, with castView, which fails when the view is
 * not of the field's type. A layout change therefore shows up on the first bind rather than later,
 * when a field is used.
 */
package com.calnovia.manage.landlord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HouseRentManageAdapter$ViewHolder$$ViewBinder<T extends HouseRentManageAdapter$ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first lookup that throws, leaving every later field unset. The lookups
   * follow the field order declared in the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232010, "field 'tvHouseNum'");
    target.tvHouseNum = finder.<TextView>castView(view, 2131232010, "field 'tvHouseNum'");
    view = finder.findRequiredView(source, 2131232182, "field 'tvTimeStatus'");
    target.tvTimeStatus = finder.<TextView>castView(view, 2131232182, "field 'tvTimeStatus'");
    view = finder.findRequiredView(source, 2131232216, "field 'tvUserName'");
    target.tvUserName = finder.<TextView>castView(view, 2131232216, "field 'tvUserName'");
    view = finder.findRequiredView(source, 2131231004, "field 'tvRent'");
    target.tvRent = finder.<TextView>castView(view, 2131231004, "field 'tvRent'");
    // layoutInfo, layoutContent and layoutExtend are cast to LinearLayout and ivExtend to
    // ImageView; every other field here is a TextView.
    view = finder.findRequiredView(source, 2131231360, "field 'layoutInfo'");
    target.layoutInfo = finder.<LinearLayout>castView(view, 2131231360, "field 'layoutInfo'");
    view = finder.findRequiredView(source, 2131231179, "field 'ivExtend'");
    target.ivExtend = finder.<ImageView>castView(view, 2131231179, "field 'ivExtend'");
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.<LinearLayout>castView(view, 2131231308, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131231337, "field 'layoutExtend'");
    target.layoutExtend = finder.<LinearLayout>castView(view, 2131231337, "field 'layoutExtend'");
    // Adding a field to the holder needs a matching pair of lines here and a null assignment in
    // unbind. Otherwise the field stays unset, or it keeps its view after unbind.
    view = finder.findRequiredView(source, 2131232131, "field 'tvRentOut'");
    target.tvRentOut = finder.<TextView>castView(view, 2131232131, "field 'tvRentOut'");
    view = finder.findRequiredView(source, 2131232147, "field 'tvSendWarn'");
    target.tvSendWarn = finder.<TextView>castView(view, 2131232147, "field 'tvSendWarn'");
    view = finder.findRequiredView(source, 2131231881, "field 'tvCancelRent'");
    target.tvCancelRent = finder.<TextView>castView(view, 2131231881, "field 'tvCancelRent'");
    view = finder.findRequiredView(source, 2131231915, "field 'tvCollectRentMsg'");
    target.tvCollectRentMsg = finder.<TextView>castView(view, 2131231915, "field 'tvCollectRentMsg'");
    view = finder.findRequiredView(source, 2131232008, "field 'tvHouseMsg'");
    target.tvHouseMsg = finder.<TextView>castView(view, 2131232008, "field 'tvHouseMsg'");
  }

  /**
   * Clears the same thirteen fields that bind set, so the holder no longer keeps the row's views
   * reachable.
   */
  @Override public void unbind(T target) {
    target.tvHouseNum = null;
    target.tvTimeStatus = null;
    target.tvUserName = null;
    target.tvRent = null;
    target.layoutInfo = null;
    target.ivExtend = null;
    target.layoutContent = null;
    target.layoutExtend = null;
    target.tvRentOut = null;
    target.tvSendWarn = null;
    target.tvCancelRent = null;
    target.tvCollectRentMsg = null;
    target.tvHouseMsg = null;
  }
}
