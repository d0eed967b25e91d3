/*
 * Binds the activity's webView and progressBar fields to views the finder locates in the source,
 * failing if either is absent, and clears both fields on unbind so the views are no longer
 * referenced.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class H5ContainerActivity$$ViewBinder<T extends H5ContainerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232309, "field 'webView'");
    target.webView = finder.castView(view, 2131232309, "field 'webView'");
    view = finder.findRequiredView(source, 2131231571, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131231571, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
  }
}
