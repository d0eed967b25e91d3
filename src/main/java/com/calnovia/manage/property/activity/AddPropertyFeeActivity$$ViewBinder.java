/*
 * Connects AddPropertyFeeActivity to its layout: bind looks up each required view by id through
 * the Finder, casts it to the type of the matching field and stores it on the target, then
 * attaches click listeners that forward to the target's onClick. unbind clears the nine view
 * fields so the activity no longer holds them. bind has to run after the content view is set,
 * because every lookup is required.
 */
package com.calnovia.manage.property.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class AddPropertyFeeActivity$$ViewBinder<T extends AddPropertyFeeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing, and its message uses the quoted
        // description such as field 'tvName'; castView then casts the view to the field's declared
        // type.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.layoutUserMsg = finder.castView((View) finder.findRequiredView(source, R.id.layout_user_msg, "field 'layoutUserMsg'"), R.id.layout_user_msg, "field 'layoutUserMsg'");
        target.editPrice = finder.castView((View) finder.findRequiredView(source, R.id.edit_price, "field 'editPrice'"), R.id.edit_price, "field 'editPrice'");
        target.editContent = finder.castView((View) finder.findRequiredView(source, R.id.edit_content, "field 'editContent'"), R.id.edit_content, "field 'editContent'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvPayWay = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'"), R.id.tv_pay_way, "field 'tvPayWay'");
        ((View) finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on so the target's onClick can switch on its id.
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_choose_person, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_time, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_status, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_pay_way, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here; the click listeners stay set on the views
        // themselves.
        target.tvName = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.layoutUserMsg = null;
        target.editPrice = null;
        target.editContent = null;
        target.tvStatus = null;
        target.tvTime = null;
        target.tvPayWay = null;
    }
}
