/*
 * Connects the event detail screen's four view fields to views looked up in a source, and clears
 * them again. bind asks ButterKnife's Finder for each required view by a fixed number and casts it
 * to the field's type; the Finder reports the quoted field description when that view is missing.
 * unbind nulls the same four fields so the target holds no views afterwards.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

public class HouseEventDetailActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.HouseEventDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231968, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, 2131231968, "field 'tvEventName'");
    view = finder.findRequiredView(source, 2131231398, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, 2131231398, "field 'layoutRight'");
    view = finder.findRequiredView(source, 2131230867, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, 2131230867, "field 'btnDelete'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.tvEventName = null;
    target.layoutRight = null;
    target.btnDelete = null;
  }
}
