/*
 * Fills ScanAddressActivity's ivCodeImage and zBarView fields from the given source by numeric
 * view id, and clears both fields again on unbind.
 */
package com.calnovia.manage.scan.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanAddressActivity$$ViewBinder<T extends com.calnovia.manage.scan.activity.ScanAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this id and names the field in its message, so a
    // layout lacking the view fails at bind time.
    view = finder.findRequiredView(source, 2131231914, "field 'ivCodeImage'");
    target.ivCodeImage = finder.castView(view, 2131231914, "field 'ivCodeImage'");
    view = finder.findRequiredView(source, 2131232323, "field 'zBarView'");
    target.zBarView = finder.castView(view, 2131232323, "field 'zBarView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops references to the views of an unbound layout.
    target.ivCodeImage = null;
    target.zBarView = null;
  }
}
