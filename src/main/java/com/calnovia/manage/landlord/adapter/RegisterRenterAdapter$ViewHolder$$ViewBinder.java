/*
 * Fills the tvName and tvMobile fields of RegisterRenterAdapter.ViewHolder from a source and nulls
 * both in unbind. The holder's constructor reaches this binder through ButterKnife.bind, so both
 * text views exist before bindData sets their text.
 */
package com.calnovia.manage.landlord.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterRenterAdapter$ViewHolder$$ViewBinder<T extends RegisterRenterAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232062, "field 'tvMobile'");
    target.tvMobile = finder.<TextView>castView(view, 2131232062, "field 'tvMobile'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvMobile = null;
  }
}
