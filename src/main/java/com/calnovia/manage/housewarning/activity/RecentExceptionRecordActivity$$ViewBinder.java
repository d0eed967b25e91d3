/*
 * Looks up each of the six views RecentExceptionRecordActivity needs by resource id in the given
 * source and stores it, cast to the field's type, into the activity's matching field; unbind
 * clears those same fields. The quoted field names only label the error raised when a required
 * view is missing or has the wrong type.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RecentExceptionRecordActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.RecentExceptionRecordActivity>
        implements ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so once bind returns,
   * every one of the six fields is set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231377, "field 'layoutOpenFrequently'");
    target.layoutOpenFrequently = finder.castView(view, 2131231377, "field 'layoutOpenFrequently'");
    view = finder.findRequiredView(source, 2131231331, "field 'layoutExceptionLogin'");
    target.layoutExceptionLogin = finder.castView(view, 2131231331, "field 'layoutExceptionLogin'");
    view = finder.findRequiredView(source, 2131231448, "field 'layoutZfyc'");
    target.layoutZfyc = finder.castView(view, 2131231448, "field 'layoutZfyc'");
    view = finder.findRequiredView(source, 2131232031, "field 'tvKmpfLabel'");
    target.tvKmpfLabel = finder.castView(view, 2131232031, "field 'tvKmpfLabel'");
    view = finder.findRequiredView(source, 2131232237, "field 'tvYcdlLabel'");
    target.tvYcdlLabel = finder.castView(view, 2131232237, "field 'tvYcdlLabel'");
    view = finder.findRequiredView(source, 2131232240, "field 'tvZfycLabel'");
    target.tvZfycLabel = finder.castView(view, 2131232240, "field 'tvZfycLabel'");
  }

  /**
   * Drops the view references so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.layoutOpenFrequently = null;
    target.layoutExceptionLogin = null;
    target.layoutZfyc = null;
    target.tvKmpfLabel = null;
    target.tvYcdlLabel = null;
    target.tvZfycLabel = null;
  }
}
