/*
 * Binds ChooseAddressActivity to its layout. Two text views and the next button become fields.
 * Clicks on the next button, the manual-input view and the scan button all go to onViewClicked
 * with the tapped view, whose id selects the branch.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVillageName, "field 'tvVillageName'");
    target.tvVillageName = finder.castView(view, R.id.tvVillageName, "field 'tvVillageName'");
    view = finder.findRequiredView(source, R.id.tvChooseAddress, "field 'tvChooseAddress'");
    target.tvChooseAddress = finder.castView(view, R.id.tvChooseAddress, "field 'tvChooseAddress'");
    // btnNext is both stored and given a listener, which is why its description names a field and
    // a method; the activity needs the field to disable and re-enable the button.
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvInput, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnScan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three stored fields are cleared; tvInput and btnScan were never held in fields and
    // keep their listeners.
    target.tvVillageName = null;
    target.tvChooseAddress = null;
    target.btnNext = null;
  }
}
