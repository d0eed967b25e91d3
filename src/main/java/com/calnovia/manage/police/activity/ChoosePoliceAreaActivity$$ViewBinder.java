/*
 * Connects a ChoosePoliceAreaActivity to its layout: bind finds the required swipe_refresh_layout
 * and recycleView views in source and stores them cast to the activity's field types, and unbind
 * sets both fields back to null.
 */
package com.calnovia.manage.police.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calnovia.manage.R;

public class ChoosePoliceAreaActivity$$ViewBinder<T extends ChoosePoliceAreaActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
