/*
 * Binds DistributionCardActivity: bind stores the required list view in recycleView and makes
 * clicks on one more view call onViewClicked through a debounced listener; unbind only clears
 * recycleView.
 */
package com.calnovia.manage.card.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DistributionCardActivity$$ViewBinder<T extends DistributionCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = finder.castView(view, 2131231629, "field 'recycleView'");
    // No field keeps this view, and the listener calls onViewClicked without passing the view on.
    view = finder.findRequiredView(source, 2131230866, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycleView = null;
  }
}
