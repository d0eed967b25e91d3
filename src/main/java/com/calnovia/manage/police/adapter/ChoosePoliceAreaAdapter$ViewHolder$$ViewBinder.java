/*
 * Connects a ChoosePoliceAreaAdapter row holder to its four child views. bind finds each required
 * view in source by the numeric id it passes, casts it, and stores it in the matching holder
 * field, and unbind sets the same four fields back to null.
 */
package com.calnovia.manage.police.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MyListView;

public class ChoosePoliceAreaAdapter$ViewHolder$$ViewBinder<T extends ChoosePoliceAreaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup raises an error that names the field description when the view is absent,
    // so no field is silently left null.
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232105, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, 2131232105, "field 'tvPhone'");
    view = finder.findRequiredView(source, 2131231195, "field 'ivIndicator'");
    target.ivIndicator = finder.castView(view, 2131231195, "field 'ivIndicator'");
    view = finder.findRequiredView(source, 2131231471, "field 'listView'");
    target.listView = finder.castView(view, 2131231471, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.ivIndicator = null;
    target.listView = null;
  }
}
