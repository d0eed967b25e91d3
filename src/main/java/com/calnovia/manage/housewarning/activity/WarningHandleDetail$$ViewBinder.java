/*
 * Binds seven views of the warning handling detail screen to the matching fields of its target and
 * clears them again. bind looks up each view by resource id in the given source and casts it into
 * the field, while unbind sets the same seven fields back to null.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

public class WarningHandleDetail$$ViewBinder<T extends WarningHandleDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is not found in
    // the source, so a layout without one of these ids cannot bind.
    view = finder.findRequiredView(source, 2131232009, "field 'tvHouseName'");
    target.tvHouseName = finder.castView(view, 2131232009, "field 'tvHouseName'");
    view = finder.findRequiredView(source, 2131232012, "field 'tvHouseType'");
    target.tvHouseType = finder.castView(view, 2131232012, "field 'tvHouseType'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131230863, "field 'btnCheck'");
    target.btnCheck = finder.castView(view, 2131230863, "field 'btnCheck'");
    view = finder.findRequiredView(source, 2131231968, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, 2131231968, "field 'tvEventName'");
    view = finder.findRequiredView(source, 2131231424, "field 'layoutToHouseDetail'");
    target.layoutToHouseDetail = finder.castView(view, 2131231424, "field 'layoutToHouseDetail'");
    view = finder.findRequiredView(source, 2131230874, "field 'btnMsg'");
    target.btnMsg = finder.castView(view, 2131230874, "field 'btnMsg'");
  }

  @Override
  public void unbind(T target) {
    // Must null exactly the fields bind sets, so the target no longer holds views once its layout
    // is released.
    target.tvHouseName = null;
    target.tvHouseType = null;
    target.recycleView = null;
    target.btnCheck = null;
    target.tvEventName = null;
    target.layoutToHouseDetail = null;
    target.btnMsg = null;
  }
}
