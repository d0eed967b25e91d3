/*
 * Connects a VisitorListActivity to its layout. bind looks up four required views in the source,
 * casts them and stores them in the activity's fields. It then gives one more view a debounced
 * click listener that forwards to the activity's onClick. unbind clears the four fields.
 */
package com.calnovia.manage.visitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class VisitorListActivity$$ViewBinder<T extends com.calnovia.manage.visitor.activity.VisitorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131232077, "field 'tvNum'");
    target.tvNum = finder.castView(view, 2131232077, "field 'tvNum'");
    view = finder.findRequiredView(source, 2131231005, "field 'editSearch'");
    target.editSearch = finder.castView(view, 2131231005, "field 'editSearch'");
    // The click view is only looked up to attach the listener and is not kept in a field, so
    // unbind has nothing to clear for it.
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
    // Only the four view fields are nulled; the click listener set in bind stays on its view.
    target.swipeRefreshLayout = null;
    target.recycleView = null;
    target.tvNum = null;
    target.editSearch = null;
  }
}
