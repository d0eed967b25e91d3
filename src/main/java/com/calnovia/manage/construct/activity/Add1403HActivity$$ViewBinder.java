/*
 * Connects the add-device screen's views to Add1403HActivity and routes its clicks and radio
 * toggles to the activity's handlers. bind looks up each view by id through the Finder and casts
 * it into the matching target field. Building, unit, scan, location and add views get click
 * listeners that call onViewClicked. The three scope radio buttons get checked-change listeners
 * that call onRadioCheck. unbind nulls the same fourteen fields that bind assigns.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class Add1403HActivity$$ViewBinder<T extends Add1403HActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description naming the field or handler, which ButterKnife
   * uses in its error if the id is missing from source. castView likewise checks that the view
   * fits the field's type. Every id looked up here must therefore exist in the inflated layout, or
   * binding fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_doorDeviceName, "field 'etDoorDeviceName'");
    target.etDoorDeviceName = finder.castView(view, R.id.et_doorDeviceName, "field 'etDoorDeviceName'");
    view = finder.findRequiredView(source, R.id.et_door_device_code, "field 'etDoorDeviceCode'");
    target.etDoorDeviceCode = finder.castView(view, R.id.et_door_device_code, "field 'etDoorDeviceCode'");
    view = finder.findRequiredView(source, R.id.et_mac, "field 'etMac'");
    target.etMac = finder.castView(view, R.id.et_mac, "field 'etMac'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, R.id.tv_village, "field 'tvVillage'");
    view = finder.findRequiredView(source, R.id.layout_img, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, R.id.layout_img, "field 'layoutIdImg'");
    // This view both fills a field and gets a listener, so the local view is cast into the field
    // first and then reused to attach the listener. The description names both uses.
    view = finder.findRequiredView(source, R.id.layout_choose_building, "field 'layoutChooseBuilding' and method 'onViewClicked'");
    target.layoutChooseBuilding = finder.castView(view, R.id.layout_choose_building, "field 'layoutChooseBuilding'");
    // Clicks reach doClick through ButterKnife's debouncing listener. The activity's handler then
    // applies its own fast-click check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_unit, "field 'layoutChooseUnit' and method 'onViewClicked'");
    target.layoutChooseUnit = finder.castView(view, R.id.layout_choose_unit, "field 'layoutChooseUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_building, "field 'tvBuilding'");
    target.tvBuilding = finder.castView(view, R.id.tv_building, "field 'tvBuilding'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_add_title, "field 'tvAddTitle'");
    target.tvAddTitle = finder.castView(view, R.id.tv_add_title, "field 'tvAddTitle'");
    // Checked-change listeners fire when a button is unchecked as well as when it is checked.
    // onRadioCheck receives the new state and must ignore the false case itself.
    view = finder.findRequiredView(source, R.id.rb_village, "field 'rbVillage' and method 'onRadioCheck'");
    target.rbVillage = finder.castView(view, R.id.rb_village, "field 'rbVillage'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_building, "field 'rbBuilding' and method 'onRadioCheck'");
    target.rbBuilding = finder.castView(view, R.id.rb_building, "field 'rbBuilding'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_unit, "field 'rbUnit' and method 'onRadioCheck'");
    target.rbUnit = finder.castView(view, R.id.rb_unit, "field 'rbUnit'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // The scan, location and add views have no field. They are looked up only to attach click
    // listeners, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the activity's references to the bound views. The listeners attached in bind stay on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etDoorDeviceName = null;
    target.etDoorDeviceCode = null;
    target.etMac = null;
    target.tvAddress = null;
    target.tvVillage = null;
    target.layoutIdImg = null;
    target.layoutChooseBuilding = null;
    target.layoutChooseUnit = null;
    target.tvBuilding = null;
    target.tvUnit = null;
    target.tvAddTitle = null;
    target.rbVillage = null;
    target.rbBuilding = null;
    target.rbUnit = null;
  }
}
