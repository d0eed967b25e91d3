/*
 * Binds the repair screen's indicator bar and view pager into the target's fields and clears both
 * in unbind; unlike the fee screen, no click listeners are attached.
 */
package com.calnovia.manage.property.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.IndicatorBar;

public class PropertyRepairActivity$$ViewBinder<T extends PropertyRepairActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so the layout must declare indicatorBar and viewpager.
    view = finder.findRequiredView(source, R.id.indicatorBar, "field 'indicatorBar'");
    target.indicatorBar = finder.castView(view, R.id.indicatorBar, "field 'indicatorBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.indicatorBar = null;
    target.viewpager = null;
  }
}
