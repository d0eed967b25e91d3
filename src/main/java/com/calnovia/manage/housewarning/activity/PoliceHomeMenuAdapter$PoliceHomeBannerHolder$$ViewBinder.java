/*
 * Connects the banner holder's pager field to the view with id comm_index_image_pager when the
 * holder is bound, and clears that field again on unbind.
 */
package com.calnovia.manage.housewarning.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.widget.CommIndexImagePager;

public class PoliceHomeMenuAdapter$PoliceHomeBannerHolder$$ViewBinder<T extends PoliceHomeMenuAdapter.PoliceHomeBannerHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception naming the quoted field if the row lacks the id, rather
     * than leaving the pager null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comm_index_image_pager, "field 'commIndexImagePager'");
        target.commIndexImagePager = finder.castView(view, R.id.comm_index_image_pager, "field 'commIndexImagePager'");
    }

    @Override
    public void unbind(T target) {
        target.commIndexImagePager = null;
    }
}
