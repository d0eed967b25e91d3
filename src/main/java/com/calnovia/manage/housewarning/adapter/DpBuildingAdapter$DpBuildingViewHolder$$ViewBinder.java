/*
 * Binds layoutContent and tvBuilding of DpBuildingAdapter.DpBuildingViewHolder from an
 * item_dp_building row and clears them on unbind.
 */
package com.calnovia.manage.housewarning.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class DpBuildingAdapter$DpBuildingViewHolder$$ViewBinder<T extends DpBuildingAdapter.DpBuildingViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Both views are required. A missing id or a wrong view type makes ButterKnife report an error
    // that names the quoted field.
    target.layoutContent = finder.castView(finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
    target.tvBuilding = finder.castView(finder.findRequiredView(source, R.id.tv_building, "field 'tvBuilding'"), R.id.tv_building, "field 'tvBuilding'");
  }

  @Override
  public void unbind(T target) {
    target.layoutContent = null;
    target.tvBuilding = null;
  }
}
