/*
 * Binds UserDetailActivity's view fields to views in its inflated layout, sends taps on the right
 * title-bar area to the activity's onClick, and clears the fields again on unbind. bind must run
 * after the layout is set, because every lookup goes through findRequiredView. That call fails
 * with a message naming the field when an id is missing from the layout, rather than leaving a
 * null field.
 */
package com.calnovia.manage.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.ehome.manage.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line looks up one id and casts it with castView to the declared type of the target
     * field. TextViews and the two LinearLayouts come out correctly from the same call form. A
     * layout view of the wrong type fails here, at bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvAuth = finder.castView((View) finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth'"), R.id.tv_auth, "field 'tvAuth'");
        target.tvVillage = finder.castView((View) finder.findRequiredView(source, R.id.tv_village, "field 'tvVillage'"), R.id.tv_village, "field 'tvVillage'");
        target.tvBuildNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_build_num, "field 'tvBuildNum'"), R.id.tv_build_num, "field 'tvBuildNum'");
        target.tvTimeRegister = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_register, "field 'tvTimeRegister'"), R.id.tv_time_register, "field 'tvTimeRegister'");
        target.tvTimeStart = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart'"), R.id.tv_time_start, "field 'tvTimeStart'");
        target.layoutStartTime = finder.castView((View) finder.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime'"), R.id.layout_start_time, "field 'layoutStartTime'");
        target.tvTimeEnd = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd'"), R.id.tv_time_end, "field 'tvTimeEnd'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tvId = finder.castView((View) finder.findRequiredView(source, R.id.tv_id, "field 'tvId'"), R.id.tv_id, "field 'tvId'");
        target.layoutIdImg = finder.castView((View) finder.findRequiredView(source, R.id.layout_id_img, "field 'layoutIdImg'"), R.id.layout_id_img, "field 'layoutIdImg'");
        target.tvLock = finder.castView((View) finder.findRequiredView(source, R.id.tv_lock, "field 'tvLock'"), R.id.tv_lock, "field 'tvLock'");
        target.tvMonitoring = finder.castView((View) finder.findRequiredView(source, R.id.tv_monitoring, "field 'tvMonitoring'"), R.id.tv_monitoring, "field 'tvMonitoring'");
        ((View) finder.findRequiredView(source, R.id.layout_right, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The debouncing listener absorbs taps that land in quick succession, so a double
                // tap opens the device menu once instead of twice.
                target.onClick(view);
            }
        });
    }

    /**
     * Clears exactly the fields bind set, so the activity stops referencing its views. The click
     * listener set on layout_right is not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvPhone = null;
        target.tvAuth = null;
        target.tvVillage = null;
        target.tvBuildNum = null;
        target.tvTimeRegister = null;
        target.tvTimeStart = null;
        target.layoutStartTime = null;
        target.tvTimeEnd = null;
        target.tvStatus = null;
        target.tvType = null;
        target.tvId = null;
        target.layoutIdImg = null;
        target.tvLock = null;
        target.tvMonitoring = null;
    }
}
