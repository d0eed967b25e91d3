/*
 * Connects a PoliceStationAdapter row holder to its name, place and user count text views. bind
 * finds each required view in source by numeric id and casts it into the holder field, and unbind
 * nulls the three fields.
 */
package com.calnovia.manage.police.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PoliceStationAdapter$ViewHolder$$ViewBinder<T extends PoliceStationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232110, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, 2131232110, "field 'tvPlace'");
    view = finder.findRequiredView(source, 2131232215, "field 'tvUserCount'");
    target.tvUserCount = finder.castView(view, 2131232215, "field 'tvUserCount'");
  }

  /**
   * Clearing the fields means the holder no longer refers to the row's views after unbind.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPlace = null;
    target.tvUserCount = null;
  }
}
