/*
 * Binds the two text fields and the next button of ReferrerInfoActivity. The button's click is
 * routed to onViewClicked with no arguments. A single lookup serves both the button field and its
 * click listener. unbind nulls all three fields so the activity releases the views after
 * unbinding.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ReferrerInfoActivity$$ViewBinder<T extends ReferrerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etReferrerName = (EditText) finder.castView((View) finder.findRequiredView(source, 2131231040, "field 'etReferrerName'"), 2131231040, "field 'etReferrerName'");
    target.etReferrerReason = (EditText) finder.castView((View) finder.findRequiredView(source, 2131231041, "field 'etReferrerReason'"), 2131231041, "field 'etReferrerReason'");
    view = finder.findRequiredView(source, 2131230875, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (Button) finder.castView(view, 2131230875, "field 'btnNext'");
    // The debouncing listener drops rapid repeat clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etReferrerName = null;
    target.etReferrerReason = null;
    target.btnNext = null;
  }
}
