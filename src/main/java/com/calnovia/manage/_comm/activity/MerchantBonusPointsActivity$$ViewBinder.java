/*
 * Binds the swipe-refresh container and the list view of MerchantBonusPointsActivity to its
 * fields, and routes one view's clicks to onClick. findRequiredView fails if a view is absent from
 * the layout. unbind nulls both fields so the activity no longer holds the views after unbinding.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.comm.view.MyRecycleView;

public class MerchantBonusPointsActivity$$ViewBinder<T extends MerchantBonusPointsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'"), 2131231749, "field 'swipeRefreshLayout'");
    target.recycleView = (MyRecycleView) finder.castView((View) finder.findRequiredView(source, 2131231629, "field 'recycleView'"), 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
    // Repeat clicks are filtered by the debouncing listener before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
