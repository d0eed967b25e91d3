/*
 * Looks up the name, rent, status and time text views of a rent-collection row and stores them in
 * RentCollectAdapter.ViewHolder, and unbind clears all four. bindData writes to these fields, so
 * it must only run on a holder whose constructor has finished ButterKnife.bind.
 */
package com.calnovia.manage.landlord.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RentCollectAdapter$ViewHolder$$ViewBinder<T extends RentCollectAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its view is absent or is not a TextView, so a row layout missing any of
   * these ids fails when the holder is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232125, "field 'tvRent'");
    target.tvRent = finder.<TextView>castView(view, 2131232125, "field 'tvRent'");
    view = finder.findRequiredView(source, 2131232158, "field 'tvStatus'");
    target.tvStatus = finder.<TextView>castView(view, 2131232158, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, 2131232175, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvRent = null;
    target.tvStatus = null;
    target.tvTime = null;
  }
}
