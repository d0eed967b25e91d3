/*
 * Looks up the name, date and time texts and the content layout of a user-device row by id, and
 * stores them in the holder's fields. Unbinding nulls all four, so the holder drops its views.
 */
package com.calnovia.manage.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class UserDeviceAdapter$ViewHolder$$ViewBinder<T extends UserDeviceAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup names its field in the description it passes. That description appears in the
   * failure reported when a required view is absent, and castView then converts the view to the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.layoutContent = finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDate = null;
    target.tvTime = null;
    target.layoutContent = null;
  }
}
