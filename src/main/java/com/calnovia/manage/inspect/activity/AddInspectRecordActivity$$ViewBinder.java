/*
 * Connects the add-inspection-record screen's layout to its activity: bind looks up five views by
 * id and stores them in the activity's fields, and hooks three buttons to the activity's
 * onViewClicked through debouncing listeners. bind has to run before any of those fields is read,
 * and unbind clears the stored references afterwards.
 */
package com.calnovia.manage.inspect.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class AddInspectRecordActivity$$ViewBinder<T extends AddInspectRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the quoted text names
    // the member for that error message.
    view = finder.findRequiredView(source, R.id.tvVillage, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, R.id.tvVillage, "field 'tvVillage'");
    view = finder.findRequiredView(source, R.id.tv_house_name, "field 'tv_house_name'");
    target.tv_house_name = finder.castView(view, R.id.tv_house_name, "field 'tv_house_name'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.layoutIdImg, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, R.id.layoutIdImg, "field 'layoutIdImg'");
    view = finder.findRequiredView(source, R.id.hsv_image, "field 'hsv_image'");
    target.hsv_image = finder.castView(view, R.id.hsv_image, "field 'hsv_image'");
    // The back, right-title and submit buttons all share onViewClicked, which tells them apart by
    // view id. No field is kept for these buttons, only a listener.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared. The click listeners stay attached to their views.
    target.tvVillage = null;
    target.tv_house_name = null;
    target.tvAddress = null;
    target.layoutIdImg = null;
    target.hsv_image = null;
  }
}
