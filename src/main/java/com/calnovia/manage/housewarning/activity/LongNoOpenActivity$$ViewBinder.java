/*
 * Binds the views of LongNoOpenActivity's layout to its fields and routes taps on the four
 * day-range rows to its onViewClicked. bind looks up each view by id in source, casts it to the
 * field's type and stores it on target. The quoted field or method name is only used in the error
 * raised when a view is missing or has the wrong type. unbind clears the same fields, so bind must
 * run before the activity touches any of them.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.view.StatusBarView;
import com.calnovia.manage._comm.widget.CircularProgressView;

/**
 * The type parameter lets the same binder serve LongNoOpenActivity or any subclass, writing
 * straight into its package-visible fields.
 */
public class LongNoOpenActivity$$ViewBinder<T extends LongNoOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is stored on target right after it is
    // found.
    View view;
    // A missing id makes findRequiredView fail at once, so the layout must contain every view
    // listed here.
    view = finder.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // castView converts the found view to the declared field type, for example StatusBarView here
    // and ProgressBar for progressThree.
    target.statusBarView = finder.castView(view, R.id.statusBarView, "field 'statusBarView'");
    view = finder.findRequiredView(source, R.id.circleProgressView, "field 'circleProgressView'");
    target.circleProgressView = finder.castView(view, R.id.circleProgressView, "field 'circleProgressView'");
    view = finder.findRequiredView(source, R.id.tvAllCount, "field 'tvAllCount'");
    target.tvAllCount = finder.castView(view, R.id.tvAllCount, "field 'tvAllCount'");
    view = finder.findRequiredView(source, R.id.tvLongNoOpenCount, "field 'tvLongNoOpenCount'");
    target.tvLongNoOpenCount = finder.castView(view, R.id.tvLongNoOpenCount, "field 'tvLongNoOpenCount'");
    view = finder.findRequiredView(source, R.id.tvWhitelist, "field 'tvWhitelist'");
    target.tvWhitelist = finder.castView(view, R.id.tvWhitelist, "field 'tvWhitelist'");
    view = finder.findRequiredView(source, R.id.progressThree, "field 'progressThree'");
    target.progressThree = finder.castView(view, R.id.progressThree, "field 'progressThree'");
    view = finder.findRequiredView(source, R.id.tvThreeCount, "field 'tvThreeCount'");
    target.tvThreeCount = finder.castView(view, R.id.tvThreeCount, "field 'tvThreeCount'");
    view = finder.findRequiredView(source, R.id.lon_tv1, "field 'lon_tv1'");
    target.lon_tv1 = finder.castView(view, R.id.lon_tv1, "field 'lon_tv1'");
    view = finder.findRequiredView(source, R.id.progressSeven, "field 'progressSeven'");
    target.progressSeven = finder.castView(view, R.id.progressSeven, "field 'progressSeven'");
    view = finder.findRequiredView(source, R.id.tvSevenCount, "field 'tvSevenCount'");
    target.tvSevenCount = finder.castView(view, R.id.tvSevenCount, "field 'tvSevenCount'");
    view = finder.findRequiredView(source, R.id.lon_tv2, "field 'lon_tv2'");
    target.lon_tv2 = finder.castView(view, R.id.lon_tv2, "field 'lon_tv2'");
    view = finder.findRequiredView(source, R.id.progressFifteen, "field 'progressFifteen'");
    target.progressFifteen = finder.castView(view, R.id.progressFifteen, "field 'progressFifteen'");
    view = finder.findRequiredView(source, R.id.tvFifteenCount, "field 'tvFifteenCount'");
    target.tvFifteenCount = finder.castView(view, R.id.tvFifteenCount, "field 'tvFifteenCount'");
    view = finder.findRequiredView(source, R.id.lon_tv3, "field 'lon_tv3'");
    target.lon_tv3 = finder.castView(view, R.id.lon_tv3, "field 'lon_tv3'");
    view = finder.findRequiredView(source, R.id.progressThirty, "field 'progressThirty'");
    target.progressThirty = finder.castView(view, R.id.progressThirty, "field 'progressThirty'");
    view = finder.findRequiredView(source, R.id.tvThirtyCount, "field 'tvThirtyCount'");
    target.tvThirtyCount = finder.castView(view, R.id.tvThirtyCount, "field 'tvThirtyCount'");
    view = finder.findRequiredView(source, R.id.lon_tv4, "field 'lon_tv4'");
    target.lon_tv4 = finder.castView(view, R.id.lon_tv4, "field 'lon_tv4'");
    // The four row layouts are not kept as fields; they are only looked up to receive a click
    // listener.
    view = finder.findRequiredView(source, R.id.llThreeDay, "method 'onViewClicked'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a fast double tap does not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same handler, which tells them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSevenDay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llFifteenDay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llThirtyDay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the view references so the activity does not hold the layout after it is unbound.
   */
  @Override
  public void unbind(T target) {
    // Exactly the seventeen fields set in bind are nulled; the click listeners stay attached to
    // their views.
    target.statusBarView = null;
    target.circleProgressView = null;
    target.tvAllCount = null;
    target.tvLongNoOpenCount = null;
    target.tvWhitelist = null;
    target.progressThree = null;
    target.tvThreeCount = null;
    target.lon_tv1 = null;
    target.progressSeven = null;
    target.tvSevenCount = null;
    target.lon_tv2 = null;
    target.progressFifteen = null;
    target.tvFifteenCount = null;
    target.lon_tv3 = null;
    target.progressThirty = null;
    target.tvThirtyCount = null;
    target.lon_tv4 = null;
  }
}
