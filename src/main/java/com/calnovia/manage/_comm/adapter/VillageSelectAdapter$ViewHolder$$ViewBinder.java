/*
 * Binds the four view fields of VillageSelectAdapter.ViewHolder for ButterKnife. bind looks up
 * each id in the source with findRequiredView, which fails with the quoted field description when
 * the id is absent, and then casts the view to the field's type. unbind sets the same fields back
 * to null so the holder stops referring to the views.
 */
package com.calnovia.manage._comm.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class VillageSelectAdapter$ViewHolder$$ViewBinder<T extends VillageSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.item_root = finder.castView((View) finder.findRequiredView(source, R.id.item_root, "field 'item_root'"), R.id.item_root, "field 'item_root'");
        target.tvVillageName = finder.castView((View) finder.findRequiredView(source, R.id.tvVillageName, "field 'tvVillageName'"), R.id.tvVillageName, "field 'tvVillageName'");
        target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
        target.radioButton = finder.castView((View) finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'"), R.id.radioButton, "field 'radioButton'");

    }

    @Override
    public void unbind(T target) {
        target.item_root = null;
        target.tvVillageName = null;
        target.tvAddress = null;
        target.radioButton = null;
    }
}
