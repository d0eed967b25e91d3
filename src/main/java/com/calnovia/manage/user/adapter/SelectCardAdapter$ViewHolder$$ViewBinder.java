/*
 * Finds the card row's name text, door text and check box by numeric id and assigns them to
 * SelectCardAdapter.ViewHolder's tvName, tvDoor and cb; findRequiredView makes a missing view fail
 * here. unbind sets all three back to null.
 */
package com.calnovia.manage.user.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectCardAdapter$ViewHolder$$ViewBinder<T extends SelectCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231883, "field 'tvName'"), 2131231883, "field 'tvName'");
        target.tvDoor = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231948, "field 'tvDoor'"), 2131231948, "field 'tvDoor'");
        target.cb = (CheckBox)finder.castView((View)finder.findRequiredView(source, 2131230899, "field 'cb'"), 2131230899, "field 'cb'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvDoor = null;
        target.cb = null;
    }
}
