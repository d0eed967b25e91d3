/*
 * Connects the name text, address text and radio button of a village row to a
 * VillageAdapter.ViewHolder. bind finds each view in source by its numeric id, fails with an error
 * naming the field if it is absent, and casts it to the field type. unbind sets the three fields
 * back to null.
 */
package com.calnovia.manage._comm.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class VillageAdapter$ViewHolder$$ViewBinder<T extends VillageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232227, "field 'tvVillageName'");
    target.tvVillageName = finder.castView(view, 2131232227, "field 'tvVillageName'");
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131231598, "field 'radioButton'");
    target.radioButton = finder.castView(view, 2131231598, "field 'radioButton'");
  }

  @Override
  public void unbind(T target) {
    target.tvVillageName = null;
    target.tvAddress = null;
    target.radioButton = null;
  }
}
