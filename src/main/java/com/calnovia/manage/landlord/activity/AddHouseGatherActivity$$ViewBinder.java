/*
 * Connects AddHouseGatherActivity's views for ButterKnife. bind finds each view by id in source,
 * casts it into the target's field of the same name, and gives four stepper buttons plus the
 * title-bar commit button a listener that forwards to target.onClick. unbind clears the eleven
 * fields afterwards. The commit button gets only a listener and no field.
 */
package com.calnovia.manage.landlord.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class AddHouseGatherActivity$$ViewBinder<T extends AddHouseGatherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain field lookups. findRequiredView throws if the id is missing from source, and the
    // quoted text names the field in that error.
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvVillage = finder.castView(finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'"), R.id.tv_village, "field 'tvVillage'");
    target.editBuilding = finder.castView(finder.findRequiredView(source, R.id.edit_building, "field 'editBuilding'"), R.id.edit_building, "field 'editBuilding'");
    target.editUnit = finder.castView(finder.findRequiredView(source, R.id.edit_unit, "field 'editUnit'"), R.id.edit_unit, "field 'editUnit'");
    // The stepper views are both stored in a field and made clickable, so one lookup feeds both
    // the cast and setOnClickListener.
    view = finder.findRequiredView(source, R.id.tv_sub_building, "field 'tvSubBuilding' and method 'onClick'");
    target.tvSubBuilding = finder.castView(view, R.id.tv_sub_building, "field 'tvSubBuilding'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's posted
    // re-enable has run. A rapid double tap on a stepper therefore changes the count by one, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editFloor = finder.castView(finder.findRequiredView(source, R.id.edit_floor, "field 'editFloor'"), R.id.edit_floor, "field 'editFloor'");
    view = finder.findRequiredView(source, R.id.tv_add_building, "field 'tvAddBuilding' and method 'onClick'");
    target.tvAddBuilding = finder.castView(view, R.id.tv_add_building, "field 'tvAddBuilding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sub_house, "field 'tvSubHouse' and method 'onClick'");
    target.tvSubHouse = finder.castView(view, R.id.tv_sub_house, "field 'tvSubHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editHouse = finder.castView(finder.findRequiredView(source, R.id.edit_house, "field 'editHouse'"), R.id.edit_house, "field 'editHouse'");
    view = finder.findRequiredView(source, R.id.tv_add_house, "field 'tvAddHouse' and method 'onClick'");
    target.tvAddHouse = finder.castView(view, R.id.tv_add_house, "field 'tvAddHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editHouseEnd = finder.castView(finder.findRequiredView(source, R.id.edit_house_end, "field 'editHouseEnd'"), R.id.edit_house_end, "field 'editHouseEnd'");
    // The commit button is looked up only to attach the listener, because the activity has no
    // field for it.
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
    // Clears every field bind assigned. The listeners stay on the views.
    target.tvAddress = null;
    target.tvVillage = null;
    target.editBuilding = null;
    target.editUnit = null;
    target.tvSubBuilding = null;
    target.editFloor = null;
    target.tvAddBuilding = null;
    target.tvSubHouse = null;
    target.editHouse = null;
    target.tvAddHouse = null;
    target.editHouseEnd = null;
  }
}
