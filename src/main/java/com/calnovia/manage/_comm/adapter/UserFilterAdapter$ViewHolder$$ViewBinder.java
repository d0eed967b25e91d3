/*
 * Attaches the type text, number text and item icon of a filter row to a
 * UserFilterAdapter.ViewHolder. bind takes each view from source by its numeric id, fails with an
 * error naming the field when it is missing, and casts it. unbind clears the three fields again.
 */
package com.calnovia.manage._comm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserFilterAdapter$ViewHolder$$ViewBinder<T extends UserFilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232199, "field 'tvType'");
    target.tvType = finder.castView(view, 2131232199, "field 'tvType'");
    view = finder.findRequiredView(source, 2131232084, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, 2131232084, "field 'tvNumber'");
    view = finder.findRequiredView(source, 2131231198, "field 'ivItemIcon'");
    target.ivItemIcon = finder.castView(view, 2131231198, "field 'ivItemIcon'");
  }

  @Override
  public void unbind(T target) {
    target.tvType = null;
    target.tvNumber = null;
    target.ivItemIcon = null;
  }
}
