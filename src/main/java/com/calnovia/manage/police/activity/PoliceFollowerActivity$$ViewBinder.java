/*
 * Attaches the pull-to-refresh layout and the paging recycler view to the activity's fields.
 * findRequiredView fails with the quoted field name if either view is missing, and castView
 * converts each one to its field's declared type. unbind nulls both fields again.
 */
package com.calnovia.manage.police.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MyRecycleView;

public class PoliceFollowerActivity$$ViewBinder<T extends com.calnovia.manage.police.activity.PoliceFollowerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
