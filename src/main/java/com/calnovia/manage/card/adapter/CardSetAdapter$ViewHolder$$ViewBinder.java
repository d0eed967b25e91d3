/*
 * Finds the seven CardSetAdapter holder views by id during bind, including the swipe container and
 * the delete action, and sets them all to null in unbind so the holder stops referencing the
 * recycled row.
 */
package com.calnovia.manage.card.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CardSetAdapter$ViewHolder$$ViewBinder<T extends CardSetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The holder field is typed SwipeMenuLayout, so castView must yield that type for the view
        // under this id.
        view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
        target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
        view = finder.findRequiredView(source, 2131232077, "field 'tvNum'");
        target.tvNum = finder.castView(view, 2131232077, "field 'tvNum'");
        view = finder.findRequiredView(source, 2131232004, "field 'tvHouse'");
        target.tvHouse = finder.castView(view, 2131232004, "field 'tvHouse'");
        view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
        target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
        view = finder.findRequiredView(source, 2131232158, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, 2131232158, "field 'tvStatus'");
        // The delete action sits in the same row as the content and is looked up the same way. A
        // missing id makes bind fail with 'tvDelete' in the message.
        view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
    }

    @Override public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.layoutContent = null;
        target.tvNum = null;
        target.tvHouse = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tvDelete = null;
    }
}
