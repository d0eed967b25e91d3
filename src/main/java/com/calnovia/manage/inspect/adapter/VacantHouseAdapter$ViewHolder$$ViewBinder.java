/*
 * Wires the two @Bind fields of VacantHouseAdapter.ViewHolder. bind finds each required view by
 * resource ID in the row view and casts it into the field, and unbind nulls both.
 */
package com.calnovia.manage.inspect.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class VacantHouseAdapter$ViewHolder$$ViewBinder<T extends VacantHouseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.tv_time = finder.castView(
                finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.tv_house_name = finder.castView(
                finder.findRequiredView(source, R.id.tv_house_name, "field 'tv_house_name'"), R.id.tv_house_name, "field 'tv_house_name'");
    }

    @Override
    public void unbind(T target)
    {
        target.tv_time = null;
        target.tv_house_name = null;
    }
}
