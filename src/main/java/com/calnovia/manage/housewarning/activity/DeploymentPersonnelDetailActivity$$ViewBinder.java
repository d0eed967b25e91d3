/*
 * Connects the detail screen's layout to its fields and to its single click handler. bind looks up
 * each view by id in source and casts it into the matching field of target. For thirteen ids it
 * also attaches a debounced listener that forwards to target.onViewClicked, so that method must
 * branch on the view id. unbind clears the same sixteen fields afterwards. bind has to run after
 * the layout exists, because every lookup is required and fails when its id is absent.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class DeploymentPersonnelDetailActivity$$ViewBinder<T extends DeploymentPersonnelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in its message, when the id is missing from
    // source. A layout without iv_head therefore stops binding here instead of leaving the field
    // null. The same view object is reused for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // DebouncingOnClickListener drops a click that follows another before the first has been
    // dispatched, so a fast double tap runs onViewClicked once. target is final so the anonymous
    // listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The identity text, type icon, open-type text and more icon get no listener, so taps on them
    // never reach onViewClicked. They use the one-line lookup-and-cast form instead.
    target.tvIdentity = finder.castView(finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'"), R.id.tv_identity, "field 'tvIdentity'");
    target.ivDpType = finder.castView(finder.findRequiredView(source, R.id.iv_dp_type, "field 'ivDpType'"), R.id.iv_dp_type, "field 'ivDpType'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_police_station_name, "field 'tvPoliceStationName' and method 'onViewClicked'");
    target.tvPoliceStationName = finder.castView(view, R.id.tv_police_station_name, "field 'tvPoliceStationName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_police_name, "field 'tvPoliceName' and method 'onViewClicked'");
    target.tvPoliceName = finder.castView(view, R.id.tv_police_name, "field 'tvPoliceName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dp_address, "field 'tvDpAddress' and method 'onViewClicked'");
    target.tvDpAddress = finder.castView(view, R.id.tv_dp_address, "field 'tvDpAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDpOpenType = finder.castView(finder.findRequiredView(source, R.id.tv_dp_open_type, "field 'tvDpOpenType'"), R.id.tv_dp_open_type, "field 'tvDpOpenType'");
    view = finder.findRequiredView(source, R.id.to_open_door_record, "field 'toOpenDoorRecord' and method 'onViewClicked'");
    target.toOpenDoorRecord = finder.castView(view, R.id.to_open_door_record, "field 'toOpenDoorRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.to_face_catch_record, "field 'toFaceCatchRecord' and method 'onViewClicked'");
    target.toFaceCatchRecord = finder.castView(view, R.id.to_face_catch_record, "field 'toFaceCatchRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.to_open_door, "field 'toOpenDoor' and method 'onViewClicked'");
    target.toOpenDoor = finder.castView(view, R.id.to_open_door, "field 'toOpenDoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.to_monitor, "field 'toMonitor' and method 'onViewClicked'");
    target.toMonitor = finder.castView(view, R.id.to_monitor, "field 'toMonitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toggle buttons also route through onViewClicked. By the time the listener runs, the
    // button has already flipped its checked state, and the activity reads that new state.
    view = finder.findRequiredView(source, R.id.tb_news_to_app, "field 'tbNewsToApp' and method 'onViewClicked'");
    target.tbNewsToApp = finder.castView(view, R.id.tb_news_to_app, "field 'tbNewsToApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_news_to_msg, "field 'tbNewsToMsg' and method 'onViewClicked'");
    target.tbNewsToMsg = finder.castView(view, R.id.tb_news_to_msg, "field 'tbNewsToMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
    // to_more is looked up only for its click and has no field. unbind therefore has nothing of it
    // to clear, and its listener stays on the view.
    view = finder.findRequiredView(source, R.id.to_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set, so the views can be released along with the target.
   * The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.ivDpType = null;
    target.tvPhone = null;
    target.tvPoliceStationName = null;
    target.tvPoliceName = null;
    target.tvDpAddress = null;
    target.tvDpOpenType = null;
    target.toOpenDoorRecord = null;
    target.toFaceCatchRecord = null;
    target.toOpenDoor = null;
    target.toMonitor = null;
    target.tbNewsToApp = null;
    target.tbNewsToMsg = null;
    target.ivMore = null;
  }
}
