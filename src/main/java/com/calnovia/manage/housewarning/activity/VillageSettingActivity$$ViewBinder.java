/*
 * Connects a VillageSettingActivity to its layout. bind finds twelve views by id in source, casts
 * them and stores them in the target's fields. It then attaches click listeners to five more
 * views, and each listener forwards to onViewClicked. Every lookup is required, so a missing id
 * makes bind fail rather than leave a null field. unbind clears the twelve fields but does not
 * remove the listeners from the views.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VillageSettingActivity$$ViewBinder<T extends VillageSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // House-warning group. The six text fields that follow hold a period and a door-open count
        // for each of three cases.
        view = finder.findRequiredView(source, 2131231095, "field 'house_warn_lay'");
        target.house_warn_lay = finder.castView(view, 2131231095, "field 'house_warn_lay'");
        view = finder.findRequiredView(source, 2131231007, "field 'empty_day_et'");
        target.empty_day_et = finder.castView(view, 2131231007, "field 'empty_day_et'");
        view = finder.findRequiredView(source, 2131231009, "field 'empty_num_et'");
        target.empty_num_et = finder.castView(view, 2131231009, "field 'empty_num_et'");
        view = finder.findRequiredView(source, 2131231635, "field 'rent_main_day_et'");
        target.rent_main_day_et = finder.castView(view, 2131231635, "field 'rent_main_day_et'");
        view = finder.findRequiredView(source, 2131231636, "field 'rent_main_num_et'");
        target.rent_main_num_et = finder.castView(view, 2131231636, "field 'rent_main_num_et'");
        view = finder.findRequiredView(source, 2131231637, "field 'rent_temp_day_et'");
        target.rent_temp_day_et = finder.castView(view, 2131231637, "field 'rent_temp_day_et'");
        view = finder.findRequiredView(source, 2131231638, "field 'rent_temp_num_et'");
        target.rent_temp_num_et = finder.castView(view, 2131231638, "field 'rent_temp_num_et'");
        // Long-no-open group, followed by its four tier day fields.
        view = finder.findRequiredView(source, 2131231490, "field 'long_open_lay'");
        target.long_open_lay = finder.castView(view, 2131231490, "field 'long_open_lay'");
        view = finder.findRequiredView(source, 2131231486, "field 'long_day_et1'");
        target.long_day_et1 = finder.castView(view, 2131231486, "field 'long_day_et1'");
        view = finder.findRequiredView(source, 2131231487, "field 'long_day_et2'");
        target.long_day_et2 = finder.castView(view, 2131231487, "field 'long_day_et2'");
        view = finder.findRequiredView(source, 2131231488, "field 'long_day_et3'");
        target.long_day_et3 = finder.castView(view, 2131231488, "field 'long_day_et3'");
        view = finder.findRequiredView(source, 2131231489, "field 'long_day_et4'");
        target.long_day_et4 = finder.castView(view, 2131231489, "field 'long_day_et4'");
        // The five click views get no field. The quoted string only names the method for the error
        // message raised if the view is absent.
        view = finder.findRequiredView(source, 2131231363, "method 'onViewClicked'");
        // A debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap on confirm does not send two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Every listener passes the clicked view through, so onViewClicked tells the five apart by
        // getId.
        view = finder.findRequiredView(source, 2131230839, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, 2131232279, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, 2131232280, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, 2131232281, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.house_warn_lay = null;
        target.empty_day_et = null;
        target.empty_num_et = null;
        target.rent_main_day_et = null;
        target.rent_main_num_et = null;
        target.rent_temp_day_et = null;
        target.rent_temp_num_et = null;
        target.long_open_lay = null;
        target.long_day_et1 = null;
        target.long_day_et2 = null;
        target.long_day_et3 = null;
        target.long_day_et4 = null;
    }
}
