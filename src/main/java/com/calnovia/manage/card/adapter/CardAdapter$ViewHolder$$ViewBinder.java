/*
 * Finds the three CardAdapter row views after inflation and assigns them to the holder's fields,
 * then sets those fields back to null in unbind.
 */
package com.calnovia.manage.card.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CardAdapter$ViewHolder$$ViewBinder<T extends CardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes the same numeric id to find and to cast. The quoted field name is
        // used only in the failure message when the row has no view with that id.
        view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
        target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
        view = finder.findRequiredView(source, 2131231598, "field 'radioButton'");
        target.radioButton = finder.castView(view, 2131231598, "field 'radioButton'");
        view = finder.findRequiredView(source, 2131230956, "field 'delete'");
        target.delete = finder.castView(view, 2131230956, "field 'delete'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.radioButton = null;
        target.delete = null;
    }
}
