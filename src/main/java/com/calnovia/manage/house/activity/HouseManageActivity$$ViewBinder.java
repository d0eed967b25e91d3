/*
 * Wires HouseManageActivity to its layout: it finds the refresh container and the list view,
 * stores them in the activity's fields, and sends clicks on the right title button to the
 * activity's onClick. The unbind method clears both view fields but leaves the click listener in
 * place.
 */
package com.calnovia.manage.house.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyRecycleView;

/**
 * Generic over T so the same binder also serves subclasses of HouseManageActivity.
 */
public class HouseManageActivity$$ViewBinder<T extends HouseManageActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so a renamed id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    // layoutRight is not stored in a field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.layoutRight, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
