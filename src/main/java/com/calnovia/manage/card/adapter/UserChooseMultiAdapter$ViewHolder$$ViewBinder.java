/*
 * Attaches the five views of one item_card_user_choose row to the fields of an
 * UserChooseMultiAdapter.ViewHolder, and detaches them again in unbind. bind finds each view by id
 * through the Finder, which fails if a required view is missing, then casts it to the field's
 * type.
 */
package com.calnovia.manage.card.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class UserChooseMultiAdapter$ViewHolder$$ViewBinder<T extends UserChooseMultiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.radio_button, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radio_button, "field 'radioButton'");
    // delete is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the holder from keeping references to the row's views.
    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.radioButton = null;
    target.delete = null;
  }
}
