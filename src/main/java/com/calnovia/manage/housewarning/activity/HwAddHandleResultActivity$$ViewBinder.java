/*
 * Wires the result-handling screen's widgets: bind looks up each required view in source by its
 * numeric id and casts it into the matching field of target, and unbind sets the same seven fields
 * back to null so the activity no longer holds those views.
 */
package com.calnovia.manage.housewarning.activity;

import butterknife.ButterKnife;

public class HwAddHandleResultActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.HwAddHandleResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required; the quoted field name is what the failure message reports if the
    // view is absent from source.
    target.tvHwTitle = finder.castView(finder.findRequiredView(source, 2131232015, "field 'tvHwTitle'"), 2131232015, "field 'tvHwTitle'");
    target.tvTaskName = finder.castView(finder.findRequiredView(source, 2131232168, "field 'tvTaskName'"), 2131232168, "field 'tvTaskName'");
    target.tvHandleResult = finder.castView(finder.findRequiredView(source, 2131231995, "field 'tvHandleResult'"), 2131231995, "field 'tvHandleResult'");
    target.etHandleContent = finder.castView(finder.findRequiredView(source, 2131231028, "field 'etHandleContent'"), 2131231028, "field 'etHandleContent'");
    target.layoutIdImg = finder.castView(finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'"), 2131231356, "field 'layoutIdImg'");
    target.btnCancel = finder.castView(finder.findRequiredView(source, 2131230862, "field 'btnCancel'"), 2131230862, "field 'btnCancel'");
    target.btnSave = finder.castView(finder.findRequiredView(source, 2131230881, "field 'btnSave'"), 2131230881, "field 'btnSave'");
  }

  @Override
  public void unbind(T target) {
    target.tvHwTitle = null;
    target.tvTaskName = null;
    target.tvHandleResult = null;
    target.etHandleContent = null;
    target.layoutIdImg = null;
    target.btnCancel = null;
    target.btnSave = null;
  }
}
