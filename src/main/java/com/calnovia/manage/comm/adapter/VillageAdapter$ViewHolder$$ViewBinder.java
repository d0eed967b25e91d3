/*
 * Fills the village row holder's three view fields from a row view and clears them again: bind
 * finds each view by id, casts it to the field's type and stores it on the target, and unbind sets
 * the same fields back to null.
 */
package com.calnovia.manage.comm.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;

public class VillageAdapter$ViewHolder$$ViewBinder<T extends VillageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A row layout lacking any of these ids fails here rather than leaving a null field
        // behind.
        view = finder.findRequiredView(source, R.id.tv_villageName, "field 'tvVillageName'");
        target.tvVillageName = finder.castView(view, R.id.tv_villageName, "field 'tvVillageName'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'");
        target.radioButton = finder.castView(view, R.id.radioButton, "field 'radioButton'");
    }

    @Override
    public void unbind(T target) {
        target.tvVillageName = null;
        target.tvAddress = null;
        target.radioButton = null;
    }
}
