/*
 * Wires the five views of one account row into an AccountListAdapter.ViewHolder. bind looks up
 * each view in source by its numeric id, fails with an error naming the field if a view is absent,
 * and casts it to the field's type. unbind sets the same five fields back to null.
 */
package com.calnovia.manage._comm.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AccountListAdapter$ViewHolder$$ViewBinder<T extends AccountListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131232139, "field 'tv_role_name'");
    target.tv_role_name = finder.castView(view, 2131232139, "field 'tv_role_name'");
    view = finder.findRequiredView(source, 2131232175, "field 'tv_time'");
    target.tv_time = finder.castView(view, 2131232175, "field 'tv_time'");
    view = finder.findRequiredView(source, 2131232041, "field 'tv_last_login'");
    target.tv_last_login = finder.castView(view, 2131232041, "field 'tv_last_login'");
    view = finder.findRequiredView(source, 2131232158, "field 'tv_status'");
    target.tv_status = finder.castView(view, 2131232158, "field 'tv_status'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field that bind set drops the holder's references to the row's views.
    target.layoutContent = null;
    target.tv_role_name = null;
    target.tv_time = null;
    target.tv_last_login = null;
    target.tv_status = null;
  }
}
