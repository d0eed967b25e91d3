/*
 * Binds tvName, tvStatus and tvEnterMsg of ExceptionHouseInfoAdapter$ViewHolder to views found by
 * ID in source and cast to TextView; any missing ID makes bind fail. unbind nulls the same three
 * fields, so the holder no longer references the row's views.
 */
package com.calnovia.manage.exception.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExceptionHouseInfoAdapter$ViewHolder$$ViewBinder<T extends ExceptionHouseInfoAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232158, "field 'tvStatus'"), 2131232158, "field 'tvStatus'");
        target.tvEnterMsg = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231966, "field 'tvEnterMsg'"), 2131231966, "field 'tvEnterMsg'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvStatus = null;
        target.tvEnterMsg = null;
    }
}
