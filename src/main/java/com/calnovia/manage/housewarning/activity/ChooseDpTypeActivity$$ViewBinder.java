/*
 * Fills the four type-option text views of the type-choosing screen from its layout and clears
 * them again later. bind finds each required id in the source, failing with the field description
 * if it is missing, and casts the view to TextView. unbind sets the same four fields back to null.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class ChooseDpTypeActivity$$ViewBinder<T extends ChooseDpTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.tvTypeA = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_a, "field 'tvTypeA'"), R.id.tv_type_a, "field 'tvTypeA'");
        target.tvTypeB = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_b, "field 'tvTypeB'"), R.id.tv_type_b, "field 'tvTypeB'");
        target.tvTypeC = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_c, "field 'tvTypeC'"), R.id.tv_type_c, "field 'tvTypeC'");
        target.tvTypeD = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_d, "field 'tvTypeD'"), R.id.tv_type_d, "field 'tvTypeD'");

    }

    @Override
    public void unbind(T target) {

        // Clearing the fields drops the activity's references to the views once it is unbound.
        target.tvTypeA = null;
        target.tvTypeB = null;
        target.tvTypeC = null;
        target.tvTypeD = null;

    }
}
