/*
 * Binds the pager and index label of an ImagePreviewActivity by numeric id, failing with a message
 * naming the field if a view is missing. unbind nulls both fields.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

public class ImagePreviewActivity$$ViewBinder<T extends ImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, 2131231554, "field 'pager'"), 2131231554, "field 'pager'");
    target.tvIndex = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232022, "field 'tvIndex'"), 2131232022, "field 'tvIndex'");
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.tvIndex = null;
  }
}
