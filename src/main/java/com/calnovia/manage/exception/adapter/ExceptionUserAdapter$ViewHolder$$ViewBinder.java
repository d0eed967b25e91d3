/*
 * Fills the nine fields of ExceptionUserAdapter$ViewHolder, seven text views and two image views,
 * by looking up each ID in source and casting the view to the field's declared type. bind fails
 * when any ID is absent, and unbind sets the same nine fields back to null.
 */
package com.calnovia.manage.exception.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExceptionUserAdapter$ViewHolder$$ViewBinder<T extends ExceptionUserAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232073, "field 'tvName'"), 2131232073, "field 'tvName'");
        target.tvError = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231967, "field 'tvError'"), 2131231967, "field 'tvError'");
        target.tvCreateNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231924, "field 'tvCreateNum'"), 2131231924, "field 'tvCreateNum'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232175, "field 'tvTime'"), 2131232175, "field 'tvTime'");
        target.tvHouse = (TextView) finder.castView((View) finder.findRequiredView(source, 2131232004, "field 'tvHouse'"), 2131232004, "field 'tvHouse'");
        // tvUserType takes the view of R.id.tv_follow_type, as the holder's @Bind declares. The
        // number matches the one bound to tvFollowType in the face record detail binder.
        target.tvUserType = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231990, "field 'tvUserType'"), 2131231990, "field 'tvUserType'");
        target.tvEnterMsg = (TextView) finder.castView((View) finder.findRequiredView(source, 2131231966, "field 'tvEnterMsg'"), 2131231966, "field 'tvEnterMsg'");
        // The two image views follow the text views, and only these two are cast to ImageView.
        target.ivCard = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131231148, "field 'ivCard'"), 2131231148, "field 'ivCard'");
        target.ivPhone = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131231211, "field 'ivPhone'"), 2131231211, "field 'ivPhone'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvError = null;
        target.tvCreateNum = null;
        target.tvTime = null;
        target.tvHouse = null;
        target.tvUserType = null;
        target.tvEnterMsg = null;
        target.ivCard = null;
        target.ivPhone = null;
    }
}
