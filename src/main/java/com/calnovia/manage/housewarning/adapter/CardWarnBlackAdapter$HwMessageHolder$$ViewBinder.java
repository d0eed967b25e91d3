/*
 * Binds the ten views of one black-list row into the holder's fields by resource id, and clears
 * all of them in unbind. The set matches the card-warning row's views plus tv_house_name, so the
 * black-list layout must contain every one of these ids.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage._comm.view.SwipeMenuLayout;

public class CardWarnBlackAdapter$HwMessageHolder$$ViewBinder<T extends CardWarnBlackAdapter.HwMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, and castView
    // converts the found view to the field's type. A change to a view's class in the layout must
    // therefore match the holder's field type.
    view = finder.findRequiredView(source, 2131230912, "field 'checkBox'");
    target.checkBox = finder.castView(view, 2131230912, "field 'checkBox'");
    view = finder.findRequiredView(source, 2131232216, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131232216, "field 'tvUserName'");
    // tv_house_name must be present in the layout even though the holder fills it with operator
    // text.
    view = finder.findRequiredView(source, 2131232009, "field 'tv_house_name'");
    target.tv_house_name = finder.castView(view, 2131232009, "field 'tv_house_name'");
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
    // Clearing the fields drops the holder's references to the row's views.
    target.checkBox = null;
    target.tvUserName = null;
    target.tv_house_name = null;
    target.tvOpenTime = null;
    target.tvNum = null;
    target.layoutContent = null;
    target.tvAddToWhitelist = null;
    target.tvFreeze = null;
    target.tvDelete = null;
    target.swipeMenuLayout = null;
  }
}
