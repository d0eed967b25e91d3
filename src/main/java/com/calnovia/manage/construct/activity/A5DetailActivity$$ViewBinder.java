/*
 * Connects the detail screen's view fields and click handling to its inflated layout. bind looks
 * up each view by resource id through the finder and casts it into the matching field on the
 * target. For clickable views it also attaches a listener that forwards to the target's
 * onViewClicked. unbind later nulls every field that bind assigned. bind must run before the
 * target touches any of these fields. The descriptive string passed with each lookup only labels
 * the error raised when a required view is absent.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("all")
public class A5DetailActivity$$ViewBinder<T extends A5DetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only needs to hold the current view long enough
        // to cast it or attach a listener.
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
        view = finder.findRequiredView(source, 2131231167, "field 'ivDoor' and method 'onViewClicked'");
        target.ivDoor = finder.castView(view, 2131231167, "field 'ivDoor'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread, so a quick double tap on the door image reaches onViewClicked once;
        // the activity adds its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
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
        // All clickable views share the one handler method, and the activity tells them apart by
        // view id.
        view = finder.findRequiredView(source, 2131231362, "field 'layoutIssueFace' and method 'onViewClicked'");
        target.layoutIssueFace = finder.castView(view, 2131231362, "field 'layoutIssueFace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, 2131231379, "field 'layoutOpenNet' and method 'onViewClicked'");
        target.layoutOpenNet = finder.castView(view, 2131231379, "field 'layoutOpenNet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, 2131231361, "field 'layoutIssueCard' and method 'onViewClicked'");
        target.layoutIssueCard = finder.castView(view, 2131231361, "field 'layoutIssueCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, 2131231171, "field 'ivEdit'");
        target.ivEdit = finder.castView(view, 2131231171, "field 'ivEdit'");
        // These two views are looked up only to attach click handling; no field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, 2131231398, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, 2131231170, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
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
        target.layoutIssueFace = null;
        target.layoutOpenNet = null;
        target.layoutIssueCard = null;
        target.ivEdit = null;
    }
}
