/*
 * Copies five text views from a row layout into a UserManageAdapter.ViewHolder's fields and clears
 * them again. bind looks up each id in source through the finder, which fails when a required view
 * is missing, then casts it to the field's type. unbind nulls the same five fields so the holder
 * no longer keeps references to its views.
 */
package com.calnovia.manage.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;

public class UserManageAdapter$ViewHolder$$ViewBinder<T extends UserManageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this id is absent from source.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'");
    target.tvHouse = finder.castView(view, R.id.tv_house, "field 'tvHouse'");
    view = finder.findRequiredView(source, R.id.tv_user_type, "field 'tvUserType'");
    target.tvUserType = finder.castView(view, R.id.tv_user_type, "field 'tvUserType'");
    view = finder.findRequiredView(source, R.id.tv_enter_msg, "field 'tvEnterMsg'");
    target.tvEnterMsg = finder.castView(view, R.id.tv_enter_msg, "field 'tvEnterMsg'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvHouse = null;
    target.tvUserType = null;
    target.tvEnterMsg = null;
  }
}
