/*
 * Connects a RenterInfoDialog to its layout: bind finds the required iv_top_image and iv_close
 * views in source and stores them in the dialog's two ImageView fields, and unbind nulls both.
 */
package com.calnovia.manage.landlord.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calnovia.manage.R;

public class RenterInfoDialog$$ViewBinder<T extends RenterInfoDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.ivTopImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_image, "field 'ivTopImage'"), R.id.iv_top_image, "field 'ivTopImage'");
    target.ivClose = finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
  }

  @Override public void unbind(T target) {
    target.ivTopImage = null;
    target.ivClose = null;
  }
}
