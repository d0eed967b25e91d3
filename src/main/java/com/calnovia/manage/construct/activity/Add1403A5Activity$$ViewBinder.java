/*
 * Binds the activity's views: each required view is looked up in the source by its numeric id and
 * cast into the matching field of the target. Some of these views also get listeners that forward
 * to the target's onViewClicked or onRadioCheck. bind must run before any of those fields are
 * read. unbind only clears the fields, so listeners stay attached to the views. Click listeners
 * are ButterKnife's DebouncingOnClickListener, which lets repeated clicks arriving together reach
 * the activity once.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Add1403A5Activity$$ViewBinder<T extends Add1403A5Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is not in the source, and the description
    // string names the field in that error, so a missing view shows up here and not later as a
    // null field.
    view = finder.findRequiredView(source, 2131231027, "field 'etDoorDeviceName'");
    target.etDoorDeviceName = finder.castView(view, 2131231027, "field 'etDoorDeviceName'");
    view = finder.findRequiredView(source, 2131231026, "field 'etDoorDeviceCode'");
    target.etDoorDeviceCode = finder.castView(view, 2131231026, "field 'etDoorDeviceCode'");
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131232226, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, 2131232226, "field 'tvVillage'");
    view = finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, 2131231356, "field 'layoutIdImg'");
    // The description names both a field and a method because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, 2131231295, "field 'layoutChooseBuilding' and method 'onViewClicked'");
    target.layoutChooseBuilding = finder.castView(view, 2131231295, "field 'layoutChooseBuilding'");
    // The clicked view is passed through so onViewClicked can switch on its id; this and the other
    // four click listeners in bind all call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131231302, "field 'layoutChooseUnit' and method 'onViewClicked'");
    target.layoutChooseUnit = finder.castView(view, 2131231302, "field 'layoutChooseUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131231875, "field 'tvBuilding'");
    target.tvBuilding = finder.castView(view, 2131231875, "field 'tvBuilding'");
    view = finder.findRequiredView(source, 2131232210, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, 2131232210, "field 'tvUnit'");
    view = finder.findRequiredView(source, 2131231840, "field 'tvAddTitle'");
    target.tvAddTitle = finder.castView(view, 2131231840, "field 'tvAddTitle'");
    // The cast to CompoundButton is needed because setOnCheckedChangeListener is not on View; each
    // change passes the button and its new checked state to onRadioCheck.
    view = finder.findRequiredView(source, 2131231624, "field 'rbVillage' and method 'onRadioCheck'");
    target.rbVillage = finder.castView(view, 2131231624, "field 'rbVillage'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onRadioCheck(button, checked);
        }
      });
    // Same wiring as rbVillage, so all three radio buttons share onRadioCheck and are told apart
    // by id.
    view = finder.findRequiredView(source, 2131231603, "field 'rbBuilding' and method 'onRadioCheck'");
    target.rbBuilding = finder.castView(view, 2131231603, "field 'rbBuilding'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onRadioCheck(button, checked);
        }
      });
    view = finder.findRequiredView(source, 2131231622, "field 'rbUnit' and method 'onRadioCheck'");
    target.rbUnit = finder.castView(view, 2131231622, "field 'rbUnit'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onRadioCheck(button, checked);
        }
      });
    // The submit button is both stored, so the activity can disable it during a request, and wired
    // to onViewClicked.
    view = finder.findRequiredView(source, 2131230865, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = finder.castView(view, 2131230865, "field 'btn_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These last two views only get a click listener and are never stored on the target, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, 2131231224, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131231271, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls all 14 fields that bind assigned, so the target stops holding the views; the listeners
   * set in bind are not removed.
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
