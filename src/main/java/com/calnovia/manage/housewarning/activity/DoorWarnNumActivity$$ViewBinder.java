/*
 * Binds the list and refresh views of the frequent-unclosed-device screen into the activity's
 * fields and sends clicks on imgRight to its onClick; unbind clears both fields.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class DoorWarnNumActivity$$ViewBinder<T extends DoorWarnNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // imgRight is bound only for its debounced click and has no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.imgRight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.swipeRefreshLayout = null;
  }
}
