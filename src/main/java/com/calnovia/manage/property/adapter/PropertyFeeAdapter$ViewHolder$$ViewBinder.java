/*
 * Attaches the five text views of a fee row to PropertyFeeAdapter.ViewHolder. bind looks each one
 * up by id in the source and casts it to the field's type, and unbind nulls all five.
 */
package com.calnovia.manage.property.adapter;

import butterknife.ButterKnife;

public class PropertyFeeAdapter$ViewHolder$$ViewBinder<T extends PropertyFeeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvName = finder.castView(finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, 2131231845, "field 'tvAddress'"), 2131231845, "field 'tvAddress'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, 2131232105, "field 'tvPhone'"), 2131232105, "field 'tvPhone'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, 2131232115, "field 'tvPrice'"), 2131232115, "field 'tvPrice'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, 2131232158, "field 'tvStatus'"), 2131232158, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views once it is unbound.
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvPrice = null;
    target.tvStatus = null;
  }
}
