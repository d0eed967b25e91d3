/*
 * Connects ChangeTextActivity to its layout. The option label and the content input are stored in
 * the activity's fields. Both the discard and the save views send clicks to the same
 * onClick(View), which tells them apart by the id of the view it receives.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class ChangeTextActivity$$ViewBinder<T extends ChangeTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvOptionName, "field 'tvOptionName'");
    target.tvOptionName = finder.castView(view, R.id.tvOptionName, "field 'tvOptionName'");
    view = finder.findRequiredView(source, R.id.editContent, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.editContent, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.tvDiscard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the tapped view, is what lets onClick branch between tvDiscard and tvSave.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvOptionName = null;
    target.editContent = null;
  }
}
