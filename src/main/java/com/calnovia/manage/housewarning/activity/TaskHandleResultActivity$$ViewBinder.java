/*
 * Looks up the seven views TaskHandleResultActivity uses by resource id in the source and casts
 * each into the activity's matching field; unbind nulls the same seven fields.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TaskHandleResultActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.TaskHandleResultActivity>
        implements ViewBinder<T> {
  /**
   * Each findRequiredView fails on a missing id, so a successful bind leaves no field null; the
   * quoted names only label those failures.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232015, "field 'tvHwTitle'");
    target.tvHwTitle = finder.castView(view, 2131232015, "field 'tvHwTitle'");
    view = finder.findRequiredView(source, 2131232168, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, 2131232168, "field 'tvTaskName'");
    view = finder.findRequiredView(source, 2131231995, "field 'tvHandleResult'");
    target.tvHandleResult = finder.castView(view, 2131231995, "field 'tvHandleResult'");
    view = finder.findRequiredView(source, 2131231028, "field 'etHandleContent'");
    target.etHandleContent = finder.castView(view, 2131231028, "field 'etHandleContent'");
    view = finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, 2131231356, "field 'layoutIdImg'");
    view = finder.findRequiredView(source, 2131230862, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, 2131230862, "field 'btnCancel'");
    view = finder.findRequiredView(source, 2131230881, "field 'btnSave'");
    target.btnSave = finder.castView(view, 2131230881, "field 'btnSave'");
  }

  /**
   * After this call the activity's view fields are null, so any view access must happen before
   * unbind.
   */
  @Override public void unbind(T target) {
    target.tvHwTitle = null;
    target.tvTaskName = null;
    target.tvHandleResult = null;
    target.etHandleContent = null;
    target.layoutIdImg = null;
    target.btnCancel = null;
    target.btnSave = null;
  }
}
