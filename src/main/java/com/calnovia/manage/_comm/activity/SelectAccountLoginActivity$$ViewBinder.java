/*
 * Binds SelectAccountLoginActivity's single recycleView field from R.id.recycle_view and nulls it
 * on unbind. No click listeners are set here; item clicks arrive through the adapter.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyRecycleView;

public class SelectAccountLoginActivity$$ViewBinder<T extends SelectAccountLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
  }
}
