/*
 * Binds CardDetailActivity's eleven view fields for ButterKnife and routes clicks on the name,
 * mobile and house-name views to onViewClicked. Each view is looked up by id as a required view
 * and cast into the matching field, and the other eight fields are only assigned. unbind nulls all
 * eleven fields so the activity stops holding the views.
 */
package com.calnovia.manage.card.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        // For each of the three clickable views, the one found view serves both the field cast and
        // the listener, so it is looked up only once.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // Debouncing listeners drop rapid repeat clicks, so a double tap leads to a single
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
        target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_houseName, "field 'tvHouseName' and method 'onViewClicked'");
        target.tvHouseName = finder.castView(view, R.id.tv_houseName, "field 'tvHouseName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The time, door text and layout fields have no handler. CardDetailActivity fills them,
        // and shows or hides them, after the detail loads.
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvDoorNormal = finder.castView(finder.findRequiredView(source, R.id.tv_door_normal, "field 'tvDoorNormal'"), R.id.tv_door_normal, "field 'tvDoorNormal'");
        target.tvDoorAdd = finder.castView(finder.findRequiredView(source, R.id.tv_door_add, "field 'tvDoorAdd'"), R.id.tv_door_add, "field 'tvDoorAdd'");
        target.tvDoorDelete = finder.castView(finder.findRequiredView(source, R.id.tv_door_delete, "field 'tvDoorDelete'"), R.id.tv_door_delete, "field 'tvDoorDelete'");
        target.layoutNormal = finder.castView(finder.findRequiredView(source, R.id.layout_Normal, "field 'layoutNormal'"), R.id.layout_Normal, "field 'layoutNormal'");
        target.layoutWaitAdd = finder.castView(finder.findRequiredView(source, R.id.layout_WaitAdd, "field 'layoutWaitAdd'"), R.id.layout_WaitAdd, "field 'layoutWaitAdd'");
        target.layoutDelete = finder.castView(finder.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete'"), R.id.layout_delete, "field 'layoutDelete'");
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind are not removed, and only the field references are cleared.
        target.tvNum = null;
        target.tvName = null;
        target.tvMobile = null;
        target.tvHouseName = null;
        target.tvTime = null;
        target.tvDoorNormal = null;
        target.tvDoorAdd = null;
        target.tvDoorDelete = null;
        target.layoutNormal = null;
        target.layoutWaitAdd = null;
        target.layoutDelete = null;
    }
}
