/*
 * Binds the dialog's district list and police station list by id, casting each to MyListView and
 * failing if a view is missing. unbind nulls both fields.
 */
package com.calnovia.manage.police.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyListView;

public class PoliceStationDialog$$ViewBinder<T extends PoliceStationDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.lvDistrict = ((MyListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.xlist_district, "field 'lvDistrict'"), R.id.xlist_district, "field 'lvDistrict'"));
        target.lvPolice = ((MyListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.xlist_police, "field 'lvPolice'"), R.id.xlist_police, "field 'lvPolice'"));
    }

    @Override
    public void unbind(T target) {
        target.lvDistrict = null;
        target.lvPolice = null;
    }
}
