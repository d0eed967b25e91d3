/*
 * Binds the activity's content container and count label to its fields. It also wires a third view
 * to the activity's onClick through a DebouncingOnClickListener, which ignores further clicks that
 * arrive in quick succession. unbind nulls the two fields but leaves that click listener in place.
 */
package com.calnovia.manage.police.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FollowUserActivity$$ViewBinder<T extends com.calnovia.manage.police.activity.FollowUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230938, "field 'contentView'");
    target.contentView = finder.castView(view, 2131230938, "field 'contentView'");
    view = finder.findRequiredView(source, 2131232077, "field 'tvNum'");
    target.tvNum = finder.castView(view, 2131232077, "field 'tvNum'");
    view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
    target.tvNum = null;
  }
}
