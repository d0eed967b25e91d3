/*
 * Fills the five view fields of a DoorAdapter.ViewHolder from its row and clears them again. bind
 * finds each view by id under source, casts it to the field's type, and assigns it. unbind resets
 * the same five fields to null. The ids are the same ones the building row uses, because both
 * adapters inflate one shared layout.
 */
package com.calnovia.manage.temperature.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class DoorAdapter$ViewHolder$$ViewBinder<T extends DoorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this field name if the id is absent, so a layout without any
        // one of the five ids cannot be bound.
        view = finder.findRequiredView(source, R.id.tvUnitName, "field 'tvUnitName'");
        target.tvUnitName = finder.castView(view, R.id.tvUnitName, "field 'tvUnitName'");
        view = finder.findRequiredView(source, R.id.ivExtend, "field 'ivExtend'");
        target.ivExtend = finder.castView(view, R.id.ivExtend, "field 'ivExtend'");
        view = finder.findRequiredView(source, R.id.layoutExtend, "field 'layoutExtend'");
        target.layoutExtend = finder.castView(view, R.id.layoutExtend, "field 'layoutExtend'");
        view = finder.findRequiredView(source, R.id.tvHouseDelete, "field 'tvHouseDelete'");
        target.tvHouseDelete = finder.castView(view, R.id.tvHouseDelete, "field 'tvHouseDelete'");
        view = finder.findRequiredView(source, R.id.tvHouseMsg, "field 'tvHouseMsg'");
        target.tvHouseMsg = finder.castView(view, R.id.tvHouseMsg, "field 'tvHouseMsg'");
    }

    /**
     * Setting the fields to null drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
      target.tvUnitName = null;
      target.ivExtend = null;
      target.layoutExtend = null;
      target.tvHouseDelete = null;
      target.tvHouseMsg = null;
    }
}
