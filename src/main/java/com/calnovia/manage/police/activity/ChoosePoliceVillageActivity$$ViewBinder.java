/*
 * Connects a ChoosePoliceVillageActivity to its layout: bind finds the required listView and
 * swipe_refresh_layout views in source and stores them in the activity's fields, and unbind sets
 * both back to null.
 */
package com.calnovia.manage.police.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calnovia.manage.R;

public class ChoosePoliceVillageActivity$$ViewBinder<T extends ChoosePoliceVillageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
