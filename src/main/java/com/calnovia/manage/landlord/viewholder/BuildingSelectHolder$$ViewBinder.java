/*
 * Connects a BuildingSelectHolder to its layout: bind finds the view with the recycleView id in
 * source, casts it to the field's type and stores it, and unbind sets that field back to null.
 */
package com.calnovia.manage.landlord.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calnovia.manage.R;

public class BuildingSelectHolder$$ViewBinder<T extends BuildingSelectHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
  }

  @Override public void unbind(T target) {
    target.recycleView = null;
  }
}
