/*
 * Connects DoorDeviceEditActivity's view fields and event handlers to its layout. bind looks up
 * each view by resource id in source, casts it to the field's type and stores it on the target. It
 * also attaches listeners that forward events to the activity: every click goes to the single
 * onViewClicked method, which tells views apart by id, and the three radio buttons send check
 * changes to onRadioCheck. bind needs the layout to be in place already, because every lookup is
 * required. unbind clears the stored references but does not detach any listener.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

/**
 * T extends DoorDeviceEditActivity, so the binder works for that activity or a subclass and writes
 * its fields directly; this needs those fields to be non-private and in the same package, as they
 * are.
 */
public class DoorDeviceEditActivity$$ViewBinder<T extends DoorDeviceEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * bind assigns each field once, in layout order, and reuses the local view variable for every
     * lookup; a missing id stops binding at that view with the given description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // The third argument only labels the failure message, naming the field and any handler
        // that needed the view; castView then casts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.et_device_name, "field 'etDeviceName'");
        target.etDeviceName = finder.castView(view, R.id.et_device_name, "field 'etDeviceName'");

        view = finder.findRequiredView(source, R.id.tv_device_code, "field 'tvDeviceCode'");
        target.tvDeviceCode = finder.castView(view, R.id.tv_device_code, "field 'tvDeviceCode'");

        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");

        view = finder.findRequiredView(source, R.id.tv_device_type, "field 'tvDeviceType'");
        target.tvDeviceType = finder.castView(view, R.id.tv_device_type, "field 'tvDeviceType'");

        // This view is both stored and clickable. DebouncingOnClickListener drops clicks that come
        // in too quickly after an earlier one before calling onViewClicked.
        view = finder.findRequiredView(source, R.id.choose_install_type, "field 'chooseInstallType' and method 'onViewClicked'");
        target.chooseInstallType = finder.castView(view, R.id.choose_install_type, "field 'chooseInstallType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The cast to CompoundButton is needed because the check listener lives on that class.
        // onRadioCheck gets both check and uncheck events and ignores the unchecked ones.
        view = finder.findRequiredView(source, R.id.rb_village, "field 'rbVillage' and method 'onRadioCheck'");
        target.rbVillage = finder.castView(view, R.id.rb_village, "field 'rbVillage'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });

        view = finder.findRequiredView(source, R.id.rb_building, "field 'rbBuilding' and method 'onRadioCheck'");
        target.rbBuilding = finder.castView(view, R.id.rb_building, "field 'rbBuilding'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });

        view = finder.findRequiredView(source, R.id.rb_unit, "field 'rbUnit' and method 'onRadioCheck'");
        target.rbUnit = finder.castView(view, R.id.rb_unit, "field 'rbUnit'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onRadioCheck(button, isChecked);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_building, "field 'tvBuilding'");
        target.tvBuilding = finder.castView(view, R.id.tv_building, "field 'tvBuilding'");

        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");

        view = finder.findRequiredView(source, R.id.layout_building, "field 'layoutBuilding' and method 'onViewClicked'");
        target.layoutBuilding = finder.castView(view, R.id.layout_building, "field 'layoutBuilding'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_unit, "field 'layoutUnit' and method 'onViewClicked'");
        target.layoutUnit = finder.castView(view, R.id.layout_unit, "field 'layoutUnit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_door, "field 'ivDoor' and method 'onViewClicked'");
        target.ivDoor = finder.castView(view, R.id.iv_door, "field 'ivDoor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_add_door, "field 'ivAddDoor'");
        target.ivAddDoor = finder.castView(view, R.id.iv_add_door, "field 'ivAddDoor'");

        view = finder.findRequiredView(source, R.id.layout_device_type, "field 'layoutDeviceType' and method 'onViewClicked'");
        target.layoutDeviceType = finder.castView(view, R.id.layout_device_type, "field 'layoutDeviceType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");

        view = finder.findRequiredView(source, R.id.tv_channel, "field 'tvChannel'");
        target.tvChannel = finder.castView(view, R.id.tv_channel, "field 'tvChannel'");

        view = finder.findRequiredView(source, R.id.layout_channel, "field 'layoutChannel' and method 'onViewClicked'");
        target.layoutChannel = finder.castView(view, R.id.layout_channel, "field 'layoutChannel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_mac, "field 'layoutMac'");
        target.layoutMac = finder.castView(view, R.id.layout_mac, "field 'layoutMac'");

        view = finder.findRequiredView(source, R.id.et_mac, "field 'etMac'");
        target.etMac = finder.castView(view, R.id.et_mac, "field 'etMac'");

        // iv_location, iv_back and btn_submit are found only to attach click handlers and have no
        // field, so unbind leaves them alone and onViewClicked identifies them by id.
        view = finder.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * unbind sets all 20 bound fields to null so the activity no longer holds its views. The
     * listeners set in bind stay on the views, so calling bind again looks each view up afresh.
     */
    @Override
    public void unbind(T target) {
        target.etDeviceName = null;
        target.tvDeviceCode = null;
        target.tvAddress = null;
        target.tvDeviceType = null;
        target.chooseInstallType = null;
        target.rbVillage = null;
        target.rbBuilding = null;
        target.rbUnit = null;
        target.tvBuilding = null;
        target.tvUnit = null;
        target.layoutBuilding = null;
        target.layoutUnit = null;
        target.ivDoor = null;
        target.ivAddDoor = null;
        target.layoutDeviceType = null;
        target.ivMore = null;
        target.tvChannel = null;
        target.layoutChannel = null;
        target.layoutMac = null;
        target.etMac = null;
    }
}
