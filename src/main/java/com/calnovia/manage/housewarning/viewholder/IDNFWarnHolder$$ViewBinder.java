/*
 * Wires an IDNFWarnHolder to its layout: bind looks up each required view in source, stores five
 * of them in the holder's fields, and sends clicks from five views to the holder's single
 * onViewClicked, which tells them apart by view id. unbind nulls those fields again. The text
 * passed with each lookup only names the field or method in the failure message.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class IDNFWarnHolder$$ViewBinder<T extends IDNFWarnHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView casts the found view to the field's declared type, so a view of another type in
        // the layout fails during bind.
        target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id
                .swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll' and method 'onViewClicked'");
        target.ivSelectAll = finder.castView(view, R.id.ivSelectAll, "field 'ivSelectAll'");
        // The debouncing listener ignores a click that comes too close after another, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onViewClicked'");
        target.tv_reset = finder.castView(view, R.id.tv_reset, "field 'tv_reset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The holder has no field for tv_delete or tv_cancel, so they are looked up only to attach
        // the listener. A layout without them still fails bind.
        view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the five fields are cleared; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.recycleView = null;
        target.swipeRefreshLayout = null;
        target.ivSelectAll = null;
        target.tv_confirm = null;
        target.tv_reset = null;
    }
}
