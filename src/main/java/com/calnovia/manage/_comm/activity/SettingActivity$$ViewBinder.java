/*
 * Connects the settings screen's views to SettingActivity. bind finds each required view by
 * numeric id, assigns ten of them to the activity's fields, and gives eight views a click listener
 * that forwards to the activity's single onClick handler. One view is both a field and a click
 * target, and seven views are click targets only, so unbind has just the ten fields to clear.
 */
package com.calnovia.manage._comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description when the id is missing, so every one of
        // these views must exist in the inflated layout.
        view = finder.findRequiredView(source, 2131232213, "field 'tvUser'");
        target.tvUser = finder.castView(view, 2131232213, "field 'tvUser'");
        view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
        view = finder.findRequiredView(source, 2131232226, "field 'tvVillage'");
        target.tvVillage = finder.castView(view, 2131232226, "field 'tvVillage'");
        view = finder.findRequiredView(source, 2131232231, "field 'tvVillageQR'");
        target.tvVillageQR = finder.castView(view, 2131232231, "field 'tvVillageQR'");
        view = finder.findRequiredView(source, 2131232105, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, 2131232105, "field 'tvPhone'");
        view = finder.findRequiredView(source, 2131232220, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, 2131232220, "field 'tvVersion'");
        view = finder.findRequiredView(source, 2131232138, "field 'tvRole'");
        target.tvRole = finder.castView(view, 2131232138, "field 'tvRole'");
        view = finder.findRequiredView(source, 2131231104, "field 'iconSwitchVillage'");
        target.iconSwitchVillage = finder.castView(view, 2131231104, "field 'iconSwitchVillage'");
        view = finder.findRequiredView(source, 2131231750, "field 'switchNotify'");
        target.switchNotify = finder.castView(view, 2131231750, "field 'switchNotify'");
        // This view is kept as layoutVillage so the activity can hide it for some user types. It
        // also gets a click listener.
        view = finder.findRequiredView(source, 2131231438, "field 'layoutVillage' and method 'onClick'");
        target.layoutVillage = finder.castView(view, 2131231438, "field 'layoutVillage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining click targets are not stored in fields. Each gets its own debouncing
        // listener, which ignores rapid repeat taps and forwards to onClick; onClick then picks
        // the action by view id.
        view = finder.findRequiredView(source, 2131231398, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131231440, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131231393, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131231387, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131232053, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131231261, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131231432, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the ten fields only; the click listeners set in bind stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.tvUser = null;
        target.tvAddress = null;
        target.tvVillage = null;
        target.tvVillageQR = null;
        target.tvPhone = null;
        target.tvVersion = null;
        target.tvRole = null;
        target.iconSwitchVillage = null;
        target.switchNotify = null;
        target.layoutVillage = null;
    }
}
