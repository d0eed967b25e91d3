/*
 * Binds the user summary holder's four count texts, its check button and its property fee row and
 * text by id, and clears them all on unbind.
 */
package com.calnovia.manage._comm.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HomeMenuAdapter$HomeUserHolder$$ViewBinder<T extends HomeMenuAdapter.HomeUserHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvAllUserCount = finder.castView(finder.findRequiredView(source, R.id.tv_all_user_count, "field 'tvAllUserCount'"), R.id.tv_all_user_count, "field 'tvAllUserCount'");
    // The field tvAuditedCount takes the view with id tv_audited_user_count; field names and ids
    // differ here, so the quoted description names the field, not the id.
    target.tvAuditedCount = finder.castView(finder.findRequiredView(source, R.id.tv_audited_user_count, "field 'tvAuditedCount'"), R.id.tv_audited_user_count, "field 'tvAuditedCount'");
    target.tvAddedTodayCount = finder.castView(finder.findRequiredView(source, R.id.tv_added_today_user_count, "field 'tvAddedTodayCount'"), R.id.tv_added_today_user_count, "field 'tvAddedTodayCount'");
    target.tvAddedYesterdayCount = finder.castView(finder.findRequiredView(source, R.id.tv_added_yesterday_user_count, "field 'tvAddedYesterdayCount'"), R.id.tv_added_yesterday_user_count, "field 'tvAddedYesterdayCount'");
    // btn2Check is cast to the holder's Button type, so castView fails if the layout holds another
    // widget type under btn_2_check.
    target.btn2Check = finder.castView(finder.findRequiredView(source, R.id.btn_2_check, "field 'btn2Check'"), R.id.btn_2_check, "field 'btn2Check'");
    target.lay_property_fee = finder.castView(finder.findRequiredView(source, R.id.lay_property_fee, "field 'lay_property_fee'"), R.id.lay_property_fee, "field 'lay_property_fee'");
    target.tv_property_fee = finder.castView(finder.findRequiredView(source, R.id.tv_property_fee, "field 'tv_property_fee'"), R.id.tv_property_fee, "field 'tv_property_fee'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears the same seven fields that bind sets, so the holder keeps no views afterwards.
    target.tvAllUserCount = null;
    target.tvAuditedCount = null;
    target.tvAddedTodayCount = null;
    target.tvAddedYesterdayCount = null;
    target.btn2Check = null;
    target.lay_property_fee = null;
    target.tv_property_fee = null;
  }
}
