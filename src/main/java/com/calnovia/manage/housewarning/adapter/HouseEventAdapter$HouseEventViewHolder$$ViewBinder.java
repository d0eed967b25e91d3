/*
 * Finds the three row views of HouseEventAdapter's holder by resource id in the inflated row,
 * casts each one, and stores it on the holder. unbind sets the same three fields back to null, so
 * the holder no longer refers to the row's views.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HouseEventAdapter$HouseEventViewHolder$$ViewBinder<T extends HouseEventAdapter.HouseEventViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.iv_to_detail, "field 'ivToDetail'");
        target.ivToDetail = (ImageView) finder.castView(view, R.id.iv_to_detail, "field 'ivToDetail'");
    }

    /**
     * Must clear every field that bind sets, so a field added there needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvTime = null;
        target.ivToDetail = null;
    }
}
