/*
 * Looks up the tvHouseAddress and tvHouseStatusNum views of a HouseListAdapter.HouseViewHolder by
 * numeric id and assigns them, cast to their field types. unbind nulls both fields again.
 */
package com.calnovia.manage.house.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class HouseListAdapter$HouseViewHolder$$ViewBinder<T extends HouseListAdapter.HouseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232005, "field 'tvHouseAddress'");
    target.tvHouseAddress = finder.castView(view, 2131232005, "field 'tvHouseAddress'");
    view = finder.findRequiredView(source, 2131232011, "field 'tvHouseStatusNum'");
    target.tvHouseStatusNum = finder.castView(view, 2131232011, "field 'tvHouseStatusNum'");
  }

  @Override
  public void unbind(T target) {
    target.tvHouseAddress = null;
    target.tvHouseStatusNum = null;
  }
}
