/*
 * Connects BuildingManageActivity's views for ButterKnife. bind finds three navigation labels, the
 * content container, the list and the swipe-refresh layout by id and casts each into the target's
 * field. It also attaches a listener to the title-bar right button that forwards to
 * target.onClick. unbind clears those six fields.
 */
package com.calnovia.manage.landlord.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovia.manage.R;

public class BuildingManageActivity$$ViewBinder<T extends BuildingManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text identifies the field in
    // that error.
    target.tvFirstNavi = finder.castView(finder.findRequiredView(source, R.id.tv_first_navi, "field 'tvFirstNavi'"), R.id.tv_first_navi, "field 'tvFirstNavi'");
    target.tvSecondNavi = finder.castView(finder.findRequiredView(source, R.id.tv_second_navi, "field 'tvSecondNavi'"), R.id.tv_second_navi, "field 'tvSecondNavi'");
    target.tvThirdNavi = finder.castView(finder.findRequiredView(source, R.id.tv_third_navi, "field 'tvThirdNavi'"), R.id.tv_third_navi, "field 'tvThirdNavi'");
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    target.recycleView = finder.castView(finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'"), R.id.recycle_view, "field 'recycleView'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // DebouncingOnClickListener drops a second tap that arrives before the first tap's posted
    // re-enable has run. That keeps a double tap from switching edit mode on and straight back
    // off.
    view = finder.findRequiredView(source, R.id.btn_right_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared. The right button's listener stays set.
    target.tvFirstNavi = null;
    target.tvSecondNavi = null;
    target.tvThirdNavi = null;
    target.contentView = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
  }
}
