/*
 * Connects a VisitorOpenDoorRecordActivity to its layout. bind looks up two required views, casts
 * them and stores them in the activity's fields. It also gives one more view a debounced click
 * listener that forwards to onClick. unbind clears the two fields.
 */
package com.calnovia.manage.visitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class VisitorOpenDoorRecordActivity$$ViewBinder<T extends com.calnovia.manage.visitor.activity.VisitorOpenDoorRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    // The click view is not kept in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are nulled; the click listener stays on its view.
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
