/*
 * Fills the six view fields of a DoorWarmLogAdapter.HwMessageHolder from an inflated log row and
 * clears them again. The holder's constructor calls ButterKnife.bind, which reaches bind here;
 * bind finds each view by its R.id inside source and casts it to the field's type.
 */
package com.calnovia.manage.housewarning.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class DoorWarmLogAdapter$HwMessageHolder$$ViewBinder<T extends DoorWarmLogAdapter.HwMessageHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required: if an id is missing from the row or the cast fails, ButterKnife
    // reports an error naming the quoted field, so item_door_warm_log must keep all six ids.
    target.checkBox = finder.castView(finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'"), R.id.checkBox, "field 'checkBox'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvOpenTime = finder.castView(finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'"), R.id.tv_open_time, "field 'tvOpenTime'");
    target.layoutContent = finder.castView(finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
    target.tvDelete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
    target.swipeMenuLayout = finder.castView(finder.findRequiredView(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'"), R.id.swipeMenuLayout, "field 'swipeMenuLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder drop its references to the row's views.
    target.checkBox = null;
    target.tvUserName = null;
    target.tvOpenTime = null;
    target.layoutContent = null;
    target.tvDelete = null;
    target.swipeMenuLayout = null;
  }
}
