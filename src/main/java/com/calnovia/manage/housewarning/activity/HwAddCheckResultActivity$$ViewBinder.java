/*
 * Binds the seven view fields of HwAddCheckResultActivity to their layout views for ButterKnife,
 * and releases them again. bind looks up each id with findRequiredView, which fails if the id is
 * missing from the layout and uses the quoted description to name the field in that failure. It
 * then casts the view to the field's declared type before storing it on the target. unbind sets
 * the same seven fields back to null, so the activity stops holding the views.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HwAddCheckResultActivity$$ViewBinder<T extends HwAddCheckResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is cast and stored in its field
    // before the next id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.tv_event_name, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tv_event_name, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.tv_event_result, "field 'tvEventResult'");
    target.tvEventResult = finder.castView(view, R.id.tv_event_result, "field 'tvEventResult'");
    view = finder.findRequiredView(source, R.id.layout_idImg, "field 'layoutIdImg'");
    target.layoutIdImg = finder.castView(view, R.id.layout_idImg, "field 'layoutIdImg'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.et_note_content, "field 'etNoteContent'");
    target.etNoteContent = finder.castView(view, R.id.et_note_content, "field 'etNoteContent'");
    view = finder.findRequiredView(source, R.id.tv_hw_title, "field 'tvHwTitle'");
    target.tvHwTitle = finder.castView(view, R.id.tv_hw_title, "field 'tvHwTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvEventName = null;
    target.tvEventResult = null;
    target.layoutIdImg = null;
    target.btnCancel = null;
    target.btnSave = null;
    target.etNoteContent = null;
    target.tvHwTitle = null;
  }
}
