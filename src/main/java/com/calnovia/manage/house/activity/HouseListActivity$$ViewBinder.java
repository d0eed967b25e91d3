/*
 * Binds HouseListActivity's refresh layout, list and search box into its fields and routes taps on
 * tv_right to onClick; unbind clears those three fields.
 */
package com.calnovia.manage.house.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class HouseListActivity$$ViewBinder<T extends HouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_house_list, "field 'recycleView'");
    // rv_house_list must inflate as a MyRecycleView for this field assignment to succeed.
    target.recycleView = finder.castView(view, R.id.rv_house_list, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    // Only a click handler is attached to tv_right, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
    target.editSearch = null;
  }
}
