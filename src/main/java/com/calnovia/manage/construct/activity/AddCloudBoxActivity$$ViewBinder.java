/*
 * Wires the views of an AddCloudBoxActivity into its fields and routes their events to its two
 * handlers. bind runs once per target: for each entry it finds the view through the Finder, casts
 * it to the field's type and stores it on the target. Where the view also has a handler, bind
 * attaches a listener that calls target.onViewClicked for clicks or target.onRadioCheck for
 * checked changes. Some views are looked up only to get a listener and are never stored. unbind
 * nulls the same 25 fields that bind assigns, but leaves the listeners on the views.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T accepts AddCloudBoxActivity or a subclass, so every field and handler is reached
 * directly on the target; those members must stay non-private and visible from this package for
 * these assignments to compile.
 */
public class AddCloudBoxActivity$$ViewBinder<T extends com.calnovia.manage.construct.activity.AddCloudBoxActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // One local is reused for every lookup. Each listener below is attached to whatever view
      // holds at that moment, so a listener block must stay directly after its own lookup; moving
      // it would attach it to the wrong view.
      View view;
      view = (View)finder.findRequiredView(source, 2131231027, "field \'etDoorDeviceName\'");
      target.etDoorDeviceName = (EditText)finder.castView(view, 2131231027, "field \'etDoorDeviceName\'");
      view = (View)finder.findRequiredView(source, 2131231026, "field \'etDoorDeviceCode\'");
      target.etDoorDeviceCode = (EditText)finder.castView(view, 2131231026, "field \'etDoorDeviceCode\'");
      view = (View)finder.findRequiredView(source, 2131231900, "field \'tvChannelName\'");
      target.tvChannelName = (TextView)finder.castView(view, 2131231900, "field \'tvChannelName\'");
      view = (View)finder.findRequiredView(source, 2131231845, "field \'tvAddress\'");
      target.tvAddress = (TextView)finder.castView(view, 2131231845, "field \'tvAddress\'");
      view = (View)finder.findRequiredView(source, 2131232226, "field \'tvVillage\'");
      target.tvVillage = (TextView)finder.castView(view, 2131232226, "field \'tvVillage\'");
      view = (View)finder.findRequiredView(source, 2131231356, "field \'layoutIdImg\'");
      target.layoutIdImg = (LinearLayout)finder.castView(view, 2131231356, "field \'layoutIdImg\'");
      view = (View)finder.findRequiredView(source, 2131231643, "field \'rgInstallType\'");
      target.rgInstallType = (RadioGroup)finder.castView(view, 2131231643, "field \'rgInstallType\'");
      view = (View)finder.findRequiredView(source, 2131231647, "field \'rgSignal\'");
      target.rgSignal = (RadioGroup)finder.castView(view, 2131231647, "field \'rgSignal\'");
      view = (View)finder.findRequiredView(source, 2131231645, "field \'rgOpenType\'");
      target.rgOpenType = (RadioGroup)finder.castView(view, 2131231645, "field \'rgOpenType\'");
      // For a view with both a field and a handler, the field is stored first and a
      // DebouncingOnClickListener is then set on the same view. This debouncing is applied on top
      // of the ClickUtils.isFastClick check that onViewClicked does itself.
      view = (View)finder.findRequiredView(source, 2131231289, "field \'layoutChannel\' and method \'onViewClicked\'");
      target.layoutChannel = (LinearLayout)finder.castView(view, 2131231289, "field \'layoutChannel\'");
      ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            // The clicked view is passed through unchanged, so the single onViewClicked can branch
            // on its id.
            target.onViewClicked(clicked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231415, "field \'layout_style\' and method \'onViewClicked\'");
      target.layout_style = (LinearLayout)finder.castView(view, 2131231415, "field \'layout_style\'");
      ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231381, "field \'layout_open_type\'");
      target.layout_open_type = (LinearLayout)finder.castView(view, 2131231381, "field \'layout_open_type\'");
      view = (View)finder.findRequiredView(source, 2131232159, "field \'tv_style_name\'");
      target.tv_style_name = (TextView)finder.castView(view, 2131232159, "field \'tv_style_name\'");
      view = (View)finder.findRequiredView(source, 2131231295, "field \'layoutChooseBuilding\' and method \'onViewClicked\'");
      target.layoutChooseBuilding = (LinearLayout)finder.castView(view, 2131231295, "field \'layoutChooseBuilding\'");
      ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231302, "field \'layoutChooseUnit\' and method \'onViewClicked\'");
      target.layoutChooseUnit = (LinearLayout)finder.castView(view, 2131231302, "field \'layoutChooseUnit\'");
      ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231294, "field \'layoutChooseBluetooth\' and method \'onViewClicked\'");
      target.layoutChooseBluetooth = (LinearLayout)finder.castView(view, 2131231294, "field \'layoutChooseBluetooth\'");
      ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231410, "field \'layoutSignal\'");
      target.layoutSignal = (LinearLayout)finder.castView(view, 2131231410, "field \'layoutSignal\'");
      view = (View)finder.findRequiredView(source, 2131231868, "field \'tvBluetooth\'");
      target.tvBluetooth = (TextView)finder.castView(view, 2131231868, "field \'tvBluetooth\'");
      view = (View)finder.findRequiredView(source, 2131231875, "field \'tvBuilding\'");
      target.tvBuilding = (TextView)finder.castView(view, 2131231875, "field \'tvBuilding\'");
      view = (View)finder.findRequiredView(source, 2131232210, "field \'tvUnit\'");
      target.tvUnit = (TextView)finder.castView(view, 2131232210, "field \'tvUnit\'");
      view = (View)finder.findRequiredView(source, 2131231840, "field \'tvAddTitle\'");
      target.tvAddTitle = (TextView)finder.castView(view, 2131231840, "field \'tvAddTitle\'");
      view = (View)finder.findRequiredView(source, 2131232152, "field \'tvSignal\' and method \'onViewClicked\'");
      target.tvSignal = (TextView)finder.castView(view, 2131232152, "field \'tvSignal\'");
      ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
      // Radio buttons get an OnCheckedChangeListener, not a click listener. onRadioCheck therefore
      // also runs when a button becomes unchecked and when code calls check or setChecked, such as
      // the default checks and edit-mode setChecked calls made in initView, which runs after this
      // binding.
      view = (View)finder.findRequiredView(source, 2131231624, "field \'rbVillage\' and method \'onRadioCheck\'");
      target.rbVillage = (RadioButton)finder.castView(view, 2131231624, "field \'rbVillage\'");
      ((CompoundButton)view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
            target.onRadioCheck(button, checked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231603, "field \'rbBuilding\' and method \'onRadioCheck\'");
      target.rbBuilding = (RadioButton)finder.castView(view, 2131231603, "field \'rbBuilding\'");
      ((CompoundButton)view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
            target.onRadioCheck(button, checked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231622, "field \'rbUnit\' and method \'onRadioCheck\'");
      target.rbUnit = (RadioButton)finder.castView(view, 2131231622, "field \'rbUnit\'");
      ((CompoundButton)view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
            target.onRadioCheck(button, checked);
          }
        });
      // These buttons are found only to attach onRadioCheck and no field is assigned, so unbind
      // has nothing to clear for them.
      view = (View)finder.findRequiredView(source, 2131231620, "method \'onRadioCheck\'");
      ((CompoundButton)view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
            target.onRadioCheck(button, checked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231625, "method \'onRadioCheck\'");
      ((CompoundButton)view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
            target.onRadioCheck(button, checked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231615, "method \'onRadioCheck\'");
      ((CompoundButton)view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
            target.onRadioCheck(button, checked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231602, "method \'onRadioCheck\'");
      ((CompoundButton)view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
            target.onRadioCheck(button, checked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231612, "method \'onRadioCheck\'");
      ((CompoundButton)view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
            target.onRadioCheck(button, checked);
          }
        });
      // Click targets with no field, handled through the same id switch in onViewClicked.
      view = (View)finder.findRequiredView(source, 2131231224, "method \'onViewClicked\'");
      ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131231271, "method \'onViewClicked\'");
      ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
      view = (View)finder.findRequiredView(source, 2131230865, "method \'onViewClicked\'");
      ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    }

   /**
    * Only the target's references are dropped here; the views, and the listeners that still point
    * at target, are left untouched.
    */
   @Override
   public void unbind(T target) {
      target.etDoorDeviceName = null;
      target.etDoorDeviceCode = null;
      target.tvChannelName = null;
      target.tvAddress = null;
      target.tvVillage = null;
      target.layoutIdImg = null;
      target.rgInstallType = null;
      target.rgSignal = null;
      target.rgOpenType = null;
      target.layoutChannel = null;
      target.layout_style = null;
      target.layout_open_type = null;
      target.tv_style_name = null;
      target.layoutChooseBuilding = null;
      target.layoutChooseUnit = null;
      target.layoutChooseBluetooth = null;
      target.layoutSignal = null;
      target.tvBluetooth = null;
      target.tvBuilding = null;
      target.tvUnit = null;
      target.tvAddTitle = null;
      target.tvSignal = null;
      target.rbVillage = null;
      target.rbBuilding = null;
      target.rbUnit = null;
    }
}
