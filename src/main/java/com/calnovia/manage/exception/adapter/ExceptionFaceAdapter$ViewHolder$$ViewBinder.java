/*
 * Sets the ivFace and tvNum fields of an ExceptionFaceAdapter$ViewHolder from views found by ID in
 * source, failing if either is absent, and unbind nulls both again. The cast ties each field's
 * declared type to the view in the layout.
 */
package com.calnovia.manage.exception.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExceptionFaceAdapter$ViewHolder$$ViewBinder<T extends ExceptionFaceAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivFace = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131231180, "field 'ivFace'"), 2131231180, "field 'ivFace'");
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232077, "field 'tvNum'"), 2131232077, "field 'tvNum'");
    }

    @Override
    public void unbind(T target) {
        target.ivFace = null;
        target.tvNum = null;
    }
}
