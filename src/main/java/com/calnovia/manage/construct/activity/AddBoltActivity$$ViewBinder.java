/*
 * Connects AddBoltActivity's annotated fields and handlers to its layout. bind looks up each view
 * in source by id, stores ten of them in the activity's fields, and attaches click or
 * checked-change listeners that forward to onViewClicked or onRadioCheck. unbind clears the same
 * ten fields afterwards, so bind must run first; the activity calls ButterKnife.bind in onCreate
 * right after setContentView. Every lookup is required, so a layout missing any of these ids makes
 * bind fail instead of leaving a field null.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class AddBoltActivity$$ViewBinder<T extends AddBoltActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the error raised when the id is absent from
    // source; it does not change the binding itself.
    view = finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, R.id.tv_village, "field 'tvVillage'");
    view = finder.findRequiredView(source, R.id.et_bolt_name, "field 'etBoltName'");
    target.etBoltName = finder.castView(view, R.id.et_bolt_name, "field 'etBoltName'");
    view = finder.findRequiredView(source, R.id.et_bolt_code, "field 'etBoltCode'");
    target.etBoltCode = finder.castView(view, R.id.et_bolt_code, "field 'etBoltCode'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_manufacture, "field 'tvManufacture'");
    target.tvManufacture = finder.castView(view, R.id.tv_manufacture, "field 'tvManufacture'");
    // A view that is both a field and a handler target is found once, cast into the field, then
    // given the listener; its description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.iv_bolt_panorama, "field 'ivBoltPanorama' and method 'onViewClicked'");
    target.ivBoltPanorama = finder.castView(view, R.id.iv_bolt_panorama, "field 'ivBoltPanorama'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bolt_detail, "field 'ivBoltDetail' and method 'onViewClicked'");
    target.ivBoltDetail = finder.castView(view, R.id.iv_bolt_detail, "field 'ivBoltDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bolt_title, "field 'tvBoltTitle'");
    target.tvBoltTitle = finder.castView(view, R.id.tv_bolt_title, "field 'tvBoltTitle'");
    // The radio buttons get a checked-change listener, not a click listener, so onRadioCheck also
    // runs when the check is set in code, as initViews does with rbIn.setChecked(true).
    view = finder.findRequiredView(source, R.id.rb_in, "field 'rbIn' and method 'onRadioCheck'");
    target.rbIn = finder.castView(view, R.id.rb_in, "field 'rbIn'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bolt_manufacture, "field 'layoutBoltManufacture' and method 'onViewClicked'");
    target.layoutBoltManufacture = finder.castView(view, R.id.layout_bolt_manufacture, "field 'layoutBoltManufacture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rb_not_in and the remaining views below get only a listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rb_not_in, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bolt_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_example_panorama, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_example_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The submit view forwards like the others; validation and upload happen in the activity's
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls only the ten fields set in bind; the listeners stay attached to the views and still hold
   * references to target.
   */
  @Override
  public void unbind(T target) {
    target.tvVillage = null;
    target.etBoltName = null;
    target.etBoltCode = null;
    target.tvAddress = null;
    target.tvManufacture = null;
    target.ivBoltPanorama = null;
    target.ivBoltDetail = null;
    target.tvBoltTitle = null;
    target.rbIn = null;
    target.layoutBoltManufacture = null;
  }
}
