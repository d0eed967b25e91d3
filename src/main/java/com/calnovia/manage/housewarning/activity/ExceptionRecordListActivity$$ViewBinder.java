/*
 * Connects the list screen's three view fields to views found in a source, and clears them again.
 * bind asks ButterKnife's Finder for each required view by a fixed number and casts it to the
 * field's type; the Finder reports the quoted field description when that view is missing. unbind
 * nulls the same three fields so the target stops holding views.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ExceptionRecordListActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.ExceptionRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231975, "field 'tvExceptionTitle'");
    target.tvExceptionTitle = finder.castView(view, 2131231975, "field 'tvExceptionTitle'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.tvExceptionTitle = null;
  }
}
