/*
 * Connects a PoliceLoginLogAdapter row holder to its name, phone and count text views. bind finds
 * each view by numeric id in source and casts it into the holder field, and unbind clears all
 * three fields.
 */
package com.calnovia.manage.police.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PoliceLoginLogAdapter$ViewHolder$$ViewBinder<T extends PoliceLoginLogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    // castView assigns to the field's declared type, so the view that was found must be a
    // TextView.
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232105, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, 2131232105, "field 'tvPhone'");
    view = finder.findRequiredView(source, 2131231922, "field 'tvCount'");
    target.tvCount = finder.castView(view, 2131231922, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvCount = null;
  }
}
