/*
 * Connects a BuildingSelectDialog to its layout: bind finds the required ll_root view in source
 * and stores it in linearLayout, and unbind sets that field to null.
 */
package com.calnovia.manage.landlord.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calnovia.manage.R;

public class BuildingSelectDialog$$ViewBinder<T extends BuildingSelectDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.linearLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'linearLayout'"), R.id.ll_root, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.linearLayout = null;
  }
}
