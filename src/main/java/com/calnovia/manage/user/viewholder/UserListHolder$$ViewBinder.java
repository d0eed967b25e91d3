/*
 * Stores a UserListHolder's swipe refresh layout and list view, found by id in its root view, into
 * the holder's fields, and nulls both when unbound.
 */
package com.calnovia.manage.user.viewholder;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyRecycleView;

public class UserListHolder$$ViewBinder<T extends UserListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
  }

  /**
   * Clears both fields, so the holder no longer refers to the page's views.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
