/*
 * Connects AddIdentityPhotoActivity to its layout. bind looks up the front image, back image and
 * commit button by id and stores each in the matching field of the target. Clicks on all three go
 * to the same target.onViewClicked, which tells them apart by view id. unbind undoes the field
 * part of this.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class AddIdentityPhotoActivity$$ViewBinder<T extends com.calnovia.manage._comm.activity.AddIdentityPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if source has no view with this id. The message string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.iv_identity_front, "field 'ivIdentityFront' and method 'onViewClicked'");
    target.ivIdentityFront = finder.castView(view, R.id.iv_identity_front, "field 'ivIdentityFront'");
    // DebouncingOnClickListener filters repeated rapid clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_identity_back, "field 'ivIdentityBack' and method 'onViewClicked'");
    target.ivIdentityBack = finder.castView(view, R.id.iv_identity_back, "field 'ivIdentityBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners set in bind stay on the views.
    target.ivIdentityFront = null;
    target.ivIdentityBack = null;
    target.btnCommit = null;
  }
}
