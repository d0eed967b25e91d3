/*
 * Connects the inspection detail layout to its activity: the list, its pull-to-refresh container
 * and two header labels are stored in fields, and one more view forwards clicks to the activity's
 * onClick. unbind clears the four stored fields.
 */
package com.calnovia.manage.inspect.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class InspectRecordDetailActivity$$ViewBinder<T extends InspectRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_house_name, "field 'tv_house_name'");
    target.tv_house_name = finder.castView(view, R.id.tv_house_name, "field 'tv_house_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // This view is looked up by a literal id. Only its click listener is kept, with no field.
    view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener is not detached. Only the field references are cleared.
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.tv_house_name = null;
    target.tv_time = null;
  }
}
