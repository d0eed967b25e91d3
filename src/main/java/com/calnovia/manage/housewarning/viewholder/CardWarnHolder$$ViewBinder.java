/*
 * Wires a CardWarnHolder to its layout: bind looks up seven required views by id from source
 * through the Finder, casts each into the holder's matching field, and gives four of them click
 * listeners that all forward to the holder's single onViewClicked, which tells them apart by view
 * id. unbind nulls the same seven fields so the holder stops referencing the views, and leaves the
 * listeners on the views.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class CardWarnHolder$$ViewBinder<T extends CardWarnHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing from source,
        // and the description string names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        // castView casts to the type of the field being assigned, so recycleView becomes a
        // MyRecycleView and ivSelectAll a CheckBox; a mismatch fails with the same description.
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll' and method 'onViewClicked'");
        target.ivSelectAll = finder.castView(view, R.id.ivSelectAll, "field 'ivSelectAll'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layoutSelect, "field 'layoutSelect'");
        target.layoutSelect = finder.castView(view, R.id.layoutSelect, "field 'layoutSelect'");
        view = (View) finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvFreeze, "field 'tvFreeze' and method 'onViewClicked'");
        target.tvFreeze = finder.castView(view, R.id.tvFreeze, "field 'tvFreeze'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAddToWhitelist, "field 'tvAddToWhitelist' and method 'onViewClicked'");
        target.tvAddToWhitelist = finder.castView(view, R.id.tvAddToWhitelist, "field 'tvAddToWhitelist'");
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
        target.layoutSelect = null;
        target.tvDelete = null;
        target.tvFreeze = null;
        target.tvAddToWhitelist = null;
    }
}
