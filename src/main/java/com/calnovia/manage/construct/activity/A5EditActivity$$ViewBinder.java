/*
 * Wires an A5EditActivity to its layout. bind looks up each view by id in the given source and
 * stores it in the matching activity field. For five of the views it also attaches a debouncing
 * click listener that forwards to onViewClicked. unbind clears the same fields afterwards, so it
 * is meant to follow bind on the same target.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;

public class A5EditActivity$$ViewBinder<T extends A5EditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing view fails with a message built from the description
   * string; castView uses the same string if the view is not of the field's type. The single local
   * view variable is reused for each lookup, so each listener attaches to the view found just
   * before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231025, "field 'etDeviceName'");
    target.etDeviceName = finder.castView(view, 2131231025, "field 'etDeviceName'");
    view = finder.findRequiredView(source, 2131231936, "field 'tvDeviceCode'");
    target.tvDeviceCode = finder.castView(view, 2131231936, "field 'tvDeviceCode'");
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131231943, "field 'tvDeviceType'");
    target.tvDeviceType = finder.castView(view, 2131231943, "field 'tvDeviceType'");
    // This view is both stored and made clickable, so its description names the field and the
    // method together.
    view = finder.findRequiredView(source, 2131230917, "field 'chooseInstallType' and method 'onViewClicked'");
    target.chooseInstallType = finder.castView(view, 2131230917, "field 'chooseInstallType'");
    // The anonymous listener captures the final target and passes the clicked view through, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231624, "field 'rbVillage'");
    target.rbVillage = finder.castView(view, 2131231624, "field 'rbVillage'");
    view = finder.findRequiredView(source, 2131231603, "field 'rbBuilding'");
    target.rbBuilding = finder.castView(view, 2131231603, "field 'rbBuilding'");
    view = finder.findRequiredView(source, 2131231622, "field 'rbUnit'");
    target.rbUnit = finder.castView(view, 2131231622, "field 'rbUnit'");
    view = finder.findRequiredView(source, 2131231875, "field 'tvBuilding'");
    target.tvBuilding = finder.castView(view, 2131231875, "field 'tvBuilding'");
    view = finder.findRequiredView(source, 2131232210, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, 2131232210, "field 'tvUnit'");
    view = finder.findRequiredView(source, 2131231283, "field 'layoutBuilding'");
    target.layoutBuilding = finder.castView(view, 2131231283, "field 'layoutBuilding'");
    view = finder.findRequiredView(source, 2131231427, "field 'layoutUnit'");
    target.layoutUnit = finder.castView(view, 2131231427, "field 'layoutUnit'");
    view = finder.findRequiredView(source, 2131231167, "field 'ivDoor' and method 'onViewClicked'");
    target.ivDoor = finder.castView(view, 2131231167, "field 'ivDoor'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231140, "field 'ivAddDoor'");
    target.ivAddDoor = finder.castView(view, 2131231140, "field 'ivAddDoor'");
    view = finder.findRequiredView(source, 2131230839, "field 'bt_confirm' and method 'onViewClicked'");
    target.bt_confirm = finder.castView(view, 2131230839, "field 'bt_confirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two lookups keep no field; these views are found only to route their clicks to
    // onViewClicked.
    view = finder.findRequiredView(source, 2131231202, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230862, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on their views, and views
   * bound without a field have nothing to clear here.
   */
  @Override public void unbind(T target) {
    target.etDeviceName = null;
    target.tvDeviceCode = null;
    target.tvAddress = null;
    target.tvDeviceType = null;
    target.chooseInstallType = null;
    target.rbVillage = null;
    target.rbBuilding = null;
    target.rbUnit = null;
    target.tvBuilding = null;
    target.tvUnit = null;
    target.layoutBuilding = null;
    target.layoutUnit = null;
    target.ivDoor = null;
    target.ivAddDoor = null;
    target.bt_confirm = null;
  }
}
