/*
 * Binds the add-event screen's five widgets: bind finds each required view in source by id and
 * casts it into the matching target field, and unbind nulls those same fields in the same order.
 */
package com.calnovia.manage.housewarning.activity;

import butterknife.ButterKnife;

public class HwAddHouseEventActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.HwAddHouseEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing view makes the required lookup fail, naming the field in the quoted text; the cast
    // then assumes the field's declared widget type.
    target.tvEventName = finder.castView(finder.findRequiredView(source, 2131231968, "field 'tvEventName'"), 2131231968, "field 'tvEventName'");
    target.etNoteContent = finder.castView(finder.findRequiredView(source, 2131231036, "field 'etNoteContent'"), 2131231036, "field 'etNoteContent'");
    target.layoutIdImg = finder.castView(finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'"), 2131231356, "field 'layoutIdImg'");
    target.btnCancel = finder.castView(finder.findRequiredView(source, 2131230862, "field 'btnCancel'"), 2131230862, "field 'btnCancel'");
    target.btnSave = finder.castView(finder.findRequiredView(source, 2131230881, "field 'btnSave'"), 2131230881, "field 'btnSave'");
  }

  @Override
  public void unbind(T target) {
    target.tvEventName = null;
    target.etNoteContent = null;
    target.layoutIdImg = null;
    target.btnCancel = null;
    target.btnSave = null;
  }
}
