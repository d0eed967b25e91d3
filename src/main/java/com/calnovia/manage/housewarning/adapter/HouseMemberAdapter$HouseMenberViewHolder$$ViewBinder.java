/*
 * Finds the five row views of HouseMemberAdapter's holder by resource id in the inflated row,
 * casts each one to its field type, and stores it on the holder. A missing id or a wrong view type
 * makes ButterKnife report an error that names the quoted field. unbind sets the same five fields
 * back to null, so the holder drops its view references.
 */
package com.calnovia.manage.housewarning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HouseMemberAdapter$HouseMenberViewHolder$$ViewBinder<T extends HouseMemberAdapter.HouseMenberViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.iv_user_type, "field 'ivUserType'");
        target.ivUserType = (ImageView) finder.castView(view, R.id.iv_user_type, "field 'ivUserType'");
        view = (View) finder.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime'");
        target.tvRegisterTime = (TextView) finder.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_face_open_time, "field 'tvFaceOpenTime'");
        target.tvFaceOpenTime = (TextView) finder.castView(view, R.id.tv_face_open_time, "field 'tvFaceOpenTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_freeze, "field 'tvFreeze'");
        target.tvFreeze = (TextView) finder.castView(view, R.id.tv_freeze, "field 'tvFreeze'");
    }

    /**
     * Must clear every field that bind sets; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.ivUserType = null;
        target.tvRegisterTime = null;
        target.tvFaceOpenTime = null;
        target.tvFreeze = null;
    }
}
