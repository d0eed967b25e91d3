/*
 * Binds NewUserManagerActivity's status bar view and five count text views. It then routes clicks
 * on the back button and on the unchecked, checked and add-user rows to onClick through debouncing
 * listeners. unbind nulls the six fields but leaves the listeners on the views.
 */
package com.calnovia.manage.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.view.StatusBarView;

public class NewUserManagerActivity$$ViewBinder<T extends NewUserManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks an id, and castView throws if the found view is
    // not the field's type, so layout and field types must match.
    view = finder.findRequiredView(source, R.id.mStatusBarView, "field 'mStatusBarView'");
    target.mStatusBarView = finder.castView(view, R.id.mStatusBarView, "field 'mStatusBarView'");
    // Field names differ from ids: tv_user_num feeds uncheckUserNum, tvTodayUserNum and
    // tvYestorDayUserNum feed the daily add counts, and tvCheckUserNum2 feeds latestCheckUserNum.
    view = finder.findRequiredView(source, R.id.tv_user_num, "field 'uncheckUserNum'");
    target.uncheckUserNum = finder.castView(view, R.id.tv_user_num, "field 'uncheckUserNum'");
    view = finder.findRequiredView(source, R.id.tvTodayUserNum, "field 'todayAddUserNum'");
    target.todayAddUserNum = finder.castView(view, R.id.tvTodayUserNum, "field 'todayAddUserNum'");
    view = finder.findRequiredView(source, R.id.tvYestorDayUserNum, "field 'yesterdayAddUserNum'");
    target.yesterdayAddUserNum = finder.castView(view, R.id.tvYestorDayUserNum, "field 'yesterdayAddUserNum'");
    view = finder.findRequiredView(source, R.id.tvCheckUserNum, "field 'checkUserNum'");
    target.checkUserNum = finder.castView(view, R.id.tvCheckUserNum, "field 'checkUserNum'");
    view = finder.findRequiredView(source, R.id.tvCheckUserNum2, "field 'latestCheckUserNum'");
    target.latestCheckUserNum = finder.castView(view, R.id.tvCheckUserNum2, "field 'latestCheckUserNum'");
    // All four click targets share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ibBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_uncheck_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_checked_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mStatusBarView = null;
    target.uncheckUserNum = null;
    target.todayAddUserNum = null;
    target.yesterdayAddUserNum = null;
    target.checkUserNum = null;
    target.latestCheckUserNum = null;
  }
}
