/*
 * Connects AddH2600Activity's views to its fields and handlers. bind looks up each required view
 * by resource id in the source, casts it to the field's type and stores it on the target. It also
 * attaches click and checked-change listeners that pass events to target.onViewClicked and
 * target.onRadioCheck, which tell the views apart by id. unbind clears the nine view fields. bind
 * needs the activity's layout already set, because a required view that cannot be found makes the
 * lookup throw.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddH2600Activity$$ViewBinder<T extends com.calnovia.manage.construct.activity.AddH2600Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description only names the field or method in the error raised when the view
        // is missing; castView returns the view as the type of the field it is assigned to.
        target.etDoorDeviceName = finder.castView(finder.findRequiredView(source, 2131231027, "field 'etDoorDeviceName'"), 2131231027, "field 'etDoorDeviceName'");
        target.etDoorDeviceCode = finder.castView(finder.findRequiredView(source, 2131231026, "field 'etDoorDeviceCode'"), 2131231026, "field 'etDoorDeviceCode'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, 2131231845, "field 'tvAddress'"), 2131231845, "field 'tvAddress'");
        target.tvVillage = finder.castView(finder.findRequiredView(source, 2131232226, "field 'tvVillage'"), 2131232226, "field 'tvVillage'");
        target.layoutIdImg = finder.castView(finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'"), 2131231356, "field 'layoutIdImg'");
        // v is reused for the two views that are both stored in a field and given a click
        // listener, so each is looked up only once.
        View v;
        v = finder.findRequiredView(source, 2131231295, "field 'layoutChooseBuilding' and method 'onViewClicked'");
        target.layoutChooseBuilding = finder.castView(v, 2131231295, "field 'layoutChooseBuilding'");
        // DebouncingOnClickListener drops a click that arrives right behind an earlier one before
        // calling doClick, so a double tap opens the building chooser once.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Same pattern as the building row: stored on the target and forwarded to onViewClicked,
        // where the view id selects the unit branch.
        v = finder.findRequiredView(source, 2131231302, "field 'layoutChooseUnit' and method 'onViewClicked'");
        target.layoutChooseUnit = finder.castView(v, 2131231302, "field 'layoutChooseUnit'");
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvBuilding = finder.castView(finder.findRequiredView(source, 2131231875, "field 'tvBuilding'"), 2131231875, "field 'tvBuilding'");
        target.tvUnit = finder.castView(finder.findRequiredView(source, 2131232210, "field 'tvUnit'"), 2131232210, "field 'tvUnit'");
        ((CompoundButton) finder.findRequiredView(source, 2131231624, "method 'onRadioCheck'")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Three radio buttons share this handler. It runs on both check and uncheck, so
                // isChecked is passed through and onRadioCheck acts only on true.
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        ((CompoundButton) finder.findRequiredView(source, 2131231603, "method 'onRadioCheck'")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        ((CompoundButton) finder.findRequiredView(source, 2131231622, "method 'onRadioCheck'")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        ((View) finder.findRequiredView(source, 2131231224, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // These three views get no field. The listener is their only binding, and each
                // forwards to the same onViewClicked, which switches on view.getId().
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131231271, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131230865, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared. Listeners stay on the views, which still point at the target
        // until the views themselves are released.
        target.etDoorDeviceName = null;
        target.etDoorDeviceCode = null;
        target.tvAddress = null;
        target.tvVillage = null;
        target.layoutIdImg = null;
        target.layoutChooseBuilding = null;
        target.layoutChooseUnit = null;
        target.tvBuilding = null;
        target.tvUnit = null;
    }
}
