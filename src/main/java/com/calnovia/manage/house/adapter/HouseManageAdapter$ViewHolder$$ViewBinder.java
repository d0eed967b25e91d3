/*
 * Fills the five view fields of a HouseManageAdapter.ViewHolder (unit name text, expand icon, the
 * layoutExtend container and two text views) by finding each view by numeric id and casting it to
 * the field's type. unbind clears all five.
 */
package com.calnovia.manage.house.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class HouseManageAdapter$ViewHolder$$ViewBinder<T extends HouseManageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232211, "field 'tvUnitName'");
    target.tvUnitName = finder.castView(view, 2131232211, "field 'tvUnitName'");
    view = finder.findRequiredView(source, 2131231179, "field 'ivExtend'");
    target.ivExtend = finder.castView(view, 2131231179, "field 'ivExtend'");
    view = finder.findRequiredView(source, 2131231337, "field 'layoutExtend'");
    target.layoutExtend = finder.castView(view, 2131231337, "field 'layoutExtend'");
    view = finder.findRequiredView(source, 2131232006, "field 'tvHouseDelete'");
    target.tvHouseDelete = finder.castView(view, 2131232006, "field 'tvHouseDelete'");
    view = finder.findRequiredView(source, 2131232008, "field 'tvHouseMsg'");
    target.tvHouseMsg = finder.castView(view, 2131232008, "field 'tvHouseMsg'");
  }

  /**
   * After this the holder keeps no view references. Its fields stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvUnitName = null;
    target.ivExtend = null;
    target.layoutExtend = null;
    target.tvHouseDelete = null;
    target.tvHouseMsg = null;
  }
}
