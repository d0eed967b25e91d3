/*
 * Finds the name and mobile views of one building-user row by id and assigns them to the holder's
 * fields, and unbind sets both back to null. findRequiredView fails with the quoted description if
 * either view is absent.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BuildingUserAdapter$BuildingUserViewHolder$$ViewBinder<T extends BuildingUserAdapter.BuildingUserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232062, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, 2131232062, "field 'tvMobile'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvMobile = null;
  }
}
