/*
 * Looks up the tvName and tvStatus views of a HouseInfoAdapter.ViewHolder by numeric id and
 * assigns them, cast to their field types. unbind sets both fields back to null.
 */
package com.calnovia.manage.house.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class HouseInfoAdapter$ViewHolder$$ViewBinder<T extends HouseInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232158, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131232158, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvStatus = null;
  }
}
