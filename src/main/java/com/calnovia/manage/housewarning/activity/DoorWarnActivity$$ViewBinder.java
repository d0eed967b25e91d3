package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Connects each view field of a DoorWarnActivity to the view with the matching id in the source,
 * casting each one to the field's declared type. unbind nulls all eight fields again.
 */
public class DoorWarnActivity$$ViewBinder<T extends DoorWarnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so bind fails if the layout lacks any of these ids, and the error
    // message names the field. It must run after the content view is set.
    view = finder.findRequiredView(source, 2131230910, "field 'chartCircleView'");
    target.chartCircleView = finder.castView(view, 2131230910, "field 'chartCircleView'");
    view = finder.findRequiredView(source, 2131231826, "field 'tv1'");
    target.tv1 = finder.castView(view, 2131231826, "field 'tv1'");
    view = finder.findRequiredView(source, 2131231827, "field 'tv2'");
    target.tv2 = finder.castView(view, 2131231827, "field 'tv2'");
    view = finder.findRequiredView(source, 2131231258, "field 'layout1'");
    target.layout1 = finder.castView(view, 2131231258, "field 'layout1'");
    view = finder.findRequiredView(source, 2131231446, "field 'layout_warn_log'");
    target.layout_warn_log = finder.castView(view, 2131231446, "field 'layout_warn_log'");
    view = finder.findRequiredView(source, 2131231443, "field 'layout_warn_2'");
    target.layout_warn_2 = finder.castView(view, 2131231443, "field 'layout_warn_2'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
  }

  /**
   * Clears the eight bound fields so the activity stops referencing its views; no listeners are
   * touched.
   */
  @Override public void unbind(T target) {
    target.chartCircleView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.layout1 = null;
    target.layout_warn_log = null;
    target.layout_warn_2 = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
  }
}
