/*
 * Wires the three views InspectRecordDetailAdapter.ViewHolder declares with @Bind. bind finds each
 * required view by resource ID in the item view passed as source and casts it into the holder's
 * field; unbind nulls all three.
 */
package com.calnovia.manage.inspect.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class InspectRecordDetailAdapter$ViewHolder$$ViewBinder<T extends InspectRecordDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.tv_sys_name = finder.castView(
                finder.findRequiredView(source, R.id.tv_sys_name, "field 'tv_sys_name'"), R.id.tv_sys_name, "field 'tv_sys_name'");
        target.tv_time = finder.castView(
                finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        // layout_id_img is the container that bindRecord fills with image thumbnails.
        target.layout_id_img = finder.castView(
                finder.findRequiredView(source, R.id.layout_id_img, "field 'layout_id_img'"), R.id.layout_id_img, "field 'layout_id_img'");
    }

    @Override
    public void unbind(T target)
    {
        target.tv_sys_name = null;
        target.tv_time = null;
        target.layout_id_img = null;
    }
}
