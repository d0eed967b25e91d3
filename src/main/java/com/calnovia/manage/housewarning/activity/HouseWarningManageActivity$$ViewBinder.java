/*
 * Connects the activity's annotated fields to views found in the source by integer ids. It also
 * routes clicks on three views to the activity's one onViewClicked handler. unbind clears the
 * stored fields again.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HouseWarningManageActivity$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.HouseWarningManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is strict: if the id is missing from the source, ButterKnife reports an
    // error using the quoted description instead of returning null.
    view = finder.findRequiredView(source, 2131231119, "field 'indicatorBar'");
    // castView converts the found View to the field's declared type, while plain View fields such
    // as viewAudit below are assigned without a cast.
    target.indicatorBar = finder.castView(view, 2131231119, "field 'indicatorBar'");
    view = finder.findRequiredView(source, 2131232263, "field 'viewAudit'");
    target.viewAudit = view;
    view = finder.findRequiredView(source, 2131232264, "field 'viewAudited'");
    target.viewAudited = view;
    view = finder.findRequiredView(source, 2131232267, "field 'viewCheck'");
    target.viewCheck = view;
    view = finder.findRequiredView(source, 2131232260, "field 'viewAll'");
    target.viewAll = view;
    view = finder.findRequiredView(source, 2131232303, "field 'viewpager'");
    target.viewpager = finder.castView(view, 2131232303, "field 'viewpager'");
    // This view both fills sortRlay and gets a click listener, so one lookup serves both bindings.
    view = finder.findRequiredView(source, 2131231412, "field 'sortRlay' and method 'onViewClicked'");
    target.sortRlay = finder.castView(view, 2131231412, "field 'sortRlay'");
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views bound only for clicks are not stored on the target, and onViewClicked tells them apart
    // by id.
    view = finder.findRequiredView(source, 2131232285, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131231398, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listeners set in bind stay attached to their views.
    target.indicatorBar = null;
    target.viewAudit = null;
    target.viewAudited = null;
    target.viewCheck = null;
    target.viewAll = null;
    target.viewpager = null;
    target.sortRlay = null;
  }
}
