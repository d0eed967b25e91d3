/*
 * Binds the seven view fields of NewUserManagerAdapter.ViewHolder: the status image, user name,
 * type and auth badges, time, house name and check button. Each is looked up by numeric id in the
 * row and cast to ImageView or TextView, and findRequiredView makes a missing view fail at bind
 * time rather than later. unbind sets all seven fields back to null so the holder drops its views.
 */
package com.calnovia.manage.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewUserManagerAdapter$ViewHolder$$ViewBinder<T extends NewUserManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imageView = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131231112, "field 'imageView'"), 2131231112, "field 'imageView'");
        target.tvUserName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232216, "field 'tvUserName'"), 2131232216, "field 'tvUserName'");
        target.ivUserType = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131231242, "field 'ivUserType'"), 2131231242, "field 'ivUserType'");
        target.ivUserAuth = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131231241, "field 'ivUserAuth'"), 2131231241, "field 'ivUserAuth'");
        target.tvTime = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232175, "field 'tvTime'"), 2131232175, "field 'tvTime'");
        target.tvHouseName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131232009, "field 'tvHouseName'"), 2131232009, "field 'tvHouseName'");
        target.tvCheckUser = (TextView)finder.castView((View)finder.findRequiredView(source, 2131231907, "field 'tvCheckUser'"), 2131231907, "field 'tvCheckUser'");
    }

    /**
     * Must mirror bind: every field set there is cleared here.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.tvUserName = null;
        target.ivUserType = null;
        target.ivUserAuth = null;
        target.tvTime = null;
        target.tvHouseName = null;
        target.tvCheckUser = null;
    }
}
