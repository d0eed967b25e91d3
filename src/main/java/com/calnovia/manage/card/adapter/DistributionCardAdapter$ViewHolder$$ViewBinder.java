/*
 * Looks up and casts the five DistributionCardAdapter holder views by id in bind and sets them to
 * null in unbind. The add-card, delete and card-layout views found here are the ones the adapter
 * toggles and listens on.
 */
package com.calnovia.manage.card.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class DistributionCardAdapter$ViewHolder$$ViewBinder<T extends DistributionCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
        target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
        // The quoted names are the Java field names, not layout names, so a failure message names
        // the holder field that could not be filled.
        view = finder.findRequiredView(source, 2131231835, "field 'tvAddCard'");
        target.tvAddCard = finder.castView(view, 2131231835, "field 'tvAddCard'");
        view = finder.findRequiredView(source, 2131231883, "field 'tvCard'");
        target.tvCard = finder.castView(view, 2131231883, "field 'tvCard'");
        view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
        view = finder.findRequiredView(source, 2131231285, "field 'layoutCard'");
        target.layoutCard = finder.castView(view, 2131231285, "field 'layoutCard'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvAddCard = null;
        target.tvCard = null;
        target.tvDelete = null;
        target.layoutCard = null;
    }
}
