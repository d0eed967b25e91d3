/*
 * Copies the views declared in the activity's layout into the matching fields of a
 * FormCentreActivity, and wires click handling for three of them. bind must run after the content
 * view is set, because every lookup goes through the finder against that source. unbind later
 * clears the same fifteen fields that bind filled, so the activity stops holding view references.
 * Every lookup is required: a missing id or a view of the wrong type stops binding at that point.
 */
package com.calnovia.manage.forms.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class FormCentreActivity$$ViewBinder<T extends FormCentreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and castView throws when the cast fails.
        // In both cases the quoted description names the field in the error message, so a layout
        // change surfaces here rather than as a later null.
        target.layoutUsers = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.layout_users, "field 'layoutUsers'"), R.id.layout_users, "field 'layoutUsers'");
        target.layoutOpenRecord = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.layout_open_record, "field 'layoutOpenRecord'"), R.id.layout_open_record, "field 'layoutOpenRecord'");
        target.layoutPieChart = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.layout_pie_chart, "field 'layoutPieChart'"), R.id.layout_pie_chart, "field 'layoutPieChart'");
        target.tvCreateNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_create_num, "field 'tvCreateNum'"), R.id.tv_create_num, "field 'tvCreateNum'");
        target.tvRegisterNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_register_num, "field 'tvRegisterNum'"), R.id.tv_register_num, "field 'tvRegisterNum'");
        target.tvTotalNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'"), R.id.tv_total_num, "field 'tvTotalNum'");
        target.tvNnumUnit = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_nnum_unit, "field 'tvNnumUnit'"), R.id.tv_nnum_unit, "field 'tvNnumUnit'");
        // The id is layout_total_num2 while the field is layoutTotalNum, so renaming either side
        // needs a matching change here.
        target.layoutTotalNum = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_total_num2, "field 'layoutTotalNum'"), R.id.layout_total_num2, "field 'layoutTotalNum'");
        target.tvAddUser = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_add_user, "field 'tvAddUser'"), R.id.tv_add_user, "field 'tvAddUser'");
        target.tvOpenUser = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_open_user, "field 'tvOpenUser'"), R.id.tv_open_user, "field 'tvOpenUser'");
        target.tvOpenCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_open_count, "field 'tvOpenCount'"), R.id.tv_open_count, "field 'tvOpenCount'");
        target.layoutAll = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_all, "field 'layoutAll'"), R.id.layout_all, "field 'layoutAll'");
        // One local is reused for the three clickable views, because each needs both the field
        // cast and a listener set on the same instance.
        View view;
        view = finder.findRequiredView(source, R.id.tv_open_record_detail, "field 'tvOpenRecordDetail' and method 'onClick'");
        target.tvOpenRecordDetail = (TextView) finder.castView(view, R.id.tv_open_record_detail, "field 'tvOpenRecordDetail'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous click
        // has been released. This keeps a double tap from opening the detail screen twice. The
        // click is then handed to target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_users_detail, "field 'tvUsersDetail' and method 'onClick'");
        target.tvUsersDetail = (TextView) finder.castView(view, R.id.tv_users_detail, "field 'tvUsersDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvMore is bound only as a field and gets no listener; clicks in that area are handled by
        // layout_more below.
        target.tvMore = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
        // layout_more is looked up only to attach a listener and has no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.layout_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled, but the listeners set in bind stay on the views and still capture
        // the target.
        target.layoutUsers = null;
        target.layoutOpenRecord = null;
        target.layoutPieChart = null;
        target.tvCreateNum = null;
        target.tvRegisterNum = null;
        target.tvTotalNum = null;
        target.tvNnumUnit = null;
        target.layoutTotalNum = null;
        target.tvAddUser = null;
        target.tvOpenUser = null;
        target.tvOpenCount = null;
        target.layoutAll = null;
        target.tvOpenRecordDetail = null;
        target.tvUsersDetail = null;
        target.tvMore = null;
    }
}
