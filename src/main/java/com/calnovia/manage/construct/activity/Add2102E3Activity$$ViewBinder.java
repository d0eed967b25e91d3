/*
 * Connects the activity's layout to its fields and handlers. bind looks up each view by resource
 * id in source and casts it into the matching field of target. It then attaches listeners that
 * pass clicks to onViewClicked and check changes to onRadioCheck, so the activity decides what to
 * do by switching on the view id. unbind clears the same fourteen view fields so the activity
 * stops referencing its views; it does not remove the listeners that bind attached.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class Add2102E3Activity$$ViewBinder<T extends Add2102E3Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the description string when an id is absent from the inflated
   * layout, so every id here must exist in the activity's content view before ButterKnife.bind is
   * called; source is whatever was passed to bind, here the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_door_device_name, "field 'etDoorDeviceName'");
    target.etDoorDeviceName = finder.castView(view, R.id.et_door_device_name, "field 'etDoorDeviceName'");
    view = finder.findRequiredView(source, R.id.et_door_device_code, "field 'etDoorDeviceCode'");
    target.etDoorDeviceCode = finder.castView(view, R.id.et_door_device_code, "field 'etDoorDeviceCode'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, R.id.tv_village, "field 'tvVillage'");
    view = finder.findRequiredView(source, R.id.layout_id_img, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, R.id.layout_id_img, "field 'layoutIdImg'");
    // The same found view is stored in the field and then given the click listener; the
    // description names both roles so a missing id reports the field and the method together.
    view = finder.findRequiredView(source, R.id.layout_choose_building, "field 'layoutChooseBuilding' and method 'onViewClicked'");
    target.layoutChooseBuilding = finder.castView(view, R.id.layout_choose_building, "field 'layoutChooseBuilding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_unit, "field 'layoutChooseUnit' and method 'onViewClicked'");
    target.layoutChooseUnit = finder.castView(view, R.id.layout_choose_unit, "field 'layoutChooseUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_building, "field 'tvBuilding'");
    target.tvBuilding = finder.castView(view, R.id.tv_building, "field 'tvBuilding'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_add_title, "field 'tvAddTitle'");
    target.tvAddTitle = finder.castView(view, R.id.tv_add_title, "field 'tvAddTitle'");
    // All three radio buttons forward to onRadioCheck on every state change, checked or unchecked,
    // and the activity acts only when the flag is true.
    view = finder.findRequiredView(source, R.id.rb_village, "field 'rbVillage' and method 'onRadioCheck'");
    target.rbVillage = finder.castView(view, R.id.rb_village, "field 'rbVillage'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_building, "field 'rbBuilding' and method 'onRadioCheck'");
    target.rbBuilding = finder.castView(view, R.id.rb_building, "field 'rbBuilding'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_unit, "field 'rbUnit' and method 'onRadioCheck'");
    target.rbUnit = finder.castView(view, R.id.rb_unit, "field 'rbUnit'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_scan and iv_location are looked up only to attach click forwarding; no field holds them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must mirror bind's field list: a view field added to bind but not cleared here stays
   * referenced by the activity after unbinding.
   */
  @Override public void unbind(T target) {
    target.etDoorDeviceName = null;
    target.etDoorDeviceCode = null;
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
    target.btn_commit = null;
  }
}
