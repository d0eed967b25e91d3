/*
 * Wires SnapLinkageActivity's views. bind looks up two required views and stores them in the
 * target's fields. It also attaches debounced click listeners to two more views, and those
 * listeners forward to onViewClicked. unbind clears the two fields so the target no longer holds
 * those views.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SnapLinkageActivity$$ViewBinder<T extends SnapLinkageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvBoltName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231872, "field 'tvBoltName'"), 2131231872, "field 'tvBoltName'");
    target.linkageTimeDifference = (EditText) finder.castView((View) finder.findRequiredView(source, 2131231464, "field 'linkageTimeDifference'"), 2131231464, "field 'linkageTimeDifference'");
    ((View) finder.findRequiredView(source, 2131231278, "method 'onViewClicked'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
    ((View) finder.findRequiredView(source, 2131230865, "method 'onViewClicked'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind stay on their views.
    target.tvBoltName = null;
    target.linkageTimeDifference = null;
  }
}
