/*
 * Connects the detail screen's view fields to views in a source, looked up by numeric resource id,
 * and releases them again. bind finds each of the twenty views, casts it to its field's type and
 * assigns it to the target. unbind sets the same twenty fields back to null, so the target stops
 * holding views. bind has to run before the target reads any of these fields, and after unbind
 * they stay null until bind is called again.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Bounding T to the detail activity lets the binder assign that class's package-private view
 * fields directly, since both classes are in the same package.
 */
public class OpenDoorRecordDetail$$ViewBinder<T extends com.calnovia.manage.housewarning.activity.OpenDoorRecordDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. In ButterKnife, findRequiredView looks the id up in source and
   * throws an exception naming the quoted field text if the view is absent. castView then casts
   * the view to the type of the field it is assigned to, and it also names that text if the cast
   * fails. One missing or mistyped view therefore stops binding part way and leaves the later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232230, "field 'tvVillageName'");
    target.tvVillageName = finder.castView(view, 2131232230, "field 'tvVillageName'");
    view = finder.findRequiredView(source, 2131231955, "field 'tvDoorName'");
    target.tvDoorName = finder.castView(view, 2131231955, "field 'tvDoorName'");
    view = finder.findRequiredView(source, 2131232094, "field 'tvOpenType'");
    target.tvOpenType = finder.castView(view, 2131232094, "field 'tvOpenType'");
    view = finder.findRequiredView(source, 2131232091, "field 'tvOpenStatus'");
    target.tvOpenStatus = finder.castView(view, 2131232091, "field 'tvOpenStatus'");
    view = finder.findRequiredView(source, 2131232092, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, 2131232092, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, 2131232108, "field 'tvPicTitle'");
    target.tvPicTitle = finder.castView(view, 2131232108, "field 'tvPicTitle'");
    view = finder.findRequiredView(source, 2131232107, "field 'tvPicNum'");
    target.tvPicNum = finder.castView(view, 2131232107, "field 'tvPicNum'");
    // Unlike the text fields, this view is cast to a LinearLayout, the type layoutOpenImg is
    // declared with.
    view = finder.findRequiredView(source, 2131231378, "field 'layoutOpenImg'");
    target.layoutOpenImg = finder.castView(view, 2131231378, "field 'layoutOpenImg'");
    view = finder.findRequiredView(source, 2131231985, "field 'tvFaceTitle'");
    target.tvFaceTitle = finder.castView(view, 2131231985, "field 'tvFaceTitle'");
    view = finder.findRequiredView(source, 2131231980, "field 'tvFaceNum'");
    target.tvFaceNum = finder.castView(view, 2131231980, "field 'tvFaceNum'");
    view = finder.findRequiredView(source, 2131231338, "field 'layoutFaceImg'");
    target.layoutFaceImg = finder.castView(view, 2131231338, "field 'layoutFaceImg'");
    view = finder.findRequiredView(source, 2131232225, "field 'tvVideoTitle'");
    target.tvVideoTitle = finder.castView(view, 2131232225, "field 'tvVideoTitle'");
    view = finder.findRequiredView(source, 2131232224, "field 'tvVideoNum'");
    target.tvVideoNum = finder.castView(view, 2131232224, "field 'tvVideoNum'");
    view = finder.findRequiredView(source, 2131231435, "field 'layoutVideoImg'");
    target.layoutVideoImg = finder.castView(view, 2131231435, "field 'layoutVideoImg'");
    view = finder.findRequiredView(source, 2131232049, "field 'tvLoadingVideo'");
    target.tvLoadingVideo = finder.castView(view, 2131232049, "field 'tvLoadingVideo'");
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131231917, "field 'tvContact'");
    target.tvContact = finder.castView(view, 2131231917, "field 'tvContact'");
    view = finder.findRequiredView(source, 2131232009, "field 'tvHouseName'");
    target.tvHouseName = finder.castView(view, 2131232009, "field 'tvHouseName'");
    view = finder.findRequiredView(source, 2131231885, "field 'tvCardId'");
    target.tvCardId = finder.castView(view, 2131231885, "field 'tvCardId'");
    // The card id row is cast to a RelativeLayout, which matches its field.
    view = finder.findRequiredView(source, 2131231286, "field 'layoutCardId'");
    target.layoutCardId = finder.castView(view, 2131231286, "field 'layoutCardId'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, and does nothing to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvVillageName = null;
    target.tvDoorName = null;
    target.tvOpenType = null;
    target.tvOpenStatus = null;
    target.tvOpenTime = null;
    target.tvPicTitle = null;
    target.tvPicNum = null;
    target.layoutOpenImg = null;
    target.tvFaceTitle = null;
    target.tvFaceNum = null;
    target.layoutFaceImg = null;
    target.tvVideoTitle = null;
    target.tvVideoNum = null;
    target.layoutVideoImg = null;
    target.tvLoadingVideo = null;
    target.tvName = null;
    target.tvContact = null;
    target.tvHouseName = null;
    target.tvCardId = null;
    target.layoutCardId = null;
  }
}
