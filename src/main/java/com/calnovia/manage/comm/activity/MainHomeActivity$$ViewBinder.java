/*
 * Connects a MainHomeActivity to its seven tile layouts and to the left area of the title bar.
 * Each tile is looked up by resource id, cast to the field's type and stored on the activity. It
 * also gets a debouncing click listener that forwards to the activity's single onClick, which
 * tells views apart by id. The left area gets a listener but no field. unbind nulls the seven tile
 * fields and leaves every listener attached.
 */
package com.calnovia.manage.comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.ehome.manage.R;
import com.calnovia.manage.comm.view.RoundClipLinearLayout;

public class MainHomeActivity$$ViewBinder<T extends MainHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for each lookup, so each listener must be attached right after
    // its own lookup and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.layout_house_manage, "field 'layoutHouseManage' and method 'onClick'");
    // castView converts the found view to the field's declared RoundClipLinearLayout type. A view
    // of another type at this id makes binding fail with the given label.
    target.layoutHouseManage = finder.castView(view, R.id.layout_house_manage, "field 'layoutHouseManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tenement_manage, "field 'layoutTenementManage' and method 'onClick'");
    target.layoutTenementManage = finder.castView(view, R.id.layout_tenement_manage, "field 'layoutTenementManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_forms_manage, "field 'layoutFormsManage' and method 'onClick'");
    target.layoutFormsManage = finder.castView(view, R.id.layout_forms_manage, "field 'layoutFormsManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_users_manage, "field 'layoutUsersManage' and method 'onClick'");
    target.layoutUsersManage = finder.castView(view, R.id.layout_users_manage, "field 'layoutUsersManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_device_manage, "field 'layoutDeviceManage' and method 'onClick'");
    target.layoutDeviceManage = finder.castView(view, R.id.layout_device_manage, "field 'layoutDeviceManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_discover_manage, "field 'layoutDiscoverManage' and method 'onClick'");
    target.layoutDiscoverManage = finder.castView(view, R.id.layout_discover_manage, "field 'layoutDiscoverManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_operation_manage, "field 'layoutOperationManage' and method 'onClick'");
    target.layoutOperationManage = finder.castView(view, R.id.layout_operation_manage, "field 'layoutOperationManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_left is still a required lookup, so a layout without it makes bind fail even though
    // no field depends on it.
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * layout_left has nothing to clear here because bind never stored it in a field.
   */
  @Override public void unbind(T target) {
    target.layoutHouseManage = null;
    target.layoutTenementManage = null;
    target.layoutFormsManage = null;
    target.layoutUsersManage = null;
    target.layoutDeviceManage = null;
    target.layoutDiscoverManage = null;
    target.layoutOperationManage = null;
  }
}
