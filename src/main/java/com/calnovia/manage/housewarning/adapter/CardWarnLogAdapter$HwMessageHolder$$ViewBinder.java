/*
 * Copies the views of one card-warning row into the fields of a
 * CardWarnLogAdapter.HwMessageHolder, and clears them again. ButterKnife.bind in the holder's
 * constructor leads here. bind must finish before the holder reads any field, and after unbind
 * every field is null again.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage._comm.view.SwipeMenuLayout;

public class CardWarnLogAdapter$HwMessageHolder$$ViewBinder<T extends CardWarnLogAdapter.HwMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView looks the view up by numeric id in source, and
    // castView casts it to the field's type. The quoted string names the field in ButterKnife's
    // error text.
    view = finder.findRequiredView(source, 2131230912, "field 'checkBox'");
    target.checkBox = finder.castView(view, 2131230912, "field 'checkBox'");
    view = finder.findRequiredView(source, 2131232216, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131232216, "field 'tvUserName'");
    view = finder.findRequiredView(source, 2131232092, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, 2131232092, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, 2131232077, "field 'tvNum'");
    target.tvNum = finder.castView(view, 2131232077, "field 'tvNum'");
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131231748, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, 2131231748, "field 'swipeMenuLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind set, so the holder no longer refers to its views.
    target.checkBox = null;
    target.tvUserName = null;
    target.tvOpenTime = null;
    target.tvNum = null;
    target.layoutContent = null;
    target.swipeMenuLayout = null;
  }
}
