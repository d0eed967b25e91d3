/*
 * Binds the repair worker form: the name and contact fields and the skill tag layout. It also
 * routes taps on the title bar's right button to the activity's onClick through a debouncing
 * listener, which drops rapid repeat taps.
 */
package com.calnovia.manage.property.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddEditRepairWorkerActivity$$ViewBinder<T extends AddEditRepairWorkerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvName = ((EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
        target.tvContact = ((EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'"));
        target.tagFlowLayout = ((TagFlowLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tagFlowLayout'"), R.id.tag_flow_layout, "field 'tagFlowLayout'"));
        ((View) finder.findRequiredView(source, R.id.tv_title_right, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared; the click listener stays set on the title button.
        target.tvName = null;
        target.tvContact = null;
        target.tagFlowLayout = null;
    }
}
