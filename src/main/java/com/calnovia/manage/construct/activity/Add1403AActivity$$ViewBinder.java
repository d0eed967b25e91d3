/*
 * Connects an Add1403AActivity to its layout. bind looks up each view by numeric id in the given
 * source and casts it into the matching field. For clickable views it installs a listener that
 * forwards to the activity's onViewClicked, and for the three radio buttons one that forwards to
 * onRadioCheck. unbind nulls the same thirteen fields so the activity no longer holds its views;
 * the three views that only carry a click listener have no field and are not touched there.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Add1403AActivity$$ViewBinder<T extends Add1403AActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the source,
    // so binding stops at the first missing view instead of leaving a field silently null.
    view = finder.findRequiredView(source, 2131231027, "field 'etDoorDeviceName'");
    // castView converts the found view to the field's declared type, reporting the same
    // description if the view is of another type.
    target.etDoorDeviceName = finder.castView(view, 2131231027, "field 'etDoorDeviceName'");
    view = finder.findRequiredView(source, 2131231026, "field 'etDoorDeviceCode'");
    target.etDoorDeviceCode = finder.castView(view, 2131231026, "field 'etDoorDeviceCode'");
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131232226, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, 2131232226, "field 'tvVillage'");
    view = finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, 2131231356, "field 'layoutIdImg'");
    // The description names both a field and a method, because this view is stored in
    // layoutChooseBuilding and also forwards its clicks.
    view = finder.findRequiredView(source, 2131231295, "field 'layoutChooseBuilding' and method 'onViewClicked'");
    target.layoutChooseBuilding = finder.castView(view, 2131231295, "field 'layoutChooseBuilding'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, on top of the fast-double-click check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231302, "field 'layoutChooseUnit' and method 'onViewClicked'");
    target.layoutChooseUnit = finder.castView(view, 2131231302, "field 'layoutChooseUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231875, "field 'tvBuilding'");
    target.tvBuilding = finder.castView(view, 2131231875, "field 'tvBuilding'");
    view = finder.findRequiredView(source, 2131232210, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, 2131232210, "field 'tvUnit'");
    view = finder.findRequiredView(source, 2131231840, "field 'tvAddTitle'");
    target.tvAddTitle = finder.castView(view, 2131231840, "field 'tvAddTitle'");
    // The radio buttons get a checked-change listener through the CompoundButton cast;
    // onRadioCheck receives both the checked and the unchecked event and filters them itself.
    view = finder.findRequiredView(source, 2131231624, "field 'rbVillage' and method 'onRadioCheck'");
    target.rbVillage = finder.castView(view, 2131231624, "field 'rbVillage'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    // Same wiring as rbVillage; all three buttons share one handler, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, 2131231603, "field 'rbBuilding' and method 'onRadioCheck'");
    target.rbBuilding = finder.castView(view, 2131231603, "field 'rbBuilding'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    view = finder.findRequiredView(source, 2131231622, "field 'rbUnit' and method 'onRadioCheck'");
    target.rbUnit = finder.castView(view, 2131231622, "field 'rbUnit'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    // From here on the views are bound only for their click listener, with no field to store them
    // in.
    view = finder.findRequiredView(source, 2131231224, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231271, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131230865, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so no view reference outlives the binding.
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
  }
}
