/*
 * Binds the views of RentHouseDetailActivity by resource id: eight views are cast and stored in
 * fields, and click listeners are attached to three of them. The tv_msg, tv_rent_history and
 * ll_save views each forward clicks to the activity's single onClick(View), which switches on the
 * view id. unbind clears the eight stored fields but leaves the listeners on the views.
 */
package com.calnovia.manage.landlord.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyRecycleView;

public class RentHouseDetailActivity$$ViewBinder<T extends RentHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_building, "field 'tvBuilding'");
    target.tvBuilding = (TextView) finder.castView(view, R.id.tv_building, "field 'tvBuilding'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = (EditText) finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_rent, "field 'editRent'");
    target.editRent = (EditText) finder.castView(view, R.id.edit_rent, "field 'editRent'");
    view = finder.findRequiredView(source, R.id.edit_deposit, "field 'editDeposit'");
    target.editDeposit = (EditText) finder.castView(view, R.id.edit_deposit, "field 'editDeposit'");
    // This view is stored in a field and also wired to onClick, as its description says.
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onClick'");
    target.tvMsg = (TextView) finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_tenement_info, "field 'layoutTenementInfo'");
    target.layoutTenementInfo = (LinearLayout) finder.castView(view, R.id.layout_tenement_info, "field 'layoutTenementInfo'");
    view = finder.findRequiredView(source, R.id.tv_rent_history, "field 'tvRentHistory' and method 'onClick'");
    target.tvRentHistory = (TextView) finder.castView(view, R.id.tv_rent_history, "field 'tvRentHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = (MyRecycleView) finder.castView(view, R.id.recycleView, "field 'recycleView'");
    // ll_save is only wired for clicks and never stored, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvBuilding = null;
    target.editName = null;
    target.editRent = null;
    target.editDeposit = null;
    target.tvMsg = null;
    target.layoutTenementInfo = null;
    target.tvRentHistory = null;
    target.recycleView = null;
  }
}
