/*
 * Binds the swipe-refresh layout and the recycler view of UnitManageActivity to its fields, and
 * sends taps on the right-hand title text to the activity's onClick through a debounced listener.
 * unbind nulls the two fields; the click listener is not removed.
 */
package com.calnovia.manage.house.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyRecycleView;

public class UnitManageActivity$$ViewBinder<T extends UnitManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    // The quoted text names the target method in the error raised when right_text is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
