/*
 * Binds CommIndexImagePager's pager and indicator container to its fields by numeric id, failing
 * with the quoted field name when either view is missing, and nulls both fields on unbind.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class CommIndexImagePager$$ViewBinder<T extends CommIndexImagePager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230816, "field 'bannerPager'");
    target.bannerPager = finder.castView(view, 2131230816, "field 'bannerPager'");
    view = finder.findRequiredView(source, 2131231565, "field 'pointLay'");
    target.pointLay = finder.castView(view, 2131231565, "field 'pointLay'");
  }

  @Override
  public void unbind(T target) {
    target.bannerPager = null;
    target.pointLay = null;
  }
}
