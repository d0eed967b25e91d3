/*
 * ButterKnife binder for SwitchCityActivity: bind fills editSearch, tvCurrent and gridView from
 * the source view, and unbind clears the same three fields.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class SwitchCityActivity$$ViewBinder<T extends SwitchCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editSearch, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.editSearch, "field 'editSearch'");
    // tvCurrent is both a field and a click target. The debouncing listener forwards a click to
    // the activity's onClick and drops repeat clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.tvCurrent, "field 'tvCurrent' and method 'onClick'");
    target.tvCurrent = finder.castView(view, R.id.tvCurrent, "field 'tvCurrent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.editSearch = null;
    target.tvCurrent = null;
    target.gridView = null;
  }
}
