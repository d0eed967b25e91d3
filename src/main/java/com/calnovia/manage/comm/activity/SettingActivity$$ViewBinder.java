/*
 * Binds a SettingActivity's four text views by resource id: user, address, village and phone.
 * Clicks on the village row, the phone row and the logout text go to the activity's onClick
 * through debouncing listeners. Those three clickable views are not stored in fields, so unbind
 * nulls only the four text views.
 */
package com.calnovia.manage.comm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.ehome.manage.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each text view is a required lookup; a layout missing any of them makes bind fail, with the
    // label naming the field.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, R.id.tv_village, "field 'tvVillage'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The village row is looked up only to attach a listener; its label says so, since no field
    // receives it.
    view = finder.findRequiredView(source, R.id.layout_village, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_logout is clickable text handled by the same onClick, with no field of its own.
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The three click listeners set in bind stay attached after these fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvUser = null;
    target.tvAddress = null;
    target.tvVillage = null;
    target.tvPhone = null;
  }
}
