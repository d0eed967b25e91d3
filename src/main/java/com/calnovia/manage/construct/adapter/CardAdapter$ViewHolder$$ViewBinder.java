/*
 * Binds the card name text and the radio button of a CardAdapter.ViewHolder when the holder's
 * constructor calls ButterKnife.bind, stops with an error naming the field if either view is
 * missing from the row, and nulls both on unbind.
 */
package com.calnovia.manage.construct.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CardAdapter$ViewHolder$$ViewBinder<T extends CardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
   public CardAdapter$ViewHolder$$ViewBinder() {
   }

   public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
      target.radioButton = (RadioButton)finder.castView((View)finder.findRequiredView(source, 2131231598, "field 'radioButton'"), 2131231598, "field 'radioButton'");
   }

   public void unbind(T target) {
      target.tvName = null;
      target.radioButton = null;
   }
}
