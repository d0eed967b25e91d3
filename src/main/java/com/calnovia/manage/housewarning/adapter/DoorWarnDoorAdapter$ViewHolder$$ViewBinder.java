/*
 * Binds tvNum and tvName of DoorWarnDoorAdapter.ViewHolder from a door row and nulls both on
 * unbind.
 */
package com.calnovia.manage.housewarning.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class DoorWarnDoorAdapter$ViewHolder$$ViewBinder<T extends DoorWarnDoorAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    // tvName is found by the integer 2131231955 instead of a named R.id. The lookup only succeeds
    // while the row's view carries exactly that id.
    target.tvName = finder.castView(finder.findRequiredView(source, 2131231955, "field 'tvName'"), 2131231955, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvNum = null;
    target.tvName = null;
  }
}
