/*
 * Wires AddClickActivity's layout to its fields and click handler. bind looks up each view by id
 * in source, casts it into the matching field of target, and gives every clickable view a
 * debouncing listener that forwards to target.onViewClicked. unbind is meant to follow bind; it
 * clears the twelve view fields so the activity stops holding its views, and it does not touch the
 * click listeners. Each id is paired with a description string that names the field or method in
 * any lookup error.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddClickActivity$$ViewBinder<T extends com.calnovia.manage.construct.activity.AddClickActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView must take the view from the line just
    // before it, because the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, 2131231840, "field 'tvAddTitle'");
    target.tvAddTitle = finder.<TextView>castView(view, 2131231840, "field 'tvAddTitle'");
    view = finder.findRequiredView(source, 2131232226, "field 'tvVillage'");
    target.tvVillage = finder.<TextView>castView(view, 2131232226, "field 'tvVillage'");
    view = finder.findRequiredView(source, 2131231027, "field 'etDoorDeviceName'");
    target.etDoorDeviceName = finder.<EditText>castView(view, 2131231027, "field 'etDoorDeviceName'");
    view = finder.findRequiredView(source, 2131231026, "field 'etDoorDeviceCode'");
    target.etDoorDeviceCode = finder.<EditText>castView(view, 2131231026, "field 'etDoorDeviceCode'");
    view = finder.findRequiredView(source, 2131231875, "field 'tvBuilding'");
    target.tvBuilding = finder.<TextView>castView(view, 2131231875, "field 'tvBuilding'");
    view = finder.findRequiredView(source, 2131232210, "field 'tvUnit'");
    target.tvUnit = finder.<TextView>castView(view, 2131232210, "field 'tvUnit'");
    view = finder.findRequiredView(source, 2131232004, "field 'tv_house'");
    target.tv_house = finder.<TextView>castView(view, 2131232004, "field 'tv_house'");
    view = finder.findRequiredView(source, 2131232213, "field 'tv_user'");
    target.tv_user = finder.<TextView>castView(view, 2131232213, "field 'tv_user'");
    view = finder.findRequiredView(source, 2131231949, "field 'tv_door1'");
    target.tv_door1 = finder.<TextView>castView(view, 2131231949, "field 'tv_door1'");
    view = finder.findRequiredView(source, 2131231950, "field 'tv_door2'");
    target.tv_door2 = finder.<TextView>castView(view, 2131231950, "field 'tv_door2'");
    view = finder.findRequiredView(source, 2131231951, "field 'tv_door3'");
    target.tv_door3 = finder.<TextView>castView(view, 2131231951, "field 'tv_door3'");
    // This lookup serves both the btn_commit field and a click listener, so the view is fetched
    // once and used for both the cast and the setOnClickListener call below.
    view = finder.findRequiredView(source, 2131230865, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = finder.<Button>castView(view, 2131230865, "field 'btn_commit'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one and passes the rest to doClick. The activity applies its own fast-click
    // check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining eight views have no field on target; they are looked up only to attach the
    // same forwarding listener. All nine listeners call one method, so onViewClicked tells them
    // apart by v.getId().
    view = finder.findRequiredView(source, 2131231224, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231295, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231302, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231301, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231303, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231298, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231299, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231300, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvAddTitle = null;
    target.tvVillage = null;
    target.etDoorDeviceName = null;
    target.etDoorDeviceCode = null;
    target.tvBuilding = null;
    target.tvUnit = null;
    target.tv_house = null;
    target.tv_user = null;
    target.tv_door1 = null;
    target.tv_door2 = null;
    target.tv_door3 = null;
    target.btn_commit = null;
  }
}
