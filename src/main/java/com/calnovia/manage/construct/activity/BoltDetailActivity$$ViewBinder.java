/*
 * Puts the bolt detail screen's views into the target activity's fields and sends their clicks to
 * one handler. bind looks up each required view in source, casts it to its field's type and stores
 * it on the target. Eight views get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so the activity tells them apart by view id. unbind sets back to null the
 * same eighteen fields that bind fills.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BoltDetailActivity$$ViewBinder<T extends com.calnovia.manage.construct.activity.BoltDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description naming the field and, where a click is wired,
   * the method, so a missing view fails with a message saying which binding broke. The layout must
   * already be in place in source before this runs.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step reads it right after assigning it, so the
    // order of lookup, cast and listener matters only within a step.
    View view;
    view = finder.findRequiredView(source, 2131231872, "field 'tvBoltName'");
    target.tvBoltName = finder.castView(view, 2131231872, "field 'tvBoltName'");
    view = finder.findRequiredView(source, 2131231870, "field 'tvBoltCode'");
    target.tvBoltCode = finder.castView(view, 2131231870, "field 'tvBoltCode'");
    view = finder.findRequiredView(source, 2131231871, "field 'tvBoltManufacture'");
    target.tvBoltManufacture = finder.castView(view, 2131231871, "field 'tvBoltManufacture'");
    view = finder.findRequiredView(source, 2131231947, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, 2131231947, "field 'tvDirection'");
    view = finder.findRequiredView(source, 2131231867, "field 'tvBindDoor'");
    target.tvBindDoor = finder.castView(view, 2131231867, "field 'tvBindDoor'");
    view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
    // This view is both a stored field and a click source, so it is cast into ivBoltPanorama and
    // also gets a listener; the snapshot slots below follow the same pattern.
    view = finder.findRequiredView(source, 2131231147, "field 'ivBoltPanorama' and method 'onViewClicked'");
    target.ivBoltPanorama = finder.castView(view, 2131231147, "field 'ivBoltPanorama'");
    // The debouncing listener drops a click that comes too soon after another one before doClick
    // runs; doClick only hands the view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231146, "field 'ivBoltDetail' and method 'onViewClicked'");
    target.ivBoltDetail = finder.castView(view, 2131231146, "field 'ivBoltDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231712, "field 'snapImageOne' and method 'onViewClicked'");
    target.snapImageOne = finder.castView(view, 2131231712, "field 'snapImageOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131232178, "field 'tvTimeOne'");
    target.tvTimeOne = finder.castView(view, 2131232178, "field 'tvTimeOne'");
    view = finder.findRequiredView(source, 2131231714, "field 'snapImageTwo' and method 'onViewClicked'");
    target.snapImageTwo = finder.castView(view, 2131231714, "field 'snapImageTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131232184, "field 'tvTimeTwo'");
    target.tvTimeTwo = finder.castView(view, 2131232184, "field 'tvTimeTwo'");
    view = finder.findRequiredView(source, 2131231713, "field 'snapImageThree' and method 'onViewClicked'");
    target.snapImageThree = finder.castView(view, 2131231713, "field 'snapImageThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131232183, "field 'tvTimeThree'");
    target.tvTimeThree = finder.castView(view, 2131232183, "field 'tvTimeThree'");
    view = finder.findRequiredView(source, 2131231711, "field 'snapImageFour' and method 'onViewClicked'");
    target.snapImageFour = finder.castView(view, 2131231711, "field 'snapImageFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131232177, "field 'tvTimeFour'");
    target.tvTimeFour = finder.castView(view, 2131232177, "field 'tvTimeFour'");
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
    // Only a click is wired here and no field is assigned, so the activity keeps no reference to
    // this view and reaches it only through the id in onViewClicked.
    view = finder.findRequiredView(source, 2131231170, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second view with a click and no field; it goes through the same onViewClicked switch as
    // all the others.
    view = finder.findRequiredView(source, 2131230867, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvBoltName = null;
    target.tvBoltCode = null;
    target.tvBoltManufacture = null;
    target.tvDirection = null;
    target.tvBindDoor = null;
    target.tvAddress = null;
    target.ivBoltPanorama = null;
    target.ivBoltDetail = null;
    target.snapImageOne = null;
    target.tvTimeOne = null;
    target.snapImageTwo = null;
    target.tvTimeTwo = null;
    target.snapImageThree = null;
    target.tvTimeThree = null;
    target.snapImageFour = null;
    target.tvTimeFour = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
