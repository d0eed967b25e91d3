/*
 * Connects a BuildingAdapter.ViewHolder to the views of its row. bind looks up five child views by
 * resource id inside source and stores each in the matching holder field, and unbind sets the same
 * five fields back to null. Each lookup calls findRequiredView first and castView second, so an id
 * missing from the row fails during bind rather than later when the field is used.
 */
package com.calnovia.manage.temperature.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class BuildingAdapter$ViewHolder$$ViewBinder<T extends BuildingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is only used in the error message raised when this id is not found
        // under source.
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
     * Clearing every field means the holder no longer keeps the row's views reachable after
     * unbinding.
     */
    @Override public void unbind(T target) {
      target.tvUnitName = null;
      target.ivExtend = null;
      target.layoutExtend = null;
      target.tvHouseDelete = null;
      target.tvHouseMsg = null;
    }
}
