/*
 * Binds the banner holder's image view by id from the row's view, failing if the id is missing or
 * the view has another type, and clears it on unbind.
 */
package com.calnovia.manage._comm.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HomeMenuAdapter$HomeBannerHolder$$ViewBinder<T extends HomeMenuAdapter.HomeBannerHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.commIndexImagePager = finder.castView(finder.findRequiredView(source, R.id.comm_index_image_pager, "field 'commIndexImagePager'"), R.id.comm_index_image_pager, "field 'commIndexImagePager'");
  }

  @Override
  public void unbind(T target) {
    target.commIndexImagePager = null;
  }
}
