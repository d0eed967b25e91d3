/*
 * Fills the three row views of ExceptionFaceOtherAdapter.ViewHolder (ivFace, tvName and tvTime) by
 * looking each up by ID in source and casting it to the field's type, and unbind clears the same
 * three. ButterKnife.bind in the holder's constructor reaches this binder, so the fields are set
 * before bindData reads them.
 */
package com.calnovia.manage.exception.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExceptionFaceOtherAdapter$ViewHolder$$ViewBinder<T extends ExceptionFaceOtherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivFace = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131231180, "field 'ivFace'"), 2131231180, "field 'ivFace'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232175, "field 'tvTime'"), 2131232175, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.ivFace = null;
        target.tvName = null;
        target.tvTime = null;
    }
}
