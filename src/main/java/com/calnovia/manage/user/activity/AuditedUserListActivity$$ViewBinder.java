/*
 * Attaches the activity's view fields and its click handling to the inflated layout. bind looks up
 * each required view by its numeric resource id, casts it to the field's type and stores it on the
 * target. It then routes three clickable views to the single onViewClicked method. unbind clears
 * the stored view fields so the activity stops holding them, but the click listeners stay on the
 * views. findRequiredView fails with an error that quotes the field text when an id is missing
 * from the layout, so every id here must exist in the layout the activity inflates.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class AuditedUserListActivity$$ViewBinder<T extends AuditedUserListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231231, "field 'ivSort'");
    target.ivSort = (ImageView) finder.castView(view, 2131231231, "field 'ivSort'");
    view = finder.findRequiredView(source, 2131231629, "field 'recycleView'");
    target.recycleView = (MyRecycleView) finder.castView(view, 2131231629, "field 'recycleView'");
    view = finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (MySwipeRefreshLayout) finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131231631, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) finder.castView(view, 2131231631, "field 'relativeLayout'");
    // viewDiv is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, 2131232270, "field 'viewDiv'");
    target.viewDiv = view;
    view = finder.findRequiredView(source, 2131231066, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, 2131231066, "field 'frameLayout'");
    view = finder.findRequiredView(source, 2131232285, "method 'onViewClicked'");
    // The debouncing listener drops repeated taps that come in quick succession, so one tap starts
    // one reload or opens one popup. All three views share the same target method, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231412, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231343, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared here; the three click listeners set in bind are left in
    // place.
    target.ivSort = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.relativeLayout = null;
    target.viewDiv = null;
    target.frameLayout = null;
  }
}
