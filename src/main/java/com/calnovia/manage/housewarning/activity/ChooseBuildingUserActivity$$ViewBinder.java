/*
 * Fills the four view fields of the building-user screen from its inflated layout and clears them
 * again later. bind looks up each id in the source with findRequiredView, which fails with the
 * given field description if the id is absent, and casts the result to the field's type. unbind
 * sets the same four fields back to null.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class ChooseBuildingUserActivity$$ViewBinder<T extends ChooseBuildingUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // No cast is needed here because the field is declared as a plain View.
        target.ivAddUser = (View) finder.findRequiredView(source, R.id.iv_add_user, "field 'ivAddUser'");
        target.etKeyword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'"), R.id.et_keyword, "field 'etKeyword'");
        target.recycleView = (MyRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'"), R.id.recycle_view, "field 'recycleView'");
        target.swipeRefreshLayout = (MySwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");

    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views once it is unbound.
        target.ivAddUser = null;
        target.etKeyword = null;
        target.recycleView = null;
        target.swipeRefreshLayout = null;

    }
}
