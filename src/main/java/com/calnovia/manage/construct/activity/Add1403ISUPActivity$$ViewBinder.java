/*
 * Connects an Add1403ISUPActivity instance to its inflated views. bind looks up each required view
 * by numeric id in the given source, casts it and stores it in a field of the target. It also
 * attaches listeners that forward clicks to onViewClicked and check changes to onRadioCheck.
 * unbind later nulls the same fourteen fields. bind has to run before the target reads any bound
 * field. The quoted labels name the field or method that a lookup failure concerns.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T lets bind and unbind reach the package-visible fields and the two handler methods on
 * Add1403ISUPActivity or any subclass of it.
 */
public class Add1403ISUPActivity$$ViewBinder<T extends Add1403ISUPActivity> implements ButterKnife.ViewBinder<T> {

    public Add1403ISUPActivity$$ViewBinder() {
    }

    /**
     * findRequiredView reports an error carrying the quoted label when the id is absent from
     * source, and castView does so when the view has another type. A layout mismatch therefore
     * fails here, at bind time, not later as a null field.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etDoorDeviceName = (EditText)finder.castView((View)finder.findRequiredView(source, 2131231027, "field 'etDoorDeviceName'"), 2131231027, "field 'etDoorDeviceName'");
        target.etDoorDeviceCode = (EditText)finder.castView((View)finder.findRequiredView(source, 2131231026, "field 'etDoorDeviceCode'"), 2131231026, "field 'etDoorDeviceCode'");
        target.etMac = (EditText)finder.castView((View)finder.findRequiredView(source, 2131231032, "field 'etMac'"), 2131231032, "field 'etMac'");
        target.tvAddress = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231845, "field 'tvAddress'"), 2131231845, "field 'tvAddress'");
        target.tvVillage = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232226, "field 'tvVillage'"), 2131232226, "field 'tvVillage'");
        target.layoutIdImg = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131231356, "field 'layoutIdImg'"), 2131231356, "field 'layoutIdImg'");
        // This view both fills a field and gets a click listener, so the single lookup is kept in
        // the local view and reused for the cast and the listener.
        View view = (View)finder.findRequiredView(source, 2131231295, "field 'layoutChooseBuilding' and method 'onViewClicked'");
        target.layoutChooseBuilding = (LinearLayout)finder.castView(view, 2131231295, "field 'layoutChooseBuilding'");
        // ButterKnife's DebouncingOnClickListener drops a click that comes in before the previous
        // one has been dispatched. onViewClicked also applies its own fast-click check on top of
        // this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, 2131231302, "field 'layoutChooseUnit' and method 'onViewClicked'");
        target.layoutChooseUnit = (LinearLayout)finder.castView(view, 2131231302, "field 'layoutChooseUnit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBuilding = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231875, "field 'tvBuilding'"), 2131231875, "field 'tvBuilding'");
        target.tvUnit = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232210, "field 'tvUnit'"), 2131232210, "field 'tvUnit'");
        target.tvAddTitle = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231840, "field 'tvAddTitle'"), 2131231840, "field 'tvAddTitle'");
        // Radio buttons get check-change listeners rather than click listeners. onRadioCheck is
        // called on both checking and unchecking, and the boolean tells which.
        view = (View)finder.findRequiredView(source, 2131231624, "field 'rbVillage' and method 'onRadioCheck'");
        target.rbVillage = (RadioButton)finder.castView(view, 2131231624, "field 'rbVillage'");
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });
        view = (View)finder.findRequiredView(source, 2131231603, "field 'rbBuilding' and method 'onRadioCheck'");
        target.rbBuilding = (RadioButton)finder.castView(view, 2131231603, "field 'rbBuilding'");
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });
        view = (View)finder.findRequiredView(source, 2131231622, "field 'rbUnit' and method 'onRadioCheck'");
        target.rbUnit = (RadioButton)finder.castView(view, 2131231622, "field 'rbUnit'");
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });
        ((CompoundButton)(View)finder.findRequiredView(source, 2131231127, "method 'onRadioCheck'")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });
        ((CompoundButton)(View)finder.findRequiredView(source, 2131231128, "method 'onRadioCheck'")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });
        ((View)finder.findRequiredView(source, 2131231224, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, 2131231271, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, 2131230865, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the field references are cleared. The listeners stay on the views, and through their
     * captured target they keep reaching the activity for as long as those views live.
     */
    public void unbind(T target) {
        target.etDoorDeviceName = null;
        target.etDoorDeviceCode = null;
        target.etMac = null;
        target.tvAddress = null;
        target.tvVillage = null;
        target.layoutIdImg = null;
        target.layoutChooseBuilding = null;
        target.layoutChooseUnit = null;
        target.tvBuilding = null;
        target.tvUnit = null;
        target.tvAddTitle = null;
        target.rbVillage = null;
        target.rbBuilding = null;
        target.rbUnit = null;
    }
}
