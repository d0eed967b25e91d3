/*
 * Binds the row container and the name text of an IdNameAdapter row by numeric view id. bind fails
 * if either view is missing or of the wrong type, and unbind nulls both fields.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class IdNameAdapter$IdNameViewHolder$$ViewBinder<T extends IdNameAdapter.IdNameViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231131, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231131, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131232073, "field 'tv_name'");
    target.tv_name = finder.castView(view, 2131232073, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.layoutContent = null;
    target.tv_name = null;
  }
}
