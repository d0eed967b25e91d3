/*
 * Connects AddHouseActivity to its layout. bind looks up each required view by id in the source
 * and casts it into the matching field of the target. It also routes the four stepper views and
 * the submit button to the target's single onClick. unbind clears the ten view fields afterwards.
 * The target's content view must already be set, because findRequiredView fails when an id is
 * absent.
 */
package com.calnovia.manage.house.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class AddHouseActivity$$ViewBinder<T extends AddHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.edit_building, "field 'editBuilding'");
    target.editBuilding = finder.castView(view, R.id.edit_building, "field 'editBuilding'");
    view = finder.findRequiredView(source, R.id.edit_unit, "field 'editUnit'");
    target.editUnit = finder.castView(view, R.id.edit_unit, "field 'editUnit'");
    view = finder.findRequiredView(source, R.id.tv_sub_building, "field 'tvSubBuilding' and method 'onClick'");
    target.tvSubBuilding = finder.castView(view, R.id.tv_sub_building, "field 'tvSubBuilding'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts after each click. A burst of taps therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_floor, "field 'editFloor'");
    target.editFloor = finder.castView(view, R.id.edit_floor, "field 'editFloor'");
    view = finder.findRequiredView(source, R.id.tv_add_building, "field 'tvAddBuilding' and method 'onClick'");
    target.tvAddBuilding = finder.castView(view, R.id.tv_add_building, "field 'tvAddBuilding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sub_house, "field 'tvSubHouse' and method 'onClick'");
    target.tvSubHouse = finder.castView(view, R.id.tv_sub_house, "field 'tvSubHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_house, "field 'editHouse'");
    target.editHouse = finder.castView(view, R.id.edit_house, "field 'editHouse'");
    view = finder.findRequiredView(source, R.id.tv_add_house, "field 'tvAddHouse' and method 'onClick'");
    target.tvAddHouse = finder.castView(view, R.id.tv_add_house, "field 'tvAddHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_house_end, "field 'editHouseEnd'");
    target.editHouseEnd = finder.castView(view, R.id.edit_house_end, "field 'editHouseEnd'");
    // The submit button gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.tvAddress = null;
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
