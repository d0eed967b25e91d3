/*
 * Looks up the five views of a building-management row inside a source object and stores them in
 * the matching fields of BuildingManageAdapter.ViewHolder, and unbind sets all five back to null.
 * bind must run before any of those fields is used, and after unbind every method call on them
 * throws NullPointerException until bind runs again.
 */
package com.calnovia.manage.landlord.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class BuildingManageAdapter$ViewHolder$$ViewBinder<T extends BuildingManageAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a findRequiredView step followed by a castView step. The quoted field name
   * goes into the error the finder raises when the id is absent or the view has the wrong type, so
   * a broken layout fails on the first bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.<CheckBox>castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, 2131232073, "field 'tvName'");
    view = finder.findRequiredView(source, 2131231849, "field 'tvAllCount'");
    target.tvAllCount = finder.<TextView>castView(view, 2131231849, "field 'tvAllCount'");
    view = finder.findRequiredView(source, 2131232127, "field 'tvRentCount'");
    target.tvRentCount = finder.<TextView>castView(view, 2131232127, "field 'tvRentCount'");
    view = finder.findRequiredView(source, 2131231174, "field 'ivEnter'");
    target.ivEnter = finder.<ImageView>castView(view, 2131231174, "field 'ivEnter'");
  }

  @Override public void unbind(T target) {
    target.checkbox = null;
    target.tvName = null;
    target.tvAllCount = null;
    target.tvRentCount = null;
    target.ivEnter = null;
  }
}
