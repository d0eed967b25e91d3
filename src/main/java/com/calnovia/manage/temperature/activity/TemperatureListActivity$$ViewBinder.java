/*
 * Binds the temperature list activity's view fields and click handlers from a layout source, and
 * clears those fields again. bind finds each view by id through the finder, casts it to the
 * field's type, and gives three of the views a listener that forwards to target.onClick; unbind
 * nulls only the seven fields.
 */
package com.calnovia.manage.temperature.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TemperatureListActivity$$ViewBinder<T extends TemperatureListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, so each field assignment has to follow its own
    // findRequiredView.
    View view;
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131232142, "field 'editSearch'");
    target.editSearch = finder.castView(view, 2131232142, "field 'editSearch'");
    // The description names both the field and the click method because this one view serves both;
    // the finder puts that text in the error it raises when a required view is absent.
    view = finder.findRequiredView(source, 2131231735, "field 'startDateSelector' and method 'onClick'");
    target.startDateSelector = finder.castView(view, 2131231735, "field 'startDateSelector'");
    // The debouncing wrapper drops a tap that arrives while an earlier one is still being handled,
    // then passes the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131231014, "field 'endDateSelector' and method 'onClick'");
    target.endDateSelector = finder.castView(view, 2131231014, "field 'endDateSelector'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131232157, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, 2131232157, "field 'tvStartTime'");
    view = finder.findRequiredView(source, 2131231964, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, 2131231964, "field 'tvEndTime'");
    // This view is bound only for its click and is stored in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
    target.editSearch = null;
    target.startDateSelector = null;
    target.endDateSelector = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
