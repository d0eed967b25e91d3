/*
 * Fills a user-list row holder with its name, time, house, user-type and entry-message text views,
 * found by id in the row, and nulls the same five fields on unbind.
 */
package com.calnovia.manage.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class UserListAdapter$ViewHolder$$ViewBinder<T extends UserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: the lookup fails with the quoted field name when the row has no view
   * with that id. castView then converts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvHouse = finder.castView((View) finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'"), R.id.tv_house, "field 'tvHouse'");
    target.tvUserType = finder.castView((View) finder.findRequiredView(source, 2131231990, "field 'tvUserType'"), 2131231990, "field 'tvUserType'");
    target.tvEnterMsg = finder.castView((View) finder.findRequiredView(source, R.id.tv_enter_msg, "field 'tvEnterMsg'"), R.id.tv_enter_msg, "field 'tvEnterMsg'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvHouse = null;
    target.tvUserType = null;
    target.tvEnterMsg = null;
  }
}
