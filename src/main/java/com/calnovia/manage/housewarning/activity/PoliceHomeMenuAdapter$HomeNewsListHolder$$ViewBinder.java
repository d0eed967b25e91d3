/*
 * Fills the two text fields of the message-row holder from its inflated row. bind looks up each id
 * in the source view, casts the view and assigns it to the field. unbind clears both fields, so
 * the holder stops referencing the views.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class PoliceHomeMenuAdapter$HomeNewsListHolder$$ViewBinder<T extends PoliceHomeMenuAdapter.HomeNewsListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content_info, "field 'tvContentInfo'");
        target.tvContentInfo = finder.castView(view, R.id.tv_content_info, "field 'tvContentInfo'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.tvContentInfo = null;
        target.tvTime = null;
    }
}
