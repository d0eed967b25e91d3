/*
 * Fills a UserInfoDialog's view fields from a source and clears them again. bind looks up every
 * field by id in source and casts it to the field's type. unbind nulls the same ten fields so the
 * dialog stops holding its views. It writes the fields directly, so it must stay in the dialog's
 * package and match their names.
 */
package com.calnovia.manage._comm.widget;

import android.view.View;

import butterknife.ButterKnife;

public class UserInfoDialog$$ViewBinder<T extends UserInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name appears in that
    // error message.
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    // castView assigns through a generic cast, so a view of the wrong class fails here with the
    // same field name reported.
    target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232105, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, 2131232105, "field 'tvPhone'");
    view = finder.findRequiredView(source, 2131232180, "field 'tvTimeRegister'");
    target.tvTimeRegister = finder.castView(view, 2131232180, "field 'tvTimeRegister'");
    view = finder.findRequiredView(source, 2131232158, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131232158, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131232199, "field 'tvType'");
    target.tvType = finder.castView(view, 2131232199, "field 'tvType'");
    view = finder.findRequiredView(source, 2131232016, "field 'tvId'");
    target.tvId = finder.castView(view, 2131232016, "field 'tvId'");
    view = finder.findRequiredView(source, 2131232052, "field 'tvLock'");
    target.tvLock = finder.castView(view, 2131232052, "field 'tvLock'");
    view = finder.findRequiredView(source, 2131232069, "field 'tvMonitoring'");
    target.tvMonitoring = finder.castView(view, 2131232069, "field 'tvMonitoring'");
    view = finder.findRequiredView(source, 2131231153, "field 'ivClose'");
    target.ivClose = finder.castView(view, 2131231153, "field 'ivClose'");
    view = finder.findRequiredView(source, 2131231237, "field 'ivTopImage'");
    target.ivTopImage = finder.castView(view, 2131231237, "field 'ivTopImage'");
  }

  /**
   * Clears exactly the fields set in bind. A field added to one method must be added to the other.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvTimeRegister = null;
    target.tvStatus = null;
    target.tvType = null;
    target.tvId = null;
    target.tvLock = null;
    target.tvMonitoring = null;
    target.ivClose = null;
    target.ivTopImage = null;
  }
}
