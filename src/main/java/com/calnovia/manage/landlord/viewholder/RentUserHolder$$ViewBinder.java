/*
 * Connects a RentUserHolder to its layout by filling its seven TextView fields and one
 * LinearLayout field by resource id, and clears them again on unbind. Each lookup goes through
 * findRequiredView, so the source view must contain every one of these ids. In ButterKnife a
 * missing required view makes bind throw rather than leave the field null.
 */
package com.calnovia.manage.landlord.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calnovia.manage.R;

public class RentUserHolder$$ViewBinder<T extends RentUserHolder> implements ViewBinder<T> {
  /**
   * The quoted labels name the field in the error raised when its id is missing from source.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvRent = finder.castView((View) finder.findRequiredView(source, R.id.tv_rent, "field 'tvRent'"), R.id.tv_rent, "field 'tvRent'");
    target.tvRentFee = finder.castView((View) finder.findRequiredView(source, R.id.tv_rent_fee, "field 'tvRentFee'"), R.id.tv_rent_fee, "field 'tvRentFee'");
    target.tvStartTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvEndTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    target.tvId = finder.castView((View) finder.findRequiredView(source, R.id.tv_id, "field 'tvId'"), R.id.tv_id, "field 'tvId'");
    target.layoutIdImg = finder.castView((View) finder.findRequiredView(source, R.id.layout_id_img, "field 'layoutIdImg'"), R.id.layout_id_img, "field 'layoutIdImg'");
  }

  /**
   * After this the fields are null, so any use of them before the next bind throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvRent = null;
    target.tvRentFee = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvId = null;
    target.layoutIdImg = null;
  }
}
