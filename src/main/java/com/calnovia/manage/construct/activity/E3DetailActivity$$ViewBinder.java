/*
 * Looks up each view the device detail screen uses within the given source, casts it into the
 * matching field of the target activity, and attaches debounced click listeners that all send
 * clicks to the target's single onViewClicked method. bind has to run before the activity reads
 * any of these fields. unbind later sets the same fields back to null. Every lookup uses
 * findRequiredView, so a layout lacking any of these ids fails during bind instead of leaving a
 * null field.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class E3DetailActivity$$ViewBinder<T extends E3DetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131231937, "field 'tvDeviceName'");
        target.tvDeviceName = finder.castView(view, 2131231937, "field 'tvDeviceName'");
        view = finder.findRequiredView(source, 2131231936, "field 'tvDeviceCode'");
        target.tvDeviceCode = finder.castView(view, 2131231936, "field 'tvDeviceCode'");
        view = finder.findRequiredView(source, 2131231845, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, 2131231845, "field 'tvAddress'");
        view = finder.findRequiredView(source, 2131231943, "field 'tvDeviceType'");
        target.tvDeviceType = finder.castView(view, 2131231943, "field 'tvDeviceType'");
        view = finder.findRequiredView(source, 2131232024, "field 'tvInstallType'");
        target.tvInstallType = finder.castView(view, 2131232024, "field 'tvInstallType'");
        view = finder.findRequiredView(source, 2131231875, "field 'tvBuilding'");
        target.tvBuilding = finder.castView(view, 2131231875, "field 'tvBuilding'");
        view = finder.findRequiredView(source, 2131232210, "field 'tvUnit'");
        target.tvUnit = finder.castView(view, 2131232210, "field 'tvUnit'");
        // This view is both a field and a click source: the same found view is cast into ivDoor
        // and then given a listener.
        view = finder.findRequiredView(source, 2131231167, "field 'ivDoor' and method 'onViewClicked'");
        target.ivDoor = finder.castView(view, 2131231167, "field 'ivDoor'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onViewClicked, which also runs its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, 2131232073, "field 'tvName'");
        target.tvName = finder.castView(view, 2131232073, "field 'tvName'");
        view = finder.findRequiredView(source, 2131232175, "field 'tvTime'");
        target.tvTime = finder.castView(view, 2131232175, "field 'tvTime'");
        view = finder.findRequiredView(source, 2131231283, "field 'layoutBuilding'");
        target.layoutBuilding = finder.castView(view, 2131231283, "field 'layoutBuilding'");
        view = finder.findRequiredView(source, 2131231427, "field 'layoutUnit'");
        target.layoutUnit = finder.castView(view, 2131231427, "field 'layoutUnit'");
        view = finder.findRequiredView(source, 2131231379, "field 'layoutOpenNet' and method 'onViewClicked'");
        target.layoutOpenNet = finder.castView(view, 2131231379, "field 'layoutOpenNet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, 2131231361, "field 'layoutIssueCard' and method 'onViewClicked'");
        target.layoutIssueCard = finder.castView(view, 2131231361, "field 'layoutIssueCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivEdit is bound as a field only; no listener is set on it here.
        view = finder.findRequiredView(source, 2131231171, "field 'ivEdit'");
        target.ivEdit = finder.castView(view, 2131231171, "field 'ivEdit'");
        // The last two lookups assign no field. These views serve only as click sources, and
        // onViewClicked tells them apart by view id.
        view = finder.findRequiredView(source, 2131231398, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, 2131231170, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.tvDeviceName = null;
        target.tvDeviceCode = null;
        target.tvAddress = null;
        target.tvDeviceType = null;
        target.tvInstallType = null;
        target.tvBuilding = null;
        target.tvUnit = null;
        target.ivDoor = null;
        target.tvName = null;
        target.tvTime = null;
        target.layoutBuilding = null;
        target.layoutUnit = null;
        target.layoutOpenNet = null;
        target.layoutIssueCard = null;
        target.ivEdit = null;
    }
}
