/*
 * Fills the six view fields of AddDpConfirmDialog from its inflated root when the dialog
 * constructor calls ButterKnife.bind, and clears them in unbind. Every lookup uses
 * findRequiredView, so a layout missing any of these views fails while the dialog is being built
 * rather than later in showInfo. castView converts each found view to the declared field type,
 * TextView or Button.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AddDpConfirmDialog$$ViewBinder<T extends AddDpConfirmDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131232230, "field 'tvVillageName'");
        target.tvVillageName = finder.castView(view, 2131232230, "field 'tvVillageName'");
        view = finder.findRequiredView(source, 2131231878, "field 'tvBuildingName'");
        target.tvBuildingName = finder.castView(view, 2131231878, "field 'tvBuildingName'");
        view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
        target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
        view = finder.findRequiredView(source, 2131232199, "field 'tvType'");
        target.tvType = finder.castView(view, 2131232199, "field 'tvType'");
        view = finder.findRequiredView(source, 2131230862, "field 'btnCancel'");
        target.btnCancel = finder.castView(view, 2131230862, "field 'btnCancel'");
        view = finder.findRequiredView(source, 2131230866, "field 'btnConfirm'");
        target.btnConfirm = finder.castView(view, 2131230866, "field 'btnConfirm'");
    }

    @Override
    public void unbind(T target) {
        // unbind only drops the field references, and the click listeners that showInfo attached
        // stay on the views themselves.
        target.tvVillageName = null;
        target.tvBuildingName = null;
        target.tvName = null;
        target.tvType = null;
        target.btnCancel = null;
        target.btnConfirm = null;
    }
}
