/*
 * Finds and casts the five row views of a CardRecordAdapter holder during bind, and sets each of
 * them to null in unbind so the holder drops its references to the row.
 */
package com.calnovia.manage.card.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CardRecordAdapter$ViewHolder$$ViewBinder<T extends CardRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the inflated row has no view with
        // this id, so the row layout must contain every id used here.
        view = finder.findRequiredView(source, 2131231308, "field 'layout_content'");
        target.layout_content = finder.castView(view, 2131231308, "field 'layout_content'");
        view = finder.findRequiredView(source, 2131231886, "field 'tv_card_num'");
        target.tv_card_num = finder.castView(view, 2131231886, "field 'tv_card_num'");
        view = finder.findRequiredView(source, 2131231955, "field 'tv_door_name'");
        target.tv_door_name = finder.castView(view, 2131231955, "field 'tv_door_name'");
        view = finder.findRequiredView(source, 2131231205, "field 'iv_more'");
        target.iv_more = finder.castView(view, 2131231205, "field 'iv_more'");
        view = finder.findRequiredView(source, 2131232158, "field 'tv_status'");
        target.tv_status = finder.castView(view, 2131232158, "field 'tv_status'");
    }

    @Override public void unbind(T target) {
        target.layout_content = null;
        target.tv_card_num = null;
        target.tv_door_name = null;
        target.iv_more = null;
        target.tv_status = null;
    }
}
