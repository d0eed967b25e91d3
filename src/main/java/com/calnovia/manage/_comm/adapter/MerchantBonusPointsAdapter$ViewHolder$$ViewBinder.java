/*
 * Attaches the three views of a merchant points row to a MerchantBonusPointsAdapter.ViewHolder.
 * bind finds each view in source by its numeric id, stops with an error naming the field if it is
 * missing, and casts it to the field type. unbind sets those three fields back to null.
 */
package com.calnovia.manage._comm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MerchantBonusPointsAdapter$ViewHolder$$ViewBinder<T extends MerchantBonusPointsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232004, "field 'tv_house'");
    target.tv_house = finder.castView(view, 2131232004, "field 'tv_house'");
    view = finder.findRequiredView(source, 2131231179, "field 'ivExtend'");
    target.ivExtend = finder.castView(view, 2131231179, "field 'ivExtend'");
    view = finder.findRequiredView(source, 2131231853, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, 2131231853, "field 'tv_amount'");
  }

  @Override
  public void unbind(T target) {
    target.tv_house = null;
    target.ivExtend = null;
    target.tv_amount = null;
  }
}
