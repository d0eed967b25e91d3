/*
 * Binds six views of the add-note layout into the fields of a HwAddNoteActivity, and clears them
 * again. In bind, each view is looked up with findRequiredView and then cast to the field's
 * declared type with castView. ButterKnife fails with the given field description if an id is
 * missing from the layout. In unbind, all six fields are set back to null.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HwAddNoteActivity$$ViewBinder<T extends HwAddNoteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, because every view is assigned to its field as soon
        // as it is cast.
        View view;
        view = finder.findRequiredView(source, R.id.tv_event_name, "field 'tvEventName'");
        target.tvEventName = finder.castView(view, R.id.tv_event_name, "field 'tvEventName'");
        view = finder.findRequiredView(source, R.id.tv_event_result, "field 'tvEventResult'");
        target.tvEventResult = finder.castView(view, R.id.tv_event_result, "field 'tvEventResult'");
        view = finder.findRequiredView(source, R.id.et_note_content, "field 'etNoteContent'");
        target.etNoteContent = finder.castView(view, R.id.et_note_content, "field 'etNoteContent'");
        view = finder.findRequiredView(source, R.id.layout_id_img, "field 'layoutIdImg'");
        target.layoutIdImg = finder.castView(view, R.id.layout_id_img, "field 'layoutIdImg'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field means the activity holds no view references after unbind.
        target.tvEventName = null;
        target.tvEventResult = null;
        target.etNoteContent = null;
        target.layoutIdImg = null;
        target.btnCancel = null;
        target.btnSave = null;
    }
}
