/*
 * Fills the five views of a SetCardRecordAdapter$ViewHolder from the row by id and releases them
 * in unbind. The bound type is the top-level holder class, not a nested one.
 */
package com.calnovia.manage.card.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class SetCardRecordAdapter$ViewHolder$$ViewBinder<T extends SetCardRecordAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is required: the lookup fails, naming the quoted field, if the row lacks the
        // id, so the layout must provide all five.
        view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
        target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
        view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
        target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
        view = finder.findRequiredView(source, 2131232158, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, 2131232158, "field 'tvStatus'");
        view = finder.findRequiredView(source, 2131231368, "field 'layoutMsg'");
        target.layoutMsg = finder.castView(view, 2131231368, "field 'layoutMsg'");
        view = finder.findRequiredView(source, 2131231918, "field 'tvContent'");
        target.tvContent = finder.castView(view, 2131231918, "field 'tvContent'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.layoutMsg = null;
        target.tvContent = null;
    }
}
