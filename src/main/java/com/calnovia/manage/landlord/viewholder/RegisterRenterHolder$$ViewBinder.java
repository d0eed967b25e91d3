/*
 * Connects a RegisterRenterHolder to its layout: bind looks up the required recycleView id in
 * source and stores the view, cast to MyRecycleView, in the holder, and unbind clears the field.
 */
package com.calnovia.manage.landlord.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calnovia.manage.R;

public class RegisterRenterHolder$$ViewBinder<T extends RegisterRenterHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
  }

  @Override public void unbind(T target) {
    target.recycleView = null;
  }
}
