/*
 * Binds the holder's layout views to its fields and sends clicks on four views to the holder's one
 * onViewClicked method. unbind clears those fields again. Each view is looked up by id and cast to
 * its field's type. Each clickable view gets a DebouncingOnClickListener, so a burst of rapid taps
 * produces a single call.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class LongNoOpenHolder$$ViewBinder<T extends LongNoOpenHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in the error ButterKnife raises when this id is
        // missing from the source layout.
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
        target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
        // The same handler serves every clickable view, and it tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_select, "field 'layoutSelect'");
        target.layoutSelect = finder.castView(view, R.id.layout_select, "field 'layoutSelect'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_to_whitelist, "field 'tvAddToWhitelist' and method 'onViewClicked'");
        target.tvAddToWhitelist = finder.castView(view, R.id.tv_add_to_whitelist, "field 'tvAddToWhitelist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The export view has no field, only a click handler, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_export, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled, and the click listeners set in bind stay attached to the
        // views.
        target.recycleView = null;
        target.swipeRefreshLayout = null;
        target.ivSelectAll = null;
        target.layoutSelect = null;
        target.tvDelete = null;
        target.tvAddToWhitelist = null;
    }
}
