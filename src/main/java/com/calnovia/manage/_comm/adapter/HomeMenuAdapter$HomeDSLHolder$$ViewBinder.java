/*
 * Fills the fifteen view fields of the agent summary holder by id from the row's view, and sets
 * them all back to null on unbind. Each bind line looks its id up with findRequiredView, which
 * fails with the quoted field description when the layout lacks that id. castView then converts
 * the view to the field's declared type and fails with the same description if the type differs.
 * The lines can run in any order, since each one touches only its own field.
 */
package com.calnovia.manage._comm.adapter;

import butterknife.ButterKnife;

import com.calnovia.manage.R;

public class HomeMenuAdapter$HomeDSLHolder$$ViewBinder<T extends HomeMenuAdapter.HomeDSLHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The third argument serves only as the description in error messages, and it names the target
    // field so that a failure points to it.
    target.tv_app_open_num = finder.castView(finder.findRequiredView(source, R.id.tv_app_open_num, "field 'tv_app_open_num'"), R.id.tv_app_open_num, "field 'tv_app_open_num'");
    target.tv_app_user_num = finder.castView(finder.findRequiredView(source, R.id.tv_app_user_num, "field 'tv_app_user_num'"), R.id.tv_app_user_num, "field 'tv_app_user_num'");
    target.tv_unapp_open_num = finder.castView(finder.findRequiredView(source, R.id.tv_unapp_open_num, "field 'tv_unapp_open_num'"), R.id.tv_unapp_open_num, "field 'tv_unapp_open_num'");
    target.tv_card_open_num = finder.castView(finder.findRequiredView(source, R.id.tv_card_open_num, "field 'tv_card_open_num'"), R.id.tv_card_open_num, "field 'tv_card_open_num'");
    target.tv_xcx_open_num = finder.castView(finder.findRequiredView(source, R.id.tv_xcx_open_num, "field 'tv_xcx_open_num'"), R.id.tv_xcx_open_num, "field 'tv_xcx_open_num'");
    target.tv_face_open_num = finder.castView(finder.findRequiredView(source, R.id.tv_face_open_num, "field 'tv_face_open_num'"), R.id.tv_face_open_num, "field 'tv_face_open_num'");
    target.tv_yesterday_add = finder.castView(finder.findRequiredView(source, R.id.tv_yesterday_add, "field 'tv_yesterday_add'"), R.id.tv_yesterday_add, "field 'tv_yesterday_add'");
    target.tv_l_app_open_num = finder.castView(finder.findRequiredView(source, R.id.tv_l_app_open_num, "field 'tv_l_app_open_num'"), R.id.tv_l_app_open_num, "field 'tv_l_app_open_num'");
    target.tv_l_card_open_num = finder.castView(finder.findRequiredView(source, R.id.tv_l_card_open_num, "field 'tv_l_card_open_num'"), R.id.tv_l_card_open_num, "field 'tv_l_card_open_num'");
    target.tv_l_xcx_open_num = finder.castView(finder.findRequiredView(source, R.id.tv_l_xcx_open_num, "field 'tv_l_xcx_open_num'"), R.id.tv_l_xcx_open_num, "field 'tv_l_xcx_open_num'");
    target.tv_l_face_open_num = finder.castView(finder.findRequiredView(source, R.id.tv_l_face_open_num, "field 'tv_l_face_open_num'"), R.id.tv_l_face_open_num, "field 'tv_l_face_open_num'");
    // Both device count views are required, so a layout that lacks either id fails the whole bind,
    // not just that field.
    target.tv_device_num = finder.castView(finder.findRequiredView(source, R.id.tv_device_num, "field 'tv_device_num'"), R.id.tv_device_num, "field 'tv_device_num'");
    target.tv_device_off_num = finder.castView(finder.findRequiredView(source, R.id.tv_device_off_num, "field 'tv_device_off_num'"), R.id.tv_device_off_num, "field 'tv_device_off_num'");
    // The two RelativeLayout fields are bound the same way as the text views, and castView returns
    // the type that each field expects.
    target.rlay_village = finder.castView(finder.findRequiredView(source, R.id.rlay_village, "field 'rlay_village'"), R.id.rlay_village, "field 'rlay_village'");
    target.rlay_earning = finder.castView(finder.findRequiredView(source, R.id.rlay_earning, "field 'rlay_earning'"), R.id.rlay_earning, "field 'rlay_earning'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the holder drop its references to the row's views; a field left
    // out here would still point at the old view after unbind.
    target.tv_app_open_num = null;
    target.tv_app_user_num = null;
    target.tv_unapp_open_num = null;
    target.tv_card_open_num = null;
    target.tv_xcx_open_num = null;
    target.tv_face_open_num = null;
    target.tv_yesterday_add = null;
    target.tv_l_app_open_num = null;
    target.tv_l_card_open_num = null;
    target.tv_l_xcx_open_num = null;
    target.tv_l_face_open_num = null;
    target.tv_device_num = null;
    target.tv_device_off_num = null;
    target.rlay_village = null;
    target.rlay_earning = null;
  }
}
