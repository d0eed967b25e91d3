/*
 * Wires the fee screen's views for ButterKnife. bind looks up the indicator bar and the view pager
 * in the given source and casts them into the target's fields. It also sends taps on the right
 * title-bar area through a debouncing listener to the activity's onClick. unbind clears the two
 * view fields so the activity no longer holds those views.
 */
package com.calnovia.manage.property.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.IndicatorBar;

public class PropertyFeeActivity$$ViewBinder<T extends PropertyFeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicatorBar, "field 'indicatorBar'");
    target.indicatorBar = finder.castView(view, R.id.indicatorBar, "field 'indicatorBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The lookup is required, so the layout must contain ll_right even though no field keeps that
    // view.
    view = finder.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.indicatorBar = null;
    target.viewpager = null;
  }
}
