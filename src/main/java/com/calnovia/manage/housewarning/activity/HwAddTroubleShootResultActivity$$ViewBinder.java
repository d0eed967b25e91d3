/*
 * Wires the trouble-shoot result activity's six view fields to their layout views by id, casting
 * each to its declared widget type, and clears them again in unbind. bind has to run after the
 * content view is set, because findRequiredView searches source for each id and fails if a view is
 * missing.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HwAddTroubleShootResultActivity$$ViewBinder<T extends HwAddTroubleShootResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The "field '...'" text only names the target in the error raised when the id is absent
        // or the view is of another type.
        target.tvTroubleShootResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTroubleShootResult, "field 'tvTroubleShootResult'"), R.id.tvTroubleShootResult, "field 'tvTroubleShootResult'");
        target.etNoteContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etNoteContent, "field 'etNoteContent'"), R.id.etNoteContent, "field 'etNoteContent'");
        target.layoutIdImg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutIdImg, "field 'layoutIdImg'"), R.id.layoutIdImg, "field 'layoutIdImg'");
        target.btnCancel = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'"), R.id.btnCancel, "field 'btnCancel'");
        target.btnSave = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'"), R.id.btnSave, "field 'btnSave'");
        target.tvHwTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHwTitle, "field 'tvHwTitle'"), R.id.tvHwTitle, "field 'tvHwTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the view references, so the activity must not use these fields
        // after unbind.
        target.tvTroubleShootResult = null;
        target.etNoteContent = null;
        target.layoutIdImg = null;
        target.btnCancel = null;
        target.btnSave = null;
        target.tvHwTitle = null;
    }
}
