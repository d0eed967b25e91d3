/*
 * Connects the resident list screen to its layout with Butter Knife. It stores the sort icon, the
 * tab indicator and the view pager in the activity. It also sends clicks from three views, the
 * left title item, the query button and the sort area, to the single onViewClicked. The clickable
 * views other than the sort icon are not kept as fields.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.IndicatorBar;
import com.calnovia.manage._comm.view.NoScrollViewPager;

public class UncheckUserListActivity$$ViewBinder<T extends UncheckUserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sort, "field 'ivSort'");
    target.ivSort = finder.castView(view, R.id.iv_sort, "field 'ivSort'");
    view = finder.findRequiredView(source, R.id.indicatorBar, "field 'indicatorBar'");
    target.indicatorBar = finder.castView(view, R.id.indicatorBar, "field 'indicatorBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // Each of the three click sources gets its own debouncing listener. They all end in the same
    // onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_query_btn, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_sort, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * The listeners on tv_left, cv_query_btn and layout_sort stay in place. Only the three stored
   * fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.ivSort = null;
    target.indicatorBar = null;
    target.viewpager = null;
  }
}
