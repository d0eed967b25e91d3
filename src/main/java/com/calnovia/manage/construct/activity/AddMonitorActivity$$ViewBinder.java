/*
 * Wires AddMonitorActivity's views to its fields and handlers through ButterKnife. bind looks up
 * each view in source by its numeric id, casts it into the matching field, and attaches listeners
 * that forward to the activity. Both picker rows and the last view looked up share onViewClicked,
 * which tells them apart by view id, and the three checkable views share onRadioCheck. unbind
 * clears the seven field references, so the activity's view fields are only usable between bind
 * and unbind.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddMonitorActivity$$ViewBinder<T extends AddMonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // view listed here; the description string only appears in that failure message.
    View view;
    view = finder.findRequiredView(source, 2131232226, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, 2131232226, "field 'tvVillage'");
    view = finder.findRequiredView(source, 2131231034, "field 'etMonitorName'");
    target.etMonitorName = finder.castView(view, 2131231034, "field 'etMonitorName'");
    view = finder.findRequiredView(source, 2131231875, "field 'tvBuilding'");
    target.tvBuilding = finder.castView(view, 2131231875, "field 'tvBuilding'");
    view = finder.findRequiredView(source, 2131231295, "field 'layoutChooseBuilding' and method 'onViewClicked'");
    target.layoutChooseBuilding = finder.castView(view, 2131231295, "field 'layoutChooseBuilding'");
    // DebouncingOnClickListener drops a repeat click that comes in before the previous one has
    // been handled, in addition to the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131232210, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, 2131232210, "field 'tvUnit'");
    view = finder.findRequiredView(source, 2131231302, "field 'layoutChooseUnit' and method 'onViewClicked'");
    target.layoutChooseUnit = finder.castView(view, 2131231302, "field 'layoutChooseUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131231022, "field 'etChannel'");
    target.etChannel = finder.castView(view, 2131231022, "field 'etChannel'");
    // These three ids are bound only for their listener and get no field; the cast to
    // CompoundButton fails if the layout holds another view type there, and the button itself is
    // passed on so onRadioCheck can switch on its id.
    view = finder.findRequiredView(source, 2131231624, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(
    ) {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    view = finder.findRequiredView(source, 2131231603, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(
    ) {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    view = finder.findRequiredView(source, 2131231622, "method 'onRadioCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(
    ) {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
    // Bound for its click only, with no field; like the two picker rows it goes to onViewClicked.
    view = finder.findRequiredView(source, 2131230865, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvVillage = null;
    target.etMonitorName = null;
    target.tvBuilding = null;
    target.layoutChooseBuilding = null;
    target.tvUnit = null;
    target.layoutChooseUnit = null;
    target.etChannel = null;
  }
}
