/*
 * Wires the two views VacantHouseActivity declares with @Bind. bind finds each view by resource ID
 * in source and casts it into the target's field, and unbind sets both fields back to null.
 */
package com.calnovia.manage.inspect.activity;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class VacantHouseActivity$$ViewBinder<T extends VacantHouseActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // If the view is absent, findRequiredView fails and its message uses the quoted field
        // description.
        target.recycleView = finder.castView(
                finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
        target.swipeRefreshLayout = finder.castView(
                finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target)
    {
        target.recycleView = null;
        target.swipeRefreshLayout = null;
    }
}
