/*
 * Binds LongNoOpenManageActivity's tab bar and page container and sends taps on the title bar's
 * right-hand area to its onViewClicked, which opens the filter popup. unbind clears only the two
 * fields, not the click listener.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;

public class LongNoOpenManageActivity$$ViewBinder<T extends LongNoOpenManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicatorBar, "field 'indicatorBar'");
    target.indicatorBar = finder.castView(view, R.id.indicatorBar, "field 'indicatorBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // rightLayout is not stored here; it is only looked up to attach the click listener that opens
    // the filter.
    view = finder.findRequiredView(source, R.id.rightLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.indicatorBar = null;
    target.viewpager = null;
  }
}
