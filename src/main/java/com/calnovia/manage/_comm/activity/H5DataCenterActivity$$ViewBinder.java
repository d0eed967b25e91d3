/*
 * Binds the web view and progress bar of an H5DataCenterActivity by numeric id, failing with the
 * field name if either view is missing. unbind nulls both fields so the activity no longer
 * references them.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class H5DataCenterActivity$$ViewBinder<T extends H5DataCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, 2131232309, "field 'webView'"), 2131232309, "field 'webView'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, 2131231571, "field 'progressBar'"), 2131231571, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
  }
}
