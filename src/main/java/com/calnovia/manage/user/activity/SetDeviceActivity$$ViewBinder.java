/*
 * Connects the set-device screen to its layout with Butter Knife. It looks up the swipe-refresh
 * container and the list, stores them in the activity's fields, and sends clicks on the title
 * bar's right item to the activity's onClick. It then clears those fields again when the screen is
 * unbound.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyListView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class SetDeviceActivity$$ViewBinder<T extends SetDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // findRequiredView fails at bind time if the layout has no tv_right. The debouncing listener
    // drops clicks that arrive in quick succession, so a fast double tap saves once.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the two fields are cleared. The click listener stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.listView = null;
  }
}
