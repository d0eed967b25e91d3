/*
 * Finds the recycler view and the swipe layout by id in the given source view and stores them on
 * the holder's fields; unbind clears both fields again.
 */
package com.calnovia.manage.housewarning.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage.comm.view.MyRecycleView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

public class DeploymentPersonnelHolder$$ViewBinder<T extends DeploymentPersonnelHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup requires the view to be present, and the field description labels the error
        // raised when it is not.
        target.recycleView = (MyRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'"), R.id.recycle_view, "field 'recycleView'");
        target.swipeRefreshLayout = (MySwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields leaves the holder with no references to the bound views after
        // unbind.
        target.recycleView = null;
        target.swipeRefreshLayout = null;
    }
}
