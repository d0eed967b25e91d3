/*
 * Binds the nine views of a card-warning row, from the selection checkbox to the swipe menu
 * container, into the holder's fields by resource id, and nulls them again in unbind.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage._comm.view.SwipeMenuLayout;

public class CardWarnAdapter$HwMessageHolder$$ViewBinder<T extends CardWarnAdapter.HwMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if its id is missing from the inflated
    // row. The layout must therefore contain every view listed here, including the
    // add-to-whitelist, freeze and delete buttons, and each view must be castable to its field's
    // type.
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
    view = finder.findRequiredView(source, 2131231841, "field 'tvAddToWhitelist'");
    target.tvAddToWhitelist = finder.castView(view, 2131231841, "field 'tvAddToWhitelist'");
    view = finder.findRequiredView(source, 2131231992, "field 'tvFreeze'");
    target.tvFreeze = finder.castView(view, 2131231992, "field 'tvFreeze'");
    view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
    view = finder.findRequiredView(source, 2131231748, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, 2131231748, "field 'swipeMenuLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, reading any of these fields gives null until bind runs again for this holder.
    target.checkBox = null;
    target.tvUserName = null;
    target.tvOpenTime = null;
    target.tvNum = null;
    target.layoutContent = null;
    target.tvAddToWhitelist = null;
    target.tvFreeze = null;
    target.tvDelete = null;
    target.swipeMenuLayout = null;
  }
}
