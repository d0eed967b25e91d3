/*
 * Ties a SetDoorAdapter row holder's name text and check box to the views with matching ids in the
 * row layout, and clears both references when unbinding.
 */
package com.calnovia.manage.user.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class SetDoorAdapter$ViewHolder$$ViewBinder<T extends SetDoorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, 2131231883, "field 'tvName'"), 2131231883, "field 'tvName'");
    target.cb = finder.castView((View) finder.findRequiredView(source, R.id.cb, "field 'cb'"), R.id.cb, "field 'cb'");
  }

  /**
   * Nulls both fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.cb = null;
  }
}
