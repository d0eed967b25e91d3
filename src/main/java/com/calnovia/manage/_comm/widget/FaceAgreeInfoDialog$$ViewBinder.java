/*
 * Binds the title, three content TextViews and the left and right Buttons of FaceAgreeInfoDialog's
 * layout to its fields by id, casting each view to the field's type, and clears all six fields on
 * unbind. Each lookup is required, so a layout missing any of these ids fails during bind instead
 * of leaving a field null.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class FaceAgreeInfoDialog$$ViewBinder<T extends FaceAgreeInfoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
        target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
        view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
        target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
        view = finder.findRequiredView(source, R.id.common_content, "field 'commonContent'");
        target.commonContent = finder.castView(view, R.id.common_content, "field 'commonContent'");
        // common_content1 and common_content2 receive the two fixed paragraphs set in the dialog's
        // constructor, while common_content receives the linked notice.
        view = finder.findRequiredView(source, R.id.common_content1, "field 'commonContent1'");
        target.commonContent1 = finder.castView(view, R.id.common_content1, "field 'commonContent1'");
        view = finder.findRequiredView(source, R.id.common_content2, "field 'commonContent2'");
        target.commonContent2 = finder.castView(view, R.id.common_content2, "field 'commonContent2'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.commonContent = null;
        target.commonContent1 = null;
        target.commonContent2 = null;
    }
}
