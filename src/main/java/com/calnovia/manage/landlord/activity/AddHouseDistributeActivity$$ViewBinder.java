/*
 * Connects AddHouseDistributeActivity's views for ButterKnife. bind finds each view by id in
 * source, casts it into the matching field of target, and gives the two rent tabs and the
 * title-bar commit button a click listener that forwards to target.onClick. unbind later clears
 * the same ten fields. The btn_right_text view only gets a listener and no field, so unbind has
 * nothing to clear for it.
 */
package com.calnovia.manage.landlord.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class AddHouseDistributeActivity$$ViewBinder<T extends AddHouseDistributeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted description goes
    // into that error. The same view is then used for both the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_rent_joint, "field 'tvRentJoint' and method 'onClick'");
    target.tvRentJoint = finder.castView(view, R.id.tv_rent_joint, "field 'tvRentJoint'");
    // DebouncingOnClickListener ignores further clicks until the re-enable posted by the previous
    // click has run, so a fast double tap on a tab or on commit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rent_all, "field 'tvRentAll' and method 'onClick'");
    target.tvRentAll = finder.castView(view, R.id.tv_rent_all, "field 'tvRentAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editBuilding = finder.castView(finder.findRequiredView(source, R.id.edit_building, "field 'editBuilding'"), R.id.edit_building, "field 'editBuilding'");
    target.editUnit = finder.castView(finder.findRequiredView(source, R.id.edit_unit, "field 'editUnit'"), R.id.edit_unit, "field 'editUnit'");
    target.editHouseName = finder.castView(finder.findRequiredView(source, R.id.edit_house_name, "field 'editHouseName'"), R.id.edit_house_name, "field 'editHouseName'");
    target.editRent = finder.castView(finder.findRequiredView(source, R.id.edit_rent, "field 'editRent'"), R.id.edit_rent, "field 'editRent'");
    target.editDeposit = finder.castView(finder.findRequiredView(source, R.id.edit_deposit, "field 'editDeposit'"), R.id.edit_deposit, "field 'editDeposit'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvVillage = finder.castView(finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'"), R.id.tv_village, "field 'tvVillage'");
    target.layoutHouseCount = finder.castView(finder.findRequiredView(source, R.id.layout_house_count, "field 'layoutHouseCount'"), R.id.layout_house_count, "field 'layoutHouseCount'");
    // Only a listener is needed here, because the activity keeps no field for the commit button.
    view = finder.findRequiredView(source, R.id.btn_right_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The click listeners set in bind stay attached to their views.
    target.tvRentJoint = null;
    target.tvRentAll = null;
    target.editBuilding = null;
    target.editUnit = null;
    target.editHouseName = null;
    target.editRent = null;
    target.editDeposit = null;
    target.tvAddress = null;
    target.tvVillage = null;
    target.layoutHouseCount = null;
  }
}
