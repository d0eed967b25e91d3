/*
 * Fills AddHouseDialog's close icon and its two LinearLayout fields from a source view, and nulls
 * all three in unbind. Each lookup uses findRequiredView, so binding fails if any of the three
 * views is absent. castView takes its target type from the field it is assigned to.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class AddHouseDialog$$ViewBinder<T extends AddHouseDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131231153, "field 'ivClose'");
        target.ivClose = finder.castView(view, 2131231153, "field 'ivClose'");
        view = finder.findRequiredView(source, 2131231346, "field 'layoutGather'");
        target.layoutGather = finder.castView(view, 2131231346, "field 'layoutGather'");
        view = finder.findRequiredView(source, 2131231320, "field 'layoutDistribute'");
        target.layoutDistribute = finder.castView(view, 2131231320, "field 'layoutDistribute'");
    }

    @Override
    public void unbind(T target) {
        target.ivClose = null;
        target.layoutGather = null;
        target.layoutDistribute = null;
    }
}
