/*
 * Connects the four views of a points record row to a MerchantBonusPointsRecordAdapter.ViewHolder.
 * bind looks up each view in source by its numeric id, throws an error naming the field when it
 * cannot be found, and casts it to that field's type. unbind returns all four fields to null, so
 * the holder no longer keeps the row's views.
 */
package com.calnovia.manage._comm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MerchantBonusPointsRecordAdapter$ViewHolder$$ViewBinder<T extends MerchantBonusPointsRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232062, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, 2131232062, "field 'tv_mobile'");
    view = finder.findRequiredView(source, 2131232057, "field 'tv_mch'");
    target.tv_mch = finder.castView(view, 2131232057, "field 'tv_mch'");
    view = finder.findRequiredView(source, 2131232175, "field 'tv_time'");
    target.tv_time = finder.castView(view, 2131232175, "field 'tv_time'");
    view = finder.findRequiredView(source, 2131231853, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, 2131231853, "field 'tv_amount'");
  }

  @Override
  public void unbind(T target) {
    target.tv_mobile = null;
    target.tv_mch = null;
    target.tv_time = null;
    target.tv_amount = null;
  }
}
