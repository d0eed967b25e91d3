/*
 * Connects the swipe_refresh_layout and recycle_view views under a CardRecordListHolder's root to
 * its two fields by id, casting each to the field's type, and nulls both fields again in unbind.
 */
package com.calnovia.manage.card.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class CardRecordListHolder$$ViewBinder<T extends CardRecordListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
