/*
 * Binds LeaseContractActivity's views for ButterKnife. bind looks up the contract image and
 * description views and stores them in the activity's fields. It then routes clicks on the back
 * and add buttons to onViewClicked through debouncing listeners. unbind clears only the two
 * fields.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.view.photoview.PhotoView;

public class LeaseContractActivity$$ViewBinder<T extends LeaseContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so the layout must contain every id
    // bound here; the string only labels that error.
    view = finder.findRequiredView(source, R.id.ivContract, "field 'ivContract'");
    target.ivContract = finder.castView(view, R.id.ivContract, "field 'ivContract'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.imgbtn_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivContract = null;
    target.tvDesc = null;
  }
}
