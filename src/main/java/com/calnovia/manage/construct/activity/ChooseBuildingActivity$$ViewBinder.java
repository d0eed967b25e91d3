/*
 * Binds ChooseBuildingActivity's list, refresh layout and search field. bind finds each required
 * view by resource id in source, casts it and assigns it to target, and unbind sets the same three
 * fields back to null.
 */
package com.calnovia.manage.construct.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class ChooseBuildingActivity$$ViewBinder<T extends ChooseBuildingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field name when the id is absent, so binding
        // stops at the first missing view.
        view = (View) finder.findRequiredView(source, 2131231629, "field 'recycleView'");
        target.recycleView = (MyRecycleView) finder.castView(view, 2131231629, "field 'recycleView'");
        view = (View) finder.findRequiredView(source, 2131231749, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (MySwipeRefreshLayout) finder.castView(view, 2131231749, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, 2131231005, "field 'editSearch'");
        target.editSearch = (EditText) finder.castView(view, 2131231005, "field 'editSearch'");
    }

    @Override
    public void unbind(T target) {
        target.recycleView = null;
        target.swipeRefreshLayout = null;
        target.editSearch = null;
    }
}
