/*
 * Wires the whitelist holder's views and click handling from its inflated layout. bind looks up
 * each required view by id and casts it into the matching holder field. For the four clickable
 * views it also installs a debouncing listener that forwards to the holder's single onViewClicked
 * handler. unbind later nulls the stored view fields so the holder no longer references them.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class IDNFWarnWhiteHolder$$ViewBinder<T extends IDNFWarnWhiteHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source layout and puts the
        // quoted description in the message, so every view listed here must exist in the inflated
        // layout.
        target.recycleView = finder.castView(finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll' and method 'onViewClicked'");
        target.ivSelectAll = finder.castView(view, R.id.ivSelectAll, "field 'ivSelectAll'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // dispatched, so a fast double tap calls onViewClicked only once.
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
        view = finder.findRequiredView(source, R.id.tv_add_to_whitelist, "field 'tv_add_to_whitelist' and method 'onViewClicked'");
        target.tv_add_to_whitelist = finder.castView(view, R.id.tv_add_to_whitelist, "field 'tv_add_to_whitelist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The delete button is looked up only to attach its click listener; it has no holder
        // field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycleView = null;
        target.swipeRefreshLayout = null;
        target.ivSelectAll = null;
        target.tv_confirm = null;
        target.tv_reset = null;
        target.tv_add_to_whitelist = null;
    }
}
