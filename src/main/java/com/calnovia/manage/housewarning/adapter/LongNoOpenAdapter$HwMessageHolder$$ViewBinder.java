/*
 * Fills the ten view fields of a LongNoOpenAdapter.HwMessageHolder from an inflated row, and
 * clears them again later. bind must run before the holder reads any of those fields, because each
 * stays null until it is assigned here. unbind puts all ten back to null so the holder no longer
 * keeps references to the row's views.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage._comm.view.SwipeMenuLayout;

public class LongNoOpenAdapter$HwMessageHolder$$ViewBinder<T extends LongNoOpenAdapter.HwMessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found by its numeric id through findRequiredView, which fails with the quoted
    // field description instead of returning null. castView then converts the view to the field's
    // declared type, so a layout that lacks one of these ids stops binding at that id.
    view = finder.findRequiredView(source, 2131230912, "field 'checkBox'");
    target.checkBox = finder.castView(view, 2131230912, "field 'checkBox'");
    view = finder.findRequiredView(source, 2131232216, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131232216, "field 'tvUserName'");
    view = finder.findRequiredView(source, 2131232218, "field 'tv_user_type'");
    target.tv_user_type = finder.castView(view, 2131232218, "field 'tv_user_type'");
    view = finder.findRequiredView(source, 2131232009, "field 'tvHouseName'");
    target.tvHouseName = finder.castView(view, 2131232009, "field 'tvHouseName'");
    view = finder.findRequiredView(source, 2131232092, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, 2131232092, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, 2131232093, "field 'tvOpenTimeType'");
    target.tvOpenTimeType = finder.castView(view, 2131232093, "field 'tvOpenTimeType'");
    view = finder.findRequiredView(source, 2131231308, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, 2131231308, "field 'layoutContent'");
    view = finder.findRequiredView(source, 2131231841, "field 'tvAddToWhitelist'");
    target.tvAddToWhitelist = finder.castView(view, 2131231841, "field 'tvAddToWhitelist'");
    view = finder.findRequiredView(source, 2131231931, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, 2131231931, "field 'tvDelete'");
    view = finder.findRequiredView(source, 2131231748, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, 2131231748, "field 'swipeMenuLayout'");
  }

  /**
   * Reverses bind one field at a time; after this the holder's view fields are null and must not
   * be used until they are bound again.
   */
  @Override
  public void unbind(T target) {
    target.checkBox = null;
    target.tvUserName = null;
    target.tv_user_type = null;
    target.tvHouseName = null;
    target.tvOpenTime = null;
    target.tvOpenTimeType = null;
    target.layoutContent = null;
    target.tvAddToWhitelist = null;
    target.tvDelete = null;
    target.swipeMenuLayout = null;
  }
}
