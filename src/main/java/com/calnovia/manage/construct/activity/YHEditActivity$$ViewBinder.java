/*
 * Binds the views of the device edit screen into the matching fields of a YHEditActivity and
 * attaches its click handler. bind looks up each required view in the source by integer id and
 * casts it into the target field. For five of the views, bind also attaches a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked. bind must run before
 * the activity touches any bound field. unbind nulls the same twenty fields afterwards.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by YHEditActivity, so the binder can assign the activity's package-private fields
 * directly from this same package.
 */
public class YHEditActivity$$ViewBinder<T extends YHEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed before the next
    // findRequiredView overwrites it.
    View view;
    // The quoted description only feeds the error message that findRequiredView raises when no
    // view has this id.
    view = finder.findRequiredView(source, 2131231025, "field 'etDeviceName'");
    // castView casts to the declared type of the receiving field, so a layout view of another
    // class fails here rather than later.
    target.etDeviceName = finder.castView(view, 2131231025, "field 'etDeviceName'");
    view = finder.findRequiredView(source, 2131231936, "field 'tvDeviceCode'");
    target.tvDeviceCode = finder.castView(view, 2131231936, "field 'tvDeviceCode'");
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131231943, "field 'tvDeviceType'");
    target.tvDeviceType = finder.castView(view, 2131231943, "field 'tvDeviceType'");
    view = finder.findRequiredView(source, 2131230917, "field 'chooseInstallType'");
    target.chooseInstallType = finder.castView(view, 2131230917, "field 'chooseInstallType'");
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
    // This view is both stored in ivDoor and given a click handler, which is why the description
    // names the field and the method.
    view = finder.findRequiredView(source, 2131231167, "field 'ivDoor' and method 'onViewClicked'");
    target.ivDoor = finder.castView(view, 2131231167, "field 'ivDoor'");
    // The debouncing listener filters rapid repeat clicks before onViewClicked, which adds its own
    // ClickUtils.isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231140, "field 'ivAddDoor'");
    target.ivAddDoor = finder.castView(view, 2131231140, "field 'ivAddDoor'");
    // layoutDeviceType gets the same forwarding listener; onViewClicked tells the sources apart by
    // view id.
    view = finder.findRequiredView(source, 2131231319, "field 'layoutDeviceType' and method 'onViewClicked'");
    target.layoutDeviceType = finder.castView(view, 2131231319, "field 'layoutDeviceType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231205, "field 'ivMore'");
    target.ivMore = finder.castView(view, 2131231205, "field 'ivMore'");
    view = finder.findRequiredView(source, 2131231897, "field 'tvChannel'");
    target.tvChannel = finder.castView(view, 2131231897, "field 'tvChannel'");
    view = finder.findRequiredView(source, 2131231289, "field 'layoutChannel'");
    target.layoutChannel = finder.castView(view, 2131231289, "field 'layoutChannel'");
    view = finder.findRequiredView(source, 2131231255, "field 'layoutMac'");
    target.layoutMac = finder.castView(view, 2131231255, "field 'layoutMac'");
    view = finder.findRequiredView(source, 2131231032, "field 'etMac'");
    target.etMac = finder.castView(view, 2131231032, "field 'etMac'");
    // This view is looked up only to attach the handler and is not stored in any field.
    view = finder.findRequiredView(source, 2131231202, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is another handler-only view; findRequiredView still fails if it is absent from the
    // layout.
    view = finder.findRequiredView(source, 2131230862, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last handler-only view, and it shares the single onViewClicked entry point.
    view = finder.findRequiredView(source, 2131230839, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind only drops the activity's references to the views; the click listeners set in bind stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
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
    target.layoutDeviceType = null;
    target.ivMore = null;
    target.tvChannel = null;
    target.layoutChannel = null;
    target.layoutMac = null;
    target.etMac = null;
  }
}
