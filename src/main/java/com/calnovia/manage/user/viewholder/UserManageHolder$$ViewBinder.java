/*
 * Binds the holder layout's refresh container and list view into UserManageHolder's two fields,
 * failing if either id is missing, and unbind nulls both fields again.
 */
package com.calnovia.manage.user.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.ehome.manage.R;

public class UserManageHolder$$ViewBinder<T extends UserManageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
