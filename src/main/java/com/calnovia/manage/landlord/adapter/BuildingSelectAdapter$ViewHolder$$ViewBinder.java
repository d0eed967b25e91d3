/*
 * Finds six views of a building-selection row in a source and assigns them to the same-named
 * fields of BuildingSelectAdapter$ViewHolder, and unbind resets all six to null. Five lookups use
 * literal numeric ids and the checkbox uses R.id.checkbox. In each case the same id goes to both
 * findRequiredView and castView, so any error names the right view.
 */
package com.calnovia.manage.landlord.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class BuildingSelectAdapter$ViewHolder$$ViewBinder<T extends BuildingSelectAdapter$ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * expireLayout is cast to LinearLayout, so a row layout that declares another view type at that
   * id fails here rather than when the field is first used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131232206, "field 'tvUnRent'");
    target.tvUnRent = finder.<TextView>castView(view, 2131232206, "field 'tvUnRent'");
    view = finder.findRequiredView(source, 2131232207, "field 'tvUnRentNum'");
    target.tvUnRentNum = finder.<TextView>castView(view, 2131232207, "field 'tvUnRentNum'");
    view = finder.findRequiredView(source, 2131232100, "field 'tvOverNum'");
    target.tvOverNum = finder.<TextView>castView(view, 2131232100, "field 'tvOverNum'");
    view = finder.findRequiredView(source, 2131231052, "field 'expireLayout'");
    target.expireLayout = finder.<LinearLayout>castView(view, 2131231052, "field 'expireLayout'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.<CheckBox>castView(view, R.id.checkbox, "field 'checkbox'");
  }

  /**
   * The order of clearing does not matter, because each assignment only drops the holder's
   * reference to a view.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvUnRent = null;
    target.tvUnRentNum = null;
    target.tvOverNum = null;
    target.expireLayout = null;
    target.checkbox = null;
  }
}
