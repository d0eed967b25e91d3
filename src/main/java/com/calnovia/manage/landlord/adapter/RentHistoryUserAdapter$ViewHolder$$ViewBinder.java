/*
 * Binds the tvName, tvTime and tvEnterMsg text views of a rent-history row into
 * RentHistoryUserAdapter.ViewHolder and nulls them on unbind. All three are required lookups, so
 * the row layout must declare each id or the holder's constructor fails.
 */
package com.calnovia.manage.landlord.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RentHistoryUserAdapter$ViewHolder$$ViewBinder<T extends RentHistoryUserAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, 2131232175, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131231966, "field 'tvEnterMsg'");
    target.tvEnterMsg = finder.<TextView>castView(view, 2131231966, "field 'tvEnterMsg'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvEnterMsg = null;
  }
}
