/*
 * Fills the eleven view fields of a HouseAdapter.HouseViewHolder from its row view and later
 * clears them. bind finds each view by its numeric id and casts it to the field's declared type,
 * one field after another. unbind sets all eleven fields back to null.
 */
package com.calnovia.manage.house.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class HouseAdapter$HouseViewHolder$$ViewBinder<T extends HouseAdapter.HouseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each pair of lines finds the view and then
    // assigns it, cast, to the matching field on target. The quoted text names that field in the
    // error raised when no view has that id.
    View view;
    // A required lookup, so a row layout without this id fails here rather than leaving checkBox
    // null for bindHouse to use later.
    view = finder.findRequiredView(source, 2131230912, "field 'checkBox'");
    target.checkBox = finder.castView(view, 2131230912, "field 'checkBox'");
    view = finder.findRequiredView(source, 2131231184, "field 'ivHouseType'");
    target.ivHouseType = finder.castView(view, 2131231184, "field 'ivHouseType'");
    view = finder.findRequiredView(source, 2131232004, "field 'tvHouse'");
    target.tvHouse = finder.castView(view, 2131232004, "field 'tvHouse'");
    view = finder.findRequiredView(source, 2131231209, "field 'ivNonLocal'");
    target.ivNonLocal = finder.castView(view, 2131231209, "field 'ivNonLocal'");
    view = finder.findRequiredView(source, 2131231238, "field 'ivUnnamed'");
    target.ivUnnamed = finder.castView(view, 2131231238, "field 'ivUnnamed'");
    view = finder.findRequiredView(source, 2131231173, "field 'ivEmptyNester'");
    target.ivEmptyNester = finder.castView(view, 2131231173, "field 'ivEmptyNester'");
    view = finder.findRequiredView(source, 2131231181, "field 'ivFollowPeople'");
    target.ivFollowPeople = finder.castView(view, 2131231181, "field 'ivFollowPeople'");
    view = finder.findRequiredView(source, 2131231150, "field 'ivChild'");
    target.ivChild = finder.castView(view, 2131231150, "field 'ivChild'");
    view = finder.findRequiredView(source, 2131232217, "field 'tvUserNum'");
    target.tvUserNum = finder.castView(view, 2131232217, "field 'tvUserNum'");
    view = finder.findRequiredView(source, 2131231752, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, 2131231752, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, 2131231205, "field 'ivMore'");
    target.ivMore = finder.castView(view, 2131231205, "field 'ivMore'");
  }

  /**
   * After unbind the holder no longer references these views. Any call to bindHouse before bind
   * runs again would hit null fields.
   */
  @Override
  public void unbind(T target) {
    target.checkBox = null;
    target.ivHouseType = null;
    target.tvHouse = null;
    target.ivNonLocal = null;
    target.ivUnnamed = null;
    target.ivEmptyNester = null;
    target.ivFollowPeople = null;
    target.ivChild = null;
    target.tvUserNum = null;
    target.tagFlowLayout = null;
    target.ivMore = null;
  }
}
